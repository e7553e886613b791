/*
 * Binds the forgot-password screen's views into the activity's fields and wires its clicks. bind
 * looks up each view by resource id in the given source, casts it to the field's type and assigns
 * it. It also attaches debounced click listeners that forward to the activity's single onClick.
 * unbind clears the same eight fields so the activity stops referencing those views.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class ForgetPswActivity$$ViewBinder<T extends ForgetPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = (EditText) finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // The get-code text and the submit button both route to the same onClick, which tells them
    // apart by view id. DebouncingOnClickListener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText) finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.forget_psw_edt_password, "field 'edtPassword'");
    target.edtPassword = (EditText) finder.castView(view, R.id.forget_psw_edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.forget_psw_edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = (EditText) finder.castView(view, R.id.forget_psw_edt_confirm, "field 'edtConfirm'");
    view = finder.findRequiredView(source, R.id.edt_phone1, "field 'edtPhone1'");
    target.edtPhone1 = (EditText) finder.castView(view, R.id.edt_phone1, "field 'edtPhone1'");
    view = finder.findRequiredView(source, R.id.tv_get_code1, "field 'tvGetCode1'");
    target.tvGetCode1 = (TextView) finder.castView(view, R.id.tv_get_code1, "field 'tvGetCode1'");
    view = finder.findRequiredView(source, R.id.edt_code1, "field 'edtCode1'");
    target.edtCode1 = (EditText) finder.castView(view, R.id.edt_code1, "field 'edtCode1'");
    // The submit button gets a listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.forget_psw_tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay attached to their views.
    target.edtPhone = null;
    target.tvGetCode = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.edtConfirm = null;
    target.edtPhone1 = null;
    target.tvGetCode1 = null;
    target.edtCode1 = null;
  }
}
