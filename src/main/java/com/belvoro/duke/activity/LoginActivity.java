/*
 * Runs the login screen. It checks the phone number plus either a password or an SMS code, posts
 * them with CommonOkhttp, and on success registers the returned push alias. Only then does it save
 * the user id, phone and password to preferences and open MainActivity. WeChat and QQ logins go
 * through UMShareAPI.getPlatformInfo, then authListener, then thirdLogin. All login paths share
 * isClickLogin and loadingDialog: a request starts only while the flag is true, and failures or
 * any dialog dismissal set it back to true.
 */
package com.belvoro.duke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.ComUserEntity;
import com.belvoro.duke.entity.CommonCodeEntity;
import com.belvoro.duke.entity.LoginEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CountDownTimerUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.MyProgressDialog;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Builds on BaseActivity, whose setBaseContentView and getRlTitle supply the content area and the
 * title bar that onCreate hides.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Bound fields are package-visible because LoginActivity$$ViewBinder assigns them directly.
     */
    @Bind(R.id.login_edt_phone)
    EditText edtPhone;
    @Bind(R.id.login_tv_getcode)
    TextView tvGetCode;
    @Bind(R.id.login_tv_password)
    TextView tvPassword;
    @Bind(R.id.login_edt_password)
    EditText edtPassword;
    @Bind(R.id.login_tv_login)
    TextView tvLogin;

    @Bind(R.id.login_tv_account)
    TextView tvAccount;
    @Bind(R.id.login_ll)
    LinearLayout loginLl;

    /**
     * Serves as the busy indicator. Its dismiss listener re-enables login, so closing it in any
     * way also releases isClickLogin.
     */
    private MyProgressDialog loadingDialog;
    /**
     * Holds the last password or SMS login response. mAliasCallback reads the member id from it,
     * so it must be assigned before setAlias runs.
     */
    private LoginEntity loginEntity;

    /**
     * Collects the trimmed phone, password and code from the input fields. mAliasCallback and
     * thirdLogin later save its phone and password to preferences.
     */
    private ComUserEntity comUserEntity = new ComUserEntity();

    // 0 密码登录 1 验证码登录;
    private String loginWay = "0";

    /**
     * 连续点击
     */
    private boolean isClickLogin = true;

    /**
     * 手机号和密码的输入长度
     */
    private int phoneNum = 0, passwordNum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_login);
        // Binding must come after setBaseContentView, because the views are looked up in the
        // content that call installs.
        ButterKnife.bind(this);

        getRlTitle().setVisibility(View.GONE);

        loadingDialog = new MyProgressDialog(this);
        // Password and SMS logins keep the dialog non-cancelable, while the WeChat and QQ paths
        // switch it to cancelable.
        loadingDialog.setCancelable(false);

        // This runs for a dismiss by code and by the user alike, which makes the dialog the common
        // release point for the double-submit guard.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isClickLogin = true;
            }
        });

        // initData reads and fills the bound fields, so it has to follow ButterKnife.bind.
        initData();
    }


    /**
     * A single handler for every clickable view, selected by id. The id list matches the listeners
     * set up in LoginActivity$$ViewBinder.
     */
    @OnClick({R.id.login_iv_back, R.id.login_tv_register, R.id.login_tv_getcode, R.id.login_tv_login,
            R.id.login_tv_quick, R.id.login_tv_forget, R.id.login_tv_account, R.id.login_tv_weixin,
            R.id.login_tv_qq, R.id.login_tv_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_iv_back:
                finishActivity();
                break;
            case R.id.login_tv_register:

                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_tv_getcode://获取验证码

                // The phone is stored before it is validated, and the SMS request is sent only for
                // a non-empty value that RegexUtils accepts as a mobile number.
                comUserEntity.setPhone(edtPhone.getText().toString().trim());
                if (TextUtils.isEmpty(comUserEntity.getPhone())) {
                    showMessage("请输入手机号");
                } else if (!RegexUtils.isMobilePhoneNumber(comUserEntity.getPhone())) {
                    showMessage("请输入正确手机号");
                } else {
                    okhttpLoginSendSMS(comUserEntity.getPhone());
                }
                break;
            case R.id.login_tv_login:
                // This repeats the length check behind the button colour. For example, a
                // 10-character phone does nothing on tap, while 11 characters plus a 6-character
                // password goes on to full validation in clickLogin.
                if (phoneNum >= 11 && passwordNum >= 6)
                    clickLogin();
                break;
            case R.id.login_tv_quick://闪电登录
                // Switches to SMS-code mode and reuses the password field for the code. Clearing
                // the text fires its watcher, which resets passwordNum to 0 and sets plain-text
                // input.
                loginWay = "1";
                tvGetCode.setVisibility(View.VISIBLE);
                tvAccount.setVisibility(View.VISIBLE);
                loginLl.setVisibility(View.GONE);
                tvPassword.setText("验证码");
                edtPassword.setHint(R.string.input_verification_code);
                edtPassword.setText("");
                break;
            case R.id.login_tv_forget://忘记密码
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.login_tv_account:
                // Returns to password mode. Clearing the field again makes the watcher restore
                // password-style input and zero passwordNum.
                loginWay = "0";
                tvGetCode.setVisibility(View.GONE);
                tvAccount.setVisibility(View.GONE);
                loginLl.setVisibility(View.VISIBLE);
                tvPassword.setText(getResources().getText(R.string.password));
                edtPassword.setHint(R.string.input_password);
                edtPassword.setText("");
                break;
            case R.id.login_tv_weixin://微信登入
                // Authorisation starts only when the app is installed and no other login is
                // pending. The outcome comes back through authListener.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    if (isClickLogin) {
                        loadingDialog.show();
                        isClickLogin = false;
                        if (loadingDialog != null) {
                            loadingDialog.setCancelable(true);
                        }
                        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    }
                } else {
                    showMessage("请先安装微信");
                }
                break;
            case R.id.login_tv_qq://QQ登入
                // Follows the same steps as the WeChat case, but for QQ.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    if (isClickLogin) {
                        loadingDialog.show();
                        if (loadingDialog != null) {
                            loadingDialog.setCancelable(true);
                        }
                        isClickLogin = false;
                        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    }
                } else {
                    showMessage("请先安装QQ");
                }
                break;
            case R.id.login_tv_terms:
                startActivity(new Intent(this, CommenWebviewActivity.class)
                        .putExtra("title", "用户使用条款和隐私声明")
                        .putExtra("url", "http://www.app.example/index.php?m=Api&c=Login&a=index"));
                break;
        }

    }

    /**
     * 登陆请求
     */
    private void clickLogin() {

        // Only lengths were checked before this point, so the phone is read again and its format
        // is validated here.
        comUserEntity.setPhone(edtPhone.getText().toString().trim());

        if (TextUtils.isEmpty(comUserEntity.getPhone())) {
            showMessage("请输入手机号");
        } else if (!RegexUtils.isMobilePhoneNumber(comUserEntity.getPhone())) {
            showMessage("请输入正确手机号");
        } else {
            // loginWay picks which request to send: "0" reads a password and calls login, "1"
            // reads a code and calls okhttpSmsLogin.
            if (TextUtils.equals(loginWay, "0")) {
                comUserEntity.setPassword(edtPassword.getText().toString().trim());

                if (TextUtils.isEmpty(comUserEntity.getPassword())) {
                    showMessage("请输入密码");
                    return;
                } else if (!RegexUtils.isPWD(comUserEntity.getPassword())) {
                    showMessage("请输入6-20位字母和数字组合");
                    return;
                }

                if (isClickLogin) {
                    loadingDialog.show();
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(false);
                    }
                    isClickLogin = false;
                    login();
                }

            } else if (TextUtils.equals(loginWay, "1")) {
                // The code is only checked for being non-empty. Its format is left to the server.
                comUserEntity.setCode(edtPassword.getText().toString().trim());
                if (TextUtils.isEmpty(comUserEntity.getCode())) {
                    showMessage("请输入验证码");
                    return;
                }
                if (isClickLogin) {
                    loadingDialog.show();
                    isClickLogin = false;
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(false);
                    }
                    okhttpSmsLogin();
                }
            }
            if (isClickLogin) {
                loadingDialog.show();
                isClickLogin = false;
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(false);
                }
                login();
            }

        }
    }

    /**
     * 登陆请求
     */
    public void login() {
        // Posts the phone and password. On success the dialog stays open and isClickLogin stays
        // false until the alias result in mAliasCallback finishes the login.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app.example/index.php?m=Api&c=Login&a=login");
        commonOkhttp.putParams("member_list_account", comUserEntity.getPhone());
        commonOkhttp.putParams("member_list_pwd", comUserEntity.getPassword());
        commonOkhttp.putCallback(new MyGenericsCallback<LoginEntity>(LoginActivity.this, false) {
            @Override
            public void onSuccess(final LoginEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Stored first so that mAliasCallback can read getMember_list_id once the
                    // alias is registered.
                    loginEntity = data;

                    // setAlias is posted to the main thread because it shows toasts and dismisses
                    // the dialog, whichever thread delivers onSuccess.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setAlias(data.getJpush());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<LoginEntity> data, int id) {
                super.onOther(data, id);
                // This handles a response the callback does not count as success. The dialog
                // closes and another attempt is allowed.
                loadingDialog.dismiss();
                isClickLogin = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
                isClickLogin = true;
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 登录发送验证码
     */
    public void okhttpLoginSendSMS(String phone) {
        // Sends the SMS code request for the given phone. It does not use the loading dialog or
        // isClickLogin.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app.example/index.php?m=Api&c=login&a=loginSendSMS");
        commonOkhttp.putParams("member_list_account", phone);
        commonOkhttp.putCallback(new MyGenericsCallback<CommonCodeEntity>(LoginActivity.this) {
            @Override
            public void onSuccess(CommonCodeEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // The 60000 ms countdown with 1000 ms steps is attached to tvGetCode and
                    // starts only after the server reports success.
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
     * 验证码登陆
     */
    public void okhttpSmsLogin() {
        // Posts the phone and the code kept in comUserEntity, and on success goes through the same
        // alias step as login.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app.example/index.php?m=Api&c=Login&a=smsLogin");
        commonOkhttp.putParams("member_list_account", comUserEntity.getPhone());
        commonOkhttp.putParams("verification_code", comUserEntity.getCode());
        commonOkhttp.putCallback(new MyGenericsCallback<LoginEntity>(LoginActivity.this, false) {
            @Override
            public void onSuccess(final LoginEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Unlike login, the dialog closes before the alias is set. Its dismiss
                    // listener sets isClickLogin back to true at this point.
                    loadingDialog.dismiss();

                    loginEntity = data;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setAlias(data.getJpush());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<LoginEntity> data, int id) {
                super.onOther(data, id);
                loadingDialog.dismiss();
                isClickLogin = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
                isClickLogin = true;
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * 极光推送设置别名的消息
     */
    private final static int MSG_SET_ALIAS = 1001;

    /**
     * This handler is created on the activity's thread and turns MSG_SET_ALIAS messages into a
     * setAliasAndTags call with null tags. The result arrives in mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, null, mAliasCallback);
                    break;

                default:
            }
        }
    };
    /**
     * 极光别名设置监听
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 completes the login. 6002 schedules a retry of the same alias, and any other
            // code ends the attempt with the code shown.
            switch (code) {
                case 0:
                    isClickLogin = true;

                    // The user id comes from the response saved in loginEntity. The phone and
                    // password come from comUserEntity, so in SMS mode the saved password is
                    // whatever an earlier password login left there.
                    SPUtils.savePreference(LoginActivity.this, "userId", loginEntity.getMember_list_id());
                    SPUtils.savePreference(LoginActivity.this, "phone", comUserEntity.getPhone());
                    SPUtils.savePreference(LoginActivity.this, "pwd", comUserEntity.getPassword());

                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    showMessage("登录成功！");
                    // MainActivity is started before this activity is handed to
                    // ScreenManagerUtils.removeActivity and the dialog is closed.
                    ScreenManagerUtils.getInstance().removeActivity(LoginActivity.this);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    showMessage("设置别名失败：" + code);
                    loadingDialog.dismiss();
                    isClickLogin = true;
            }
        }

    };

    /**
     * 设置极光别名
     */
    private void setAlias(String alias) {
        // An empty or invalid alias ends the attempt here, because registration, and with it the
        // final save, could not succeed.
        if (TextUtils.isEmpty(alias)) {
            showMessage("设置的别名为空");
            loadingDialog.dismiss();
            isClickLogin = true;
            return;
        }

        if (!isValidTagAndAlias(alias)) {
            showMessage("无效的别名");
            loadingDialog.dismiss();
            isClickLogin = true;
            return;
        }
        // Routing through mHandler means the first try and the delayed retry take the same path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * 字符验证
     */
    public static boolean isValidTagAndAlias(String s) {
        // The pattern accepts one or more characters from the CJK range U+4E00–U+9FA5, ASCII
        // letters, digits and _!@#$&*+=.| and nothing else. For example, "user_01" matches, while
        // "user-01" and the empty string do not.
        Pattern p = Pattern.compile("^[一-龥0-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Fills in the saved phone and password, computes the starting lengths, attaches the watchers,
     * then sets the saved values again.
     */
    private void initData() {
        if (SPUtils.getPreference(this, "phone") != null)
            edtPhone.setText(SPUtils.getPreference(this, "phone"));
        if (SPUtils.getPreference(this, "pwd") != null)
            edtPassword.setText(SPUtils.getPreference(this, "pwd"));

        // The first setText calls ran before any watcher existed, so the counts and the button
        // background are computed directly here.
        initNum();

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates the count. For example, 11 phone characters and 6 password
                // characters turn the button to bg_fill_orange, and anything shorter turns it to
                // bg_fill_light_orange.
                phoneNum = s.length();
                if (phoneNum >= 11 && passwordNum >= 6) {
                    tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fill_orange));
                } else {
                    tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fill_light_orange));
                }
            }
        });
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The input type follows loginWay on every edit: masked for a password, plain text
                // for an SMS code.
                if (TextUtils.equals(loginWay, "0")) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (TextUtils.equals(loginWay, "1")) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                passwordNum = s.length();

                if (phoneNum >= 11 && passwordNum >= 6) {
                    tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fill_orange));
                } else {
                    tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fill_light_orange));
                }

            }
        });

        // Setting the saved values again, now that the watchers are attached, runs
        // afterTextChanged. That applies the password input type and refreshes both counts.
        if (SPUtils.getPreference(this, "phone") != null)
            edtPhone.setText(SPUtils.getPreference(this, "phone"));
        if (SPUtils.getPreference(this, "pwd") != null)
            edtPassword.setText(SPUtils.getPreference(this, "pwd"));

    }

    /**
     * Reads the current field lengths into phoneNum and passwordNum and colours the login button
     * with the same 11/6 rule the watchers use.
     */
    private void initNum() {
        phoneNum = edtPhone.getText().toString().length();
        passwordNum = edtPassword.getText().toString().length();

        if (phoneNum >= 11 && passwordNum >= 6) {
            tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fill_orange));
        } else {
            tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fill_light_orange));
        }
    }

    /**
     * 第三方登录
     *
     * @param uid      第三方id
     * @param username 第三方昵称
     * @param icon     第三方头像
     * @param type     类型 1:QQ 2:微信
     */
    private void thirdLogin(final String uid, final String username, final String icon, final String type) {
        // Sends the platform uid, nickname, avatar and type. Unlike the other logins, this path
        // skips the alias step.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.app.example/index.php?m=Api&c=Login&a=ThirdParty");
        commonOkhttp.putParams("usid", uid);
        commonOkhttp.putParams("username", username);
        commonOkhttp.putParams("icon", icon);
        commonOkhttp.putParams("type", type);
        commonOkhttp.putCallback(new MyGenericsCallback<LoginEntity>(LoginActivity.this, false) {
            @Override
            public void onSuccess(final LoginEntity data, int id) {
                super.onSuccess(data, id);

                // The dialog is closed and login re-enabled before branching, so both outcomes
                // leave the screen usable.
                loadingDialog.dismiss();
                isClickLogin = true;

                // A set_phone of "1" sends the user to BindPhoneActivity with the type, nickname
                // and server id, and this activity stays open.
                if (data.getSet_phone().equals("1")) {
                    startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class)
                            .putExtra("type", type)
                            .putExtra("username", username)
                            .putExtra("id", data.getId())
                    );
                } else {
                    // The saved phone and password come from comUserEntity, meaning whatever an
                    // earlier clickLogin or get-code tap stored, not from the third-party data.
                    SPUtils.savePreference(LoginActivity.this, "userId", data.getMember_list_id());
                    SPUtils.savePreference(LoginActivity.this, "phone", comUserEntity.getPhone());
                    SPUtils.savePreference(LoginActivity.this, "pwd", comUserEntity.getPassword());

                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    showMessage("登录成功！");
                    ScreenManagerUtils.getInstance().removeActivity(LoginActivity.this);
                }


            }

            @Override
            public void onOther(JsonResult<LoginEntity> data, int id) {
                super.onOther(data, id);
                loadingDialog.dismiss();
                isClickLogin = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
                isClickLogin = true;
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 友盟第三方授权监听
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.println("========="+platform.toSnsPlatform());
            // Closing the dialog here also sets isClickLogin back to true through the dismiss
            // listener, while the platform's own screen is shown.
            if (loadingDialog != null) {
                loadingDialog.setCancelable(true);
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // The values are read from the keys "uid", "name" and "iconurl". A missing key yields
            // null, which is passed on unchanged.
            final String uid = data.get("uid");
            final String username = data.get("name");
            final String icon = data.get("iconurl");
            // The type stays empty for any platform other than WeChat or QQ.
            String type = "";
            if (platform == SHARE_MEDIA.WEIXIN) {
                type = "2";
            } else if (platform == SHARE_MEDIA.QQ) {
                type = "1";
            }

            try {
                thirdLogin(uid, username, icon, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorisation failed. The dialog closes, another attempt is allowed, and the error
            // message is shown in a long toast.
            loadingDialog.dismiss();
            isClickLogin = true;
            Toast.makeText(UMSLEnvelopeBuild.mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancelled authorisation is released in the same way as an error, but without a
            // message.
            loadingDialog.dismiss();
            isClickLogin = true;
        }
    };

    @Override
    protected void onDestroy() {
        // Clears pending handler messages, including a delayed alias retry, so setAliasAndTags is
        // not called after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to UMShareAPI so that the authorisation started by
        // getPlatformInfo can report its outcome to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
