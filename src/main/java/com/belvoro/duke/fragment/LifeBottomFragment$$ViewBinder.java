/*
 * Wires the views of LifeBottomFragment's layout into its fields and sends clicks on the two tab
 * labels and their two enclosing rows to the one onViewClicked method. bind looks up each id in
 * the source, casts it to the field's type and, where a click is bound, attaches a
 * DebouncingOnClickListener. unbind clears the seven fields so the fragment keeps no view
 * references once its view is gone.
 */
package com.belvoro.duke.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;

public class LifeBottomFragment$$ViewBinder<T extends LifeBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, and the description string names the
    // field and method in that error; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.my_service_demand_tv_details, "field 'tvDetails' and method 'onViewClicked'");
    target.tvDetails = finder.castView(view, R.id.my_service_demand_tv_details, "field 'tvDetails'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service_demand_tv_details_line, "field 'tvDetailsLine'");
    target.tvDetailsLine = finder.castView(view, R.id.my_service_demand_tv_details_line, "field 'tvDetailsLine'");
    view = finder.findRequiredView(source, R.id.my_service_demand_tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = finder.castView(view, R.id.my_service_demand_tv_evaluate, "field 'tvEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service_demand_tv_evaluate_line, "field 'tvEvaluateLine'");
    target.tvEvaluateLine = finder.castView(view, R.id.my_service_demand_tv_evaluate_line, "field 'tvEvaluateLine'");
    view = finder.findRequiredView(source, R.id.my_service_demand_fl, "field 'myServiceDemandFl'");
    target.myServiceDemandFl = finder.castView(view, R.id.my_service_demand_fl, "field 'myServiceDemandFl'");
    view = finder.findRequiredView(source, R.id.my_service_demand_xtablayout, "field 'xtablayout'");
    target.xtablayout = finder.castView(view, R.id.my_service_demand_xtablayout, "field 'xtablayout'");
    view = finder.findRequiredView(source, R.id.my_service_demand_vp, "field 'myServiceDemandVp'");
    target.myServiceDemandVp = finder.castView(view, R.id.my_service_demand_vp, "field 'myServiceDemandVp'");
    // The two row ids bind a click only, with no field; onViewClicked tells all four sources apart
    // by view id.
    view = finder.findRequiredView(source, R.id.my_service_demand_ll_details, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service_demand_ll_evaluate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the click listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.tvDetails = null;
    target.tvDetailsLine = null;
    target.tvEvaluate = null;
    target.tvEvaluateLine = null;
    target.myServiceDemandFl = null;
    target.xtablayout = null;
    target.myServiceDemandVp = null;
  }
}
