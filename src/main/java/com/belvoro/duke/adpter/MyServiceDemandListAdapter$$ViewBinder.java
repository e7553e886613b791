/*
 * Binds the seven views of a service demand row onto the matching fields of the adapter, for
 * ButterKnife.bind to find and call at runtime. bind looks up each id in the source view and casts
 * it to the field's type. unbind sets the same fields back to null.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class MyServiceDemandListAdapter$$ViewBinder<T extends com.belvoro.duke.adpter.MyServiceDemandListAdapter> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from the
		// row layout. castView fails the same way when the view does not fit the field's type. The
		// layout and the annotated fields must therefore stay in step.
		view = finder.findRequiredView(source, R.id.item_service_demand_img_icon, "field 'imgIcon'");
		target.imgIcon = finder.castView(view, R.id.item_service_demand_img_icon, "field 'imgIcon'");
		view = finder.findRequiredView(source, R.id.item_service_demand_tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.item_service_demand_tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.item_service_demand_tv_type, "field 'tvType'");
		target.tvType = finder.castView(view, R.id.item_service_demand_tv_type, "field 'tvType'");
		view = finder.findRequiredView(source, R.id.item_service_demand_tv_address, "field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.item_service_demand_tv_address, "field 'tvAddress'");
		view = finder.findRequiredView(source, R.id.item_service_demand_tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.item_service_demand_tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.item_service_demand_tv_state, "field 'tvState'");
		target.tvState = finder.castView(view, R.id.item_service_demand_tv_state, "field 'tvState'");
		view = finder.findRequiredView(source, R.id.item_service_demand_tv_operate_state, "field 'tvOperateState'");
		target.tvOperateState = finder.castView(view, R.id.item_service_demand_tv_operate_state, "field 'tvOperateState'");
	}

	@Override
	public void unbind(T target) {
		target.imgIcon = null;
		target.tvName = null;
		target.tvType = null;
		target.tvAddress = null;
		target.tvTime = null;
		target.tvState = null;
		target.tvOperateState = null;
	}
}
