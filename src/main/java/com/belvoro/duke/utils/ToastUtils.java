package com.belvoro.duke.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One short toast for the whole app: a new message replaces the one on screen instead of queueing
 * behind it.
 */
public class ToastUtils {
    private static ToastUtils instance;

    private final Context context;
    private Toast toast;

    private ToastUtils(Context context) {
        this.context = context;
    }

    /**
     * Keeps only the application context, so an activity passed here is not held after it ends.
     */
    public static synchronized ToastUtils getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new ToastUtils(app);
        }
        return instance;
    }

    //显示消息
    public void showMessage(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
