/*
 * Collects a withdrawal request: the available balance arrives as the totalMoney intent extra and
 * is shown, while the user enters an amount, account holder name and card number. A watcher on the
 * card field fills the bank-name view once the number has 16 to 19 characters and passes
 * BankInfoUtils.checkBankCard. Pressing submit runs the checks in a fixed order, shows the first
 * failing message, and only when all pass posts the form; a response code of 0 returns RESULT_OK
 * to the caller and closes the screen.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.BankInfoUtils;

public class WithdrawalsActivity extends BaseActivity {
    @Bind(R.id.withdrawals_tv_price)
    TextView withdrawalsTvPrice;
    @Bind(R.id.withdrawals_edt_price)
    EditText withdrawalsEdtPrice;
    @Bind(R.id.withdrawals_edt_name)
    EditText withdrawalsEdtName;
    @Bind(R.id.withdrawals_edt_card_num)
    EditText withdrawalsEdtCardNum;
    @Bind(R.id.withdrawals_tv_hang)
    TextView withdrawalsTvHang;
    @Bind(R.id.withdrawals_tv_submit)
    TextView withdrawalsTvSubmit;

    /**
     * Stays null when the extra is missing or empty; it is sent unchanged as k_money on submit.
     */
    private String totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        initTitle();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("totalMoney"))) {
            totalMoney = getIntent().getStringExtra("totalMoney");
            withdrawalsTvPrice.setText(totalMoney);
        }
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("提现");
        withdrawalsEdtCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the bank name only for an edit that starts past index 16 and inserts
                // fewer than 16 characters.
                if (after < 16) {
                    if (start > 16) {
                        withdrawalsTvHang.setText("");
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int bandinfoSize = s.length();
                // Lookup runs only for 16 to 19 characters: 15 digits do nothing, while 17 digits
                // that pass checkBankCard set the bank name; a failing number leaves the view as
                // it was.
                if (bandinfoSize >= 16) {
                    if (bandinfoSize <= 19) {
                        if (BankInfoUtils.checkBankCard(s.toString())) {
                            BankInfoUtils bankinfobean = new BankInfoUtils(s.toString());
                            withdrawalsTvHang.setText(bankinfobean.getBankName());
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.withdrawals_tv_hang, R.id.withdrawals_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdrawals_tv_hang:
                // A click on the bank-name view is accepted but does nothing.
                break;
            case R.id.withdrawals_tv_submit:
                // Checks run top to bottom and stop at the first failure, whose message is usually
                // the field's own hint, so an empty or non-numeric amount both show the amount
                // hint.
                if (TextUtils.isEmpty(withdrawalsEdtPrice.getText())) {
                    showMessage(withdrawalsEdtPrice.getHint().toString());
                } else if (Double.isNaN(parseAmount(withdrawalsEdtPrice.getText().toString()))) {
                    showMessage(withdrawalsEdtPrice.getHint().toString());
                } else if (parseAmount(withdrawalsEdtPrice.getText().toString()) > parseAmount(withdrawalsTvPrice.getText().toString())) {
                    showMessage("提现金额不能大于可提现金额");
                } else if (TextUtils.isEmpty(withdrawalsEdtName.getText())) {
                    showMessage(withdrawalsEdtName.getHint().toString());
                } else if (TextUtils.isEmpty(withdrawalsEdtCardNum.getText())) {
                    showMessage(withdrawalsEdtCardNum.getHint().toString());
                } else if (!BankInfoUtils.checkBankCard(withdrawalsEdtCardNum.getText().toString().trim())) {
                    showMessage("请正确输入银行卡号");
                } else if (TextUtils.isEmpty(withdrawalsTvHang.getText())) {
                    showMessage(withdrawalsTvHang.getHint().toString());
                } else {
                    try {
                        okhttpSubmit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 提現
     */
    public void okhttpSubmit() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app.example/index.php?m=Api&c=Center&a=withDraw");
        commonOkhttp.putParams("money", withdrawalsEdtPrice.getText().toString().trim());
        commonOkhttp.putParams("bank_user_name", withdrawalsEdtName.getText().toString().trim());
        commonOkhttp.putParams("bank_number", withdrawalsEdtCardNum.getText().toString().trim());
        // bank_id is filled with the bank name text shown in the view, untrimmed.
        commonOkhttp.putParams("bank_id", withdrawalsTvHang.getText().toString());
        commonOkhttp.putParams("k_money", totalMoney);
        commonOkhttp.putCallback(new MyGenericsCallback<JsonResult>(this) {
            @Override
            public void onSuccessMessage(int code, String message, int tag) {
                super.onSuccessMessage(code, message, tag);
                // Only code 0 closes the screen; for other codes this override does nothing
                // further and the form keeps its input.
                if (code == 0) {
                    WithdrawalsActivity.this.showMessage(message);
                    WithdrawalsActivity.this.setResult(RESULT_OK);
                    WithdrawalsActivity.this.finishActivity();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Trims and parses the text, e.g. " 12.5 " gives 12.5; text that is not a number gives NaN
     * instead of throwing, which the submit checks test for.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
