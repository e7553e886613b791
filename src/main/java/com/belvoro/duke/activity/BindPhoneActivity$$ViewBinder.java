/*
 * Looks up each view of the bind-phone screen in the given source by its resource id, stores it in
 * the matching field of the target activity, and attaches click listeners that forward to the
 * target's single onClick method. Every lookup is required, so bind must run after the layout
 * containing all these ids is in place. unbind later clears the stored fields. The five clickable
 * views share one handler, which tells them apart by view id.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

/**
 * Generic over the activity type, so a subclass of BindPhoneActivity can be bound with the same
 * field assignments.
 */
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when no view has this id, so binding
    // stops at the first id the layout lacks; castView then casts to the field's declared type and
    // reports the same description if the type does not match.
    view = finder.findRequiredView(source, R.id.bind_phone_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.bind_phone_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.bind_phone_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.bind_phone_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    // This view both fills tvGetCode and receives a listener, so the shared local variable must
    // not be reassigned between the two steps.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding, which keeps a
    // quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Same pattern as tvGetCode for the second send-code button; onClick tells the two apart only
    // by the id of p0.
    view = finder.findRequiredView(source, R.id.tv_get_code1, "field 'tvGetCode1' and method 'onClick'");
    target.tvGetCode1 = finder.castView(view, R.id.tv_get_code1, "field 'tvGetCode1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.bind_phone_edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.bind_phone_edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = finder.castView(view, R.id.bind_phone_edt_confirm, "field 'edtConfirm'");
    view = finder.findRequiredView(source, R.id.bind_phone_ll, "field 'bindPhoneLl'");
    target.bindPhoneLl = finder.castView(view, R.id.bind_phone_ll, "field 'bindPhoneLl'");
    view = finder.findRequiredView(source, R.id.bind_phone_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.bind_phone_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.bind_phone_ll_psw, "field 'bindPhoneLlPsw'");
    target.bindPhoneLlPsw = finder.castView(view, R.id.bind_phone_ll_psw, "field 'bindPhoneLlPsw'");
    // tvHave and tvNew are the two mode switches; both forward to the same onClick as the
    // send-code and bind buttons.
    view = finder.findRequiredView(source, R.id.bind_phone_tv_have, "field 'tvHave' and method 'onClick'");
    target.tvHave = finder.castView(view, R.id.bind_phone_tv_have, "field 'tvHave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_phone_tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = finder.castView(view, R.id.bind_phone_tv_new, "field 'tvNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_phone_edt_invite, "field 'edtInvite'");
    target.edtInvite = finder.castView(view, R.id.bind_phone_edt_invite, "field 'edtInvite'");
    view = finder.findRequiredView(source, R.id.bind_phone_ll_invite, "field 'llInvite'");
    target.llInvite = finder.castView(view, R.id.bind_phone_ll_invite, "field 'llInvite'");
    view = finder.findRequiredView(source, R.id.edt_phone1, "field 'edtPhone1'");
    target.edtPhone1 = finder.castView(view, R.id.edt_phone1, "field 'edtPhone1'");
    view = finder.findRequiredView(source, R.id.edt_code1, "field 'edtCode1'");
    target.edtCode1 = finder.castView(view, R.id.edt_code1, "field 'edtCode1'");
    // The bind button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bind_phone_tv_bind, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields assigned in bind; the click listeners stay attached to
   * their views and still hold target.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvName = null;
    target.edtPhone = null;
    target.tvGetCode = null;
    target.tvGetCode1 = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.edtConfirm = null;
    target.bindPhoneLl = null;
    target.tvContent = null;
    target.bindPhoneLlPsw = null;
    target.tvHave = null;
    target.tvNew = null;
    target.edtInvite = null;
    target.llInvite = null;
    target.edtPhone1 = null;
    target.edtCode1 = null;
  }
}
