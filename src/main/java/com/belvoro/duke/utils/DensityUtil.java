package com.belvoro.duke.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * description: 屏幕尺寸
 */
public class DensityUtil {
    /**
     * The screen's width (x) and height (y) in pixels, as the app's resources see it.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
