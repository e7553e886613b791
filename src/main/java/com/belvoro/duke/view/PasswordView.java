/*
 * Builds the whole pay-password panel in code and keeps the typed digits in one StringBuilder.
 * Keypad clicks go through onKey, which edits the builder and invalidates BoxesView, whose onDraw
 * reads the builder's length to decide how many dots to paint. The finish listener fires from
 * onKey at the moment the length reaches six. The close button's behaviour is left to whoever
 * calls getCancelImageView.
 */
package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit pay-password entry with its own keypad, built in code: a title bar with a close
 * button, six boxes that show a dot per digit typed, and a number pad (1-9, 0, delete). When the
 * sixth digit is typed the OnPasswordInputFinish listener runs; getStrPassword gives the digits.
 */
public class PasswordView extends LinearLayout {

    /**
     * Number of digits accepted and of cells drawn; onKey takes no digit beyond it.
     */
    private static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordInputFinish {
        /**
         * Called from onKey each time a press makes the length exactly six, so deleting one digit
         * and typing another calls it again.
         */
        void inputFinish();
    }

    /**
     * The only input state, changed only by onKey and read by BoxesView and getStrPassword.
     */
    private final StringBuilder password = new StringBuilder();
    private final ImageView imgCancel;
    private final BoxesView boxesView;
    private OnPasswordInputFinish onPasswordInputFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // Title bar: close on the left, title in the middle.
        FrameLayout titleBar = new FrameLayout(context);
        imgCancel = new ImageView(context);
        // A 16 dp cross drawn with 2 dp strokes in grey.
        imgCancel.setImageDrawable(new CrossDrawable(dp(16), dp(2), 0xFF666666));
        imgCancel.setScaleType(ImageView.ScaleType.CENTER);
        imgCancel.setContentDescription("关闭");
        titleBar.addView(imgCancel, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.LEFT | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextColor(0xFF333333);
        title.setTextSize(17);
        titleBar.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Math.max keeps the divider at least 1 px: dp(0.5) at density 0.75 is 0.375 + 0.5 =
        // 0.875, which truncates to 0.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        boxesView = new BoxesView(context);
        LayoutParams boxesLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        boxesLp.setMargins(dp(20), dp(24), dp(20), dp(24));
        addView(boxesView, boxesLp);

        addView(buildKeypad(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 1.5 is 7.5,
     * giving 8.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View buildKeypad(Context context) {
        LinearLayout keypad = new LinearLayout(context);
        keypad.setOrientation(VERTICAL);
        keypad.setBackgroundColor(0xFFD5D5D5);
        // Keys sit gap apart on a grey keypad background, so the gaps show as thin grid lines
        // between and above the keys.
        int gap = Math.max(1, dp(0.5f));
        keypad.setPadding(0, gap, 0, 0);
        // Read row by row at index row * 3 + col, so the bottom row is a blank cell, 0 and delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(54));
            if (row > 0) {
                lineLp.topMargin = gap;
            }
            keypad.addView(line, lineLp);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setText(key);
                keyView.setTextColor(0xFF333333);
                // Only digits are one character long; the delete label has two and the blank cell
                // none.
                boolean digit = key.length() == 1;
                keyView.setTextSize(digit ? 24 : 16);
                // The blank cell gets no click listener, so tapping it does nothing.
                if (key.length() == 0) {
                    keyView.setBackgroundColor(0xFFEEEEEE);
                } else {
                    keyView.setBackground(keyBackground(digit ? Color.WHITE : 0xFFEEEEEE, 0xFFCCCCCC));
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                // Zero width with weight 1 splits each row into three equal keys.
                LayoutParams keyLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                if (col > 0) {
                    keyLp.leftMargin = gap;
                }
                line.addView(keyView, keyLp);
            }
        }
        return keypad;
    }

    /**
     * The pressed state is added first because a StateListDrawable uses the first state that
     * matches, and the empty set matches every state.
     */
    private static Drawable keyBackground(int normal, int pressed) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        states.addState(new int[0], new ColorDrawable(normal));
        return states;
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            // Delete on an empty password does nothing.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                boxesView.invalidate();
            }
            return;
        }
        // Once six digits are in, digit presses are ignored until one is deleted.
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(key);
        boxesView.invalidate();
        if (password.length() == PASSWORD_LENGTH && onPasswordInputFinish != null) {
            onPasswordInputFinish.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    /**
     * The digits typed so far, "" when none.
     */
    public String getStrPassword() {
        return password.toString();
    }

    /**
     * The close button of the title bar; what it does is up to the caller.
     */
    public ImageView getCancelImageView() {
        return imgCancel;
    }

    /**
     * The six boxes: a grey outline split into cells, a black dot in each cell that has a digit.
     */
    private class BoxesView extends View {
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        BoxesView(Context context) {
            super(context);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(Math.max(1, dp(1)));
            border.setColor(0xFFBBBBBB);
            dot.setColor(0xFF222222);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = border.getStrokeWidth();
            // Inset by half the stroke width so the outer half of the outline is not clipped at
            // the view's edges.
            rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
            canvas.drawRoundRect(rect, dp(4), dp(4), border);
            // Width of one cell: at a view width of 602 px with a 2 px stroke, the inset rect is
            // 600 wide and each cell is 100.
            float cell = rect.width() / PASSWORD_LENGTH;
            // Five dividers separate the six cells.
            for (int i = 1; i < PASSWORD_LENGTH; i++) {
                float x = rect.left + i * cell;
                canvas.drawLine(x, rect.top, x, rect.bottom, border);
            }
            float cy = getHeight() / 2f;
            for (int i = 0; i < password.length(); i++) {
                // Each dot is centred in its cell, half a cell in from that cell's left edge.
                canvas.drawCircle(rect.left + (i + 0.5f) * cell, cy, dp(5), dot);
            }
        }
    }

    /**
     * An "x" of two strokes, for the close button.
     */
    private static class CrossDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        CrossDrawable(int size, int strokeWidth, int color) {
            this.size = size;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Inset by the stroke width so the rounded stroke ends stay inside the bounds.
            float inset = paint.getStrokeWidth();
            canvas.drawLine(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, paint);
            canvas.drawLine(b.right - inset, b.top + inset, b.left + inset, b.bottom - inset, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the strokes are painted; the rest of the bounds stays
            // clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
