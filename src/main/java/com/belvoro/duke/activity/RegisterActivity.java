/*
 * Drives phone registration: the user asks for an SMS code, fills in the form, and once the server
 * accepts the registration a success dialog shows for two seconds before the push alias from the
 * response is registered with JPush. A tap on the get-code view checks the phone and calls
 * sendCode, and a tap on register runs clickRegister, which validates the form and then calls
 * register. The alias goes through mHandler to JPushInterface and comes back through
 * mAliasCallback, which on success stores the account locally and opens MainActivity.
 * isClickLogin, mRegisterEntity and comUserEntity are shared across these callbacks.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.ComUserEntity;
import com.belvoro.duke.entity.RegisterCodeEntity;
import com.belvoro.duke.entity.RegisterEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CountDownTimerUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.CustomDialog;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.edt_phone)//手机号
            EditText edtPhone;
    @Bind(R.id.tv_get_code)//获取／重新验证码
            TextView tvGetCode;
    @Bind(R.id.edt_code)//验证码
            EditText edtCode;
    @Bind(R.id.edt_password)//请输入6-20位数字和字母组合的密码
            EditText edtPassword;
    @Bind(R.id.edt_confirm_pws)//请再次输入密码
            EditText edtConfirmPws;
    @Bind(R.id.register_edt_invite)//邀请码（选填）
            EditText edtInvite;
    @Bind(R.id.edt_phone1)//手机号
            EditText edtPhone1;
    @Bind(R.id.tv_get_code1)//获取／重新验证码
            TextView tvGetCode1;
    @Bind(R.id.edt_code1)//验证码
            EditText edtCode1;

    private ComUserEntity comUserEntity = new ComUserEntity();
    private CustomDialog dialog;
    private boolean isClickLogin = true;
    private RegisterEntity mRegisterEntity;
    private static final int MSG_SET_ALIAS = 1001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTitle();

        // The second phone and code inputs are bound but hidden at start, and no code in this
        // class shows them again.
        edtPhone1.setVisibility(View.GONE);
        tvGetCode1.setVisibility(View.GONE);
        edtCode1.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // Drops pending messages and runnables, including the delayed dialog dismissal and any
        // 60-second alias retry, so they do not run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //设置标题
    private void initTitle() {
        setIvBack();
        setTvTitle("注册账号");
    }

    @OnClick({R.id.register_tv_register, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://获取验证码

                // An empty phone stops here before the format check, so only a well-formed number
                // reaches sendCode.
                comUserEntity.setPhone(edtPhone.getText().toString().trim());


                if (TextUtils.isEmpty(comUserEntity.getPhone())) {
                    showMessage("请输入手机号");
                    return;
                }

                if (!RegexUtils.isMobilePhoneNumber(comUserEntity.getPhone())) {
                    showMessage("请输入正确手机号");
                    return;
                }

                sendCode(comUserEntity.getPhone());

                break;

            case R.id.register_tv_register:
                clickRegister();

                break;
        }
    }

    /**
     * Copies all five inputs, trimmed, into comUserEntity and checks them in a fixed order,
     * showing only the first failing message. For example, a five-character code such as 12345
     * fails the exact-length-6 check even when phone and password are fine, and register runs only
     * when every check passes. The invitation code is never checked.
     */
    private void clickRegister() {
        comUserEntity.setPhone(edtPhone.getText().toString().trim());
        comUserEntity.setCode(edtCode.getText().toString().trim());
        comUserEntity.setPassword(edtPassword.getText().toString().trim());
        comUserEntity.setInvitationCode(edtInvite.getText().toString().trim());

        //第二次输入的密码
        comUserEntity.setConfirmPsw(edtConfirmPws.getText().toString().trim());

        if (TextUtils.isEmpty(comUserEntity.getPhone())) {
            showMessage("请输入手机号");
        } else if (!RegexUtils.isMobilePhoneNumber(comUserEntity.getPhone())) {
            showMessage("请输入正确手机号");
        } else if (TextUtils.isEmpty(comUserEntity.getCode())) {
            showMessage("请输入验证码");
        } else if (comUserEntity.getCode().length() != 6) {
            showMessage("请输入正确验证码");
        } else if (TextUtils.isEmpty(comUserEntity.getPassword())) {
            showMessage("请输入密码");
        } else if (!RegexUtils.isPWD(comUserEntity.getPassword())) {
            showMessage("请输入6-20位字母和数字组合");
        } else if (!TextUtils.equals(comUserEntity.getPassword(), comUserEntity.getConfirmPsw())) {
            showMessage("两次输入密码不一致");
        } else {
            register();


        }

    }


    //注册
    public void register() {
        //自定义请求
        CommonOkhttp commonOkhttp = new CommonOkhttp();

        //设置请求路径
        commonOkhttp.putUrl("https://www.service-host.example/index.php?m=Api&c=Login&a=register");
        // Form values go out under the server's field names: the phone as member_list_account, the
        // SMS code as v_code, the password as member_list_pwd and the invitation code as code.
        commonOkhttp.putParams("member_list_account", comUserEntity.getPhone());
        commonOkhttp.putParams("v_code", comUserEntity.getCode());
        commonOkhttp.putParams("member_list_pwd", comUserEntity.getPassword());
        commonOkhttp.putParams("code", comUserEntity.getInvitationCode());

        commonOkhttp.putCallback(new MyGenericsCallback<RegisterEntity>(this, false) {
            @Override
            public void onSuccess(RegisterEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    // mRegisterEntity has to be stored before the dialog starts, because
                    // mAliasCallback later reads its member id. Setting isClickLogin lets
                    // dialogSuccess pass its guard.
                    isClickLogin = true;
                    mRegisterEntity = data;
                    dialogSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<RegisterEntity> data, int code) {
                super.onOther(data, code);
            }

            //OkHttp的onError回调
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

        });

        commonOkhttp.Execute();


    }

    //发送验证码
    public void sendCode(String phone) {
        //自定义请求
        CommonOkhttp commonOkhttp = new CommonOkhttp();

        //设置请求路径
        commonOkhttp.putUrl("https://www.service-host.example/index.php?m=Api&c=Login&a=send_code");
        commonOkhttp.putParams("telphone", phone);

        commonOkhttp.putCallback(new MyGenericsCallback<RegisterCodeEntity>(this) {
            @Override
            public void onSuccess(RegisterCodeEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    // The countdown runs on tvGetCode for 60000 ms in 1000 ms ticks, which is 60
                    // ticks. It starts only in onSuccess, so a failed request starts no countdown.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
                    mCountDownTimerUtils.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //OkHttp的onError回调
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

        });


        commonOkhttp.Execute();


    }

    //注册成功提示
    private void dialogSuccess(final RegisterEntity data) {
        // isClickLogin is cleared before the dialog is created, so a second call finds it false
        // and shows nothing until a later step sets it back to true.
        if (isClickLogin) {
            isClickLogin = false;
            dialog = new CustomDialog(this, R.layout.dialog_success);
            TextView mTextView = (TextView) dialog.findViewById(R.id.tv_name);
            mTextView.setText("注册成功");
            dialog.show();


            //显示2s自动消失
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    setAlias(data.getJpush());
                }
            }, 2000L);

        }
    }
    /**
     * An empty alias, or one that fails isValidTagAndAlias, gets a message and resets
     * isClickLogin. A valid alias is sent to mHandler as a MSG_SET_ALIAS message that carries the
     * alias in obj.
     */
    private void setAlias(final String alias) {
        // 调用 Handler 来异步设置别名
        if (TextUtils.isEmpty(alias)) {
            showMessage("设置的别名为空");
            dialog.dismiss();
            isClickLogin = true;
            return;
        }
        if (!isValidTagAndAlias(alias)) {
            showMessage("无效的别名");
            dialog.dismiss();
            isClickLogin = true;
            return;
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            // Code 0 saves userId, phone and password, opens MainActivity and removes this
            // activity through ScreenManagerUtils. Code 6002 re-posts the same alias after 1000 *
            // 60 ms and retries again each time that code comes back. Any other code is shown in a
            // message and resets isClickLogin.
            switch (code) {
                case 0:
                    isClickLogin = true;
                    SPUtils.savePreference(RegisterActivity.this, "userId", mRegisterEntity.getMember_list_id());
                    SPUtils.savePreference(RegisterActivity.this, "phone", comUserEntity.getPhone());
                    SPUtils.savePreference(RegisterActivity.this, "pwd", comUserEntity.getPassword());
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    ScreenManagerUtils.getInstance().removeActivity(RegisterActivity.this);
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias),  1000 * 60);
                    break;
                default:
                    showMessage("设置别名失败：" + code);
                    dialog.dismiss();
                    isClickLogin = true;
                    break;
            }

        }
    };

    /**
     * The Handler is created with the activity, so alias requests and delayed retries run on that
     * thread. Only MSG_SET_ALIAS is acted on, and any other what value is ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Matches a non-empty string made only of characters from U+4E00 to U+9FA5, ASCII letters and
     * digits, and the symbols _ ! @ # $ & * + = . |. For example ab_12 matches, while ab 12 fails
     * on the space and an empty string fails the + quantifier. The pattern is compiled again on
     * every call.
     */
    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

}
