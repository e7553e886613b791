/*
 * Copies view references from an inflated landlord list row into a LandlordAdapter's fields and
 * clears them again. bind looks up each of the eleven ids in the source, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same eleven fields back to
 * null.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class LandlordAdapter$$ViewBinder<T extends LandlordAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field when the id is absent from
   * the source, so no field is ever left silently null after bind returns. castView likewise fails
   * when the view is not of the field's type, for example if the photo id pointed at a TextView
   * instead of the ImageView field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A single scratch variable carries each looked-up view into the following cast before it is
    // overwritten by the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.item_landlord_tv_photo, "field 'tvPhoto'");
    target.tvPhoto = finder.castView(view, R.id.item_landlord_tv_photo, "field 'tvPhoto'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_reject, "field 'tvReject'");
    target.tvReject = finder.castView(view, R.id.item_landlord_tv_reject, "field 'tvReject'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_landlord_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_houstype, "field 'tvHoustype'");
    target.tvHoustype = finder.castView(view, R.id.item_landlord_tv_houstype, "field 'tvHoustype'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_acreage, "field 'tvAcreage'");
    target.tvAcreage = finder.castView(view, R.id.item_landlord_tv_acreage, "field 'tvAcreage'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_storey, "field 'tvStorey'");
    target.tvStorey = finder.castView(view, R.id.item_landlord_tv_storey, "field 'tvStorey'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.item_landlord_tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.item_landlord_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_look, "field 'tvLook'");
    target.tvLook = finder.castView(view, R.id.item_landlord_tv_look, "field 'tvLook'");
    view = finder.findRequiredView(source, R.id.item_landlord_tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.item_landlord_tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.item_landlord_rl, "field 'itemLandlordRl'");
    target.itemLandlordRl = finder.castView(view, R.id.item_landlord_rl, "field 'itemLandlordRl'");
  }

  /**
   * Nulls every field that bind assigned, so the target no longer holds references to the row's
   * views once unbound.
   */
  @Override public void unbind(T target) {
    target.tvPhoto = null;
    target.tvReject = null;
    target.tvName = null;
    target.tvHoustype = null;
    target.tvAcreage = null;
    target.tvStorey = null;
    target.tvTotal = null;
    target.tvType = null;
    target.tvLook = null;
    target.tvDelete = null;
    target.itemLandlordRl = null;
  }
}
