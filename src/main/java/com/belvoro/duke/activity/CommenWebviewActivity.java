/*
 * Shows a web page whose title, URL and cookie flag come from the launching intent, with a bottom
 * button that can start one of three server requests. onCreate binds views, initData loads the
 * page, then initView sets the title and wires the button, so title is filled before initView
 * compares it. Back presses, from the toolbar icon or the hardware key, first step back through
 * WebView history and only remove the activity when none is left. Outcomes reach the caller as
 * result codes 114 or 121, and a payment screen returning 107 also closes this screen.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.RentEntity;
import com.belvoro.duke.entity.SignResultEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.InWebView;

/**
 * 公共跳转
 */

public class CommenWebviewActivity extends BaseActivity {
    private String title = "";
    private String url = "";
    @Bind(R.id.commen_webview)
    WebView commenWebview;
    /**
     * Wrapper that performs the page loading; kept in a field so onDestroy can release it.
     */
    private InWebView wv;
    @Bind(R.id.web_btn_ht)
    Button webBtnHt;
    /**
     * Read only under the contract-signing title and sent by okhttpSign.
     */
    String houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_commen_webview);
        // Binding must come before initData, which wraps commenWebview and would otherwise receive
        // null.
        ButterKnife.bind(this);
        // initData fills title, which initView then uses for the toolbar text and the button mode.
        initData();
        initView();
    }

    private void initView() {
        setTvTitle(title);
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commenWebview.canGoBack()) {
                    commenWebview.goBack();
                } else {
                    ScreenManagerUtils.getInstance().removeActivity(CommenWebviewActivity.this);
                }
            }
        });


        // Only the whereFrom value ConfrimInfoActivity makes the button visible here; any other
        // value leaves its layout visibility unchanged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("whereFrom"))) {
            if (getIntent().getStringExtra("whereFrom").equals("ConfrimInfoActivity")) {//如果是确认信息界面进入，需要显示下方按钮
                webBtnHt.setVisibility(View.VISIBLE);

            }
        }
        // Default action: a non-empty contractId extra renews that contract, otherwise a new
        // contract is signed from the other intent extras.
        webBtnHt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("contractId"))) {
                    okhttpRenew(getIntent().getStringExtra("contractId"));
                } else {
                    try {
                        signContract();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Runs after the default listener, so under the contract-signing title the button always
        // calls okhttpSign; the contract-viewing title hides the button even if whereFrom showed
        // it.
        if (title.equals("签约合同")) {
            houseId = getIntent().getStringExtra("houseId");
            webBtnHt.setVisibility(View.VISIBLE);

            webBtnHt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        okhttpSign();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (title.equals("查看合同")) {
            webBtnHt.setVisibility(View.GONE);
        }

    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // Defaults to false, so the page loads without cookies unless the caller sets isCookie.
        boolean isCookie = getIntent().getBooleanExtra("isCookie", false);//true 带cookie  false 不带Cookie
        wv = new InWebView(commenWebview);
        if (isCookie) {
            wv.loadUrl(this, url);
        } else {
            wv.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips releasing when wv was never created.
        if (wv != null)
            wv.myDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Only a first, non-repeated back press gets here; with history it steps back one page
            // and consumes the event.
            if (commenWebview.canGoBack()) {
                commenWebview.goBack();
                return true;
            } else {
                // With no history the activity is removed, and the event still passes to the
                // superclass below.
                ScreenManagerUtils.getInstance().removeActivity(this);
            }
        }
        //如果没有消费掉返回事件 则继续分发
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts house, tenant, deposit and discount extras from the intent; hold_id takes its value
     * from the pay_typeid extra.
     */
    private void signContract() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rentals.example/index.php?m=Api&c=Renting&a=signContract");
        commonOkhttp.putParams("house_id", getIntent().getStringExtra("house_id"));
        commonOkhttp.putParams("name", getIntent().getStringExtra("name"));
        commonOkhttp.putParams("phone", getIntent().getStringExtra("phone"));
        commonOkhttp.putParams("hold_id", getIntent().getStringExtra("pay_typeid"));
        commonOkhttp.putParams("deposit", getIntent().getStringExtra("deposit"));
        commonOkhttp.putParams("coupon", getIntent().getStringExtra("coupon"));
        commonOkhttp.putParams("member_coupon_id", getIntent().getStringExtra("member_coupon_id"));
        commonOkhttp.putParams("score_money", getIntent().getStringExtra("score_money"));
        commonOkhttp.putCallback(new MyGenericsCallback<SignResultEntity>(this) {
            @Override
            public void onSuccess(SignResultEntity data, int extra) {
                super.onSuccess(data, extra);
                // Status 2 means no payment step is needed: the caller gets 114 and this screen
                // closes. Any other status opens the payment screen with the returned order id and
                // amount, requested with code 114.
                if (TextUtils.equals(data.getStatus(), "2")) {
                    showMessage("签订成功");
                    setResult(114);
                    finishActivity();
                    ScreenManagerUtils.getInstance().removeActivity(CommenWebviewActivity.this);
                } else {
                    startActivityForResult(new Intent(CommenWebviewActivity.this, PaymentActivity.class).putExtra("type", "1").putExtra("isEvaluate", "2")
                            .putExtra("orderId", data.getOrder_id()).putExtra("money", data.getPay_money() + ""), 114);
                }

            }
        });
        commonOkhttp.Execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 107 result from the payment request closes this screen; when that result carries
        // an intent, a reservationHome extra is added to the 114 result.
        if (requestCode == 114 && resultCode == 107) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("reservationHome", "reservationHome");
                setResult(114, intent);
            } else {
                setResult(114);
            }
            finishActivity();
            ScreenManagerUtils.getInstance().removeActivity(this);
        }


    }

    /**
     * Renews the given contract; on success it returns 114 and closes, with any exception from
     * closing only logged.
     */
    public void okhttpRenew(String contractId) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rentals.example/index.php?m=Api&c=TenantCenter&a=renew");
        commonOkhttp.putParams("contract_id", contractId);
        commonOkhttp.putCallback(new MyGenericsCallback<RentEntity>(this) {
            @Override
            public void onSuccess(RentEntity data, int extra) {
                super.onSuccess(data, extra);
                try {
                    setResult(114);
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Signs the contract identified by houseId and returns 121 to the caller on success.
     */
    private void okhttpSign() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rentals.example/index.php?m=Api&c=MemberCenter&a=signContract");
        commonOkhttp.putParams("contract_id", houseId);
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int extra) {
                super.onSuccess(data, extra);
                setResult(121);
                finishActivity();
            }
        });
        commonOkhttp.Execute();
    }

}
