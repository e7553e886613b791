package com.belvoro.duke.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * description: 沉浸式状态栏 (内容延伸到状态栏下)
 */
public class MyStatusBarUtil {
    private static final int OFFSET_KEY = -123;

    /**
     * Lets the layout run up under the status bar (so a picture at the top shows through), paints
     * the bar with color (an ARGB value, so its alpha can follow a scroll), and moves
     * needOffsetView down by the bar's height so it sits just below the bar. The view is moved
     * only the first time, so this can be called again on every scroll step. From API 21 the
     * window draws the bar; on API 19 and 20 the bar is translucent with a view of that colour
     * under it. Older versions are left unchanged.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        } else {
            StatusBarUtil.fakeBar(activity, color);
        }
        if (needOffsetView != null && needOffsetView.getTag(OFFSET_KEY) == null) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.topMargin += StatusBarUtil.statusBarHeight(activity);
                needOffsetView.setLayoutParams(mlp);
                needOffsetView.setTag(OFFSET_KEY, Boolean.TRUE);
            }
        }
    }
}
