package com.belvoro.duke.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * description: 运行时权限管理
 * A request asks the system only for the permissions not yet granted and keeps its action until the activity's
 * onRequestPermissionsResult hands the answer on through notifyPermissionsChange. Each permission of the request
 * is reported to the action as GRANTED, DENIED or NOT_FOUND (not declared in the manifest, so it can never be
 * granted); the action ends with onGranted when all are granted, or onDenied at the first one that is not.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1001;
    private static PermissionsManager instance;

    private final List<ResultAction> pendingActions = new ArrayList<ResultAction>();

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    ResultAction action) {
        if (permissions.length == 0) {
            action.onGranted();
            return;
        }
        Set<String> declared = declaredPermissions(activity);
        action.waiting = new HashSet<String>(Arrays.asList(permissions));
        List<String> toAsk = new ArrayList<String>();
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                if (action.report(permission, Permissions.NOT_FOUND)) {
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                if (action.report(permission, Permissions.GRANTED)) {
                    return;
                }
            } else {
                toAsk.add(permission);
            }
        }
        if (!toAsk.isEmpty()) {
            pendingActions.add(action);
            ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[toAsk.size()]), REQUEST_CODE);
        }
    }

    /**
     * Called from the activity's onRequestPermissionsResult with the system's answer.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        int size = Math.min(permissions.length, results.length);
        if (size == 0) {
            // The system cancelled the request made last; end that one only.
            if (!pendingActions.isEmpty()) {
                ResultAction action = pendingActions.remove(pendingActions.size() - 1);
                for (String permission : new ArrayList<String>(action.waiting)) {
                    action.report(permission, Permissions.DENIED);
                }
            }
            return;
        }
        Iterator<ResultAction> it = pendingActions.iterator();
        while (it.hasNext()) {
            ResultAction action = it.next();
            for (int i = 0; i < size; i++) {
                Permissions result = results[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
                if (action.report(permissions[i], result)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private static Set<String> declaredPermissions(Context context) {
        Set<String> declared = new HashSet<String>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return declared;
    }

    /**
     * What to do once every permission of one request has its answer.
     */
    public abstract static class ResultAction {
        private Set<String> waiting = new HashSet<String>();
        private boolean done;

        /**
         * Takes one permission's answer; true when the action has ended.
         */
        final synchronized boolean report(String permission, Permissions result) {
            if (done || !waiting.remove(permission)) {
                return done;
            }
            if (result != Permissions.GRANTED) {
                done = true;
                onDenied(permission);
            } else if (waiting.isEmpty()) {
                done = true;
                onGranted();
            }
            return done;
        }

        public abstract void onGranted();

        public abstract void onDenied(String permission);
    }
}
