/*
 * Binds RegisterActivity's nine view fields to views found in the given source and sends clicks on
 * the get-code and register views to the activity's onClick, while unbind clears those fields
 * again. bind has to run once the layout exists, because every lookup is required.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description when the id is absent, and castView
    // fails the same way when the view has another type, so a layout mismatch shows up at bind
    // time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.<EditText>castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.<TextView>castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // The get-code view is both a field and a click target. The debouncing listener lets a quick
    // double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.<EditText>castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.<EditText>castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.edt_confirm_pws, "field 'edtConfirmPws'");
    target.edtConfirmPws = finder.<EditText>castView(view, R.id.edt_confirm_pws, "field 'edtConfirmPws'");
    view = finder.findRequiredView(source, R.id.register_edt_invite, "field 'edtInvite'");
    target.edtInvite = finder.<EditText>castView(view, R.id.register_edt_invite, "field 'edtInvite'");
    view = finder.findRequiredView(source, R.id.edt_phone1, "field 'edtPhone1'");
    target.edtPhone1 = finder.<EditText>castView(view, R.id.edt_phone1, "field 'edtPhone1'");
    view = finder.findRequiredView(source, R.id.tv_get_code1, "field 'tvGetCode1'");
    target.tvGetCode1 = finder.<TextView>castView(view, R.id.tv_get_code1, "field 'tvGetCode1'");
    view = finder.findRequiredView(source, R.id.edt_code1, "field 'edtCode1'");
    target.edtCode1 = finder.<EditText>castView(view, R.id.edt_code1, "field 'edtCode1'");
    // The register view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.register_tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.tvGetCode = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.edtConfirmPws = null;
    target.edtInvite = null;
    target.edtPhone1 = null;
    target.tvGetCode1 = null;
    target.edtCode1 = null;
  }
}
