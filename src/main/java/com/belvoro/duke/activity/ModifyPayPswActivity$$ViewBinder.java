/*
 * Binds ModifyPayPswActivity's phone label, code button and three input fields. Taps on both the
 * code button and the confirm view go to the one onClick(View) method, which tells them apart by
 * the view passed in. unbind clears all five field references.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class ModifyPayPswActivity$$ViewBinder<T extends com.belvoro.duke.activity.ModifyPayPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_pay_tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.modify_pay_tv_phone, "field 'tvPhone'");
    // This view is both a stored field and a click target, so the same lookup result is cast and
    // stored first, and the listener is attached to it afterwards.
    view = finder.findRequiredView(source, R.id.modify_pay_tv_getcode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.modify_pay_tv_getcode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the tapped view itself, and its id makes onClick take the SMS-request branch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_pay_edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.modify_pay_edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.modify_pay_edt_new, "field 'edtNew'");
    target.edtNew = finder.castView(view, R.id.modify_pay_edt_new, "field 'edtNew'");
    view = finder.findRequiredView(source, R.id.modify_pay_edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = finder.castView(view, R.id.modify_pay_edt_confirm, "field 'edtConfirm'");
    view = finder.findRequiredView(source, R.id.modify_pay_tv_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay attached; only the references held by the target are dropped.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.tvGetCode = null;
    target.edtCode = null;
    target.edtNew = null;
    target.edtConfirm = null;
  }
}
