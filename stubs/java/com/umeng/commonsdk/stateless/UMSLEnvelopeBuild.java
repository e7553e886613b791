// Plain stand-in for the Umeng common SDK (sign-in service): holds the application context the
// SDK was started with, which the login screen uses for its error toast.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    /**
     * The application context; set when UMShareAPI.get is first called.
     */
    public static Context mContext;
}
