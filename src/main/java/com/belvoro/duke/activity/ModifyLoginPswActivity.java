/*
 * Lets the user change the login password. Each tap on the confirm view runs a fixed chain of
 * checks on the three fields, and a passing form is posted to the server. Success shows a dialog
 * that, after two seconds, stores the new password and opens the login screen. The only state is
 * the bound EditText fields, which both the request builder and the delayed success task read.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.CustomDialog;

public class ModifyLoginPswActivity extends BaseActivity {

    @Bind(R.id.modify_login_edt_old)
    EditText edtOld;
    @Bind(R.id.modify_login_edt_new)
    EditText edtNew;
    @Bind(R.id.modify_login_edt_confirm)
    EditText edtConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up the three
        // fields by id inside it.
        setBaseContentView(R.layout.activity_modify_login_psw);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("修改登录密码");
    }

    @OnClick(R.id.modify_login_tv_sure)
    public void onClick() {
        judgeEmple();

    }

    /**
     * Checks run top to bottom and only the first failure is shown. For example, old "abc123" and
     * new "abc123" pass both emptiness checks and stop at the same-password message, so
     * RegexUtils.isPWD is never called for that input.
     */
    private void judgeEmple() {
        if (TextUtils.isEmpty(edtOld.getText().toString())) {
            showMessage("请输入旧密码");
        } else if (TextUtils.isEmpty(edtNew.getText().toString())) {
            showMessage("请输入新密码");
        } else if (TextUtils.equals(edtOld.getText().toString(), edtNew.getText().toString())) {
            showMessage("新旧密码不能相同");
        } else if (!RegexUtils.isPWD(edtNew.getText().toString())) {
            showMessage("请输入6-20位字母和数字组合");
        } else if (TextUtils.isEmpty(edtConfirm.getText().toString())) {
            showMessage("请输入确认新密码");
        } else if (!TextUtils.equals(edtNew.getText().toString(), edtConfirm.getText().toString())) {
            showMessage("两次密码不一致");
        } else {
            okhttpLoginPwd();
        }
    }

    private void dialogSuccess() {
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_success);
        TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
        tv_name.setText("修改成功");
        dialog.show();
        // The new password is read from edtNew when the two-second delay ends, not when the dialog
        // opens. It is saved under the "pwd" preference key before LoginActivity starts and this
        // activity is handed to ScreenManagerUtils.removeActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                SPUtils.savePreference(ModifyLoginPswActivity.this,"pwd",edtNew.getText().toString());
                startActivity(new Intent(ModifyLoginPswActivity.this, LoginActivity.class));
                ScreenManagerUtils.getInstance().removeActivity(ModifyLoginPswActivity.this);
            }
        }, 2000);
    }

    private void okhttpLoginPwd() {
        // All three entered values are sent as they are, confirm included, even though confirm has
        // already been checked to equal the new password.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rentals.example/index.php?m=Api&c=MemberCenter&a=loginPwd");
        commonOkhttp.putParams("old_password", edtOld.getText().toString());
        commonOkhttp.putParams("new_password", edtNew.getText().toString());
        commonOkhttp.putParams("sure_password", edtConfirm.getText().toString());
        commonOkhttp.putCallback(new MyGenericsCallback<CommonCodeEntity>(this) {
            @Override
            public void onSuccess(CommonCodeEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    dialogSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();

    }
}
