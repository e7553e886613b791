/*
 * Receives WeChat Pay results through the OpenSDK and turns them into the next screen. onCreate
 * and onNewIntent both hand the incoming intent to the IWXAPI, which calls back onResp. onResp
 * reads an order id and an isEvaluate mode from shared preferences, then either shows the success
 * dialog or opens PaymentSuccessActivity, and afterwards clears both keys. Outcomes travel back as
 * WXPayEvent posts on the default EventBus and as result code 162 to the caller, with
 * onActivityResult relaying result 113 from the screens it launched.
 */
package com.belvoro.duke.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvoro.duke.R;
import com.belvoro.duke.activity.EvaluateActivity;
import com.belvoro.duke.activity.PaymentSuccessActivity;
import com.belvoro.duke.entity.WXPayEvent;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.view.CustomDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * @className：WXPayEntryActivity
 * @description：微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private CustomDialog mPaymentDialog;
    /**
     * Refreshed from shared preferences on each pay response; id is forwarded to the next screen,
     * and isEvaluate picks the branch.
     */
    private String id, isEvaluate;
    /**
     * Reused for every launch and for the relayed result intent.
     */
    private Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when this already running
        // activity receives a later response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay-by-WeChat response
        if (resp.getType() == 5) {
            // Both keys are read before errCode is checked, so id is also available to the
            // dialog's evaluate click handler later.
            id = SPUtils.getPreference(this, "id");
            isEvaluate = SPUtils.getPreference(this, "isEvaluate");
            // isEvaluate 1 and 3 show the dialog without and with the evaluate link, and 2 skips
            // the dialog and opens PaymentSuccessActivity. Any other value, null included, gets
            // only the toast, because TextUtils.equals is false against null.
            if (resp.errCode == 0) {
                if (TextUtils.equals(isEvaluate, "1")) {
                    initPaymentDialog(false);
                } else if (TextUtils.equals(isEvaluate, "2")) {
                    intent = new Intent(this, PaymentSuccessActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isSuccess", "1");
                    intent.putExtra("money", "1");
                    startActivityForResult(intent, 162);
                    EventBus.getDefault().post(new WXPayEvent("PaymentSuccess"));
                } else if (TextUtils.equals(isEvaluate, "3")) {
                    initPaymentDialog(true);
                }
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -1) {
                finish();
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                finish();
            }
            // Keys are cleared after every pay response whatever the outcome, so a repeated
            // response reads null and falls through to only the toast.
            SPUtils.removePreference(this, "isEvaluate");
            SPUtils.removePreference(this, "id");
        }
    }

    /**
     * 初始化支付成功弹出框
     */
    private void initPaymentDialog(boolean isHaveEvaluate) {
        mPaymentDialog = new CustomDialog(this, R.layout.dialog_payment_success);
        mPaymentDialog.setCancelable(true);
        mPaymentDialog.show();
        ImageView ivClose = (ImageView) mPaymentDialog.findViewById(R.id.dialog_payment_success_iv_close);
        TextView tvEvaluate = (TextView) mPaymentDialog.findViewById(R.id.dialog_payment_success_tv_evaluate);
        // INVISIBLE rather than GONE keeps the layout space of the hidden evaluate link.
        tvEvaluate.setVisibility(isHaveEvaluate ? View.VISIBLE : View.INVISIBLE);
        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
            }
        });
        //去评价
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
                EventBus.getDefault().post(new WXPayEvent("success"));
                // Started with request 162, so a result 113 from EvaluateActivity is relayed by
                // onActivityResult.
                intent = new Intent(WXPayEntryActivity.this, EvaluateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isSuccess", "1");
                startActivityForResult(intent, 162);
            }
        });
        mPaymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPaymentDialog.dismiss();
                EventBus.getDefault().post(new WXPayEvent("success"));
                setResult(162);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 113 for request 162 is forwarded, and the caller then receives 162 with a
        // reservationHome extra. Any other result leaves this screen open.
        if (requestCode == 162 && resultCode == 113) {
            intent = new Intent();
            intent.putExtra("reservationHome", "reservationHome");
            setResult(162, intent);
            finish();
        }
    }
}
