/*
 * Lets the user pick at most one coupon and hands it back to the caller. onCreate reads the
 * extras, builds the adapter around mData and starts the selectCoupon request, whose answer
 * refills mData in place. The adapter's coupon_id is the one shared record of which coupon is
 * checked, with "-1" meaning none. The row callback toggles it, and backWithCoupon looks that id
 * up in mData to build the result.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.adpter.AvailableCouponAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.SelectCouponListBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.HttpUrl;
import com.belvoro.duke.http.MyGenericsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 * Started for a result with whereFrom ("1" a lease: cash coupons; "2" a service: coupons for service_type),
 * coupon_id (the coupon chosen so far) and deposit (the amount the coupon is taken off). Lists the usable
 * coupons (Services/selectCoupon); a tap checks a coupon, a second tap unchecks it. 确定 answers result 99 with
 * coupon_id, couponMoney and isFree ("1" for a free service coupon); with none checked, coupon_id is "" for a
 * lease and "-1" for a service, couponMoney "0".
 */
public class CouponSelectListActivity extends BaseActivity {
    /**
     * The caller's onActivityResult must match this code; it is sent whether or not a coupon is
     * checked.
     */
    private static final int RESULT_COUPON = 99;

    @Bind(R.id.coupon_select_lv)
    ListView lv;
    @Bind(R.id.coupon_select_tv_empty)
    TextView tvEmpty;
    private AvailableCouponAdapter mAdapter;
    /**
     * Passed to the adapter once and then cleared and refilled, never replaced, so the adapter
     * never has to be recreated.
     */
    private List<SelectCouponListBean> mData = new ArrayList<>();

    /**
     * serviceType is optional; deposit is sent as the request's money parameter and may be null if
     * the caller gave none.
     */
    private String whereFrom, couponId, deposit, serviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_coupon_select_list);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("选择优惠券");

        Intent intent = getIntent();
        whereFrom = intent.getStringExtra("whereFrom");
        couponId = intent.getStringExtra("coupon_id");
        deposit = intent.getStringExtra("deposit");
        serviceType = intent.getStringExtra("service_type");

        mAdapter = new AvailableCouponAdapter(this, mData, true);
        // A missing or empty coupon_id is stored as "-1", the value this screen treats as none
        // checked.
        mAdapter.setCoupon_id(TextUtils.isEmpty(couponId) ? "-1" : couponId);
        mAdapter.setCallBack(new AvailableCouponAdapter.CallBack() {
            @Override
            public void onStateClick(View view, int position) {
                // position indexes mData directly, so the list must not change between drawing a
                // row and tapping it.
                String id = mData.get(position).getCoupon_Id();
                // a second tap on the checked coupon leaves none checked
                mAdapter.setCoupon_id(TextUtils.equals(id, mAdapter.getCoupon_id()) ? "-1" : id);
                mAdapter.notifyDataSetChanged();
            }
        });
        lv.setAdapter(mAdapter);

        okhttpSelectCoupon();
    }

    @OnClick(R.id.coupon_select_tv_sure)
    public void backWithCoupon() {
        // The checked id is looked up in the loaded list; if it is "-1", or a preselected coupon
        // the server no longer returned, selected stays null and the none result is sent.
        SelectCouponListBean selected = null;
        for (SelectCouponListBean item : mData) {
            if (TextUtils.equals(item.getCoupon_Id(), mAdapter.getCoupon_id())) {
                selected = item;
                break;
            }
        }
        Intent intent = new Intent();
        if (selected == null) {
            // Example: whereFrom "1" with nothing checked answers coupon_id "", whereFrom "2"
            // answers "-1".
            intent.putExtra("coupon_id", TextUtils.equals(whereFrom, "1") ? "" : "-1");
            intent.putExtra("couponMoney", "0");
            intent.putExtra("isFree", "0");
        } else {
            intent.putExtra("coupon_id", selected.getCoupon_Id());
            // A missing or empty amount becomes "0", so the caller gets a number string instead of
            // null.
            intent.putExtra("couponMoney", TextUtils.isEmpty(selected.getCoupon_money()) ? "0" : selected.getCoupon_money());
            intent.putExtra("isFree", TextUtils.equals(selected.getIs_free(), "1") ? "1" : "0");
        }
        setResult(RESULT_COUPON, intent);
        // setResult has to come before the screen closes, or the caller gets no data.
        finishActivity();
    }

    /**
     * 可使用的优惠券
     */
    private void okhttpSelectCoupon() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl(HttpUrl.selectCoupon);
        // type is whereFrom exactly as received; service_type is added only when the caller passed
        // one.
        commonOkhttp.putParams("type", whereFrom);
        if (!TextUtils.isEmpty(serviceType)) {
            commonOkhttp.putParams("service_type", serviceType);
        }
        commonOkhttp.putParams("money", deposit);
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.SelectCouponListEntity>(this) {
            @Override
            public void onSuccess(NetBean.SelectCouponListEntity data, int id) {
                super.onSuccess(data, id);
                // Clearing first means a repeated answer does not duplicate rows; null data leaves
                // the list empty.
                mData.clear();
                if (data != null) {
                    mData.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
                // The empty view is attached only after the answer, so the empty text does not
                // flash while loading.
                lv.setEmptyView(tvEmpty);
            }
        });
        commonOkhttp.Execute();
    }
}
