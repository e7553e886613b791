// Plain stand-in for the JPush SDK (push service): no push connection is made; setting an alias and
// tags always succeeds and is answered on the main thread, as the login and register screens wait for it.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /**
     * Starts the push service. There is no push server here, so nothing is started; messages reach
     * the app's receiver only as broadcasts carrying JPush's actions and extras.
     */
    public static void init(Context context) {
        Log.i(TAG, "push service ready (no push server)");
    }

    /**
     * Binds this device to an alias and a set of tags (null leaves the tags unchanged). The callback
     * gets code 0 on the main thread, after the caller has returned.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        Log.i(TAG, "alias " + alias + ", tags " + tags);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
