/*
 * Lets a user reset a password using a phone number. A get-code tap validates the phone and
 * requests an SMS code, then starts a 60-second countdown on the tapped view once the request
 * succeeds. Submit checks the phone, a six-character code, the password rule and the confirmation
 * in that order, then posts the reset request. The shared comUserEntity carries the entered values
 * from the click handlers to the request builders. On success a dialog appears, and a delayed task
 * on mHandler opens the login screen two seconds later unless onDestroy cancels it first.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.ComUserEntity;
import com.belvoro.duke.entity.CommonCodeEntity;
import com.belvoro.duke.entity.SuccessEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CountDownTimerUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.CustomDialog;

import okhttp3.Call;

public class ForgetPswActivity extends BaseActivity {
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.forget_psw_edt_password)
    EditText edtPassword;
    @Bind(R.id.forget_psw_edt_confirm)
    EditText edtConfirm;
    @Bind(R.id.edt_phone1)
    EditText edtPhone1;
    @Bind(R.id.tv_get_code1)
    TextView tvGetCode1;
    @Bind(R.id.edt_code1)
    EditText edtCode1;

    /**
     * Each click handler overwrites the fields it reads before validating them, so values left
     * from an earlier attempt are never the ones sent.
     */
    private ComUserEntity comUserEntity = new ComUserEntity();
    /**
     * Created when the activity is constructed, so its delayed tasks run on the UI thread's
     * looper.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("找回密码");
        // The second phone, code and get-code views start hidden, and nothing in this class makes
        // them visible again.
        edtPhone1.setVisibility(View.GONE);
        tvGetCode1.setVisibility(View.GONE);
        edtCode1.setVisibility(View.GONE);
    }

    @OnClick({R.id.forget_psw_tv_submit, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The input is trimmed, so text made only of spaces becomes empty and gets the
                // enter-phone message.
                comUserEntity.setPhone(edtPhone.getText().toString().trim());
                if (TextUtils.isEmpty(comUserEntity.getPhone())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobilePhoneNumber(comUserEntity.getPhone())) {
                    showMessage("请输入正确手机号");
                    return;
                }
                okhttpLoginSendSMS();
                break;
            case R.id.forget_psw_tv_submit:
                clickSubmit();
                break;
        }
    }

    private void clickSubmit() {
        //把所有的输入框的值取出来
        comUserEntity.setPhone(edtPhone.getText().toString().trim());
        comUserEntity.setCode(edtCode.getText().toString().trim());
        comUserEntity.setPassword(edtPassword.getText().toString().trim());
        comUserEntity.setConfirmPsw(edtConfirm.getText().toString().trim());

        // Only the first failing check is reported. For example, a valid phone with code "12345"
        // stops at the length check, and the password is never examined.
        if (TextUtils.isEmpty(comUserEntity.getPhone())) {
            showMessage("请输入手机号");
        } else if (!RegexUtils.isMobilePhoneNumber(comUserEntity.getPhone())) {
            showMessage("请输入正确手机号");
        } else if (TextUtils.isEmpty(comUserEntity.getCode())) {
            showMessage("请输入验证码");
        } else if (comUserEntity.getCode().length() != 6) {
            showMessage("验证码格式不正确");
        } else if (TextUtils.isEmpty(comUserEntity.getPassword())) {
            showMessage("请输入密码");
        } else if (!RegexUtils.isPWD(comUserEntity.getPassword())) {
            showMessage("设置为6-16位数字和字母组合");
        } else if (TextUtils.isEmpty(comUserEntity.getConfirmPsw())) {
            showMessage("请输入确认密码");
        } else if (!TextUtils.equals(comUserEntity.getPassword(), comUserEntity.getConfirmPsw())) {
            showMessage("两次输入密码不一致");
        } else {
            okhttpForgotPassword();
        }
    }

    /**
     * 验证码
     */
    public void okhttpLoginSendSMS() {
        // Each request uses a fresh CommonOkhttp; the URL, parameters and callback are all set
        // before Execute sends it.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-app.example/index.php?m=Api&c=login&a=loginSendSMS");
        commonOkhttp.putParams("member_list_account", comUserEntity.getPhone());
        commonOkhttp.putCallback(new MyGenericsCallback<CommonCodeEntity>(this) {
            @Override
            public void onSuccess(CommonCodeEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // The 60000 ms countdown with 1000 ms ticks starts only after the SMS request
                    // succeeds. onError here adds nothing beyond the base callback, so a failed
                    // request leaves the get-code view unchanged.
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

    /**
     * 找回密码
     */
    public void okhttpForgotPassword() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rental-app.example/index.php?m=Api&c=Login&a=forgotPassword");
        // Only the phone, code and password are sent; the confirmation is checked locally in
        // clickSubmit.
        commonOkhttp.putParams("member_list_account", comUserEntity.getPhone());
        commonOkhttp.putParams("verification_code", comUserEntity.getCode());
        commonOkhttp.putParams("member_list_pwd", comUserEntity.getPassword());
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Any exception from building the dialog is printed rather than passed up.
                    dialogSuccess();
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


    /**
     * 成功dialog
     */
    private void dialogSuccess() {
        final CustomDialog dialog = new CustomDialog(ForgetPswActivity.this, R.layout.dialog_success);
        TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
        tv_name.setText("成功找回密码");
        dialog.show();
        //两秒后跳转
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭成功提示，跳转到登陆页面
                dialog.dismiss();
                // 页面跳转
                Intent intent = new Intent(ForgetPswActivity.this, LoginActivity.class);
                startActivity(intent);
                ScreenManagerUtils.getInstance().removeActivity(ForgetPswActivity.this);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message, which cancels the two-second
        // redirect if the user leaves early.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
