/*
 * Reports whether the app currently holds every permission in a given array.
 */
package com.belvoro.duke.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckPermissionUtils {
    //自定义的方法，判断传进去的权限数组是否都处于  允许状态
    public static boolean checkSelfPermissionAll(Context context, String[] perms ){
        // Starts as true, so an empty array counts as all granted; the loop stops at the first
        // permission that is not granted.
        boolean permissionsAll = true;
        for(String perm : perms){
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionsAll = false;
                break;
            }
        }
        return permissionsAll;
    }
}
