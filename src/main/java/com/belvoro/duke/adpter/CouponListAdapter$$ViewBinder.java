/*
 * Wires the three service TextView fields of CouponListAdapter to views in a row. bind finds each
 * id in source and casts it into its field, and unbind sets the same three fields back to null.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class CouponListAdapter$$ViewBinder<T extends CouponListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // A single local view is reused for each lookup. The description string names the field if the
    // id cannot be found.
    View view;
    view = finder.findRequiredView(source, R.id.item_coupon_tv_service_unit, "field 'tvServiceUnit'");
    target.tvServiceUnit = finder.castView(view, R.id.item_coupon_tv_service_unit, "field 'tvServiceUnit'");

    view = finder.findRequiredView(source, R.id.item_coupon_tv_service_value, "field 'tvServiceValue'");
    target.tvServiceValue = finder.castView(view, R.id.item_coupon_tv_service_value, "field 'tvServiceValue'");

    view = finder.findRequiredView(source, R.id.item_coupon_tv_service_effective, "field 'tvServiceEffective'");
    target.tvServiceEffective = finder.castView(view, R.id.item_coupon_tv_service_effective, "field 'tvServiceEffective'");
  }

  @Override
  public void unbind(T target) {
    target.tvServiceUnit = null;
    target.tvServiceValue = null;
    target.tvServiceEffective = null;
  }
}
