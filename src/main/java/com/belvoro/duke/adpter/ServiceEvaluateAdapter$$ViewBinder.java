/*
 * Binds the six views of a service evaluation row onto the adapter's fields by id: avatar, name,
 * two rating rows, content and time. unbind clears them again.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.CircleImageView;

public class ServiceEvaluateAdapter$$ViewBinder<T extends com.belvoro.duke.adpter.ServiceEvaluateAdapter> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The avatar is cast to CircleImageView and the two rating rows to LinearLayout. A missing
		// id or a view of the wrong type fails the bind with the quoted field name, so the item
		// layout must keep these ids and types.
		view = finder.findRequiredView(source, R.id.item_service_evaluate_cimg_head, "field 'cimgHead'");
		target.cimgHead = finder.castView(view, R.id.item_service_evaluate_cimg_head, "field 'cimgHead'");
		view = finder.findRequiredView(source, R.id.item_service_evaluate_tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.item_service_evaluate_tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.item_service_evaluate_ll_people_attitude, "field 'llPeopleAttitude'");
		target.llPeopleAttitude = finder.castView(view, R.id.item_service_evaluate_ll_people_attitude, "field 'llPeopleAttitude'");
		view = finder.findRequiredView(source, R.id.item_service_evaluate_ll_service_attitude, "field 'llServiceAttitude'");
		target.llServiceAttitude = finder.castView(view, R.id.item_service_evaluate_ll_service_attitude, "field 'llServiceAttitude'");
		view = finder.findRequiredView(source, R.id.item_service_evaluate_tv_content, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.item_service_evaluate_tv_content, "field 'tvContent'");
		view = finder.findRequiredView(source, R.id.item_service_evaluate_tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.item_service_evaluate_tv_time, "field 'tvTime'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the adapter's references to the views of the last bound row.
		target.cimgHead = null;
		target.tvName = null;
		target.llPeopleAttitude = null;
		target.llServiceAttitude = null;
		target.tvContent = null;
		target.tvTime = null;
	}
}
