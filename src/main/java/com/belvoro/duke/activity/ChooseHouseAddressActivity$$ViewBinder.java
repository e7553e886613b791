/*
 * Connects the address-picking screen's views to the fields and click handling of the target
 * activity, and later releases those fields. bind looks up each view by id through the Finder,
 * casts it to the field's type and stores it on the target. Three views get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, which tells them apart by view
 * id: the delete button, the search button and the confirm text. unbind runs after bind and nulls
 * the nine stored fields, so the activity no longer holds its views; the click listeners stay on
 * the views.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class ChooseHouseAddressActivity$$ViewBinder<T extends com.belvoro.duke.activity.ChooseHouseAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports a missing id with the quoted description instead of leaving a null
   * field, so every view listed here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_bmapView, "field 'addressBmapView'");
    target.addressBmapView = finder.castView(view, R.id.address_bmapView, "field 'addressBmapView'");
    view = finder.findRequiredView(source, R.id.address_ll_search, "field 'addressLlSearch'");
    target.addressLlSearch = finder.castView(view, R.id.address_ll_search, "field 'addressLlSearch'");
    view = finder.findRequiredView(source, R.id.address_et_search, "field 'addressEtSearch'");
    target.addressEtSearch = finder.castView(view, R.id.address_et_search, "field 'addressEtSearch'");
    // This view is both stored in a field and given a click listener, so its description names
    // both uses.
    view = finder.findRequiredView(source, R.id.address_ibtn_del, "field 'addressIbtnDel' and method 'onViewClicked'");
    target.addressIbtnDel = finder.castView(view, R.id.address_ibtn_del, "field 'addressIbtnDel'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_lv, "field 'addressLv'");
    target.addressLv = finder.castView(view, R.id.address_lv, "field 'addressLv'");
    view = finder.findRequiredView(source, R.id.address_ll_result, "field 'addressLlResult'");
    target.addressLlResult = finder.castView(view, R.id.address_ll_result, "field 'addressLlResult'");
    view = finder.findRequiredView(source, R.id.address_tv_name, "field 'addressTvName'");
    target.addressTvName = finder.castView(view, R.id.address_tv_name, "field 'addressTvName'");
    view = finder.findRequiredView(source, R.id.address_tv_address, "field 'addressTvAddress'");
    target.addressTvAddress = finder.castView(view, R.id.address_tv_address, "field 'addressTvAddress'");
    view = finder.findRequiredView(source, R.id.address_ll_finish, "field 'addressLlFinish'");
    target.addressLlFinish = finder.castView(view, R.id.address_ll_finish, "field 'addressLlFinish'");
    // The search button and the confirm text are bound only for their clicks and are never stored
    // in a field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.address_ibtn_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * This only clears the fields that bind filled; the view tree itself is left untouched.
   */
  @Override public void unbind(T target) {
    target.addressBmapView = null;
    target.addressLlSearch = null;
    target.addressEtSearch = null;
    target.addressIbtnDel = null;
    target.addressLv = null;
    target.addressLlResult = null;
    target.addressTvName = null;
    target.addressTvAddress = null;
    target.addressLlFinish = null;
  }
}
