/*
 * Shows the status of a verification request chosen by the "type" extra: "1" under review, "2"
 * approved, and "3" rejected with the reason from the "result" extra. The bottom button either
 * starts a resubmission or opens a details screen, and the "state" extra picks between the
 * personal and the skill screens. Resubmissions start for result with request code 1001. When one
 * returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;

public class MyAuthingActivity extends BaseActivity {

    @Bind(R.id.my_authing_iv)
    ImageView myAuthingIv;
    @Bind(R.id.my_authing_tv1)
    TextView myAuthingTv1;
    @Bind(R.id.my_authing_tv2)
    TextView myAuthingTv2;
    @Bind(R.id.my_authing_tv_fail_result)
    TextView myAuthingTvFailResult;
    @Bind(R.id.my_authing_ll_fail)
    LinearLayout myAuthingLlFail;
    @Bind(R.id.my_authing_tv_btn)
    TextView myAuthingTvBtn;

    /**
     * type stays empty when the extra is missing or empty, and then no status case below is
     * applied.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_authing);
        ButterKnife.bind(this);
        initTitle();

        initView();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的认证");
    }


    private void initView() {

        // With no type, or an unknown one, the switch changes nothing and the layout keeps its
        // default image and texts.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
            switch (type) {
                case "1":
                    myAuthingIv.setImageResource(R.mipmap.renzneg01);
                    myAuthingTv1.setText("信息审核中");
                    myAuthingTv2.setText("个人信息审核中，请耐心等待");
                    myAuthingLlFail.setVisibility(View.GONE);
                    myAuthingTvBtn.setVisibility(View.GONE);
                    break;

                // The rejected case changes only the image and the reason text; the titles, the
                // failure section and the button keep their layout values, and the button text is
                // not set anywhere in this method.
                case "3":
                    myAuthingIv.setImageResource(R.mipmap.renzneg03);
                    myAuthingTvFailResult.setText(getIntent().getStringExtra("result"));
                    break;

                case "2":
                    myAuthingIv.setImageResource(R.mipmap.renzneg02);
                    myAuthingTv1.setText("审核通过");
                    myAuthingTv2.setText("恭喜您信息审核通过");
                    myAuthingLlFail.setVisibility(View.GONE);
                    myAuthingTvBtn.setText("查看信息");
                    break;
            }
        }
    }

    @OnClick(R.id.my_authing_tv_btn)
    public void onViewClicked() {
        // The branch depends on the button's displayed text, so changing that label in the layout
        // or in initView changes which screen opens; a state of "1" picks the personal screens and
        // any other value picks the skill screens.
        if (myAuthingTvBtn.getText().equals("重新认证")) {

            if (getIntent().getStringExtra("state").equals("1")) {
                // type "2" is passed to the submission screen, and request code 1001 is the one
                // onActivityResult checks.
                startActivityForResult(new Intent(this, MyAuthNoActivity.class).putExtra("type", "2"), 1001);
            } else {
                startActivityForResult(new Intent(this, SkillCertificationActivity.class).putExtra("type", "2"), 1001);
            }
        } else {
            if (getIntent().getStringExtra("state").equals("1")) {
                startActivity(new Intent(this, MyAuthYesActivity.class));
            } else {
                startActivity(new Intent(this, SkillShowActivity.class));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from a resubmission closes this screen; a cancelled return or
        // any other request code leaves it open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishActivity();
        }
    }
}
