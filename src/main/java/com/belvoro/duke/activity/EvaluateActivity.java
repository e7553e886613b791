/*
 * Collects two required star ratings and an optional comment for the id passed in the launching
 * intent, then posts them to the evaluate endpoint. onViewClicked rejects a zero mark on either
 * bar, and okhttpEvaluate sends the form. On a non-null success reply it sets result code 104 and
 * removes this screen through ScreenManagerUtils.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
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
import com.belvoro.duke.view.StarBarTouch;

/**
 * 评价、点评
 */

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.evaluate_star_service_attitude)
    StarBarTouch starServiceAttitude;
    @Bind(R.id.evaluate_star_professional_level)
    StarBarTouch starProfessionalLevel;
    @Bind(R.id.evaluate_edt_content)
    EditText edtContent;
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("评价");
        getTvRight().setTextColor(getResources().getColor(R.color.maincolor));

        starServiceAttitude.setIntegerMark(true);
        starProfessionalLevel.setIntegerMark(true);
    }

    @OnClick(R.id.my_evaluate_tv_submit)
    public void onViewClicked() {
        // The id is read at submit time rather than in onCreate, and a missing extra yields null
        // here.
        id=getIntent().getStringExtra("id");
        // Service attitude is checked before professional level, so when both are zero only the
        // attitude message appears.
        if(starServiceAttitude.getStarMark()==0) {
            showMessage("请对服务态度进行评价");
        }else if (starProfessionalLevel.getStarMark()==0){
            showMessage("请对专业水平进行评价");
        }else{
            // The level score is passed before the attitude score to match okhttpEvaluate's
            // parameter order, which is the reverse of the check order above.
            okhttpEvaluate(id,edtContent.getText().toString(),starProfessionalLevel.getStarMark(),starServiceAttitude.getStarMark());
        }
    }
    /**
     * 提交评价
     * */
    public void okhttpEvaluate(String id, String content, float level_score, float attitude_score){
        CommonOkhttp commonOkhttp=new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app.example/index.php?m=Api&c=Services&a=evaluate");
        commonOkhttp.putParams("id",id);
        commonOkhttp.putParams("content",content);
        // Floats are turned into strings by concatenation, so a mark of 4 is sent as "4.0".
        commonOkhttp.putParams("level_score",level_score+"");
        commonOkhttp.putParams("attitude_score",attitude_score+"");
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);
                if(data!=null){
                    try {
                        //评价成功
                        setResult(104);
                        ScreenManagerUtils.getInstance().removeActivity(EvaluateActivity.this);
                    }catch (Exception e){
                        // Any exception from setting the result or removing the screen is reported
                        // with this parse-failure toast.
                        ToastUtils.getInstance(EvaluateActivity.this).showMessage("数据解析失败");
                        e.printStackTrace();
                    }
                }
            }
        });
        commonOkhttp.Execute();
    }

}
