/*
 * Shows selectable coupons as either a cash card or a service card. convert rebinds the view
 * fields to the current row and marks the row checked when its coupon id equals coupon_id. It then
 * fills the card that matches coupon_type and forwards clicks on the check image or either card to
 * CallBack.onStateClick with the row position. coupon_id changes only through setCoupon_id, never
 * inside the adapter, so a new selection appears on rows converted afterwards. isSelect is fixed
 * in the constructor and decides whether the check image is shown at all.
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
import com.belvoro.duke.entity.SelectCouponListBean;
import com.belvoro.duke.utils.DateUtils;

import java.util.List;

public class AvailableCouponAdapter extends CommonAdapter<SelectCouponListBean> {

    /**
     * 当前选中的优惠劵id
     **/
    private String coupon_id = "-1";
    /**
     * When false, convert hides the check image on every row; card clicks are still forwarded if a
     * callback is set.
     */
    private boolean isSelect;
    public AvailableCouponAdapter(Context context, List<SelectCouponListBean> data, boolean isSelect) {
        super(context, data, R.layout.item_coupon_select);
        this.isSelect = isSelect;
    }

    /**
     * With the default of -1, no row starts checked unless an item reports that same id.
     */
    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    @Bind(R.id.item_coupon_select_tv_cash_unit)
    TextView tvCashUnit; // 单位
    @Bind(R.id.item_coupon_select_tv_cash_value)
    TextView tvCashValue; // 内容
    @Bind(R.id.item_coupon_select_tv_cash_effective)
    TextView tvCashEffective; // 有效期
    @Bind(R.id.item_coupon_select_ll_cash)
    LinearLayout llCash; // 现金券

    @Bind(R.id.item_coupon_select_tv_service_unit)
    TextView tvServiceUnit; // 单位
    @Bind(R.id.item_coupon_select_tv_service_value)
    TextView tvServiceValue; // 内容
    @Bind(R.id.item_coupon_select_tv_service_name)
    TextView tvServiceName; // 服务名称
    @Bind(R.id.item_coupon_select_tv_service_effective)
    TextView tvServiceEffective; // 有效期
    @Bind(R.id.item_coupon_select_ll_service)
    LinearLayout llService; // 服务券


    @Bind(R.id.item_coupon_select_img_state)
    ImageView imgState;


    @Override
    public void convert(final CommonViewHolder h, final SelectCouponListBean item, final int position) {
        // Rebinding points the shared fields at this row, so it must happen before any of the view
        // calls below.
        ButterKnife.bind(this, h.getConvertView());
        // 设置状态
        if (TextUtils.equals(coupon_id, item.getCoupon_Id()))
            imgState.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_square_selected));
        else
            imgState.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_square_unselected));
        ///////////////////////////////////////////////////////////////////////////
        // 设置内容
        ///////////////////////////////////////////////////////////////////////////
        // 优惠劵类型
        String couponType = item.getCoupon_type();
        // 服务类型
        String serviceType = item.getService_type();
        // 是否免费
        String isFree = item.getIs_free();
        // 优惠卷金额
        String couponMoney = item.getCoupon_money();
        // 开始时间
        String startTime = item.getStarttime();
        // 结束时间
        String endTime = item.getEndtime();

        // 按优惠劵类型显示现金劵或服务劵
        if (!TextUtils.isEmpty(couponType)) {
            // coupon_type 1 shows the cash card and 2 the service card. Null, empty or other
            // values change neither card's visibility nor its texts.
            if (TextUtils.equals(couponType, "1")) {
                // 现金劵
                llService.setVisibility(View.GONE);
                llCash.setVisibility(View.VISIBLE);
                // 内容
                tvCashUnit.setVisibility(View.GONE);
                // Clearing first keeps a recycled row from showing the amount of the coupon
                // previously bound to it.
                tvCashValue.setText("");
                if (!TextUtils.isEmpty(couponMoney)) {
                    // Without an amount, the value text is cleared and the unit is hidden.
                    tvCashUnit.setVisibility(View.VISIBLE);
                    tvCashValue.setText(couponMoney);
                }
                // 有效期
                tvCashEffective.setText("");
                // Validity is shown only when both start and end times are present. Each timestamp
                // is formatted to a date, and the two are joined as a range.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    tvCashEffective.setText("有效期" + DateUtils.timeStampToData(startTime, "yyyy-MM-dd") + "至" + DateUtils.timeStampToData(endTime, "yyyy-MM-dd"));
                }

            } else if (TextUtils.equals(couponType, "2")) {
                // 服务劵
                llService.setVisibility(View.VISIBLE);
                llCash.setVisibility(View.GONE);

                // 内容
                tvServiceUnit.setVisibility(View.GONE);
                tvServiceValue.setText("");
                // is_free 0 shows the amount with its unit only if an amount exists; is_free 1
                // shows a free label without the unit. Other values leave the value cleared and
                // the unit hidden.
                if (!TextUtils.isEmpty(isFree)) {
                    // 收费
                    if (TextUtils.equals(isFree, "0")) {
                        if (!TextUtils.isEmpty(couponMoney)) {
                            tvServiceUnit.setVisibility(View.VISIBLE);
                            tvServiceValue.setText(couponMoney);
                        }
                    }
                    // 免费
                    else if (TextUtils.equals(isFree, "1")) {
                        tvServiceUnit.setVisibility(View.GONE);
                        tvServiceValue.setText("免费");
                    }
                }
                // 服务名称
                tvServiceName.setText("服务优惠券");
                if (!TextUtils.isEmpty(serviceType)) {
                    // 保洁
                    if (TextUtils.equals(serviceType, "1")) {
                        // Service type 1, 2 and 3 map to cleaning, repair and moving coupon names.
                        // Other values leave the default name.
                        tvServiceName.setText("保洁优惠券");
                    }
                    // 维修
                    else if (TextUtils.equals(serviceType, "2")) {
                        tvServiceName.setText("维修优惠券");
                    }
                    // 搬家
                    else if (TextUtils.equals(serviceType, "3")) {
                        tvServiceName.setText("搬家优惠券");
                    }

                }
                // 有效期
                tvServiceEffective.setText("");
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    tvServiceEffective.setText("有效期" + DateUtils.timeStampToData(startTime, "yyyy-MM-dd") + "至" + DateUtils.timeStampToData(endTime, "yyyy-MM-dd"));
                }

            }
        }


        // Without a callback, this call gives the row no click handlers.
        if (null != callBack) {
            imgState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onStateClick(imgState, position);
                }
            });

            llCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onStateClick(llCash, position);
                }
            });
            llService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onStateClick(llCash, position);
                }
            });

        }
        // Applied on every convert so that recycled rows follow isSelect.
        if (isSelect){
            imgState.setVisibility(View.VISIBLE);
        }else {
            imgState.setVisibility(View.GONE);
        }

    }


    /**
     * Public, so it can be assigned directly or through setCallBack. It is read at convert time,
     * so setting it later affects only rows converted afterwards.
     */
    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A single callback for a tap on a coupon row's check image or card, reporting the clicked
     * view and the row position.
     */
    public interface CallBack {
        /**
         * 点击优惠劵/状态 按钮回调
         *
         * @param position 列表位置
         * @param view     被点击的控件
         */
        void onStateClick(View view, int position);

    }
}
