/*
 * Binds the balance sheet screen's three text views to the target's fields and sends clicks on the
 * payment and operate rows to its single onViewClicked handler. bind must run after the layout is
 * in place, because each lookup requires the view to be found in source. unbind later clears the
 * bound text fields.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class BalanceSheetActivity$$ViewBinder<T extends BalanceSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_sheet_tv_remark_content, "field 'tvRemarkContent'");
    target.tvRemarkContent = finder.castView(view, R.id.balance_sheet_tv_remark_content, "field 'tvRemarkContent'");
    view = finder.findRequiredView(source, R.id.balance_sheet_tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.balance_sheet_tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.balance_sheet_tv_payment, "field 'tvPayment'");
    target.tvPayment = finder.castView(view, R.id.balance_sheet_tv_payment, "field 'tvPayment'");
    // Both rows reach the same target method, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.balance_sheet_ll_payment, "method 'onViewClicked'");
    // The debouncing listener ignores a click that arrives right after an earlier one, so a quick
    // double tap starts payment or submission only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_sheet_ll_operate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three text view fields are cleared; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvRemarkContent = null;
    target.tvTotalPrice = null;
    target.tvPayment = null;
  }
}
