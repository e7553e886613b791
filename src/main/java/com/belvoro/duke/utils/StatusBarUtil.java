package com.belvoro.duke.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * description: 状态栏颜色
 */
public class StatusBarUtil {
    private static final String FAKE_BAR_TAG = "StatusBarUtil.fakeStatusBar";

    /**
     * Colours the status bar with the colour resource colorResId. From API 21 the window draws
     * the bar itself; on API 19 and 20 the bar is made translucent and a view of that colour is
     * laid under it, with the content kept below it. Older versions keep their bar.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        int color = ContextCompat.getColor(activity, colorResId);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fakeBar(activity, color);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(true);
                if (root instanceof ViewGroup) {
                    ((ViewGroup) root).setClipToPadding(true);
                }
            }
        }
    }

    /**
     * API 19 and 20: makes the bar translucent and lays a view of the colour under it.
     */
    static void fakeBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View bar = decor.findViewWithTag(FAKE_BAR_TAG);
        if (bar == null) {
            bar = new View(activity);
            bar.setTag(FAKE_BAR_TAG);
            decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)));
        }
        bar.setBackgroundColor(color);
    }

    static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
