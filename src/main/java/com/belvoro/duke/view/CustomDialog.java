package com.belvoro.duke.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing the given layout, without a title bar. The window itself is transparent, so the
 * layout's own background is what shows. By default it sits in the middle of the screen at four
 * fifths of its width; the bottom form spans the whole width along the bottom edge (used for
 * choice sheets and the pay-password keypad).
 *
 * The layout is set in the constructor, so findViewById works before show().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId) {
        this(context, layoutId, false);
    }

    /**
     * @param atBottom true: full width along the bottom edge; false: centred
     */
    public CustomDialog(Context context, int layoutId, boolean atBottom) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            if (atBottom) {
                window.setGravity(Gravity.BOTTOM);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                window.setGravity(Gravity.CENTER);
                lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
