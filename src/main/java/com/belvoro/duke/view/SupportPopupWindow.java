package com.belvoro.duke.view;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose showAsDropDown places a full-height popup below its anchor on Android 7 and
 * later too. There a MATCH_PARENT height covers the whole screen, anchor included; the height is
 * cut to the space between the anchor's bottom edge and the bottom of the screen.
 */
public class SupportPopupWindow extends PopupWindow {

    private final int requestedHeight;

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        requestedHeight = height;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requestedHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            View root = anchor.getRootView();
            if (root != null && root.getHeight() > 0) {
                int[] rootLocation = new int[2];
                root.getLocationOnScreen(rootLocation);
                screenHeight = rootLocation[1] + root.getHeight();
            }
            setHeight(Math.max(0, screenHeight - location[1] - anchor.getHeight()));
        }
        super.showAsDropDown(anchor);
    }
}
