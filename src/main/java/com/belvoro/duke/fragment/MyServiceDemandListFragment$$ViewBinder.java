package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class MyServiceDemandListFragment$$ViewBinder<T extends com.belvoro.duke.fragment.MyServiceDemandListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_service_demand_plv_list, "field 'plvList'");
        target.plvList = finder.castView(view, R.id.my_service_demand_plv_list, "field 'plvList'");
    }

    @Override
    public void unbind(T target) {
        target.plvList = null;
    }
}
