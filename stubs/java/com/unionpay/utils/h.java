// Plain stand-in for the UnionPay SDK (billing), its internal log helper: b(tag, msg) writes an error line to the log.
package com.unionpay.utils;

import android.util.Log;

public final class h {
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
