/*
 * Binds the activity's pull-to-refresh list view to its plv field and clears that field on unbind;
 * no click handlers are attached here.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class MyAgreementActivity$$ViewBinder<T extends com.belvoro.duke.activity.MyAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv, "field 'plv'");
    target.plv = finder.castView(view, R.id.plv, "field 'plv'");
  }

  @Override public void unbind(T target) {
    target.plv = null;
  }
}
