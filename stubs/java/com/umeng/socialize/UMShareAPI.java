// Plain stand-in for the Umeng share SDK (sign-in service): third-party login answers with the
// account in the JVM system property "umeng.account" = "uid,name,iconUrl"; with it unset no
// WeChat or QQ app counts as installed and a login answers onError "no account".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /**
     * The setting that stands for the account signed in to the WeChat or QQ app on this device.
     */
    static final String ACCOUNT_PROPERTY = "umeng.account";

    /**
     * The action reported to UMAuthListener for a platform-info (profile) request.
     */
    private static final int ACTION_PLATFORM_INFO = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (UMSLEnvelopeBuild.mContext == null && context != null) {
            UMSLEnvelopeBuild.mContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * True when the platform's app is there to log in or share with, that is when an account is set.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return !TextUtils.isEmpty(System.getProperty(ACCOUNT_PROPERTY));
    }

    /**
     * Asks the platform for the signed-in account. On the main thread, after this returns, the
     * listener gets onStart and then onComplete with "uid", "name" and "iconurl", or onError when
     * no account is set (or the setting lacks a uid or a name).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = readAccount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account == null) {
                    listener.onError(platform, ACTION_PLATFORM_INFO, new Throwable("no account"));
                } else {
                    listener.onComplete(platform, ACTION_PLATFORM_INFO, account);
                }
            }
        });
    }

    /**
     * Logins and shares are answered without opening another screen, so no result is awaited here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> readAccount() {
        String setting = System.getProperty(ACCOUNT_PROPERTY);
        if (TextUtils.isEmpty(setting)) {
            return null;
        }
        String[] parts = setting.split(",", 3);
        if (parts.length < 2 || TextUtils.isEmpty(parts[0].trim()) || TextUtils.isEmpty(parts[1].trim())) {
            return null;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", parts[0].trim());
        data.put("name", parts[1].trim());
        data.put("iconurl", parts.length > 2 ? parts[2].trim() : "");
        return data;
    }
}
