/*
 * Draws five stars in a row and turns touches on them into a mark. onDraw paints every star grey,
 * then repaints its left part in the fill colour, clipped to the fraction of the mark that falls
 * on that star. Touch down, move and up each hand the x position to setMarkAt, which maps it to a
 * star and a fraction, rounds it, clamps it to 0..5 and redraws only on a change; up also fires a
 * click. starSize and starSpacing are fixed from the screen density at construction and shared by
 * onMeasure, onDraw and setMarkAt, so the touch areas line up with the drawn stars.
 */
package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Star rating input: a row of five stars, filled up to where the finger touches or slides. The
 * mark runs from 0 (nothing chosen) to 5; with integer marks on, a touch on a star gives that
 * star's whole number, otherwise the mark follows the finger in tenths.
 */
public class StarBarTouch extends View {

    static final int STAR_FILL_COLOR = 0xFFFFA800;
    static final int STAR_EMPTY_COLOR = 0xFFDDDDDD;

    /**
     * Bounds the drawing loop, the measured width and the clamp on the mark.
     */
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reused for every star on each draw; starPath resets it first, so onDraw
     * allocates nothing.
     */
    private final Path star = new Path();
    private final int starSize;
    private final int starSpacing;
    /**
     * Kept in 0..5: in tenths, or whole numbers in integer mode. Within this class only setMarkAt
     * and setIntegerMark change it.
     */
    private float starMark;
    private boolean integerMark;

    public StarBarTouch(Context context) {
        this(context, null);
    }

    public StarBarTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBarTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The added 0.5 rounds to the nearest pixel: at density 2, 26 * 2 + 0.5 = 52.5 becomes 52.
        starSize = (int) (26 * density + 0.5f);
        starSpacing = (int) (8 * density + 0.5f);
        emptyPaint.setColor(STAR_EMPTY_COLOR);
        fillPaint.setColor(STAR_FILL_COLOR);
        setClickable(true);
    }

    /**
     * When true, marks are whole numbers: a touch anywhere on the third star gives 3.
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        if (integerMark) {
            // Rounds a mark already chosen up to a whole star: 3.2 becomes 4, while 3.0 and 0
            // stay. Turning the mode off leaves the mark and does not redraw.
            starMark = (float) Math.ceil(starMark);
            invalidate();
        }
    }

    /**
     * The chosen mark, 0 when the user has not rated.
     */
    public float getStarMark() {
        return starMark;
    }

    /**
     * Five-pointed star centred on (cx, cy), its points on a circle of the given radius.
     */
    static Path starPath(Path path, float cx, float cy, float radius) {
        path.reset();
        // The inner vertices sit at 0.382 of the outer radius.
        float inner = radius * 0.382f;
        for (int i = 0; i < 10; i++) {
            // There are ten vertices, 36 degrees apart, alternating outer and inner. They start at
            // -90 degrees, which is straight up because canvas y grows downward: i = 0 is the top
            // point and i = 1 is the inner corner at -54 degrees.
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars, four gaps and the padding. At density 2 this is 5 * 52 + 4 * 16 = 324 px
        // plus padding (8 * 2 + 0.5 = 16.5 gives a spacing of 16).
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stars are centred vertically in the padded height, so a taller view keeps them in the
        // middle. Horizontally they always start at the left padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = starSize / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            starPath(star, left + radius, cy, radius);
            canvas.drawPath(star, emptyPaint);
            // The share of the mark on star i. For a mark of 3.4, stars 0 to 2 get 1, star 3 gets
            // 0.4, and star 4 gets 0 (clamped from -0.6).
            float part = Math.max(0f, Math.min(1f, starMark - i));
            if (part > 0f) {
                // The clip keeps only the left part of the star's bounding square. save and
                // restore stop that clip from cutting off the stars drawn after it.
                canvas.save();
                canvas.clipRect(left, cy - radius, left + starSize * part, cy + radius);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // When disabled, View's own handling runs and the mark stays unchanged.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking the gesture over while the finger
                    // slides along the stars.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setMarkAt(event.getX());
                // Returning true on ACTION_DOWN is what brings the later MOVE and UP events to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                setMarkAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                setMarkAt(event.getX());
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the mark set by the last move.
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void setMarkAt(float x) {
        // Position measured from the left edge of the first star.
        float pos = x - getPaddingLeft();
        float mark;
        if (pos <= 0) {
            // Touching left of the first star gives 0, or 1 in integer mode, so a touch never sets
            // a whole-number mark below one.
            mark = integerMark ? 1 : 0;
        } else {
            // Each star takes up one pitch: its size plus the gap after it. With size 52 and
            // spacing 16, pos 100 gives index 100 / 68 = 1 and within = 32.
            int index = (int) (pos / (starSize + starSpacing));
            float within = pos - index * (starSize + starSpacing);
            if (index >= STAR_COUNT) {
                // Anything past the fifth pitch counts as a full mark.
                mark = STAR_COUNT;
            } else if (integerMark) {
                mark = index + 1;
            } else {
                // The gap after a star counts as that star full.
                mark = index + Math.min(1f, within / starSize);
                // Rounds to tenths. Continuing the example, 32 / 52 = 0.615, so the mark is 1.615,
                // Math.round(16.15) = 16, and the result is 1.6. A touch in the gap (within 60)
                // gives min(1, 1.15) = 1, so the result is 2.0.
                mark = Math.round(mark * 10) / 10f;
            }
        }
        mark = Math.max(0f, Math.min(STAR_COUNT, mark));
        // Redraws only when the tenth changes, so moves inside the same tenth cost nothing.
        if (mark != starMark) {
            starMark = mark;
            invalidate();
        }
    }
}
