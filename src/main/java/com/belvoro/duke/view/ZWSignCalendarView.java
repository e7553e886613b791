/*
 * Draws one month as a grid under a header row of seven weekday labels. The grid has seven equal
 * columns; each cell is as tall as a column is wide but no taller than 46dp, and there are as many
 * rows as the month's first-day offset plus its day count need. year and month are the shared
 * state: showPreviousMonth and showNextMonth roll them, then ask for a new measure (the row count
 * can change), a redraw and a listener call. Marks arrive as date strings and are parsed into
 * integer keys held in two sets. onDraw builds the same key for each day of the shown month and
 * looks it up, so marks for other months are kept but not drawn.
 */
package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Month calendar of the daily sign-in: a row of weekday names (Sunday first) and the days of one
 * month in weeks. Days signed in are shown as filled circles with white numbers; the day marked
 * as today has a ring. It starts on the current month; showPreviousMonth and showNextMonth move
 * it, and the DateListener hears of each month shown (also of the first, when it is set).
 *
 * Dates are given as "yyyy-MM-dd" strings (a one-digit month or day works too).
 */
public class ZWSignCalendarView extends View {

    /**
     * Labels in column order: index 0 matches firstColumn's 0 for Sunday.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private static final int SIGNED_COLOR = 0xFFFF9F00;
    private static final int TODAY_COLOR = 0xFFFF6600;
    private static final int DAY_TEXT_COLOR = 0xFF333333;
    private static final int WEEK_TEXT_COLOR = 0xFF999999;

    /**
     * Told the year and the month (1-12) each time a month is shown.
     */
    public interface DateListener {
        void change(int year, int month);
    }

    /**
     * Starts at the current date in the device's default time zone.
     */
    private int year;
    /**
     * 1-12.
     */
    private int month;
    private DateListener dateListener;
    /**
     * Keys year * 10000 + month * 100 + day.
     */
    private final Set<Integer> todayMarks = new HashSet<Integer>();
    /**
     * Uses the same keys as todayMarks.
     */
    private final Set<Integer> signedDays = new HashSet<Integer>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int weekRowHeight;
    /**
     * Caps the cell height so that wide screens do not get very tall rows.
     */
    private final int maxCellHeight;

    public ZWSignCalendarView(Context context) {
        this(context, null);
    }

