/*
 * Binds ModifyLoginPswActivity's three password EditText fields to their views in source and
 * routes taps on the confirm view to the activity's onClick(); unbind later clears those field
 * references.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class ModifyLoginPswActivity$$ViewBinder<T extends com.belvoro.duke.activity.ModifyLoginPswActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails at once, using its description string, if the id is missing from
   * source, so the activity's layout has to be set before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_login_edt_old, "field 'edtOld'");
    target.edtOld = finder.castView(view, R.id.modify_login_edt_old, "field 'edtOld'");
    view = finder.findRequiredView(source, R.id.modify_login_edt_new, "field 'edtNew'");
    target.edtNew = finder.castView(view, R.id.modify_login_edt_new, "field 'edtNew'");
    view = finder.findRequiredView(source, R.id.modify_login_edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = finder.castView(view, R.id.modify_login_edt_confirm, "field 'edtConfirm'");
    view = finder.findRequiredView(source, R.id.modify_login_tv_sure, "method 'onClick'");
    // The debouncing listener ignores taps that arrive before the previous tap's re-enable post
    // has run, so a rapid double tap reaches onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.edtOld = null;
    target.edtNew = null;
    target.edtConfirm = null;
  }
}
