package com.belvoro.duke.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * @description: 支付宝支付结果
 * PayTask.payV2's answer: resultStatus ("9000" paid, "8000" being confirmed, anything else failed) and result (the
 * signed text to check on the server).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
