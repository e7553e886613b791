/*
 * Lets the user pick how to pay for an order whose type, orderId, money and isEvaluate come in as
 * intent extras. Each pay button stores a payType; "stationpay" first asks the server whether a
 * pay password exists and collects it, and the other types post straight to the paynow endpoint.
 * The paynow response is routed by the payType field: "stationpay" shows a success dialog or
 * screen chosen by isEvaluate, "wxpay" hands signed fields to WXPay, and "alipay" hands order info
 * to AliPay. The screen is registered on EventBus between onCreate and onDestroy to receive
 * WXPayEvent, and that event, the success dialog and qualifying child results all end it with
 * result code 107.
 */
package com.belvoro.duke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.alipay.AliPay;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.PayNoEntity;
import com.belvoro.duke.entity.SuccessEntity;
import com.belvoro.duke.entity.WXPayEvent;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.DialogCommon;
import com.belvoro.duke.view.PasswordView;
import com.belvoro.duke.wxapi.WXPay;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends BaseActivity {


    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.payment_tv_price)
    TextView paymentTvPrice;
    @Bind(R.id.payment_tv_yue)
    TextView paymentTvYue;
    @Bind(R.id.payment_tv_weixin)
    TextView paymentTvWeixin;
    @Bind(R.id.payment_tv_zfb)
    TextView paymentTvZfb;
    @Bind(R.id.payment_tv_yinlian)
    TextView paymentTvYinlian;
    private CustomDialog mPaymentDialog;
    /**
     * The four order values stay null when their extra is missing or empty; payType is overwritten
     * on each pay click.
     */
    private String type, orderId, money, isEvaluate, payType;
    /**
     * Result intent, built only when the caller must get the reservationHome extra.
     */
    private Intent intent;
    private PasswordView pwdView;
    /**
     * Password dialog; null until popPassword runs, and it is closed when a "stationpay" request
     * succeeds or ends in onOther.
     */
    private CustomDialog mDialog;
    private DialogCommon dialogCommon;
    private PayNoEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // Registration happens before any payment can start, so a WXPayEvent posted later reaches
        // setMainEvent.
        EventBus.getDefault().register(this);
        initTitle();

        // isEmpty treats null and "" alike, so an empty extra leaves the field null rather than
        // "".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isEvaluate"))) {
            isEvaluate = getIntent().getStringExtra("isEvaluate");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            money = getIntent().getStringExtra("money");
        }
        // With no money extra, money is still null here and the price view shows no text.
        paymentTvPrice.setText(money);

    }

    private void initTitle() {
        setIvBack();
        setTvTitle("支付");
    }

    @OnClick({R.id.payment_tv_yue, R.id.payment_tv_weixin, R.id.payment_tv_zfb, R.id.payment_tv_yinlian})
    public void onViewClicked(View view) {
        // Each case sets payType before sending, because okhttpPay and its callback read the
        // field. Only "stationpay" goes through the password check; the others send a null
        // password.
        switch (view.getId()) {
            case R.id.payment_tv_yue:
                payType = "stationpay";
                okhttpIsPayPwd();
                break;
            case R.id.payment_tv_weixin:
                payType = "wxpay";
                okhttpPay(null);
                break;
            case R.id.payment_tv_zfb:
                payType = "alipay";
                okhttpPay(null);
                break;
            case R.id.payment_tv_yinlian:
                payType = "unionpay";
                okhttpPay(null);
                break;
        }
    }

    /**
     * Builds the cancelable success dialog. INVISIBLE hides the evaluate link but keeps its space.
     * Any way the dialog closes (close icon, evaluate link, back key) runs the dismiss listener,
     * which returns 107 and finishes the screen.
     */
    private void initPaymentDialog(boolean isHaveEvalu) {
        mPaymentDialog = new CustomDialog(this, R.layout.dialog_payment_success);
        mPaymentDialog.setCancelable(true);
        mPaymentDialog.show();

        ImageView ivClose = (ImageView) mPaymentDialog.findViewById(R.id.dialog_payment_success_iv_close);
        TextView tvEvaluate = (TextView) mPaymentDialog.findViewById(R.id.dialog_payment_success_tv_evaluate);

        tvEvaluate.setVisibility(isHaveEvalu ? View.VISIBLE : View.INVISIBLE);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
            }
        });

        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
                // Request code 107 matches the check in onActivityResult; dismissing first also
                // triggers the dismiss listener below.
                startActivityForResult(new Intent(PaymentActivity.this, EvaluateActivity.class).putExtra("id", orderId), 107);
            }
        });

        mPaymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPaymentDialog.dismiss();
                // Result 107 without data tells the caller the payment went through.
                setResult(107);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(PaymentActivity.this);
            }
        });
    }


    /**
     * 弹出输入密码框
     **/
    private void popPassword() {
        mDialog = new CustomDialog(this, R.layout.pop_payment_password, true);
        mDialog.show();
        pwdView = (PasswordView) mDialog.findViewById(R.id.pwd_view);
        // Reached only from the "stationpay" path, so payType is already "stationpay" when
        // okhttpPay sends the password.
        pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // A non-empty password goes straight to the paynow request; an empty one only
                // shows a prompt and leaves the dialog open.
                if (!TextUtils.isEmpty(pwdView.getStrPassword())) {
                    okhttpPay(pwdView.getStrPassword());
                } else {
                    showMessage("请输入支付密码");
                }

            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the dialog; no request is made.
                mDialog.dismiss();
            }
        });
    }

    /**
     * 银联在线支付
     */
    private void doGetCardPayInfo() {
        // Posts with no parameters; the response body is only logged and errors only print a stack
        // trace.
        OkHttpUtils
                .post()
                .url("http://101.231.204.84:8091/sim/getacptn")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("xxxx", response);
                    }
                });
    }

    /**
     * 判断是否有支付密码
     */
    private void okhttpIsPayPwd() {
        // Asks the server whether the user has a pay password before the "stationpay" request is
        // sent.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-service.example/index.php?m=Api&c=Renting&a=payPwd");
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(PaymentActivity.this) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);

                try {
                    // Status 1 opens the password dialog; status 0 shows a message and opens
                    // SetPayPswActivity; any other status does nothing. A failure inside, such as
                    // null data, shows a parse error toast.
                    if (data.getStatus() == 1) {
                        popPassword();
                    } else if (data.getStatus() == 0) {
                        showMessage("请先设置支付密码");
                        startActivity(new Intent(PaymentActivity.this, SetPayPswActivity.class));
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(PaymentActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    private void showDialog(String content, String strOk) {
        // The OK button opens PswManagerActivity and does not close the dialog itself.
        dialogCommon = new DialogCommon(this, content, strOk);
        dialogCommon.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentActivity.this,
                        PswManagerActivity.class));
            }
        });
        dialogCommon.getDialog().show();
    }

    /**
     * 立即支付
     */
    private void okhttpPay(String payPassword) {
        // Every pay type sends money, pay_type, type and order_id, taken from the fields as they
        // are when this runs.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rental-service.example/index.php?m=Api&c=Renting&a=paynow");
        commonOkhttp.putParams("money", money);
        commonOkhttp.putParams("pay_type", payType);
        commonOkhttp.putParams("type", type);
        commonOkhttp.putParams("order_id", orderId);
        if (TextUtils.equals(payType, "stationpay")) {
            commonOkhttp.putParams("pay_password", payPassword);//余额支付的时候需要传使用者的支付密码
        }
        commonOkhttp.putCallback(new MyGenericsCallback<PayNoEntity>(PaymentActivity.this) {
            @Override
            public void onSuccess(PayNoEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // The branch uses payType as it is when the response arrives, not when the
                    // request was sent.
                    if (TextUtils.equals(payType, "stationpay")) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        mEntity = data;
                        // "1" shows the dialog without the evaluate link, "2" opens
                        // PaymentSuccessActivity under request 107, "3" shows the dialog with the
                        // link; any other value, null included, closes the password dialog and
                        // leaves the screen open.
                        if (TextUtils.equals(isEvaluate, "1")) {
                            //支付成功弹出提示框，不可评价
                            initPaymentDialog(false);
                        } else if (TextUtils.equals(isEvaluate, "2")) {
                            //支付成功进入支付成功页面
                            startActivityForResult(new Intent(PaymentActivity.this, PaymentSuccessActivity.class).putExtra("isSuccess", "1").putExtra("money", "1").putExtra("id", data.getObject_no()), 107);
                        } else if (TextUtils.equals(isEvaluate, "3")) {
                            //支付成功可以去评价
                            initPaymentDialog(true);
                        }

                    } else if (TextUtils.equals(payType, "wxpay")) {
                        // Stores isEvaluate and the order id in preferences under the keys
                        // "isEvaluate" and "id".
                        SPUtils.savePreference(PaymentActivity.this, "isEvaluate", isEvaluate);
                        SPUtils.savePreference(PaymentActivity.this, "id", data.getOrder_id());
                        // When the response has no Restw block, no payment is started and no
                        // message is shown.
                        if (data.getRestw() != null) {
                            String appId = data.getRestw().getAppid();
                            String nonceStr = data.getRestw().getNoncestr();
                            String partnerId = data.getRestw().getPartnerid();
                            String prepayId = data.getRestw().getPrepayid();
                            String mPackage = data.getRestw().getPackageX();
                            // Appending "" turns the numeric timestamp into text; for example, 42
                            // becomes "42".
                            String timesTamp = data.getRestw().getTimestamp() + "";
                            String sign = data.getRestw().getSign();
                            // WXPay is built only for what its constructor does; no reference is
                            // kept.
                            new WXPay(PaymentActivity.this, appId, partnerId, prepayId, mPackage, nonceStr, timesTamp, sign);
                        }
                    } else if (TextUtils.equals(payType, "alipay")) {
                        //服务器生成订单信息
                        String orderInfo = data.getResta();
                        // AliPay gets the server-built order info together with the order id and
                        // isEvaluate.
                        new AliPay(PaymentActivity.this, orderInfo, data.getOrder_id(), isEvaluate);
                    } else if (TextUtils.equals(payType, "unionpay")) {
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(PaymentActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }

            }

            @Override
            public void onOther(JsonResult<PayNoEntity> data, int id) {
                super.onOther(data, id);
                // The password dialog, if one was opened, is closed so the user can pick a pay
                // method again.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 微信支付结果回调
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMainEvent(WXPayEvent Event) {
        if (TextUtils.equals(Event.getName(), "success")) {
            intent = new Intent();
            intent.putExtra("reservationHome", "reservationHome");
            setResult(107, intent);
        } else if (TextUtils.equals(Event.getName(), "PaymentSuccess")) {
            setResult(107);
        } else {
            setResult(107);
        }
        finishActivity();
        ScreenManagerUtils.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 107 returning 106, 113, 104 or 162 closes this screen; other codes, such as
        // a cancel, leave it open.
        if (requestCode == 107 && (resultCode == 106 ||
                resultCode == 113 ||
                resultCode == 104 ||
                resultCode == 162)) {
            // Any returned data, whatever it holds, becomes a fresh intent carrying only the
            // reservationHome extra.
            if (data != null) {
                intent = new Intent();
                intent.putExtra("reservationHome", "reservationHome");
                setResult(107, intent);
            } else {
                setResult(107);
            }
            finishActivity();
            ScreenManagerUtils.getInstance().removeActivity(this);
        }
    }

    /**
     * 验签名
     */
    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    /**
     * Holds two mode strings, "00" and "01", described by their own comments.
     */
    public interface CardConf {
        /**
         * 正式模式
         */
        String FORMAL = "00";

        /**
         * 测试模式
         */
        String SANDBOX = "01";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so EventBus stops delivering to, and holding, this
        // destroyed activity.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

}