    public ZWSignCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZWSignCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added here; firstColumn and daysInMonth subtract
        // it again.
        month = now.get(Calendar.MONTH) + 1;
        weekRowHeight = dp(36);
        maxCellHeight = dp(46);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setColor(SIGNED_COLOR);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(1.5f));
        ringPaint.setColor(TODAY_COLOR);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 36dp at density 1.5 gives 54.5, which becomes 54.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets the listener and tells it at once of the month shown now.
     */
    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
        if (dateListener != null) {
            // Called at once, so a listener set after construction still learns the month on
            // screen.
            dateListener.change(year, month);
        }
    }

    /**
     * Days to mark as today (a ring), replacing the earlier ones.
     */
    public void setTodayMarks(Set<String> records) {
        fill(todayMarks, records);
    }

    /**
     * Days signed in (a filled circle), replacing the earlier ones.
     */
    public void setSignedDays(Set<String> records) {
        fill(signedDays, records);
    }

    private void fill(Set<Integer> target, Set<String> records) {
        // Clearing first makes each call replace the marks. A null set leaves the marks empty and
        // still redraws.
        target.clear();
        if (records != null) {
            for (String record : records) {
                int key = parse(record);
                // Skips strings that failed to parse (-1), and any key that is not positive.
                if (key > 0) {
                    target.add(key);
                }
            }
        }
        invalidate();
    }

    private static int parse(String date) {
        if (date == null) {
            return -1;
        }
        // Splits on '-', '/' or a space. Parts after the third are ignored, so a time after a
        // space becomes a fourth part and is dropped.
        String[] parts = date.trim().split("[-/ ]");
        if (parts.length < 3) {
            return -1;
        }
        try {
            int y = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int d = Integer.parseInt(parts[2]);
            // Month and day take two digits each, so year Y, month 3, day 5 gives Y * 10000 + 305.
            // A month or day out of range gives a key that no drawn day produces, so it is stored
            // but never shown.
            return y * 10000 + m * 100 + d;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void showPreviousMonth() {
        if (month == 1) {
            // January steps back to December of the previous year.
            month = 12;
            year--;
        } else {
            month--;
        }
        onMonthChanged();
    }

    public void showNextMonth() {
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
        onMonthChanged();
    }

    private void onMonthChanged() {
        // The new month may need a different number of week rows, and so a different height.
        requestLayout();
        invalidate();
        if (dateListener != null) {
            dateListener.change(year, month);
        }
    }

    /**
     * Column (0 = Sunday) of the month's first day.
     */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        // clear() drops the time fields, so the Calendar stands on the first day of the month with
        // nothing carried over from now.
        c.clear();
        c.set(year, month - 1, 1);
        // Calendar.SUNDAY is 1, so Sunday maps to column 0 and Saturday to column 6.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Gives 28 to 31, counting leap-year February.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int weekRows() {
        // Ceiling division: an offset of 5 plus 31 days gives (36 + 6) / 7 = 6 rows, and an offset
        // of 0 plus 28 days gives 34 / 7 = 4.
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    private float cellHeight(int width) {
        float cellWidth = (width - getPaddingLeft() - getPaddingRight()) / 7f;
        // Cells are square unless a column is wider than 46dp. At density 2, a content width of
        // 700 px gives columns of 100 px but a height of only 92.
        return Math.min(cellWidth, maxCellHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit from the parent, the view lays itself out for 320dp.
            width = dp(320);
        }
        // The width is the spec size as given. The height is padding plus the header plus the
        // rows, rounded up, then resolved against the parent's spec.
        int wanted = getPaddingTop() + getPaddingBottom() + weekRowHeight + (int) Math.ceil(cellHeight(width) * weekRows());
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float cellHeight = cellHeight(getWidth());
        float top = getPaddingTop();

        // Reset because the day loop of the previous draw may have left the paint bold.
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(dp(13));
        textPaint.setColor(WEEK_TEXT_COLOR);
        for (int i = 0; i < 7; i++) {
            drawCentered(canvas, WEEK_NAMES[i], left + (i + 0.5f) * cellWidth, top + weekRowHeight / 2f);
        }

        int column = firstColumn();
        int days = daysInMonth();
        // Half the smaller cell side minus 4dp, which leaves a gap between neighbouring circles.
        float radius = Math.min(cellWidth, cellHeight) / 2f - dp(4);
        textPaint.setTextSize(dp(15));
        for (int day = 1; day <= days; day++) {
            // Day positions run on from the first day's column. With an offset of 3, day 5 is cell
            // 7: row 1, column 0.
            int cell = column + day - 1;
            float cx = left + (cell % 7 + 0.5f) * cellWidth;
            float cy = top + weekRowHeight + (cell / 7 + 0.5f) * cellHeight;
            int key = year * 10000 + month * 100 + day;
            boolean signed = signedDays.contains(key);
            boolean today = todayMarks.contains(key);
            if (signed) {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            if (today) {
                // When a day is both signed and today, the ring is drawn 2dp outside the filled
                // circle so both stay visible.
                canvas.drawCircle(cx, cy, signed ? radius + dp(2) : radius, ringPaint);
            }
            textPaint.setTypeface(signed || today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Signed days get white text on the fill, today's day the ring colour, and other days
            // the plain text colour.
            textPaint.setColor(signed ? Color.WHITE : today ? TODAY_COLOR : DAY_TEXT_COLOR);
            drawCentered(canvas, String.valueOf(day), cx, cy);
        }
    }

    private void drawCentered(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive; subtracting their average moves the baseline so
        // the glyphs' vertical middle sits on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
