/*
 * Connects the ten view fields of AvailableCouponAdapter to views in the coupon row layout: the
 * cash texts and their layout, the service texts and their layout, and the selection image. It
 * sets them back to null on unbind. ButterKnife.bind inside the adapter's convert triggers bind
 * for each row shown.
 */
package com.belvoro.duke.adpter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvoro.duke.R;

public class AvailableCouponAdapter$$ViewBinder<T extends AvailableCouponAdapter> implements ViewBinder<T> {
  /**
   * Each view is found by id, failing with the quoted field name if the layout lacks it. It is
   * then cast to the field's type, and a mismatch between layout and field fails at the cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_cash_unit, "field 'tvCashUnit'");
    target.tvCashUnit = finder.castView(view, R.id.item_coupon_select_tv_cash_unit, "field 'tvCashUnit'");
    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_cash_value, "field 'tvCashValue'");
    target.tvCashValue = finder.castView(view, R.id.item_coupon_select_tv_cash_value, "field 'tvCashValue'");
    view = finder.findRequiredView(source, R.id.item_coupon_select_tv_cash_effective, "field 'tvCashEffective'");
    target.tvCashEffective = finder.castView(view, R.id.item_coupon_select_tv_cash_effective, "field 'tvCashEffective'");
    // The two LinearLayout containers are bound alongside their child texts; convert shows one and
    // hides the other depending on the coupon type.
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
    // imgState is the view whose drawable and visibility convert switches for selection.
    view = finder.findRequiredView(source, R.id.item_coupon_select_img_state, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.item_coupon_select_img_state, "field 'imgState'");
  }

  /**
   * Sets every field assigned by bind back to null, releasing the row views held by the adapter.
   */
  @Override public void unbind(T target) {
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
