/*
 * Binds each view field of ReservationServiceActivity to its layout view by resource id, and sends
 * taps on the clickable views to the activity's single onViewClicked handler. bind finds every id
 * through the Finder as a required view, casts it to the field's declared type and stores it on
 * the target. For the thirteen clickable ids it also attaches a debouncing listener that passes
 * the tapped view on. unbind sets the same thirty fields back to null, so the activity may use
 * them only after bind and not after unbind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

/**
 * The type parameter lets one binder serve the activity or any subclass, because it only touches
 * fields declared on ReservationServiceActivity.
 */
public class ReservationServiceActivity$$ViewBinder<T extends ReservationServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with one reused view variable. findRequiredView fails for an id missing
   * from the layout, and the quoted description names the field, and the handler where there is
   * one, in that failure message. So every id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reservation_service_edt_contacts_name, "field 'edtContactsName'");
    // castView checks the found view against the field's declared type, so a field's type in the
    // activity and the view class in the layout must change together.
    target.edtContactsName = finder.castView(view, R.id.reservation_service_edt_contacts_name, "field 'edtContactsName'");
    view = finder.findRequiredView(source, R.id.reservation_service_edt_contacts_phone, "field 'edtContactsPhone'");
    target.edtContactsPhone = finder.castView(view, R.id.reservation_service_edt_contacts_phone, "field 'edtContactsPhone'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_contacts_phone_remark, "field 'tvContactsPhoneRemark'");
    target.tvContactsPhoneRemark = finder.castView(view, R.id.reservation_service_tv_contacts_phone_remark, "field 'tvContactsPhoneRemark'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_contacts_address, "field 'tvContactsAddress' and method 'onViewClicked'");
    target.tvContactsAddress = finder.castView(view, R.id.reservation_service_tv_contacts_address, "field 'tvContactsAddress'");
    // DebouncingOnClickListener ignores further clicks on any bound view until it re-enables
    // itself on the main thread. This blocks double taps from firing the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the tapped view itself; onViewClicked switches on its id to choose the action.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.reservation_service_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.reservation_service_tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time row and its inner text view both get a listener, so a tap on either part reaches
    // the same case in onViewClicked; the address and coupon rows below follow the same pattern.
    view = finder.findRequiredView(source, R.id.reservation_service_ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.reservation_service_ll_time, "field 'llTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_tv_move_address, "field 'tvMoveAddress' and method 'onViewClicked'");
    target.tvMoveAddress = finder.castView(view, R.id.reservation_service_tv_move_address, "field 'tvMoveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_ll_move_address, "field 'llMoveAddress' and method 'onViewClicked'");
    target.llMoveAddress = finder.castView(view, R.id.reservation_service_ll_move_address, "field 'llMoveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_edt_move_details_address, "field 'edtMoveDetailsAddress'");
    target.edtMoveDetailsAddress = finder.castView(view, R.id.reservation_service_edt_move_details_address, "field 'edtMoveDetailsAddress'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_into_address, "field 'tvIntoAddress' and method 'onViewClicked'");
    target.tvIntoAddress = finder.castView(view, R.id.reservation_service_tv_into_address, "field 'tvIntoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_ll_into_address, "field 'llIntoAddress' and method 'onViewClicked'");
    target.llIntoAddress = finder.castView(view, R.id.reservation_service_ll_into_address, "field 'llIntoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_edt_into_details_address, "field 'edtIntoDetailsAddress'");
    target.edtIntoDetailsAddress = finder.castView(view, R.id.reservation_service_edt_into_details_address, "field 'edtIntoDetailsAddress'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_deposit_price, "field 'tvDepositPrice'");
    target.tvDepositPrice = finder.castView(view, R.id.reservation_service_tv_deposit_price, "field 'tvDepositPrice'");
    // The coupon price text and its row llCoupon both lead to the case that shows or hides the
    // coupon section.
    view = finder.findRequiredView(source, R.id.reservation_service_tv_coupon_price, "field 'tvCouponPrice' and method 'onViewClicked'");
    target.tvCouponPrice = finder.castView(view, R.id.reservation_service_tv_coupon_price, "field 'tvCouponPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = finder.castView(view, R.id.reservation_service_ll_coupon, "field 'llCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_tv_coupon_value, "field 'tvCouponValue'");
    target.tvCouponValue = finder.castView(view, R.id.reservation_service_tv_coupon_value, "field 'tvCouponValue'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_coupon_num, "field 'tvCouponNum'");
    target.tvCouponNum = finder.castView(view, R.id.reservation_service_tv_coupon_num, "field 'tvCouponNum'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_integral_value, "field 'tvIntegralValue'");
    target.tvIntegralValue = finder.castView(view, R.id.reservation_service_tv_integral_value, "field 'tvIntegralValue'");
    view = finder.findRequiredView(source, R.id.reservation_service_img_integral_state, "field 'imgIntegralState' and method 'onViewClicked'");
    target.imgIntegralState = finder.castView(view, R.id.reservation_service_img_integral_state, "field 'imgIntegralState'");
    // This listener only fires while the image is clickable. The activity calls
    // setClickable(false) on it while a coupon covers the whole deposit, which silences this
    // toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views up to llCouponContent1 are only stored. They carry no listener because
    // the activity only shows, hides or reads them.
    view = finder.findRequiredView(source, R.id.reservation_service_ll_coupon_content, "field 'llCouponContent'");
    target.llCouponContent = finder.castView(view, R.id.reservation_service_ll_coupon_content, "field 'llCouponContent'");
    view = finder.findRequiredView(source, R.id.reservation_service_ngv_photo, "field 'ngvPhoto'");
    target.ngvPhoto = finder.castView(view, R.id.reservation_service_ngv_photo, "field 'ngvPhoto'");
    view = finder.findRequiredView(source, R.id.reservation_service_ll_move, "field 'llMove'");
    target.llMove = finder.castView(view, R.id.reservation_service_ll_move, "field 'llMove'");
    view = finder.findRequiredView(source, R.id.reservation_service_edt_contacts_details_address, "field 'edtContactsDetailsAddress'");
    target.edtContactsDetailsAddress = finder.castView(view, R.id.reservation_service_edt_contacts_details_address, "field 'edtContactsDetailsAddress'");
    view = finder.findRequiredView(source, R.id.reservation_service_ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.reservation_service_ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.reservation_service_ll_coupon_content1, "field 'llCouponContent1' and method 'onViewClicked'");
    target.llCouponContent1 = finder.castView(view, R.id.reservation_service_ll_coupon_content1, "field 'llCouponContent1'");
    // A tap on this row opens the coupon selection screen, but only once the activity has a coupon
    // id and a service type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_edt_remark, "field 'edtRemark'");
    target.edtRemark = finder.castView(view, R.id.reservation_service_edt_remark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.reservation_service_sv, "field 'reservationServiceSv'");
    target.reservationServiceSv = finder.castView(view, R.id.reservation_service_sv, "field 'reservationServiceSv'");
    view = finder.findRequiredView(source, R.id.reservation_service_tv_confirm, "field 'reservationServiceTvConfirm' and method 'onViewClicked'");
    target.reservationServiceTvConfirm = finder.castView(view, R.id.reservation_service_tv_confirm, "field 'reservationServiceTvConfirm'");
    // The confirm text and its row llConfirm both run the same form check and submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reservation_service_ll_confirm, "field 'llConfirm' and method 'onViewClicked'");
    target.llConfirm = finder.castView(view, R.id.reservation_service_ll_confirm, "field 'llConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, so the activity no longer holds the view tree. The
   * click listeners remain attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.edtContactsName = null;
    target.edtContactsPhone = null;
    target.tvContactsPhoneRemark = null;
    target.tvContactsAddress = null;
    target.tvType = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvMoveAddress = null;
    target.llMoveAddress = null;
    target.edtMoveDetailsAddress = null;
    target.tvIntoAddress = null;
    target.llIntoAddress = null;
    target.edtIntoDetailsAddress = null;
    target.tvDepositPrice = null;
    target.tvCouponPrice = null;
    target.llCoupon = null;
    target.tvCouponValue = null;
    target.tvCouponNum = null;
    target.tvIntegralValue = null;
    target.imgIntegralState = null;
    target.llCouponContent = null;
    target.ngvPhoto = null;
    target.llMove = null;
    target.edtContactsDetailsAddress = null;
    target.llAddress = null;
    target.llCouponContent1 = null;
    target.edtRemark = null;
    target.reservationServiceSv = null;
    target.reservationServiceTvConfirm = null;
    target.llConfirm = null;
  }
}
