/*
 * Binds the photo, name and type views of a service list row onto the adapter's fields. The bind
 * fails with the quoted field name if an id is missing or the view has the wrong type.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class ServiceListAdapter$$ViewBinder<T extends com.belvoro.duke.adpter.ServiceListAdapter> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.item_service_list_img_photo, "field 'imgPhoto'");
		target.imgPhoto = finder.castView(view, R.id.item_service_list_img_photo, "field 'imgPhoto'");
		view = finder.findRequiredView(source, R.id.item_service_list_tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.item_service_list_tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.item_service_list_tv_type, "field 'tvType'");
		target.tvType = finder.castView(view, R.id.item_service_list_tv_type, "field 'tvType'");
	}

	@Override
	public void unbind(T target) {
		// After unbind, the fields stay null until the next bind.
		target.imgPhoto = null;
		target.tvName = null;
		target.tvType = null;
	}
}
