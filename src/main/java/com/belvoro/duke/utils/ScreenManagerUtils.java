package com.belvoro.duke.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * description: Activity 栈管理
 * Activities enter the stack through addActivity (BaseActivity does it on create). Removing one
 * also finishes it, unless it is already destroyed.
 */
public class ScreenManagerUtils {
    private static ScreenManagerUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ScreenManagerUtils() {
    }

    public static synchronized ScreenManagerUtils getInstance() {
        if (instance == null) {
            instance = new ScreenManagerUtils();
        }
        return instance;
    }

    //入栈
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    //出栈并关闭
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity in the stack and empties it, e.g. before the app starts again at
     * MainActivity after a logout.
     */
    public void clearActivityStack() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes the app: every activity in the stack is finished, so no screen is left. The process
     * itself is left to the system.
     */
    public void finishAllActivityAndClose() {
        clearActivityStack();
    }
}
