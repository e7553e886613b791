/*
 * Binds six views of LifeTopFragment's layout into its fields; no click is bound here, since the
 * fragment sets the price image's listener itself. unbind clears the same six fields.
 */
package com.belvoro.duke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

public class LifeTopFragment$$ViewBinder<T extends LifeTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing from the layout, and castView checks the view
    // against the field's type.
    view = finder.findRequiredView(source, R.id.my_service_demand_ngv_people_list, "field 'ngvPeopleList'");
    target.ngvPeopleList = finder.castView(view, R.id.my_service_demand_ngv_people_list, "field 'ngvPeopleList'");
    view = finder.findRequiredView(source, R.id.my_service_demand_img_main_photo, "field 'imgMainPhoto'");
    target.imgMainPhoto = finder.castView(view, R.id.my_service_demand_img_main_photo, "field 'imgMainPhoto'");
    view = finder.findRequiredView(source, R.id.my_service_demand_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.my_service_demand_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_service_demand_tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.my_service_demand_tv_service_type, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.my_service_demand_img_price_photo, "field 'imgPricePhoto'");
    target.imgPricePhoto = finder.castView(view, R.id.my_service_demand_img_price_photo, "field 'imgPricePhoto'");
    view = finder.findRequiredView(source, R.id.my_service_demand_ll_service_people, "field 'llServicePeople'");
    target.llServicePeople = finder.castView(view, R.id.my_service_demand_ll_service_people, "field 'llServicePeople'");
  }

  /**
   * Clearing every field set in bind leaves the fragment holding no view after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.ngvPeopleList = null;
    target.imgMainPhoto = null;
    target.tvTitle = null;
    target.tvServiceType = null;
    target.imgPricePhoto = null;
    target.llServicePeople = null;
  }
}
