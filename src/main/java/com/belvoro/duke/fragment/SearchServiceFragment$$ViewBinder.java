/*
 * Binds the fragment's pull-to-refresh list field to the view with id search_service_lv, failing
 * if that view is absent. Unbind sets the field back to null so the fragment stops referencing the
 * destroyed view.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class SearchServiceFragment$$ViewBinder<T extends SearchServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_service_lv, "field 'searchServiceLv'");
    target.searchServiceLv = finder.castView(view, R.id.search_service_lv, "field 'searchServiceLv'");
  }

  @Override public void unbind(T target) {
    target.searchServiceLv = null;
  }
}
