/*
 * Runs a rental confirm screen: it loads house, person and price data for the house and hold ids
 * passed in the Intent, then lets the user edit name, sex, ID number and phone, pick a coupon and
 * toggle the info_chb_jf deduction. Checking info_chb_agree validates the form and calls
 * createContract(1), tapping info_tv_ht validates again and calls createContract(2) to open the
 * returned contract page, and info_btn_ht needs the agree box checked before signContract leads to
 * a payment screen. The fields allPrice, couponMoney, coupon_id and jfMoney are shared between the
 * loading callback, the coupon result, the score request and the signing request. Any edit to the
 * four text fields unchecks the agree box, so the user must check it and pass validation again
 * before signing.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.ConfirmInfoEntity;
import com.belvoro.duke.entity.ContractEntity;
import com.belvoro.duke.entity.GetScoreEntity;
import com.belvoro.duke.entity.SignResultEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;

import java.math.BigDecimal;

import okhttp3.Call;

//确认信息
public class ConfirmInfoActivity extends BaseActivity {

    /**
     * These fields are assigned by ConfirmInfoActivity$$ViewBinder during ButterKnife.bind in
     * onCreate and nulled in onDestroy; they stay non-private so the binder can set them from the
     * same package.
     */
    @Bind(R.id.info_tv_price)
    TextView infoTvPrice;
    @Bind(R.id.info_tv_way)
    TextView infoTvWay;
    @Bind(R.id.info_tv_yhprice)
    TextView infoTvYhprice;
    @Bind(R.id.info_rl_youhui)
    RelativeLayout infoRlYouhui;
    @Bind(R.id.info_rl_yhq)
    RelativeLayout infoRlYhq;
    @Bind(R.id.info_ll_youhui)
    LinearLayout infoLlYouhui;
    @Bind(R.id.info_iv_jt)
    ImageView infoIvJt;
    @Bind(R.id.info_iv_img)
    ImageView infoIvImg;
    @Bind(R.id.info_tv_title)
    TextView infoTvTitle;
    @Bind(R.id.info_tv_gg)
    TextView infoTvGg;
    @Bind(R.id.info_tv_xq)
    TextView infoTvXq;
    @Bind(R.id.info_et_name)
    EditText infoEtName;
    @Bind(R.id.info_et_sex)
    EditText infoEtSex;
    @Bind(R.id.info_et_sfzh)
    EditText infoEtSfzh;
    @Bind(R.id.info_et_phone)
    EditText infoEtPhone;
    @Bind(R.id.info_tv_pricez)
    TextView infoTvPricez;
    @Bind(R.id.info_tv_yhq)
    TextView infoTvYhq;
    @Bind(R.id.info_tv_kynum)
    TextView infoTvKynum;
    @Bind(R.id.info_tv_jf)
    TextView infoTvJf;
    @Bind(R.id.info_chb_jf)
    CheckBox infoChbJf;
    @Bind(R.id.info_chb_agree)
    CheckBox infoChbAgree;
    /**
     * Replaced in onCreate from Intent extras; getStringExtra returns null when an extra is
     * absent, which overrides the empty default.
     */
    private String wayId = "";       //支付方式id
    private String payWay = "";      //支付方式
    private String houseId = "";     //房屋id
    /**
     * Stays empty until onActivityResult receives a coupon; it is passed back to
     * CouponSelectListActivity and sent as member_coupon_id.
     */
    private String coupon_id = "";   //优惠券id

    /**
     * couponMoney and allPrice hold numeric text; onActivityResult parses them with BigDecimal,
     * which throws on empty or malformed text, and that throw is caught there.
     */
    private String couponMoney = "";
    private String allPrice = "";
    /**
     * First set from the confirmInfo response, then replaced by each scoreMoney response; sent as
     * score_money only while info_chb_jf is checked.
     */
    private String jfMoney = "";


    /**
     * Order matters: the layout must exist before ButterKnife.bind, and binding must come before
     * setListener and the setText call, which use the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_confirminfo);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("信息确认");
        setListener();
        houseId = getIntent().getStringExtra("houseId");
        wayId = getIntent().getStringExtra("wayId");
        payWay = getIntent().getStringExtra("way");
        infoTvWay.setText("月付 (" + payWay + ")");
        // Any exception thrown while getData builds and runs its request is printed, and the
        // screen keeps its empty views.
        try {
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts house_id and hold_id to confirmInfo and fills the screen in onSuccess; allPrice and
     * jfMoney are first set here, so the coupon and score math in onActivityResult depends on this
     * response.
     */
    private void getData() {
        CommonOkhttp mOkhttps = new CommonOkhttp();
        mOkhttps.putUrl("http://www.rental.example/index.php?m=Api&c=Renting&a=confirmInfo");
        mOkhttps.putParams("house_id", houseId);
        mOkhttps.putParams("hold_id", wayId);
        mOkhttps.putCallback(new MyGenericsCallback<ConfirmInfoEntity>(this) {
            @Override
            public void onSuccess(ConfirmInfoEntity data, int id) {
                super.onSuccess(data, id);
                //头部数据
                GlideUtils.loadImageViewLoding(ConfirmInfoActivity.this, "http://www.rental.example" + data.getHouse().getUrl(), infoIvImg, R.mipmap.img_750_560, R.mipmap.img_750_560);
                infoTvTitle.setText(data.getHouse().getTitle());
                // For shi 2, ting 1, wei 1, floor 5 and total_floor 18 this shows 2室1厅1卫 | <area>㎡
                // | 5/18F, with the area passed through DateUtils.twoDecimal.
                infoTvGg.setText(data.getHouse().getShi() + "室" + data.getHouse().getTing() + "厅" + data.getHouse().getWei() + "卫 | " + DateUtils.twoDecimal(new BigDecimal(data.getHouse().getMj())) + "㎡ | " + data.getHouse().getFloor() + "/" + data.getHouse().getTotal_floor() + "F");
                infoTvXq.setText(data.getHouse().getLocation() + " " + data.getHouse().getPlot_name());
                infoTvPrice.setText(DateUtils.twoDecimal(new BigDecimal(data.getHouse().getMonthzj())));
                //个人信息
                infoEtName.setText(data.getPerson().getMember_list_realname());
                // Sex code "1" shows 男 and "2" shows 女; any other non-empty code leaves the field
                // unchanged, so the sex check fails until the user types one of the two.
                if (!TextUtils.isEmpty(data.getPerson().getMember_list_sex())) {
                    if (data.getPerson().getMember_list_sex().equals("1")) {
                        infoEtSex.setText("男");
                    } else if (data.getPerson().getMember_list_sex().equals("2")) {
                        infoEtSex.setText("女");
                    }
                }
                if (!TextUtils.isEmpty(data.getPerson().getIdcardno())) {
                    infoEtSfzh.setText(data.getPerson().getIdcardno());
                }
                if (!TextUtils.isEmpty(data.getPerson().getMember_list_account())) {
                    infoEtPhone.setText(data.getPerson().getMember_list_account());
                }
                //底部数据
                allPrice = data.getPerson().getAll_money();
                infoTvPricez.setText(data.getPerson().getAll_money() + "元");
                infoTvKynum.setText(data.getPerson().getCoupon_nums() + "个可用");

                jfMoney = data.getPerson().getScore_money();
                infoTvJf.setText("-" + data.getPerson().getScore_money() + "元");

            }
        });
        mOkhttps.Execute();
    }


    /**
     * Every click listener from the binder calls this method, so the view id decides the action.
     */
    @OnClick({R.id.info_tv_ht, R.id.info_rl_youhui, R.id.info_rl_yhq, R.id.info_btn_ht})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_rl_youhui:   //优惠信息开关
                // Toggles the info_ll_youhui panel and switches the info_iv_jt arrow icon to
                // match.
                if (infoLlYouhui.getVisibility() == View.VISIBLE) {
                    infoLlYouhui.setVisibility(View.GONE);
                    infoIvJt.setImageResource(R.mipmap.nav_down);
                } else {
                    infoLlYouhui.setVisibility(View.VISIBLE);
                    infoIvJt.setImageResource(R.mipmap.more_on);
                }
                break;
            case R.id.info_rl_yhq:      //优惠券选择
                // Sends the current coupon_id and allPrice as deposit; the picker's answer is
                // handled in onActivityResult by result code 99, not by this request code.
                Intent intent = new Intent(this, CouponSelectListActivity.class);
                intent.putExtra("whereFrom", "1").putExtra("coupon_id", coupon_id).putExtra("deposit", allPrice);
                startActivityForResult(intent, 99);
                break;
            case R.id.info_tv_ht: //生成合同
                // This is the same check order as the agree-box listener; the first failing check
                // shows its message and stops, so each tap shows at most one message.
                if (TextUtils.isEmpty(infoEtName.getText().toString())) {
                    showMessage("请输入姓名");
                } else if (TextUtils.isEmpty(infoEtSex.getText().toString())) {
                    showMessage("请输入性别");
                } else if (!(infoEtSex.getText().toString().equals("男") || infoEtSex.getText().toString().equals("女"))) {
                    showMessage("请输入正确性别");
                } else if (TextUtils.isEmpty(infoEtSfzh.getText().toString())) {
                    showMessage("请输入身份证号");
                } else if (!RegexUtils.isIdCard(infoEtSfzh.getText().toString())) {
                    showMessage("请输入正确身份证号");
                } else if (TextUtils.isEmpty(infoEtPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (!RegexUtils.isMobilePhoneNumber(infoEtPhone.getText().toString())) {
                    showMessage("请输入正确手机号");
                } else {
                    // Type 2 makes the success callback open the contract web page.
                    createContract(2);
                }
                break;
            case R.id.info_btn_ht:      //确定按钮
                // Checking the box by hand runs the form validation in setListener, and a failed
                // check or a failed createContract clears the box again.
                if (!infoChbAgree.isChecked()) {
                    showMessage("请先勾选合同");
                } else {
                    try {
                        signContract();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Posts the form to createContract; sex is sent as 1 for 男 and 2 for anything else, relying on
     * callers having already limited it to 男 or 女. type chooses the success action: 2 opens the
     * contract page, and 1, from the agree box, does nothing beyond the base onSuccess.
     */
    private void createContract(final int type) {
        CommonOkhttp mOkhttps = new CommonOkhttp();
        mOkhttps.putUrl("http://www.rental.example/index.php?m=Api&c=Renting&a=createContract");
        mOkhttps.putParams("house_id", houseId);
        mOkhttps.putParams("name", infoEtName.getText().toString());
        if (infoEtSex.getText().toString().equals("男")) {
            mOkhttps.putParams("sex", "1");
        } else {
            mOkhttps.putParams("sex", "2");
        }
        mOkhttps.putParams("phone", infoEtPhone.getText().toString());
        mOkhttps.putParams("hold_id", wayId);
        mOkhttps.putParams("idcard", infoEtSfzh.getText().toString());
        mOkhttps.putCallback(new MyGenericsCallback<ContractEntity>(this) {
            @Override
            public void onSuccess(ContractEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    if (type == 2) { //打开合同
                        Intent intent = new Intent(ConfirmInfoActivity.this, CommenWebviewActivity.class);
                        // The extras repeat the values signContract posts, except that score_money
                        // is sent as an empty string instead of being left out when info_chb_jf is
                        // unchecked.
                        intent.putExtra("title", "");
                        intent.putExtra("url", data.getUrl());
                        intent.putExtra("isCookie", true);
                        intent.putExtra("whereFrom", "ConfrimInfoActivity1");
                        intent.putExtra("house_id", houseId);
                        intent.putExtra("name", infoEtName.getText().toString());
                        intent.putExtra("phone", infoEtPhone.getText().toString());
                        intent.putExtra("pay_typeid", wayId);
                        intent.putExtra("deposit", allPrice);
                        intent.putExtra("coupon", couponMoney);
                        intent.putExtra("member_coupon_id", coupon_id);
                        if (infoChbJf.isChecked()) {
                            intent.putExtra("score_money", jfMoney);
                        } else {
                            intent.putExtra("score_money", "");
                        }
                        // Request code 111 brings the outcome back to onActivityResult, where
                        // result codes 107, 113 and 114 close this screen.
                        startActivityForResult(intent, 111);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<ContractEntity> data, int id) {
                super.onOther(data, id);
                infoChbAgree.setChecked(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                infoChbAgree.setChecked(false);
            }
        });
        mOkhttps.Execute();
    }

    /**
     * Signs using the current form and price fields; score_money is left out entirely when
     * info_chb_jf is unchecked.
     */
    private void signContract() {
        CommonOkhttp mOkhttps = new CommonOkhttp();
        mOkhttps.putUrl("http://www.rental.example/index.php?m=Api&c=Renting&a=signContract");
        mOkhttps.putParams("house_id", houseId);
        mOkhttps.putParams("name", infoEtName.getText().toString());
        mOkhttps.putParams("phone", infoEtPhone.getText().toString());
        mOkhttps.putParams("hold_id", wayId);
        mOkhttps.putParams("deposit", allPrice);
        mOkhttps.putParams("coupon", couponMoney);
        mOkhttps.putParams("member_coupon_id", coupon_id);
        if (infoChbJf.isChecked()) {
            mOkhttps.putParams("score_money", jfMoney);
        }
        mOkhttps.putCallback(new MyGenericsCallback<SignResultEntity>(this) {
            @Override
            public void onSuccess(SignResultEntity data, int id) {
                super.onSuccess(data, id);
                //跳转页面 2免支付，其余去支付
                if (TextUtils.equals(data.getStatus(), "2")) {
                    startActivityForResult(new Intent(ConfirmInfoActivity.this, PaymentSuccessActivity.class).putExtra("isSuccess", "1").putExtra("money", "0").putExtra("id", data.getOrder_id()), 111);
                } else {
                    startActivityForResult(new Intent(ConfirmInfoActivity.this, PaymentActivity.class).putExtra("type", "1").putExtra("isEvaluate", "2").putExtra("orderId", data.getOrder_id()).putExtra("money", data.getPay_money() + ""), 111);
                }

            }
        });
        mOkhttps.Execute();
    }

    /**
     * One TextWatcher is shared by all four text fields; only onTextChanged does work.
     */
    private void setListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unchecking here re-enters the agree listener with false, which does nothing, so
                // no request is sent.
                if (infoChbAgree.isChecked()) {
                    infoChbAgree.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        infoEtName.addTextChangedListener(textWatcher); //姓名
        infoEtPhone.addTextChangedListener(textWatcher); //手机号
        infoEtSex.addTextChangedListener(textWatcher); //性别
        infoEtSfzh.addTextChangedListener(textWatcher); //身份证
        infoChbJf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the current jfMoney as a negative amount, and unchecking hides
                // and clears it; the amount that gets sent is chosen again from isChecked when
                // each request is built.
                if (isChecked) {
                    infoTvJf.setVisibility(View.VISIBLE);
                    infoTvJf.setText("-" + jfMoney + "元");
                } else {
                    infoTvJf.setVisibility(View.GONE);
                    infoTvJf.setText("");
                }
            }
        });
        infoChbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Validation runs only when the box is being checked; each failure calls
                // setChecked(false), which re-enters this listener with false and returns without
                // doing anything.
                if (isChecked) {
                    if (TextUtils.isEmpty(infoEtName.getText().toString())) {
                        showMessage("请输入姓名");
                        infoChbAgree.setChecked(false);
                    } else if (TextUtils.isEmpty(infoEtSex.getText().toString())) {
                        showMessage("请输入性别");
                        infoChbAgree.setChecked(false);
                    } else if (!(infoEtSex.getText().toString().equals("男") || infoEtSex.getText().toString().equals("女"))) {
                        showMessage("请输入正确性别");
                        infoChbAgree.setChecked(false);
                    } else if (TextUtils.isEmpty(infoEtSfzh.getText().toString())) {
                        showMessage("请输入身份证号");
                        infoChbAgree.setChecked(false);
                    } else if (!RegexUtils.isIdCard(infoEtSfzh.getText().toString())) {
                        showMessage("请输入正确身份证号");
                        infoChbAgree.setChecked(false);
                    } else if (TextUtils.isEmpty(infoEtPhone.getText().toString())) {
                        showMessage("请输入手机号");
                        infoChbAgree.setChecked(false);
                    } else if (!RegexUtils.isMobilePhoneNumber(infoEtPhone.getText().toString())) {
                        showMessage("请输入正确手机号");
                        infoChbAgree.setChecked(false);
                    } else {
                        createContract(1);
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon result is matched by result code 99 alone. Empty coupon_id clears the coupon
        // text and asks for the score deduction on the full allPrice; otherwise the base is
        // allPrice minus couponMoney, so 3000 and 200 give 2800 before twoDecimal formats it.
        if (resultCode == 99) {
            coupon_id = data.getStringExtra("coupon_id");
            couponMoney = data.getStringExtra("couponMoney");

            if (TextUtils.isEmpty(coupon_id)) {
                infoTvYhq.setText("");
                try {
                    okhttpGetScoreMoney(DateUtils.twoDecimal(new BigDecimal(allPrice)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                infoTvYhq.setText("-" + DateUtils.twoDecimal(new BigDecimal(couponMoney)) + "元");
                try {
                    okhttpGetScoreMoney(DateUtils.twoDecimal(new BigDecimal(allPrice).subtract(new BigDecimal(couponMoney))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // When a screen opened with code 111 returns result 107, 113 or 114, this screen also
        // closes and returns 111. The reservationHome extra is added only when the returned data
        // is non-null.
        if (requestCode == 111) {
            if (resultCode == 107 || resultCode == 114 || resultCode == 113) {
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("reservationHome", "reservationHome");
                    setResult(111, intent);
                } else {
                    setResult(111);
                }

                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(this);
            }
        }
    }

    /**
     * Asks scoreMoney for the deduction on the given amount with type 1; the response updates both
     * the shown text and jfMoney, so later contract and sign requests send the recalculated value.
     */
    public void okhttpGetScoreMoney(String money) {
        CommonOkhttp mOkhttps = new CommonOkhttp();
        mOkhttps.putUrl("http://www.rental.example/index.php?m=Api&c=Renting&a=scoreMoney");
        mOkhttps.putParams("money", money);
        mOkhttps.putParams("type", "1");
        mOkhttps.putCallback(new MyGenericsCallback<GetScoreEntity>(this) {
            @Override
            public void onSuccess(GetScoreEntity data, int id) {
                super.onSuccess(data, id);
                infoTvJf.setText("-" + data.getScore_money() + "元");
                jfMoney = data.getScore_money();
            }
        });
        mOkhttps.Execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown, which undoes the bind made in
        // onCreate.
        ButterKnife.unbind(this);
    }
}
