/*
 * Renders coupon-select rows for PayInfoEntity.CouponBean items. Each row shows either a cash
 * block or a service block, depending on coupon_type. For each row, convert binds the shared
 * fields, resets the texts, picks and fills a block, and attaches click listeners that report the
 * row position to callBack if one is set. It then shows or hides the state icon according to the
 * isSelect flag fixed at construction. coupon_id is only stored and returned through its
 * accessors; convert never reads it.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.PayInfoEntity;

import java.util.List;

/**
 * 优惠券列表适配器
 */
public class HarvestCouponAdapter extends CommonAdapter<PayInfoEntity.CouponBean> {


    @Bind(R.id.item_coupon_select_tv_cash_unit)
    TextView tvCashUnit;
    @Bind(R.id.item_coupon_select_tv_cash_value)
    TextView tvCashValue;
    @Bind(R.id.item_coupon_select_tv_cash_effective)
    TextView tvCashEffective;
    @Bind(R.id.item_coupon_select_ll_cash)
    LinearLayout llCash;
    @Bind(R.id.item_coupon_select_tv_service_unit)
    TextView tvServiceUnit;
    @Bind(R.id.item_coupon_select_tv_service_value)
    TextView tvServiceValue;
    @Bind(R.id.item_coupon_select_tv_service_name)
    TextView tvServiceName;
    @Bind(R.id.item_coupon_select_tv_service_effective)
    TextView tvServiceEffective;
    @Bind(R.id.item_coupon_select_ll_service)
    LinearLayout llService;
    @Bind(R.id.item_coupon_select_img_state)
    ImageView imgState;
    /**
     * Set this before rows are converted. A row converted while callBack is null gets no click
     * listeners.
     */
    public CallBack callBack;
    /**
     * Fixed by the constructor. It decides whether imgState is visible on every row.
     */
    private boolean isSelect;
    /**
     * Starts as "-1" until setCoupon_id is called. Nothing in this class reads it, apart from the
     * getter.
     */
    private String coupon_id = "-1";

    /**
     * @param isSelect  true时显示选择状态图标
     */
    public HarvestCouponAdapter(Context context, List<PayInfoEntity.CouponBean> list, boolean isSelect) {
        super(context, list, R.layout.item_coupon_select);
        this.isSelect = isSelect;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the clicked view and the adapter position of its row.
     */
    public interface CallBack {
        void onStateClick(View view, int position);
    }

    @Override
    public void convert(CommonViewHolder holder, PayInfoEntity.CouponBean item, int position) {
        // Rebinding on each call points the shared fields at this holder's views before they are
        // reset and filled.
        ButterKnife.bind(this, holder.getConvertView());
        String coupon_type =item.getCoupon_type();        //1现金券   2服务券
        String service_type = item.getService_type();     //1保洁  2维修  3搬家
        String is_free = item.getIs_free();         //服务券是 0否 1是
        String coupon_money = item.getCoupon_money();
        String starttime = item.getStarttime();             //现金券 和 服务券
        String endtime = item.getEndtime();                 //现金券 和 服务券

        // Only texts and unit visibility are reset here. llCash and llService are set only inside
        // the type branches, so a coupon_type other than "1" or "2" leaves them as they were.
        tvCashUnit.setVisibility(View.GONE);
        tvCashValue.setText("");
        tvCashEffective.setText("");
        tvServiceUnit.setVisibility(View.GONE);
        tvServiceValue.setText("");
        tvServiceName.setText("服务优惠券");
        tvServiceEffective.setText("");
        if (!TextUtils.isEmpty(coupon_type)) {
            // A cash coupon ignores is_free. It shows the money amount if one is present, and the
            // dates as given, with no date formatting.
            if (TextUtils.equals(coupon_type, "1")) {   //现金券
                llService.setVisibility(View.GONE);
                llCash.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(coupon_money)) {
                    tvCashUnit.setVisibility(View.VISIBLE);
                    tvCashValue.setText(coupon_money);
                }
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                    tvCashEffective.setText("有效期" + starttime + "至" + endtime);
                }
            } else if (TextUtils.equals(coupon_type, "2")){   //服务券
                // For a service coupon, the name falls back to 服务优惠券 and the unit and value views
                // stay cleared unless the checks below set them.
                llService.setVisibility(View.VISIBLE);
                llCash.setVisibility(View.GONE);
                // The unit and value change only for is_free "0" with a money value, or for
                // is_free "1". Otherwise they stay cleared.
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
                // A service_type outside 1 to 3 leaves the default name.
                if (!TextUtils.isEmpty(service_type)) {
                    if (TextUtils.equals(service_type, "1")) {
                        tvServiceName.setText("保洁优惠券");
                    } else if (TextUtils.equals(service_type, "2")) {
                        tvServiceName.setText("维修优惠券");
                    } else if (TextUtils.equals(service_type, "3")) {
                        tvServiceName.setText("搬家优惠券");
                    }
                }
                // The dates are joined raw as 有效期<start>至<end>, without conversion.
                if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
                    tvServiceEffective.setText("有效期" + starttime + "至" + endtime);
                }
            }
        }

        // New listeners are created on every convert and replace any earlier ones on the same
        // views. Each listener captures this call's position.
        if (callBack != null) {
            imgState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onStateClick(imgState, position);
                }
            });

            llCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onStateClick(llCash, position);
                }
            });

            llService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onStateClick(llCash, position);
                }
            });
        }

        //true时显示选择状态图标，false时隐藏
        if (isSelect) {
            imgState.setVisibility(View.VISIBLE);
        } else {
            imgState.setVisibility(View.GONE);
        }
    }
}
