/*
 * Fills one coupon row from a CouponsListBean using the item_coupon_list layout, which the
 * superclass is given. convert binds the three annotated fields to the holder's views, clears
 * them, and then shows either the money amount or 免费, plus a formatted validity range. The fields
 * are shared by all rows and are rebound each time convert runs.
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

public class CouponListAdapter extends CommonAdapter<CouponsListBean> {

    @Bind(R.id.item_coupon_tv_service_unit)
    TextView tvServiceUnit;
    @Bind(R.id.item_coupon_tv_service_value)
    TextView tvServiceValue;
    @Bind(R.id.item_coupon_tv_service_effective)
    TextView tvServiceEffective;

    public CouponListAdapter(Context context, List<CouponsListBean> list) {
        super(context, list, R.layout.item_coupon_list);
    }

    @Override
    public void convert(CommonViewHolder holder, CouponsListBean item, int position) {
        // Binding here, once per row, redirects the shared fields to this row's views before
        // anything is written to them.
        ButterKnife.bind(this, holder.getConvertView());
        // Clearing first means that a bean with empty or unmatched values shows a blank row, not
        // stale text.
        tvServiceUnit.setVisibility(View.GONE);
        tvServiceValue.setText("");
        tvServiceEffective.setText("");
        String coupon_type =item.getCoupon_type();        //1现金券   2服务券
        String is_free = item.getIs_free();         //服务券是 0否 1是
        String coupon_money = item.getCoupon_money();
        String starttime = item.getStarttime();
        String endtime = item.getEndtime();

        // Only emptiness of coupon_type is tested. Any non-empty value leads to the same filling
        // logic.
        if (!TextUtils.isEmpty(coupon_type)) {
                // If coupon_money is empty, or is_free is neither "0" nor "1", the unit and value
                // views stay cleared.
                if (!TextUtils.isEmpty(is_free)) {
                    if (TextUtils.equals(is_free, "0")) {    //非免费
                        if (!TextUtils.isEmpty(coupon_money)) {
                            tvServiceUnit.setVisibility(View.VISIBLE);
                            tvServiceValue.setText(coupon_money);
                        }
                    } else if (TextUtils.equals(is_free, "1")) {     //免费
                        tvServiceUnit.setVisibility(View.GONE);
                        tvServiceValue.setText("免费");
                    }
                }
                // Both timestamps are needed. If either one is empty, the validity text stays
                // cleared.
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                    // Both timestamps go through DateUtils.timeStampToData with yyyy-MM-dd and are
                    // joined as 有效期<start>至<end>.
                    tvServiceEffective.setText("有效期" + DateUtils.timeStampToData(starttime, "yyyy-MM-dd")+"至"+
                    DateUtils.timeStampToData(endtime, "yyyy-MM-dd"));
                }
        }
    }
}
