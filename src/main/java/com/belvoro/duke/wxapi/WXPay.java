package com.belvoro.duke.wxapi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description: 微信支付
 * Building the object starts the payment at once: the pay fields the server signed (Renting/paynow, restw) go to
 * the WeChat app, whose answer comes back in WXPayEntryActivity.
 */
public class WXPay {
    private static final String TAG = "WXPay";

    public WXPay(Context context, String appId, String partnerId, String prepayId, String packageValue,
                 String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        if (!api.sendReq(req)) {
            Log.e(TAG, "WeChat did not take the pay request");
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
