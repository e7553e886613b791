/*
 * Changes the payment password using an SMS code. The phone number comes from stored preferences.
 * A tap on the code button validates that number and requests an SMS; a tap on confirm validates
 * the code and two six-character entries, then posts them with the phone number. One onClick(View)
 * handles both buttons by view id. Success callbacks either start a countdown on the code button
 * or close the screen.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.CommonCodeEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CountDownTimerUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.SPUtils;

import okhttp3.Call;

public class ModifyPayPswActivity extends BaseActivity {

    @Bind(R.id.modify_pay_tv_phone)
    TextView tvPhone;
    @Bind(R.id.modify_pay_tv_getcode)
    TextView tvGetCode;
    @Bind(R.id.modify_pay_edt_code)
    EditText edtCode;
    @Bind(R.id.modify_pay_edt_new)
    EditText edtNew;
    @Bind(R.id.modify_pay_edt_confirm)
    EditText edtConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_modify_pay_psw);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("修改支付密码");
        // When the "phone" preference is empty, the label keeps its layout text, and the empty
        // check on the code button then decides whether an SMS can be requested.
        if (!TextUtils.isEmpty(SPUtils.getPreference(this, "phone"))) {
            tvPhone.setText(SPUtils.getPreference(this, "phone"));
        }
    }

    @OnClick({R.id.modify_pay_tv_getcode, R.id.modify_pay_tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_pay_tv_getcode:
                // The format check with RegexUtils.isMobilePhoneNumber runs only after the empty
                // check, so an empty label gives the enter-number prompt rather than the
                // wrong-format one.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (!RegexUtils.isMobilePhoneNumber(tvPhone.getText().toString())) {
                    showMessage("请输入正确手机号");
                } else {
                    okhttpLoginSendSMS(tvPhone.getText().toString());
                }
                break;
            case R.id.modify_pay_tv_sure:
                judgeEmple();
                break;
        }
    }

    private void judgeEmple() {
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            showMessage("请输入验证码");
        } else if (TextUtils.isEmpty(edtNew.getText().toString())) {
            showMessage("请输入新密码");
        } else if (edtNew.getText().toString().length() < 6 || edtNew.getText().toString().length() > 6) {
            showMessage("支付密码位数不能少于或多于6位");
        } else if (TextUtils.isEmpty(edtConfirm.getText().toString())) {
            showMessage("请输入确认新密码");
        } else if (edtConfirm.getText().toString().length() < 6 || edtConfirm.getText().toString().length() > 6) {
            showMessage("支付密码位数不能少于或多于6位");
        } else if (!TextUtils.equals(edtNew.getText().toString(), edtConfirm.getText().toString())) {
            showMessage("两次密码不一致");
        } else {
            okhttpEditPayPwd();
        }
    }

    private void okhttpEditPayPwd() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rentals.example/index.php?m=Api&c=MemberCenter&a=editPaypwd");
        commonOkhttp.putParams("telephone", tvPhone.getText().toString());
        commonOkhttp.putParams("code", edtCode.getText().toString());
        commonOkhttp.putParams("newpwd", edtNew.getText().toString());
        commonOkhttp.putParams("firmpwd", edtConfirm.getText().toString());
        commonOkhttp.putCallback(new MyGenericsCallback<CommonCodeEntity>(this) {
            @Override
            public void onSuccess(CommonCodeEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // On success the screen closes through BaseActivity's finishActivity; the new
                    // payment password is not written to preferences here.
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();

    }

    //短信验证
    public void okhttpLoginSendSMS(String phone) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rentals.example/index.php?m=Api&c=login&a=loginSendSMS");
        commonOkhttp.putParams("member_list_account", phone);
        commonOkhttp.putCallback(new MyGenericsCallback<CommonCodeEntity>(this) {
            @Override
            public void onSuccess(CommonCodeEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // The countdown starts only after the server accepts the SMS request. It runs
                    // on tvGetCode for 60000 ms in 1000 ms steps, and each successful request
                    // creates a new timer.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                    mCountDownTimerUtils.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
        commonOkhttp.Execute();

    }

}
