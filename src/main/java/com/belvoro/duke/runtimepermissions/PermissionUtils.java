package com.belvoro.duke.runtimepermissions;

import android.app.Activity;
import android.widget.Toast;

/**
 * description: 申请权限
 * Asks for the permissions the activity does not have yet (the activity hands the answer to
 * PermissionsManager.notifyPermissionsChange in onRequestPermissionsResult). When all are granted the result's
 * onGranted runs; otherwise the given message tells the user why they are needed.
 */
public class PermissionUtils {

    public static void multiplePermission(final Activity activity, String[] permissions, final String deniedMessage,
                                          final OnPermissionResult result) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, permissions,
                new PermissionsManager.ResultAction() {
                    @Override
                    public void onGranted() {
                        result.onGranted();
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(activity, deniedMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public interface OnPermissionResult {
        void onGranted();
    }
}
