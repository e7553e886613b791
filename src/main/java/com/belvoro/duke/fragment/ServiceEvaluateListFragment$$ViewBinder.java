/*
 * Binds the fragment's evaluation list field to the view with id service_evaluate_list_plv,
 * failing if that view is missing. Unbind sets the field back to null once the view is destroyed.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListViewTop;
import com.belvoro.duke.R;

public class ServiceEvaluateListFragment$$ViewBinder<T extends ServiceEvaluateListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_evaluate_list_plv, "field 'evaluateListPlv'");
    target.evaluateListPlv = finder.castView(view, R.id.service_evaluate_list_plv, "field 'evaluateListPlv'");
  }

  @Override public void unbind(T target) {
    target.evaluateListPlv = null;
  }
}
