/*
 * Binds SearchActivity's search field, tab layout and pager fields from the source and sends
 * clicks on the cancel view to onViewClicked, while unbind nulls those three fields.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;
import com.belvoro.duke.view.NoScrollViewPager;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and fails with the quoted description if the id is missing or the
    // view has another type.
    view = finder.findRequiredView(source, R.id.search_et_search, "field 'searchEtSearch'");
    target.searchEtSearch = finder.<EditText>castView(view, R.id.search_et_search, "field 'searchEtSearch'");
    view = finder.findRequiredView(source, R.id.search_tab, "field 'searchTab'");
    target.searchTab = finder.<XTabLayout>castView(view, R.id.search_tab, "field 'searchTab'");
    view = finder.findRequiredView(source, R.id.search_vp, "field 'searchVp'");
    target.searchVp = finder.<NoScrollViewPager>castView(view, R.id.search_vp, "field 'searchVp'");
    // The cancel view gets only a listener and no field. The clicked view is not passed on, since
    // onViewClicked takes no argument.
    view = finder.findRequiredView(source, R.id.search_tv_cancle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchEtSearch = null;
    target.searchTab = null;
    target.searchVp = null;
  }
}
