/*
 * Links a third-party login, described by the intent extras type, username and id, to a phone
 * number, either by creating a new account with a password and optional invite code or by
 * attaching an existing account verified by SMS. Two parallel sets of phone, code and send-code
 * views exist; onClick swaps which set is visible and records the mode in bindType, which
 * judgeEmple reads to choose which fields to validate and which request to send. A successful send
 * starts a 60-second countdown on its button; a successful bind stores the member id and shows a
 * dialog that leaves for MainActivity after two seconds.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.CommonCodeEntity;
import com.belvoro.duke.entity.LoginEntity;
import com.belvoro.duke.entity.RegisterCodeEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CountDownTimerUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.CustomDialog;

import okhttp3.Call;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.bind_phone_tv_type)
    TextView tvType;
    @Bind(R.id.bind_phone_tv_name)
    TextView tvName;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.tv_get_code1)
    TextView tvGetCode1;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.bind_phone_edt_password)
    EditText edtPassword;
    @Bind(R.id.bind_phone_edt_confirm)
    EditText edtConfirm;
    @Bind(R.id.bind_phone_ll)
    LinearLayout bindPhoneLl;
    @Bind(R.id.bind_phone_tv_content)
    TextView tvContent;
    @Bind(R.id.bind_phone_ll_psw)
    LinearLayout bindPhoneLlPsw;
    @Bind(R.id.bind_phone_tv_have)
    TextView tvHave;
    @Bind(R.id.bind_phone_tv_new)
    TextView tvNew;
    @Bind(R.id.bind_phone_edt_invite)
    EditText edtInvite;
    @Bind(R.id.bind_phone_ll_invite)
    LinearLayout llInvite;
    @Bind(R.id.edt_phone1)
    EditText edtPhone1;
    @Bind(R.id.edt_code1)
    EditText edtCode1;

    /**
     * Form mode: "0" (the starting layout) creates a new account, "1" binds an existing one;
     * judgeEmple does nothing for any other value.
     */
    private String bindType = "0";


    /**
     * One countdown per send-code button: mCountDownTimerUtils drives tvGetCode,
     * mCountDownTimerUtils1 drives tvGetCode1, each replaced by a new instance on every successful
     * send.
     */
    private CountDownTimerUtils mCountDownTimerUtils, mCountDownTimerUtils1;
    /**
     * Built during construction on the main thread, so the delayed runnable in dialogSuccess runs
     * there; onDestroy empties its queue.
     */
    private final Handler mHandler = new Handler();

    /**
     * Holds the "type" extra; "1" and "2" each pick a label for tvType, any other value leaves
     * tvType unchanged.
     */
    private String thirdType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_bind_phone);
        // Must follow setBaseContentView so the required views exist; every @Bind field is null
        // until this call.
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("绑定手机号");
        // Starts in new-account mode to match bindType "0", with the invite row shown.
        llInvite.setVisibility(View.VISIBLE);
        thirdType = getIntent().getStringExtra("type");
        if (thirdType.equals("1")) {
            tvType.setText("QQ");
        } else if (thirdType.equals("2")) {
            tvType.setText("微信");
        }

        // These six calls mirror the bind_phone_tv_new branch of onClick, so the first screen and
        // a later switch back to new-account mode look the same.
        tvGetCode.setVisibility(View.VISIBLE);
        tvGetCode1.setVisibility(View.GONE);
        edtPhone.setVisibility(View.VISIBLE);
        edtPhone1.setVisibility(View.GONE);
        edtCode.setVisibility(View.VISIBLE);
        edtCode1.setVisibility(View.GONE);

        tvName.setText(getIntent().getStringExtra("username"));
    }

    @Override
    protected void onDestroy() {
        // Drops the pending dialogSuccess runnable so it cannot dismiss the dialog or start
        // MainActivity after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The ids listed here are the same five that the ViewBinder wires to this method; each case
     * handles one of them.
     */
    @OnClick({R.id.bind_phone_tv_bind, R.id.bind_phone_tv_have, R.id.bind_phone_tv_new, R.id.tv_get_code, R.id.tv_get_code1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_tv_bind:
                judgeEmple();
                break;
            case R.id.bind_phone_tv_have:
                // Existing-account mode hides the password, invite and first phone/code views and
                // shows the second set; text left in hidden fields stays but judgeEmple no longer
                // reads it.
                bindType = "1";
                bindPhoneLl.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                bindPhoneLlPsw.setVisibility(View.GONE);
                tvHave.setVisibility(View.GONE);
                tvNew.setVisibility(View.VISIBLE);
                llInvite.setVisibility(View.GONE);

                tvGetCode.setVisibility(View.GONE);
                tvGetCode1.setVisibility(View.VISIBLE);
                edtPhone.setVisibility(View.GONE);
                edtCode.setVisibility(View.GONE);
                edtPhone1.setVisibility(View.VISIBLE);
                edtCode1.setVisibility(View.VISIBLE);
                break;
            case R.id.bind_phone_tv_new:
                // Reverses the branch above and restores the layout set up in onCreate.
                bindType = "0";
                bindPhoneLl.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                bindPhoneLlPsw.setVisibility(View.VISIBLE);
                tvHave.setVisibility(View.VISIBLE);
                tvNew.setVisibility(View.GONE);
                llInvite.setVisibility(View.VISIBLE);

                tvGetCode.setVisibility(View.VISIBLE);
                tvGetCode1.setVisibility(View.GONE);
                edtPhone.setVisibility(View.VISIBLE);
                edtCode.setVisibility(View.VISIBLE);
                edtPhone1.setVisibility(View.GONE);
                edtCode1.setVisibility(View.GONE);
                break;
            case R.id.tv_get_code:
                // A code is only requested once the phone passes both checks; an empty field and a
                // number that RegexUtils.isMobilePhoneNumber rejects each show their own prompt
                // and send nothing.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (!RegexUtils.isMobilePhoneNumber(edtPhone.getText().toString())) {
                    showMessage("请输入正确手机号");
                } else {
                    sendCode();
                }
                break;
            // Same checks on edtPhone1, but this button calls the login SMS endpoint instead of
            // the registration one.
            case R.id.tv_get_code1:
                if (TextUtils.isEmpty(edtPhone1.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (!RegexUtils.isMobilePhoneNumber(edtPhone1.getText().toString())) {
                    showMessage("请输入正确手机号");
                } else {
                    okhttpLoginSendSMS();
                }
                break;
        }
    }

    /**
     * Validates the current mode's fields in order and stops at the first failure, showing either
     * a fixed message or the field's own hint; the bind request is sent only when every check
     * passes.
     */
    private void judgeEmple() {
        if (TextUtils.equals(bindType, "1")) {
            if (TextUtils.isEmpty(edtPhone1.getText().toString())) {
                showMessage(edtPhone1.getHint().toString());
            } else if (!RegexUtils.isMobilePhoneNumber(edtPhone1.getText().toString())) {
                showMessage("请输入正确手机号");
            } else if (TextUtils.isEmpty(edtPhone1.getText())) {
                showMessage("请输入手机号");
            } else {
                okhttpBindPhone();
            }
        } else if (TextUtils.equals(bindType, "0")) {
            if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                showMessage(edtPhone.getHint().toString());
            } else if (!RegexUtils.isMobilePhoneNumber(edtPhone.getText().toString())) {
                showMessage("请输入正确手机号");
            } else if (TextUtils.isEmpty(edtPhone.getText())) {
                showMessage("请输入手机号");
            } else if (TextUtils.isEmpty(edtPassword.getText())) {
                showMessage(edtPassword.getHint().toString());
            } else if (!RegexUtils.isPWD(edtPassword.getText().toString())) {
                showMessage("设置为6-16位数字和字母组合");
            } else if (TextUtils.isEmpty(edtConfirm.getText())) {
                showMessage(edtConfirm.getHint().toString());
            } else if (!TextUtils.equals(edtPassword.getText().toString(), edtConfirm.getText().toString())) {
                showMessage("两次密码不一致");
            } else {
                okhttpBindingPhone();
            }
        }
    }

    /**
     * 获取登录验证码
     */
    public void okhttpLoginSendSMS() {
        // Requests an SMS code for edtPhone1; the countdown starts only once the callback reports
        // success.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app-server.example/index.php?m=Api&c=login&a=loginSendSMS");
        commonOkhttp.putParams("member_list_account", edtPhone1.getText().toString());
        commonOkhttp.putCallback(new MyGenericsCallback<CommonCodeEntity>(this) {
            @Override
            public void onSuccess(CommonCodeEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    // 60000 ms total with 1000 ms ticks gives a 60-step countdown on tvGetCode1;
                    // an exception from creating or starting it is printed rather than thrown out
                    // of the callback.
                    mCountDownTimerUtils1 = new CountDownTimerUtils(tvGetCode1, 60000, 1000);
                    mCountDownTimerUtils1.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only defers to MyGenericsCallback; no countdown starts, so the button can be
                // tapped again.
                super.onError(call, e, id);
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Requests a registration code for edtPhone under the key telphone, a different endpoint and
     * key from okhttpLoginSendSMS.
     */
    public void sendCode() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app-server.example/index.php?m=Api&c=Login&a=send_code");
        commonOkhttp.putParams("telphone", edtPhone.getText().toString());
        commonOkhttp.putCallback(new MyGenericsCallback<RegisterCodeEntity>(this) {
            @Override
            public void onSuccess(RegisterCodeEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    // Same 60-second countdown as the login SMS path, bound to tvGetCode instead.
                    mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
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
     * 手机号登陆并绑定
     */
    public void okhttpBindingPhone() {
        // Creates the account from the first set of fields plus the password, the third-party id
        // from the intent and the invite code, which may be empty.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app-server.example/index.php?m=Api&c=Login&a=bindingPhone");
        commonOkhttp.putParams("member_list_account", edtPhone.getText().toString());
        commonOkhttp.putParams("verification_code", edtCode.getText().toString());
        commonOkhttp.putParams("member_list_pwd", edtPassword.getText().toString());
        commonOkhttp.putParams("id", getIntent().getStringExtra("id"));
        commonOkhttp.putParams("code", edtInvite.getText().toString());
        commonOkhttp.putCallback(new MyGenericsCallback<LoginEntity>(this) {
            @Override
            public void onSuccess(LoginEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    // The id is saved before the dialog opens; if data is null the call throws,
                    // the catch prints it, and the dialog is skipped.
                    SPUtils.savePreference(BindPhoneActivity.this, "userId", data.getMember_list_id());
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
     * 已有账号并绑定
     */
    public void okhttpBindPhone() {
        // Sends the second phone/code set and the intent's id, without the password and invite
        // code that okhttpBindingPhone adds.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app-server.example/index.php?m=Api&c=Login&a=bingPhone");
        commonOkhttp.putParams("member_list_account", edtPhone1.getText().toString());
        commonOkhttp.putParams("verification_code", edtCode1.getText().toString());
        commonOkhttp.putParams("id", getIntent().getStringExtra("id"));
        commonOkhttp.putCallback(new MyGenericsCallback<LoginEntity>(this) {
            @Override
            public void onSuccess(LoginEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    SPUtils.savePreference(BindPhoneActivity.this, "userId", data.getMember_list_id());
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

    /*
           成功弹窗
        */
    private void dialogSuccess() {

        // The dialog layout supplies its own tv_name view, whose text becomes the success message;
        // this local tvName hides the field of the same name.
        final CustomDialog dialog = new CustomDialog(BindPhoneActivity.this, R.layout.dialog_success);
        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        tvName.setText("绑定成功");

        dialog.show();
        // After 2000 ms the dialog closes, MainActivity starts and this activity is removed
        // through ScreenManagerUtils; onDestroy cancels this step if the activity is destroyed
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();

                Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                startActivity(intent);
                ScreenManagerUtils.getInstance().removeActivity(BindPhoneActivity.this);
            }
        }, 2000);
    }
}
