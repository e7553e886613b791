/*
 * Shows the remaining balance for the order whose id arrives in the "id" intent extra, loading
 * remarks and amount from the server as soon as the screen is created. A tap on either action row
 * reads the amount back from the total price view. A zero amount submits the tail payment
 * directly; any other amount opens PaymentActivity with request code 110. Either finishing route,
 * a successful submit or payment result 107, sets result 110 and closes the screen.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.ServerInfoEntity;
import com.belvoro.duke.entity.SuccessEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ToastUtils;

public class BalanceSheetActivity extends BaseActivity {

    @Bind(R.id.balance_sheet_tv_remark_content)
    TextView tvRemarkContent;
    @Bind(R.id.balance_sheet_tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.balance_sheet_tv_payment)
    TextView tvPayment;

    /**
     * Replaced in onCreate by the intent extra, which is null when the caller omits "id". It is
     * reused by every later request.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_balance_sheet);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("余款清单");

        id = getIntent().getStringExtra("id");
        okhttpYkInfo(id);

    }

    /**
     * Both ids share one case body, so the operate and payment rows behave identically.
     */
    @OnClick({R.id.balance_sheet_ll_operate, R.id.balance_sheet_ll_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_sheet_ll_operate:
            case R.id.balance_sheet_ll_payment://支付
                // 余款为零时无需支付，直接提交
                if (TextUtils.equals(tvTotalPrice.getText().toString(), "0") || TextUtils.equals(tvTotalPrice.getText().toString(), "0.0") || TextUtils.equals(tvTotalPrice.getText().toString(), "0.00")) {
                    okhttpServiceTail(id);
                } else {
                    // Reached for any text other than the three exact zero spellings, so "0.000"
                    // or "12.5" both go to payment. The displayed text is sent unchanged as the
                    // money extra, and 110 must match the check in onActivityResult.
                    startActivityForResult(new Intent(BalanceSheetActivity.this, PaymentActivity.class)
                            .putExtra("type", "2")
                            .putExtra("isEvaluate", "3")
                            .putExtra("orderId", id)
                            .putExtra("money", tvTotalPrice.getText().toString()), 110);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other outcomes, such as the user backing out of payment, leave this screen open so the
        // user can try again.
        if (requestCode == 110 && resultCode == 107) {
            // This is the same result code the direct-submit path returns, so the caller gets one
            // outcome whichever route was taken.
            setResult(110);
            finishActivity();
            ScreenManagerUtils.getInstance().removeActivity(BalanceSheetActivity.this);
        }
    }

    /**
     * 余款清单
     */
    public void okhttpYkInfo(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.host.example/index.php?m=Api&c=Services&a=ykInfo");
        commonOkhttp.putParams("id", id);
        // The fetch runs asynchronously, and this callback fills the views once data arrives.
        commonOkhttp.putCallback(new MyGenericsCallback<ServerInfoEntity>(this) {
            @Override
            public void onSuccess(ServerInfoEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    String remarks = data.getRemarks();
                    String jBalance = data.getJ_balance();
                    // 清单内容
                    if (!TextUtils.isEmpty(remarks)) {
                        tvRemarkContent.setText(remarks);
                    }
                    // Normalizes the amount so the zero check in onViewClicked matches. An empty
                    // value becomes "0.00", "0" becomes "0.00", and any other value such as "35.5"
                    // is shown as returned.
                    if (!TextUtils.isEmpty(jBalance)) {
                        if (TextUtils.equals(jBalance, "0")) {
                            jBalance = "0.00";
                        } else {
                            jBalance = data.getJ_balance();
                        }
                    } else {
                        jBalance = "0.00";
                    }
                    tvTotalPrice.setText(jBalance);

                } catch (Exception e) {
                    // Any failure while reading the response, including a null data object, ends
                    // here and leaves the views with their previous text.
                    ToastUtils.getInstance(BalanceSheetActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 提交服务尾款
     */
    public void okhttpServiceTail(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.host.example/index.php?m=Api&c=Renting&a=serviceTail");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    // Any successful response closes the screen without inspecting data's
                    // contents.
                    BalanceSheetActivity.this.setResult(110);
                    BalanceSheetActivity.this.finishActivity();
                    ScreenManagerUtils.getInstance().removeActivity(BalanceSheetActivity.this);
                } catch (Exception e) {
                    ToastUtils.getInstance(BalanceSheetActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

}
