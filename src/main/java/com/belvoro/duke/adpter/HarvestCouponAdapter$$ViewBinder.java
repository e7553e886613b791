/*
 * Wires ten fields of HarvestCouponAdapter to a coupon-select row. These are the cash group (unit,
 * value, validity and its LinearLayout), the service group (unit, value, name, validity and its
 * LinearLayout) and the state ImageView. bind finds each id in source and casts it into the field,
 * and unbind sets all ten back to null.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class HarvestCouponAdapter$$ViewBinder<T extends HarvestCouponAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // The same local view holds each lookup in turn. castView returns the type of the field being
    // assigned, so one call serves the TextView, LinearLayout and ImageView fields alike.
    View view;
    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_cash_unit, "field 'tvCashUnit'");
    target.tvCashUnit = finder.castView(view, R.id.item_coupon_select_tv_cash_unit, "field 'tvCashUnit'");

    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_cash_value, "field 'tvCashValue'");
    target.tvCashValue = finder.castView(view, R.id.item_coupon_select_tv_cash_value, "field 'tvCashValue'");

    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_cash_effective, "field 'tvCashEffective'");
    target.tvCashEffective = finder.castView(view, R.id.item_coupon_select_tv_cash_effective, "field 'tvCashEffective'");

    // llCash and llService are the two containers the adapter switches between per coupon type.
    // Both must exist in the layout even though only one is shown at a time.
    view = finder.findRequiredView(source, R.id.item_coupon_select_ll_cash, "field 'llCash'");
    target.llCash = finder.castView(view, R.id.item_coupon_select_ll_cash, "field 'llCash'");

    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_service_unit, "field 'tvServiceUnit'");
    target.tvServiceUnit = finder.castView(view, R.id.item_coupon_select_tv_service_unit, "field 'tvServiceUnit'");

    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_service_value, "field 'tvServiceValue'");
    target.tvServiceValue = finder.castView(view, R.id.item_coupon_select_tv_service_value, "field 'tvServiceValue'");

    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_service_name, "field 'tvServiceName'");
    target.tvServiceName = finder.castView(view, R.id.item_coupon_select_tv_service_name, "field 'tvServiceName'");

    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_service_effective, "field 'tvServiceEffective'");
    target.tvServiceEffective = finder.castView(view, R.id.item_coupon_select_tv_service_effective, "field 'tvServiceEffective'");

    view = finder.findRequiredView(source, R.id.item_coupon_select_ll_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.item_coupon_select_ll_service, "field 'llService'");

    // imgState is the selection icon. The adapter shows or hides it and may attach a click
    // listener to it.
    view = finder.findRequiredView(source, R.id.item_coupon_select_img_state, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.item_coupon_select_img_state, "field 'imgState'");
  }

  @Override
  public void unbind(T target) {
    target.tvCashUnit = null;
    target.tvCashValue = null;
    target.tvCashEffective = null;
    target.llCash = null;
    target.tvServiceUnit = null;
    target.tvServiceValue = null;
    target.tvServiceName = null;
    target.tvServiceEffective = null;
    target.llService = null;
    target.imgState = null;
  }
}
