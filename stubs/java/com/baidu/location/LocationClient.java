// Plain stand-in for the Baidu location SDK (device service): start() reports one fix on the main
// thread, taken from the JVM system property "baidu.location" = "lat,lng,city" (e.g.
// "38.0428,114.5149,石家庄市"); unset or unreadable, the fix fails (0, 0, no city).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String TAG = "LocationClient";

    /**
     * The setting that stands for the device's position.
     */
    static final String LOCATION_PROPERTY = "baidu.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        // Fixes come from the setting, so the context is not needed.
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    /**
     * Takes one fix and hands it to every listener on the main thread, after this returns. A
     * stop() before then drops it.
     */
    public void start() {
        started = true;
        final BDLocation fix = locate(option.isNeedAddress);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private static BDLocation locate(boolean withAddress) {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (TextUtils.isEmpty(setting)) {
            Log.w(TAG, "no position (" + LOCATION_PROPERTY + " unset): location failed");
            return new BDLocation(0, 0, 0, null);
        }
        String[] parts = setting.split(",", 3);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            String city = parts.length > 2 && !TextUtils.isEmpty(parts[2].trim()) ? parts[2].trim() : null;
            // The position is given exactly, so its accuracy radius is 0.
            return new BDLocation(lat, lng, 0, withAddress ? city : null);
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable " + LOCATION_PROPERTY + " \"" + setting + "\": location failed");
            return new BDLocation(0, 0, 0, null);
        }
    }
}
