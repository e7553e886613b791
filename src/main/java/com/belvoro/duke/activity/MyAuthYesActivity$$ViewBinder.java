/*
 * Binds the six view fields of MyAuthYesActivity to views looked up by id in the given source, and
 * nulls them again in unbind. Each lookup uses findRequiredView, so a missing id fails at bind
 * time instead of leaving a null field. The auth text view also gets a debounced click listener
 * that calls the activity's onViewClicked.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class MyAuthYesActivity$$ViewBinder<T extends MyAuthYesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reassigned by every lookup below; the click listener is attached to whatever view
    // the previous line last found.
    View view;
    target.myAuthYesTvName = finder.castView(view = finder.findRequiredView(source, R.id.my_auth_yes_tv_name, "field 'myAuthYesTvName'"), R.id.my_auth_yes_tv_name, "field 'myAuthYesTvName'");
    target.myAuthYesTvSex = finder.castView(view = finder.findRequiredView(source, R.id.my_auth_yes_tv_sex, "field 'myAuthYesTvSex'"), R.id.my_auth_yes_tv_sex, "field 'myAuthYesTvSex'");
    target.myAuthYesTvCode = finder.castView(view = finder.findRequiredView(source, R.id.my_auth_yes_tv_code, "field 'myAuthYesTvCode'"), R.id.my_auth_yes_tv_code, "field 'myAuthYesTvCode'");
    target.myAuthYesTvAuth = finder.castView(view = finder.findRequiredView(source, R.id.my_auth_yes_tv_auth, "field 'myAuthYesTvAuth' and method 'onViewClicked'"), R.id.my_auth_yes_tv_auth, "field 'myAuthYesTvAuth'");
    // This must follow the auth lookup directly, while view still refers to that TextView; after a
    // later lookup the listener would land on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.myAuthYesNgv = finder.castView(view = finder.findRequiredView(source, R.id.my_auth_yes_ngv, "field 'myAuthYesNgv'"), R.id.my_auth_yes_ngv, "field 'myAuthYesNgv'");
    target.myAuthLlZanZhu = finder.castView(view = finder.findRequiredView(source, R.id.my_auth_yes_ll_zanzhu, "field 'myAuthLlZanZhu'"), R.id.my_auth_yes_ll_zanzhu, "field 'myAuthLlZanZhu'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views once unbinding is done.
    target.myAuthYesTvName = null;
    target.myAuthYesTvSex = null;
    target.myAuthYesTvCode = null;
    target.myAuthYesTvAuth = null;
    target.myAuthYesNgv = null;
    target.myAuthLlZanZhu = null;
  }
}
