/*
 * Fills one coupon row from a CouponsListBean. The superclass is given the item_coupon_list2
 * layout and calls convert with a row holder. convert binds the annotated fields to that row's
 * views, resets them to defaults, and then fills the amount, validity dates and name from the
 * bean's string fields. The fields belong to the adapter, not to a row, so they point at the last
 * row bound and are meaningful only inside convert.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.CouponsListBean;
import com.belvoro.duke.utils.DateUtils;

import java.util.List;

public class CouponList2Adapter extends CommonAdapter<CouponsListBean> {

    @Bind(R.id.item_coupon1_tv_unit)
    TextView tvUnit;
    @Bind(R.id.item_coupon1_tv_value)
    TextView tvValue;
    @Bind(R.id.item_coupon1_tv_effective)
    TextView tvEffective;
    @Bind(R.id.item_coupon1_tv_name)
    TextView tvName;

    public CouponList2Adapter(Context context, List<CouponsListBean> list) {
        super(context, list, R.layout.item_coupon_list2);
    }

    @Override
    public void convert(CommonViewHolder holder, CouponsListBean item, int position) {
        // Rebinding on every call points the shared fields at this holder's views. Without it they
        // would still refer to whichever row was converted before.
        ButterKnife.bind(this, holder.getConvertView());
        // Every view is reset before filling, so no value from an earlier bean survives when a
        // branch below leaves a view untouched.
        tvUnit.setVisibility(View.GONE);
        tvValue.setText("");
        tvEffective.setText("");
        tvName.setText("优惠券");
        String coupon_type =item.getCoupon_type();        //1现金券   2服务券
        String is_free = item.getIs_free();         //服务券是 0否 1是
        String coupon_money = item.getCoupon_money();
        String starttime = item.getStarttime();
        String endtime = item.getEndtime();
        String coupon_name = item.getCoupon_name();
        String service_type = item.getService_type();       //1保洁  2维修  3搬家
        // All filling depends only on coupon_type being non-empty; its actual value is never
        // compared. An empty type leaves the defaults, including the name 优惠券.
        if (!TextUtils.isEmpty(coupon_type)) {
                // If coupon_money is empty, or is_free is neither "0" nor "1", the unit and value
                // views stay cleared.
                if (!TextUtils.isEmpty(is_free)) {
                    if (TextUtils.equals(is_free, "0")) {    //非免费
                        if (!TextUtils.isEmpty(coupon_money)) {
                            tvUnit.setVisibility(View.VISIBLE);
                            tvValue.setText(coupon_money);
                        }
                    } else if (TextUtils.equals(is_free, "1")) {     //免费
                        tvUnit.setVisibility(View.GONE);
                        tvValue.setText("免费");
                    }
                }
                // Both timestamps are needed. If either one is empty, the validity text stays
                // empty.
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                    // DateUtils.timeStampToData turns each timestamp into yyyy-MM-dd text, and the
                    // two are joined as 有效期<start>至<end>.
                    tvEffective.setText("有效期" + DateUtils.timeStampToData(starttime, "yyyy-MM-dd")+"至"+
                    DateUtils.timeStampToData(endtime, "yyyy-MM-dd"));
                }
            // The name is chosen in this order: a service_type of "1", "2" or "3" wins, then a
            // non-empty coupon_name, then the default. For example, any coupon_name with
            // service_type "2" still shows 维修优惠券.
            if (!TextUtils.isEmpty(coupon_name)) {
                tvName.setText(coupon_name);
            }
            if (!TextUtils.isEmpty(service_type)) {
                if (TextUtils.equals(service_type, "1")) {
                    tvName.setText("保洁优惠券");
                } else if (TextUtils.equals(service_type, "2")) {
                    tvName.setText("维修优惠券");
                } else if (TextUtils.equals(service_type, "3")) {
                    tvName.setText("搬家优惠券");
                }
            }
        }
    }
}
