/*
 * Lets the user set a six-digit payment password. A tap on the confirm button runs judgeEmple,
 * which checks both fields in turn and calls okhttpSetPayPwd only if every check passes.
 * okhttpSetPayPwd sends both entries through CommonOkhttp. On success the activity returns result
 * code 103 to its caller and closes, while any server message is shown through showMessage.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.SuccessEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;

/**
 * 设置支付密码
 */
public class SetPayPswActivity extends BaseActivity {

    @Bind(R.id.set_psw_edt)
    EditText setPswEdt;
    @Bind(R.id.set_psw_edt_confirm)
    EditText edtConfirm;
    /**
     * Length of the new-password field as last recorded, either directly by judgeEmple or by
     * pswWatcher after a later edit.
     */
    private int passwordNum = 0;
    /**
     * Attached on the first pass that reaches it; the null check keeps repeated taps from stacking
     * more watchers on the field.
     */
    private TextWatcher pswWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_set_pay_psw);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("设置支付密码");
    }

    @OnClick(R.id.set_psw_tv_sure)
    public void onClick() {
        judgeEmple();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: new field empty, new field not
     * six characters, confirm field empty, confirm field not six characters, then a mismatch. For
     * example, "12345" fails the length check before the confirm field is read.
     */
    private void judgeEmple() {
        if (TextUtils.isEmpty(setPswEdt.getText().toString())) {
            showMessage("请输入新密码");
            return;
        }
        // Together the two comparisons reject any length other than 6, so both 5 and 7 characters
        // fail.
        if (setPswEdt.getText().toString().length() < 6 || setPswEdt.getText().toString().length() > 6) {
            showMessage("支付密码位数不能少于或多于6位");
            return;
        }
        if (TextUtils.isEmpty(edtConfirm.getText().toString())) {
            showMessage("请输入确认新密码");
            return;
        }
        if (edtConfirm.getText().toString().length() < 6 || edtConfirm.getText().toString().length() > 6) {
            showMessage("支付密码位数不能少于或多于6位");
            return;
        }
        if (!TextUtils.equals(setPswEdt.getText().toString(), edtConfirm.getText().toString())) {
            showMessage("两次密码不一致");
            return;
        }

        if (pswWatcher == null) setPswEdt.addTextChangedListener(pswWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                passwordNum = editable.length();
            }
        });
        // the watcher only fires on later edits, so take the current length now
        passwordNum = setPswEdt.getText().length();
        // passwordNum was just read from the field, so it reflects the text validated above.
        if (passwordNum == 6) {
            okhttpSetPayPwd();
        } else {
            showMessage("请输入正确密码");
        }
    }

    /**
     * 设置支付密码
     */
    private void okhttpSetPayPwd() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.shop.example/index.php?m=Api&c=MemberCenter&a=setPaypwd");

        commonOkhttp.putParams("pay_password1", setPswEdt.getText().toString());
        commonOkhttp.putParams("pay_password2", edtConfirm.getText().toString());

        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Result code 103 is set before finishActivity so the launching activity can
                    // tell that the password was saved.
                    setResult(103);
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessMessage(int code, String message, int id) {
                // Responses carrying a code and message show that message text to the user
                // unchanged.
                super.onSuccessMessage(code, message, id);
                showMessage(message);
            }
        });
        commonOkhttp.Execute();
    }
}
