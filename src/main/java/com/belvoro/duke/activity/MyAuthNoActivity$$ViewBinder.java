/*
 * Binds the seven views of MyAuthNoActivity's layout into the activity's fields and routes clicks
 * on the sex, auth and submit views to its onViewClicked. The generated binding class runs bind
 * once after the layout is set, and unbind clears the fields afterwards.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

/**
 * The type bound lets one binder serve the activity or any subclass, since it touches only members
 * declared on MyAuthNoActivity.
 */
public class MyAuthNoActivity$$ViewBinder<T extends com.belvoro.duke.activity.MyAuthNoActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    // castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.my_auth_edt_name, "field 'myAuthEdtName'");
    target.myAuthEdtName = finder.castView(view, R.id.my_auth_edt_name, "field 'myAuthEdtName'");
    view = finder.findRequiredView(source, R.id.my_auth_tv_sex, "field 'myAuthTvSex' and method 'onViewClicked'");
    target.myAuthTvSex = finder.castView(view, R.id.my_auth_tv_sex, "field 'myAuthTvSex'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has
    // re-enabled it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_auth_edt_code, "field 'myAuthEdtCode'");
    target.myAuthEdtCode = finder.castView(view, R.id.my_auth_edt_code, "field 'myAuthEdtCode'");
    view = finder.findRequiredView(source, R.id.my_auth_tv_auth, "field 'myAuthTvAuth' and method 'onViewClicked'");
    target.myAuthTvAuth = finder.castView(view, R.id.my_auth_tv_auth, "field 'myAuthTvAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_auth_ngv, "field 'myAuthNgv'");
    target.myAuthNgv = finder.castView(view, R.id.my_auth_ngv, "field 'myAuthNgv'");
    view = finder.findRequiredView(source, R.id.my_auth_tv_submit, "field 'myAuthTvSubmit' and method 'onViewClicked'");
    target.myAuthTvSubmit = finder.castView(view, R.id.my_auth_tv_submit, "field 'myAuthTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_auth_no_ll_zanzhu, "field 'myAuthNoLLZanzhu'");
    target.myAuthNoLLZanzhu = finder.castView(view, R.id.my_auth_no_ll_zanzhu, "field 'myAuthNoLLZanzhu'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay on the views.
    target.myAuthEdtName = null;
    target.myAuthTvSex = null;
    target.myAuthEdtCode = null;
    target.myAuthTvAuth = null;
    target.myAuthNgv = null;
    target.myAuthTvSubmit = null;
    target.myAuthNoLLZanzhu = null;
  }
}
