/*
 * Binds the tab layout and view pager of MyServiceDemandListActivity from the given source. It
 * fails with the quoted field name if a view is missing or has another type, and it nulls both
 * fields on unbind.
 */
package com.belvoro.duke.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;

public class MyServiceDemandListActivity$$ViewBinder<T extends com.belvoro.duke.activity.MyServiceDemandListActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_service_demand_list_x_tab_layout, "field 'xTabLayout'");
        target.xTabLayout = (XTabLayout) finder.castView(view, R.id.my_service_demand_list_x_tab_layout, "field 'xTabLayout'");
        view = finder.findRequiredView(source, R.id.my_service_demand_list_vp, "field 'myServiceDemandListVp'");
        target.myServiceDemandListVp = (ViewPager) finder.castView(view, R.id.my_service_demand_list_vp, "field 'myServiceDemandListVp'");
    }

    @Override
    public void unbind(T target) {
        // Cleared in unbind so that the activity's fields no longer hold the views.
        target.xTabLayout = null;
        target.myServiceDemandListVp = null;
    }
}
