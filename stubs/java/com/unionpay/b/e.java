// Plain stand-in for the UnionPay SDK (billing), an internal client: just what the in-tree handler callback f.java uses.
// Its handler i runs f on the main thread; f reports an error (access$3500) or a result bundle
// (access$3900), which are kept as the last outcome.
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class e {
    final Handler i = new Handler(Looper.getMainLooper(), new f(this));

    int errorCode;
    String errorMsg;
    Bundle result;

    static void access$3500(e client, int errorCode, String errorMsg) {
        client.errorCode = errorCode;
        client.errorMsg = errorMsg;
        client.result = null;
    }

    static void access$3900(e client, Bundle result) {
        client.errorCode = 0;
        client.errorMsg = null;
        client.result = result;
    }
}
