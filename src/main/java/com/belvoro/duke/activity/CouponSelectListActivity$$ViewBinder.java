/*
 * Ties CouponSelectListActivity to its views: bind finds the list and empty-text views by id and
 * stores them in the target's fields, and makes the 确定 view call backWithCoupon; unbind clears the
 * two fields again.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class CouponSelectListActivity$$ViewBinder<T extends com.belvoro.duke.activity.CouponSelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.coupon_select_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.coupon_select_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.coupon_select_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.coupon_select_tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.coupon_select_tv_sure, "method 'backWithCoupon'");
    // The debouncing listener ignores a quick repeated tap, so backWithCoupon is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backWithCoupon();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.tvEmpty = null;
  }
}
