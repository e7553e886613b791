/*
 * Ties PswManagerActivity to its views: bind stores the pay text view in tvPay and routes clicks
 * on the login and pay rows to one onClick, which tells them apart by the clicked view's id;
 * unbind clears tvPay.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class PswManagerActivity$$ViewBinder<T extends com.belvoro.duke.activity.PswManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psw_manager_tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.psw_manager_tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.psw_manager_rl_login, "method 'onClick'");
    // p0 is the tapped row, passed on so onClick's switch on its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.psw_manager_rl_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The row click listeners are not removed here; only the field is cleared.
   */
  @Override public void unbind(T target) {
    target.tvPay = null;
  }
}
