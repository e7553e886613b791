// Plain stand-in for the Alipay SDK (billing): no payment can be made here, so every payment ends
// unpaid, as if the user closed the cashier: resultStatus "6001", an empty result and a memo.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {
    private static final String TAG = "PayTask";

    /**
     * The status of a payment the user left without paying.
     */
    private static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
        // Nothing is shown: there is no cashier screen here.
    }

    /**
     * Runs the payment for orderInfo (the signed order string from the app's server) and returns
     * its outcome with the keys "resultStatus", "result" and "memo". Called off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i(TAG, "order " + orderInfo);
        Map<String, String> result = new LinkedHashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消支付");
        return result;
    }
}
