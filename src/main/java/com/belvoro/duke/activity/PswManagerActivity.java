/*
 * Sends each password row to the right screen, choosing the pay row's target from the server's
 * is_set. onCreate asks managePwd once without opening anything. A pay-row tap before that answer
 * asks again with open true, so the matching screen opens when the answer arrives. isSet is the
 * shared state: null until an answer, then "1" or "0", and it changes only through setPayState,
 * which also relabels the row.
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
import com.belvoro.duke.entity.ManagePwdEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.HttpUrl;
import com.belvoro.duke.http.MyGenericsCallback;

/**
 * 密码管理
 * The login password row opens ModifyLoginPsw. The pay password row opens ModifyPayPsw when the account has a
 * pay password (MemberCenter/managePwd is_set "1"), else SetPayPsw; after one is set (result 103) the row reads
 * 修改支付密码.
 */
public class PswManagerActivity extends BaseActivity {
    /**
     * Request code for SetPayPsw; onActivityResult also needs that screen's result code to be 103.
     */
    private static final int REQUEST_SET_PAY_PSW = 103;

    @Bind(R.id.psw_manager_tv_pay)
    TextView tvPay;
    /**
     * "1" when a pay password is set; null until managePwd has answered.
     */
    private String isSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_psw_manager);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("密码管理");
        okhttpManagePwd(false);
    }

    @OnClick({R.id.psw_manager_rl_login, R.id.psw_manager_rl_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.psw_manager_rl_login:
                goToActivity(ModifyLoginPswActivity.class);
                break;
            case R.id.psw_manager_rl_pay:
                // Example: a tap while the first request is still out sends a second one with open
                // true, and only that one opens a screen.
                if (isSet == null) {
                    okhttpManagePwd(true);
                } else {
                    openPayPsw();
                }
                break;
        }
    }

    private void openPayPsw() {
        if (TextUtils.equals(isSet, "1")) {
            goToActivity(ModifyPayPswActivity.class);
        } else {
            startActivityForResult(new Intent(this, SetPayPswActivity.class), REQUEST_SET_PAY_PSW);
        }
    }

    private void setPayState(String isSet) {
        // A null is_set is stored as "0", so after any answer isSet is no longer null and later
        // taps open a screen without asking again.
        this.isSet = isSet == null ? "0" : isSet;
        tvPay.setText(TextUtils.equals(this.isSet, "1") ? "修改支付密码" : "设置支付密码");
    }

    /**
     * 是否设置了支付密码
     *
     * @param open open the matching pay password screen once the answer is in
     */
    private void okhttpManagePwd(final boolean open) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl(HttpUrl.managePwd);
        commonOkhttp.putCallback(new MyGenericsCallback<ManagePwdEntity>(this, open) {
            @Override
            public void onSuccess(ManagePwdEntity data, int id) {
                super.onSuccess(data, id);
                setPayState(data == null ? null : data.getIs_set());
                if (open) {
                    openPayPsw();
                }
            }
        });
        commonOkhttp.Execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 103 marks the password as set; backing out of SetPayPsw leaves the label and
        // isSet unchanged.
        if (requestCode == REQUEST_SET_PAY_PSW && resultCode == 103) {
            setPayState("1");
        }
    }
}
