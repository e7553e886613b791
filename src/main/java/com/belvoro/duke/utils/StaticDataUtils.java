package com.belvoro.duke.utils;

import android.content.res.Resources;
import android.os.Environment;

/**
 * description: 全局常量
 */
public class StaticDataUtils {
    /**
     * The root of the shared external storage; downloads (the update APK) go to outDir + "/duke".
     */
    public static String outDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Size in pixels of the square avatar crop, and of the saved avatar: four fifths of the
     * screen's width.
     */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels * 4 / 5;
}
