/*
 * Edits a balance amount and a remark for one record and posts them to the backend. onCreate
 * pre-fills both fields from the j_balance and remarks extras. The confirm tap reads the id extra,
 * checks that both fields are non-empty and then calls okhttpYkInfo, whose success callback sets
 * result code 118 and closes the screen.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.SuccessEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ToastUtils;

/**
 * 服务余款
 */

public class ServiceSurplusActivity extends BaseActivity {
    @Bind(R.id.service_surplus_edt_remark)
    EditText edtRemark;
    @Bind(R.id.service_surplus_edt_price)
    EditText edtPrice;
    /**
     * Read from the intent only at confirm time, not in onCreate.
     */
    private String id = "";
    private String jBalance = "";
    private String remarks = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_service_surplus);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("服务余款");
        jBalance = getIntent().getStringExtra("j_balance");
        remarks = getIntent().getStringExtra("remarks");
        // Missing or empty extras leave the field blank, so the user must fill it before confirm
        // passes its check.
        if (!TextUtils.isEmpty(jBalance)) {
            edtPrice.setText(jBalance);
        }
        if (!TextUtils.isEmpty(remarks)) {
            edtRemark.setText(remarks);
        }
    }

    @OnClick(R.id.service_surplus_tv_confirm)
    public void onViewClicked() {
        id = getIntent().getStringExtra("id");
        // The remark is checked first, so with both fields empty only the remark prompt shows. The
        // text is not trimmed, so a single space passes.
        if (TextUtils.isEmpty(edtRemark.getText().toString())) {
            showMessage("请输入备注信息");
        } else if (TextUtils.isEmpty(edtPrice.getText().toString())) {
            showMessage("请输入余款金额");
        } else {
            okhttpYkInfo(id);
        }
    }

    public void okhttpYkInfo(String id) {
        // Parameters are sent as the raw field text; the price is not parsed or range-checked
        // before sending.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.backend.example/index.php?m=Api&c=Services&a=submitYk");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putParams("remarks", edtRemark.getText().toString());
        commonOkhttp.putParams("j_balance", edtPrice.getText().toString());
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int requestId) {
                // The parent callback runs before the result is set and the screen closes.
                super.onSuccess(data, requestId);
                try {
                    // Any exception from setting the result or closing is caught and shown as a
                    // parse-failure toast rather than propagating.
                    setResult(118);
                    finishActivity();
                    ScreenManagerUtils.getInstance().removeActivity(ServiceSurplusActivity.this);
                } catch (Exception e) {
                    ToastUtils.getInstance(ServiceSurplusActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        // Execute starts the request only after the URL, parameters and callback are all set.
        commonOkhttp.Execute();
    }
}
