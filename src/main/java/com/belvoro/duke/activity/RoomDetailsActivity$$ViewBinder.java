/*
 * Connects a RoomDetailsActivity instance to the views of its layout and detaches them again. bind
 * looks up each required view by resource id in source through the ButterKnife Finder, casts it to
 * the field's declared type and stores it on the target. For three of those views it also attaches
 * a debounced click listener that forwards to target.onClick. unbind clears every field that bind
 * set. bind has to run after the layout exists and before the activity reads any of these fields,
 * and unbind only makes sense after a bind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

/**
 * Generic in T so the same binder also serves subclasses of RoomDetailsActivity. It assigns the
 * target's package-private fields directly, which works because it sits in the same package as the
 * activity.
 */
public class RoomDetailsActivity$$ViewBinder<T extends RoomDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is absent from source, so every id below
   * must exist in the inflated layout. The quoted description names the field, and for click views
   * also the method, so such a failure points at the member that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for each lookup. It is needed separately from the typed field so
    // that listeners can be set on the same view right after the cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_type, "field 'tvType'");
    // castView checks the found view against the field's type and reports the id and field name on
    // a mismatch. Every lookup below follows the same find-then-cast pattern.
    target.tvType = (TextView) finder.castView(view, R.id.room_details_tv_type, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.room_details_tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_housetype, "field 'tvHousetype'");
    target.tvHousetype = (TextView) finder.castView(view, R.id.room_details_tv_housetype, "field 'tvHousetype'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_acreage, "field 'tvAcreage'");
    target.tvAcreage = (TextView) finder.castView(view, R.id.room_details_tv_acreage, "field 'tvAcreage'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_floor, "field 'tvFloor'");
    target.tvFloor = (TextView) finder.castView(view, R.id.room_details_tv_floor, "field 'tvFloor'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_orientation, "field 'tvOrientation'");
    target.tvOrientation = (TextView) finder.castView(view, R.id.room_details_tv_orientation, "field 'tvOrientation'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_fixture, "field 'tvFixture'");
    target.tvFixture = (TextView) finder.castView(view, R.id.room_details_tv_fixture, "field 'tvFixture'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_years, "field 'tvYears'");
    target.tvYears = (TextView) finder.castView(view, R.id.room_details_tv_years, "field 'tvYears'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.room_details_tv_location, "field 'tvLocation'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_mating, "field 'tvMating'");
    target.tvMating = (TextView) finder.castView(view, R.id.room_details_tv_mating, "field 'tvMating'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ngv_agreement, "field 'ngvAgreement'");
    // The cast target is the custom NestingGridView class rather than a framework widget, so the
    // layout element for this id must be that class or a subclass of it.
    target.ngvAgreement = (NestingGridView) finder.castView(view, R.id.room_details_ngv_agreement, "field 'ngvAgreement'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_agreement, "field 'llAgreement'");
    target.llAgreement = (LinearLayout) finder.castView(view, R.id.room_details_ll_agreement, "field 'llAgreement'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ngv_photo, "field 'ngvPhoto'");
    target.ngvPhoto = (NestingGridView) finder.castView(view, R.id.room_details_ngv_photo, "field 'ngvPhoto'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_contacts, "field 'tvContacts'");
    target.tvContacts = (TextView) finder.castView(view, R.id.room_details_tv_contacts, "field 'tvContacts'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.room_details_tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.room_details_tv_num, "field 'tvNum'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_register, "field 'tvRegister'");
    target.tvRegister = (TextView) finder.castView(view, R.id.room_details_tv_register, "field 'tvRegister'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_assess, "field 'tvAssess'");
    target.tvAssess = (TextView) finder.castView(view, R.id.room_details_tv_assess, "field 'tvAssess'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_assess, "field 'llAssess'");
    target.llAssess = (LinearLayout) finder.castView(view, R.id.room_details_ll_assess, "field 'llAssess'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_perfect, "field 'tvPerfect'");
    target.tvPerfect = (TextView) finder.castView(view, R.id.room_details_tv_perfect, "field 'tvPerfect'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_perfect, "field 'llPerfect'");
    target.llPerfect = (LinearLayout) finder.castView(view, R.id.room_details_ll_perfect, "field 'llPerfect'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_adopt, "field 'tvAdopt'");
    target.tvAdopt = (TextView) finder.castView(view, R.id.room_details_tv_adopt, "field 'tvAdopt'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_adopt, "field 'llAdopt'");
    target.llAdopt = (LinearLayout) finder.castView(view, R.id.room_details_ll_adopt, "field 'llAdopt'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.room_details_tv_sign, "field 'tvSign'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_sign, "field 'llSign'");
    target.llSign = (LinearLayout) finder.castView(view, R.id.room_details_ll_sign, "field 'llSign'");
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_reject, "field 'tvReject'");
    target.tvReject = (TextView) finder.castView(view, R.id.room_details_tv_reject, "field 'tvReject'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_reject, "field 'llReject'");
    target.llReject = (LinearLayout) finder.castView(view, R.id.room_details_ll_reject, "field 'llReject'");
    view = (View) finder.findRequiredView(source, R.id.room_details_rl, "field 'roomDetailsRl'");
    target.roomDetailsRl = (RelativeLayout) finder.castView(view, R.id.room_details_rl, "field 'roomDetailsRl'");
    // The description covers both the field and the onClick method because this one view is bound
    // twice: stored in tvRepublish and wired to the shared click handler.
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_republish, "field 'tvRepublish' and method 'onClick'");
    target.tvRepublish = (TextView) finder.castView(view, R.id.room_details_tv_republish, "field 'tvRepublish'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // released on the main thread. A quick double tap therefore reaches onClick once instead of
    // starting two screens or two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view through unchanged, so RoomDetailsActivity.onClick can tell the
          // three sources apart by getId().
          target.onClick(p0);
        }
      });
    // Same double binding as tvRepublish: the field and a debounced forward to the shared onClick.
    view = (View) finder.findRequiredView(source, R.id.room_details_tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = (TextView) finder.castView(view, R.id.room_details_tv_delete, "field 'tvDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The video container is bound as a FrameLayout field and is also a click source. Its clicks
    // reach the same onClick, which tells it apart by its id.
    view = (View) finder.findRequiredView(source, R.id.room_details_fl_video, "field 'flVideo' and method 'onClick'");
    target.flVideo = (FrameLayout) finder.castView(view, R.id.room_details_fl_video, "field 'flVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // No listener here; the remaining views are only assigned to fields.
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_shipin, "field 'llShipin'");
    target.llShipin = (LinearLayout) finder.castView(view, R.id.room_details_ll_shipin, "field 'llShipin'");
    view = (View) finder.findRequiredView(source, R.id.room_details_iv_video, "field 'ivVideo'");
    target.ivVideo = (ImageView) finder.castView(view, R.id.room_details_iv_video, "field 'ivVideo'");
    view = (View) finder.findRequiredView(source, R.id.room_details_ll_photo, "field 'llPhoto'");
    target.llPhoto = (LinearLayout) finder.castView(view, R.id.room_details_ll_photo, "field 'llPhoto'");
  }

  /**
   * Nulls the same 34 fields that bind assigned, so the activity no longer holds the views. The
   * click listeners set in bind are not removed and stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvName = null;
    target.tvHousetype = null;
    target.tvAcreage = null;
    target.tvFloor = null;
    target.tvOrientation = null;
    target.tvFixture = null;
    target.tvYears = null;
    target.tvLocation = null;
    target.tvMating = null;
    target.ngvAgreement = null;
    target.llAgreement = null;
    target.ngvPhoto = null;
    target.tvContacts = null;
    target.tvPhone = null;
    target.tvNum = null;
    target.tvRegister = null;
    target.tvAssess = null;
    target.llAssess = null;
    target.tvPerfect = null;
    target.llPerfect = null;
    target.tvAdopt = null;
    target.llAdopt = null;
    target.tvSign = null;
    target.llSign = null;
    target.tvReject = null;
    target.llReject = null;
    target.roomDetailsRl = null;
    target.tvRepublish = null;
    target.tvDelete = null;
    target.flVideo = null;
    target.llShipin = null;
    target.ivVideo = null;
    target.llPhoto = null;
  }
}
