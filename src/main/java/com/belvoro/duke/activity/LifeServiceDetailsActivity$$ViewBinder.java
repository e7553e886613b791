/*
 * Binds the service-detail screen's two fragment containers and its DragLayout into the activity's
 * fields. It also routes clicks on two booking views, a text view and a layout, to onViewClicked.
 * unbind clears the three fields.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class LifeServiceDetailsActivity$$ViewBinder<T extends LifeServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first, "field 'first'");
    target.first = finder.castView(view, R.id.first, "field 'first'");
    view = finder.findRequiredView(source, R.id.second, "field 'second'");
    target.second = finder.castView(view, R.id.second, "field 'second'");
    view = finder.findRequiredView(source, R.id.draglayout, "field 'draglayout'");
    target.draglayout = finder.castView(view, R.id.draglayout, "field 'draglayout'");
    // Both booking views get a listener but no field, so unbind has nothing to clear for them, and
    // their listeners stay attached.
    view = finder.findRequiredView(source, R.id.my_service_demand_tv_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service_demand_ll_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are nulled; the activity's fragment references are left as they
    // are.
    target.first = null;
    target.second = null;
    target.draglayout = null;
  }
}
