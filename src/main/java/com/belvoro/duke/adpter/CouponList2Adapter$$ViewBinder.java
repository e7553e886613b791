/*
 * Wires the four TextView fields of CouponList2Adapter to views in a row and clears them again.
 * bind looks up each id in source and casts the view into the matching field, and unbind sets the
 * same four fields back to null.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class CouponList2Adapter$$ViewBinder<T extends CouponList2Adapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local view is reused for every lookup. The quoted field description is passed along so
    // that a missing id can be reported by field name.
    View view;
    view = finder.findRequiredView(source, R.id.item_coupon1_tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.item_coupon1_tv_unit, "field 'tvUnit'");

    view = finder.findRequiredView(source, R.id.item_coupon1_tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.item_coupon1_tv_value, "field 'tvValue'");

    view = finder.findRequiredView(source, R.id.item_coupon1_tv_effective, "field 'tvEffective'");
    target.tvEffective = finder.castView(view, R.id.item_coupon1_tv_effective, "field 'tvEffective'");

    view = finder.findRequiredView(source, R.id.item_coupon1_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_coupon1_tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvUnit = null;
    target.tvValue = null;
    target.tvEffective = null;
    target.tvName = null;
  }
}
