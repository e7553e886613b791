package com.belvoro.duke.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * description: 通知权限
 */
public class StarUtils {
    /**
     * Whether the user lets this app show notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
