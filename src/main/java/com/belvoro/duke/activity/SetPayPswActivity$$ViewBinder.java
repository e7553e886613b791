/*
 * Wires SetPayPswActivity's views with ButterKnife. bind finds the new-password and
 * confirm-password fields and stores them on the activity, then routes clicks on the confirm
 * button to its onClick. unbind clears both field references.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class SetPayPswActivity$$ViewBinder<T extends SetPayPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_psw_edt, "field 'setPswEdt'");
    target.setPswEdt = finder.castView(view, R.id.set_psw_edt, "field 'setPswEdt'");
    view = finder.findRequiredView(source, R.id.set_psw_edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = finder.castView(view, R.id.set_psw_edt_confirm, "field 'edtConfirm'");
    // The confirm button is not stored in a field; it only gets a listener, and
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.set_psw_tv_sure, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick();
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.setPswEdt = null;
    target.edtConfirm = null;
  }
}
