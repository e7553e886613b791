/*
 * Binds the search-address screen's views to the activity's fields by resource id, and wires three
 * clickable views to the activity's single click handler. bind looks up each view with
 * findRequiredView and casts it into the matching field. Click targets get a debouncing listener
 * that forwards the tapped view to onViewClicked, which switches on the view id. unbind clears
 * only the eight view fields; the click listeners stay attached to the views themselves.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class SearchHouseAddressActivity$$ViewBinder<T extends SearchHouseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id listed here must exist in activity_search_house_address.
    view = finder.findRequiredView(source, R.id.search_house_address_ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.search_house_address_ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.search_house_address_et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.search_house_address_et_search, "field 'etSearch'");
    // This view is both a field and a click target, so the same found view gets a field assignment
    // and a listener.
    view = finder.findRequiredView(source, R.id.search_house_address_ibtn_del, "field 'ibtnDel' and method 'onViewClicked'");
    target.ibtnDel = finder.castView(view, R.id.search_house_address_ibtn_del, "field 'ibtnDel'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_house_address_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.search_house_address_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.search_house_address_ll_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.search_house_address_ll_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.search_house_address_tv_name, "field 'rvName'");
    target.rvName = finder.castView(view, R.id.search_house_address_tv_name, "field 'rvName'");
    view = finder.findRequiredView(source, R.id.search_house_address_tv_search_house_address, "field 'rvsearch_house_address'");
    target.rvsearch_house_address = finder.castView(view, R.id.search_house_address_tv_search_house_address, "field 'rvsearch_house_address'");
    view = finder.findRequiredView(source, R.id.search_house_address_ll_finish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.search_house_address_ll_finish, "field 'llFinish'");
    // The search button and the confirm view are bound only for clicks and have no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search_house_address_ibtn_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_house_address_tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the activity calls ButterKnife.unbind last in onDestroy, after
    // the map and search objects are released.
    target.llSearch = null;
    target.etSearch = null;
    target.ibtnDel = null;
    target.lv = null;
    target.llResult = null;
    target.rvName = null;
    target.rvsearch_house_address = null;
    target.llFinish = null;
  }
}
