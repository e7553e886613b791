/*
 * Shows the outcome of a paid order and any coupons it earned, and lets the customer fetch a
 * door-lock password or go on to book a home visit. onCreate wires the coupon list to an adapter
 * backed by list, then requests payment info for the order id from the launching Intent; the reply
 * fills the labels and appends coupons to list. The back arrow, the Back key, the booking button
 * and a return from request 107 all finish the screen and remove it from ScreenManagerUtils. The
 * booking button and request 107 always set result 113, while the back paths set it only when the
 * Intent carries a non-empty isSuccess extra.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.adpter.HarvestCouponAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.KeyEntity;
import com.belvoro.duke.entity.PayInfoEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingListView;

import java.util.ArrayList;
import java.util.List;

public class PaymentSuccessActivity extends BaseActivity {
    
    
    @Bind(R.id.payment_success_tv_state)
    TextView tvState;
    @Bind(R.id.payment_success_tv_type)
    TextView tvType;
    @Bind(R.id.payment_success_tv_price)
    TextView tvPrice;
    @Bind(R.id.payment_success_tv_describe)
    TextView tvDescribe;
    @Bind(R.id.payment_success_coupon_list_plv)
    NestingListView couponListPlv;
    private HarvestCouponAdapter mAdapter;
    private String flag = "3";
    /**列表数据源*/
    private List<PayInfoEntity.CouponBean> list;
    private CustomDialog mDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_payment_success);
        ButterKnife.bind(this);
    
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**向上传值*/
                if (!TextUtils.isEmpty(getIntent().getStringExtra("isSuccess"))) {
                    setResult(113);
                }
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(PaymentSuccessActivity.this);
            }
        });
        
        setTvTitle("支付成功");
        // Turned off so the nested coupon list does not take focus from the rest of the page.
        couponListPlv.setFocusable(false);
    
        // list and mAdapter must exist before okhttpPayInfo runs, because its callback appends to
        // list and notifies mAdapter.
        list = new ArrayList<>();
        mAdapter = new HarvestCouponAdapter(this, list, false);
        couponListPlv.setAdapter(mAdapter);
        okhttpPayInfo();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow; returning true consumes the key so the default back handling
        // does not also run.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            /**向上传值*/
            if (!TextUtils.isEmpty(getIntent().getStringExtra("isSuccess"))) {
                setResult(113);
            }
            finishActivity();
            ScreenManagerUtils.getInstance().removeActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @OnClick({R.id.payment_success_tv_receive_door, R.id.payment_success_tv_reservation_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_success_tv_receive_door:
                okhttpGetKey();
                break;
            // Unlike the back paths, this always returns 113 and adds a reservationHome extra, so
            // the caller can tell a booking request from a plain return.
            case R.id.payment_success_tv_reservation_home:
                Intent it = new Intent();
                it.putExtra("reservationHome", "reservationHome");
                setResult(113, it);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(this);
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return under request 107 closes this screen with result 113, whatever its resultCode
        // or data.
        if (requestCode == 107) {
            setResult(113);
            finishActivity();
            ScreenManagerUtils.getInstance().removeActivity(this);
        }
    }
    
    public void okhttpPayInfo() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.api-host.example/index.php?m=Api&c=Services&a=payInfo");
        // The order id comes from the id extra of the launching Intent, the same value
        // okhttpGetKey sends.
        commonOkhttp.putParams("order_id", getIntent().getStringExtra("id"));
        commonOkhttp.putCallback(new MyGenericsCallback<PayInfoEntity>(this) {
            @Override
            public void onSuccess(PayInfoEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    if (data != null) {
                        // A null or empty coupon list hides the description. Otherwise it shows
                        // the count (two coupons give 恭喜您获得优惠券2张) and the coupons are appended for
                        // the adapter.
                        if (data.getCoupon() != null && data.getCoupon().size() != 0) {
                            tvDescribe.setVisibility(View.VISIBLE);
                            tvDescribe.setText("恭喜您获得优惠券" + data.getCoupon().size() + "张");
                            list.addAll(data.getCoupon());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            tvDescribe.setVisibility(View.GONE);
                        }
                        String payType = data.getPay_type();
                        String payMoney = data.getPay_money();
                        // A money extra of exactly "0" overrides the server's pay_type and
                        // pay_money with a zero-payment label and ￥0.00.
                        if (TextUtils.equals(getIntent().getStringExtra("money"), "0")) {
                            tvType.setText("0元支付");
                            tvPrice.setText("￥0.00");
                        } else {
                            // An empty or unrecognised pay_type, or an empty pay_money, leaves
                            // that label with whatever text the layout gave it.
                            if (!TextUtils.isEmpty(payType)) {
                                if (TextUtils.equals(payType, "stationpay")) {
                                    tvType.setText("余额支付");
                                } else if (TextUtils.equals(payType, "wxpay")) {
                                    tvType.setText("微信支付");
                                } else if (TextUtils.equals(payType, "alipay")) {
                                    tvType.setText("支付宝支付");
                                } else if (TextUtils.equals(payType, "unionpay")) {
                                    tvType.setText("银联支付");
                                }
                            }
                            if (!TextUtils.isEmpty(payMoney)) {
                                tvPrice.setText("￥" + payMoney);
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(PaymentSuccessActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        // Only sends the request; the labels are filled later, when onSuccess is called.
        commonOkhttp.Execute();
    }
    
    /**
     * 顾客获取门锁密码
     * 门锁密码
     */
    public void okhttpGetKey() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.api-host.example/index.php?m=Api&c=Services&a=getKey");
        commonOkhttp.putParams("order_id", getIntent().getStringExtra("id"));
        commonOkhttp.putCallback(new MyGenericsCallback<KeyEntity>(this) {
            @Override
            public void onSuccess(KeyEntity data, int id) {
                super.onSuccess(data, id);
                // A null reply does nothing; otherwise the door password is shown in a dialog.
                if (data != null) {
                   
                    try {
                       initDialog(data);
                    } catch (Exception e) {
                        ToastUtils.getInstance(PaymentSuccessActivity.this).showMessage("数据解析失败");
                        e.printStackTrace();
                    }
                    
                }
                
            }
        });
        commonOkhttp.Execute();
    }
    
    /**
     * Each call builds and shows a new dialog and stores it in mDialog, and its confirm button
     * dismisses whatever mDialog holds.
     */
    private void initDialog(KeyEntity data) {
        mDialog = new CustomDialog(this, R.layout.dialog_receive_pwd);
        mDialog.setCancelable(true);
        mDialog.show();
        TextView tvKnow = (TextView) mDialog.findViewById(R.id.dialog_tv_know);
        TextView tvPwd = (TextView) mDialog.findViewById(R.id.dialog_tv_door_pwd);
        tvPwd.setText(data.getDoor_password());
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
