package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: five rows, the middle one between two divider lines is the selection.
 * Dragging or flinging scrolls the labels and the wheel settles on the nearest row; tapping a row
 * scrolls it to the middle. With cycling on, the last label is followed by the first again.
 *
 * The selected-item listener runs once the selection has settled: after the user's scroll stops,
 * and also after setLabels or setSelection, posted to the next turn of the main loop so that the
 * caller's own setup (labels, selection, listener) is complete by then. It runs only when the
 * selected position or label differs from the one last reported.
 */
public class CycleWheelView extends View {

    /**
     * Rows shown at once; odd, so one row sits in the middle.
     */
    private static final int WHEEL_SIZE = 5;

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    private final List<String> labels = new ArrayList<String>();
    private String labelUnit = "";
    private boolean cycleEnable = false;
    private int labelColor = 0xFF999999;
    private int labelSelectColor = 0xFF333333;
    private int dividerColor = 0xFFDDDDDD;
    private WheelItemSelectedListener listener;

    private int itemHeight;
    /**
     * Scroll offset in px: row i is in the middle when offset == i * itemHeight. With cycling it may
     * leave the 0..(n-1)*itemHeight range; the index is taken modulo the label count.
     */
    private int offset;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float selectTextSize;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * True while a fling runs; when it ends the wheel still has to snap onto a row.
     */
    private boolean flinging;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean notifyPosted;
    private int lastNotifiedPosition = -1;
    private String lastNotifiedLabel;
    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            notifyPosted = false;
            notifySelected();
        }
    };

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = dp(40);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(Math.max(1, dp(1) / 2f));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the labels (null counts as none) and puts the first one in the middle.
     */
    public void setLabels(List<String> labels) {
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        scroller.forceFinished(true);
        flinging = false;
        offset = 0;
        invalidate();
        postNotify();
    }

    /**
     * Puts the label at this index in the middle. An index outside the labels is clamped to the
     * first or last one.
     */
    public void setSelection(int selection) {
        int count = labels.size();
        if (count == 0) {
            selection = 0;
        } else if (selection < 0) {
            selection = 0;
        } else if (selection >= count) {
            selection = count - 1;
        }
        scroller.forceFinished(true);
        flinging = false;
        offset = selection * itemHeight;
        invalidate();
        postNotify();
    }

    /**
     * Index of the label in the middle row, 0 when there are no labels.
     */
    public int getSelection() {
        return indexAt(offset);
    }

    /**
     * Label in the middle row, "" when there are no labels.
     */
    public String getSelectLabel() {
        if (labels.isEmpty()) {
            return "";
        }
        return labels.get(getSelection());
    }

    /**
     * When true the wheel scrolls round from the last label to the first and back.
     */
    public void setCycleEnable(boolean cycleEnable) {
        if (this.cycleEnable && !cycleEnable) {
            // Back to a bounded wheel: keep the same label in the middle.
            offset = getSelection() * itemHeight;
        }
        this.cycleEnable = cycleEnable;
        invalidate();
    }

    /**
     * Text shown after every label, such as "年" or ":00"; getSelectLabel returns the label alone.
     */
    public void setLabelUnit(String unit) {
        labelUnit = unit == null ? "" : unit;
        invalidate();
    }

    /**
     * Colour of the label in the middle row.
     */
    public void setLabelSelectColor(int color) {
        labelSelectColor = color;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        this.listener = listener;
    }

    private int indexAt(int off) {
        int count = labels.size();
        if (count == 0) {
            return 0;
        }
        int row = Math.round((float) off / itemHeight);
        if (cycleEnable) {
            row %= count;
            if (row < 0) {
                row += count;
            }
        } else if (row < 0) {
            row = 0;
        } else if (row >= count) {
            row = count - 1;
        }
        return row;
    }

    private void postNotify() {
        if (!notifyPosted) {
            notifyPosted = true;
            handler.post(notifyRunnable);
        }
    }

    private void notifySelected() {
        if (labels.isEmpty()) {
            return;
        }
        int position = getSelection();
        String label = labels.get(position);
        if (position == lastNotifiedPosition && label.equals(lastNotifiedLabel)) {
            return;
        }
        lastNotifiedPosition = position;
        lastNotifiedLabel = label;
        if (listener != null) {
            listener.onItemSelected(position, label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(80);
        }
        int wanted = itemHeight * WHEEL_SIZE + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inner = h - getPaddingTop() - getPaddingBottom();
        if (inner > 0) {
            int selection = getSelection();
            itemHeight = Math.max(1, inner / WHEEL_SIZE);
            offset = selection * itemHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.size();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, dividerPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, dividerPaint);

        if (count == 0) {
            return;
        }
        int firstRow = (int) Math.floor((float) offset / itemHeight) - WHEEL_SIZE / 2 - 1;
        int lastRow = firstRow + WHEEL_SIZE + 2;
        int middle = getSelection();
        float maxTextWidth = getWidth() - getPaddingLeft() - getPaddingRight() - dp(4);
        for (int row = firstRow; row <= lastRow; row++) {
            int index = row;
            if (cycleEnable) {
                index %= count;
                if (index < 0) {
                    index += count;
                }
            } else if (row < 0 || row >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > WHEEL_SIZE / 2f + 0.5f) {
                continue;
            }
            boolean selected = index == middle && distance < 0.5f;
            textPaint.setTextSize(selected ? selectTextSize : textSize);
            textPaint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int color = selected ? labelSelectColor : labelColor;
            // Rows fade towards the top and bottom edges.
            float alpha = Math.max(0.25f, 1f - distance * 0.3f);
            textPaint.setColor(Color.argb((int) (Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color)));
            String text = labels.get(index) + labelUnit;
            // A label wider than the wheel is drawn smaller so that it fits.
            float textWidth = textPaint.measureText(text);
            if (textWidth > maxTextWidth && maxTextWidth > 0) {
                textPaint.setTextSize(textPaint.getTextSize() * maxTextWidth / textWidth);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || labels.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                downY = lastY = event.getY();
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    offset = clampOffset(offset - Math.round(y - lastY));
                    lastY = y;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        int min = cycleEnable ? offset - 100 * itemHeight * labels.size() : 0;
                        int max = cycleEnable ? offset + 100 * itemHeight * labels.size() : (labels.size() - 1) * itemHeight;
                        flinging = true;
                        scroller.fling(0, offset, 0, -velocity, 0, 0, min, max);
                        invalidate();
                    } else {
                        snap();
                    }
                } else {
                    // A tap moves the tapped row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    int target = clampOffset(Math.round((float) offset / itemHeight) * itemHeight + rows * itemHeight);
                    scrollOffsetTo(target);
                    performClick();
                }
                recycleVelocityTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                snap();
                recycleVelocityTracker();
                dragging = false;
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int clampOffset(int value) {
        if (cycleEnable) {
            return value;
        }
        int max = Math.max(0, (labels.size() - 1) * itemHeight);
        return Math.max(0, Math.min(max, value));
    }

    private void snap() {
        int target = clampOffset(Math.round((float) offset / itemHeight) * itemHeight);
        scrollOffsetTo(target);
    }

    private void scrollOffsetTo(int target) {
        if (target == offset) {
            settled();
            return;
        }
        flinging = false;
        scroller.startScroll(0, offset, 0, target - offset, 250);
        invalidate();
    }

    /**
     * Called when the wheel rests on a row: keeps a cycling offset small and reports the choice.
     */
    private void settled() {
        int count = labels.size();
        if (cycleEnable && count > 0) {
            offset = getSelection() * itemHeight;
        }
        invalidate();
        notifySelected();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                onScrollEnd();
            }
        } else if (flinging) {
            onScrollEnd();
        }
    }

    private void onScrollEnd() {
        if (flinging) {
            flinging = false;
            snap();
        } else {
            settled();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scroller.forceFinished(true);
        flinging = false;
    }
}
