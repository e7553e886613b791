/*
 * Starts an Alipay payment as soon as the object is built and acts on the outcome on the
 * constructing thread. payV2 runs the blocking SDK call on a worker thread and posts the result
 * map to handler. The handler reads the status through PayResult and, on success, lets isEvaluate
 * pick one of three follow-ups: a dialog without an evaluation link, a dialog with one, or the
 * payment success screen. Closing that dialog in any way finishes the host activity.
 */
package com.belvoro.duke.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.EvaluateActivity;
import com.belvoro.duke.activity.PaymentSuccessActivity;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.CustomDialog;

import java.util.Map;

/**
 * @description: 支付宝支付
 */

public class AliPay {
    private CustomDialog mPaymentDialog;
    private Activity activity;
    private String orderInfo;
    private String id;
    /**
     * Only "1", "2" and "3" lead to a follow-up after success; any other value, including null,
     * gives the success toast alone.
     */
    private String isEvaluate;
    private Intent intent;

    /**
     * Calling payV2 here means that creating an AliPay starts the payment. The handler field
     * initializer has already run before this body, so the worker thread finds it set.
     */
    public AliPay(Activity activity, String orderInfo, String id, String isEvaluate) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.id = id;
        this.isEvaluate = isEvaluate;
        payV2();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            Log.e("AliPayCode", resultStatus + "; resultInfo" + resultInfo);
            if (TextUtils.equals(resultStatus, "9000")) {
                //付款成功 1弹出无评价入口的Dialog 2跳转支付成功界面 3弹出带评价入口的Dialog
                if (TextUtils.equals(isEvaluate, "1")) {
                    initPaymentDialog(false);
                } else if (TextUtils.equals(isEvaluate, "2")) {
                    // The success screen gets the order id and is started for a result with
                    // request code 107; the host activity's own result is also set to 107.
                    intent = new Intent(activity, PaymentSuccessActivity.class);
                    intent.putExtra("isSuccess", "1");
                    intent.putExtra("id", id);
                    intent.putExtra("money", "1");
                    activity.startActivityForResult(intent, 107);
                    activity.setResult(107);
                } else if (TextUtils.equals(isEvaluate, "3")) {
                    initPaymentDialog(true);
                }

                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 判断resultStatus 为“8000”则代表还在等待支付结果确认
                Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

            } else {
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //付款成功后的Dialog
    private void initPaymentDialog(boolean isHaveEvaluate) {
        mPaymentDialog = new CustomDialog(activity, R.layout.dialog_payment_success);
        mPaymentDialog.setCancelable(true);
        mPaymentDialog.show();
        ImageView ivClose = (ImageView) mPaymentDialog.findViewById(R.id.dialog_payment_success_iv_close);
        TextView tvEvaluate = (TextView) mPaymentDialog.findViewById(R.id.dialog_payment_success_tv_evaluate);
        // INVISIBLE rather than GONE keeps the link's space in the layout when no evaluation entry
        // is wanted.
        tvEvaluate.setVisibility(isHaveEvaluate ? View.VISIBLE : View.INVISIBLE);

        //点击关闭按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
            }
        });

        //点击打开评价界面
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();

                intent = new Intent(activity, EvaluateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isSuccess", "1");
                activity.startActivityForResult(intent, 107);
                activity.setResult(107);
            }
        });

        //Dialog消失的监听
        mPaymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPaymentDialog.dismiss();
                activity.setResult(107);
                activity.finish();
                ScreenManagerUtils.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void payV2() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or leaves the payment page; true asks the
                // SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
