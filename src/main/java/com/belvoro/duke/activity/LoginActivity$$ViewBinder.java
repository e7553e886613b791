/*
 * Connects LoginActivity to its login layout. bind looks up each view by id, stores seven of them
 * in the activity's fields, and gives ten of them a click listener that calls the activity's
 * single onClick(View), which then branches on the view id. unbind clears only those seven fields.
 * The listeners stay on the views. Since every lookup goes through findRequiredView, a layout that
 * lacks any of these ids makes bind throw instead of leaving a field null.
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
 * The bound type T must be LoginActivity or a subclass, because the fields and onClick are reached
 * directly on target. That means those members cannot be private.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message ButterKnife raises when the id is not
    // found in source.
    view = finder.findRequiredView(source, R.id.login_edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.login_edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.login_tv_getcode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.login_tv_getcode, "field 'tvGetCode'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_password, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.login_tv_password, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.login_edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.login_edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.login_tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_ll, "field 'loginLl'");
    target.loginLl = finder.castView(view, R.id.login_ll, "field 'loginLl'");
    view = finder.findRequiredView(source, R.id.login_tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = finder.castView(view, R.id.login_tv_account, "field 'tvAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on have no matching field, so they only get a click listener.
    view = finder.findRequiredView(source, R.id.login_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_quick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_terms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared. The click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.tvGetCode = null;
    target.tvPassword = null;
    target.edtPassword = null;
    target.tvLogin = null;
    target.loginLl = null;
    target.tvAccount = null;
  }
}
