/*
 * Connects each view field of ServiceDemandDetailsActivity to its view in the layout, and later
 * clears those fields. bind takes each id in turn. It looks the id up in source with
 * findRequiredView, casts the result to the field's declared type with castView, and assigns it to
 * target. The one view that is also a click target gets a debouncing listener that calls
 * target.onViewClicked. unbind sets the same fields back to null, so it belongs after bind. The
 * ids and field names here must stay in step with the @Bind annotations in the activity.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

/**
 * T is bounded by the activity, so bind can write the activity's fields directly. Those fields
 * carry no access modifier, which works because this class sits in the same package.
 */
public class ServiceDemandDetailsActivity$$ViewBinder<T extends ServiceDemandDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when the activity calls ButterKnife.bind(this), with the activity as both target and
     * source; finder resolves every id against source.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn. Every lookup is followed by a cast of the
        // same id before the variable is reused.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source. A
        // layout missing any of these views therefore fails at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_state, "field 'tvState'");
        // castView converts the found View to the field's type. If the layout declares a widget of
        // another class, the cast fails and its message names this field.
        target.tvState = finder.castView(view, R.id.service_demand_details_tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.service_demand_details_tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.service_demand_details_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_contacts, "field 'tvContacts'");
        target.tvContacts = finder.castView(view, R.id.service_demand_details_tv_contacts, "field 'tvContacts'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_contacts_phone, "field 'tvContactsPhone'");
        target.tvContactsPhone = finder.castView(view, R.id.service_demand_details_tv_contacts_phone, "field 'tvContactsPhone'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.service_demand_details_tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.service_demand_details_tv_time, "field 'tvTime'");
        // The grid and circular-image fields use the app's own view classes, so the layout must
        // declare those exact classes for the casts to succeed.
        view = finder.findRequiredView(source, R.id.service_demand_details_ngv_photo, "field 'ngvPhoto'");
        target.ngvPhoto = finder.castView(view, R.id.service_demand_details_ngv_photo, "field 'ngvPhoto'");
        view = finder.findRequiredView(source, R.id.service_demand_details_cimg_head, "field 'cimgHead'");
        target.cimgHead = finder.castView(view, R.id.service_demand_details_cimg_head, "field 'cimgHead'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.service_demand_details_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ngv_technician_photo, "field 'ngvTechnicianPhoto'");
        target.ngvTechnicianPhoto = finder.castView(view, R.id.service_demand_details_ngv_technician_photo, "field 'ngvTechnicianPhoto'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_coupon_price, "field 'tvCouponPrice'");
        target.tvCouponPrice = finder.castView(view, R.id.service_demand_details_tv_coupon_price, "field 'tvCouponPrice'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_deposit_price, "field 'tvDepositPrice'");
        target.tvDepositPrice = finder.castView(view, R.id.service_demand_details_tv_deposit_price, "field 'tvDepositPrice'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.service_demand_details_tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.service_demand_details_tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_public_time, "field 'tvPublicTime'");
        target.tvPublicTime = finder.castView(view, R.id.service_demand_details_tv_public_time, "field 'tvPublicTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_accept_time, "field 'tvAcceptTime'");
        target.tvAcceptTime = finder.castView(view, R.id.service_demand_details_tv_accept_time, "field 'tvAcceptTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_serve_time, "field 'tvServeTime'");
        target.tvServeTime = finder.castView(view, R.id.service_demand_details_tv_serve_time, "field 'tvServeTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_payment_time, "field 'tvPaymentTime'");
        target.tvPaymentTime = finder.castView(view, R.id.service_demand_details_tv_payment_time, "field 'tvPaymentTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_time_name, "field 'tvTimeName'");
        target.tvTimeName = finder.castView(view, R.id.service_demand_details_tv_time_name, "field 'tvTimeName'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_evaluate_time, "field 'tvEvaluateTime'");
        target.tvEvaluateTime = finder.castView(view, R.id.service_demand_details_tv_evaluate_time, "field 'tvEvaluateTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_refuse_time, "field 'tvRefuseTime'");
        target.tvRefuseTime = finder.castView(view, R.id.service_demand_details_tv_refuse_time, "field 'tvRefuseTime'");
        // This id has a different prefix from the others while the field is tvRefuseTimeName. A
        // layout edit must keep this exact id or the lookup fails.
        view = finder.findRequiredView(source, R.id.what_service_demand_details_tv_refuse_time, "field 'tvRefuseTimeName'");
        target.tvRefuseTimeName = finder.castView(view, R.id.what_service_demand_details_tv_refuse_time, "field 'tvRefuseTimeName'");
        // The description names both the field and the click method because this one view is bound
        // twice: as a field and as the action button.
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_state_show, "field 'tvStateShow' and method 'onViewClicked'");
        target.tvStateShow = finder.castView(view, R.id.service_demand_details_tv_state_show, "field 'tvStateShow'");
        // The listener is attached before view is reassigned below, so it lands on the action
        // button. DebouncingOnClickListener drops a rapid second tap, so one press triggers one
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the activity's handler with no arguments; the clicked view is not
                // forwarded.
                target.onViewClicked();
            }
        });
        // The remaining lookups are mostly the rows the activity shows or hides by order status,
        // plus the move-address and points-price texts.
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_state_show, "field 'llStateShow'");
        target.llStateShow = finder.castView(view, R.id.service_demand_details_ll_state_show, "field 'llStateShow'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_public_time, "field 'llPublicTime'");
        target.llPublicTime = finder.castView(view, R.id.service_demand_details_ll_public_time, "field 'llPublicTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_accept_time, "field 'llAcceptTime'");
        target.llAcceptTime = finder.castView(view, R.id.service_demand_details_ll_accept_time, "field 'llAcceptTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_serve_time, "field 'llServeTime'");
        target.llServeTime = finder.castView(view, R.id.service_demand_details_ll_serve_time, "field 'llServeTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_payment_time, "field 'llPaymentTime'");
        target.llPaymentTime = finder.castView(view, R.id.service_demand_details_ll_payment_time, "field 'llPaymentTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_evaluate_time, "field 'llEvaluateTime'");
        target.llEvaluateTime = finder.castView(view, R.id.service_demand_details_ll_evaluate_time, "field 'llEvaluateTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_refuse_time, "field 'llRefuseTime'");
        target.llRefuseTime = finder.castView(view, R.id.service_demand_details_ll_refuse_time, "field 'llRefuseTime'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_address_name, "field 'tvAddressName'");
        target.tvAddressName = finder.castView(view, R.id.service_demand_details_tv_address_name, "field 'tvAddressName'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_move_address, "field 'tvMoveAddress'");
        target.tvMoveAddress = finder.castView(view, R.id.service_demand_details_tv_move_address, "field 'tvMoveAddress'");
        // The field name lllMoveAddress is kept exactly as declared in the activity, because the
        // binder writes the field by that name.
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_move_address, "field 'lllMoveAddress'");
        target.lllMoveAddress = finder.castView(view, R.id.service_demand_details_ll_move_address, "field 'lllMoveAddress'");
        view = finder.findRequiredView(source, R.id.service_demand_details_tv_integral_price, "field 'tvIntegralPrice'");
        target.tvIntegralPrice = finder.castView(view, R.id.service_demand_details_tv_integral_price, "field 'tvIntegralPrice'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_photo, "field 'llPhoto'");
        target.llPhoto = finder.castView(view, R.id.service_demand_details_ll_photo, "field 'llPhoto'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_people, "field 'llPeople'");
        target.llPeople = finder.castView(view, R.id.service_demand_details_ll_people, "field 'llPeople'");
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_technician_photo, "field 'llTechnicianPhoto'");
        target.llTechnicianPhoto = finder.castView(view, R.id.service_demand_details_ll_technician_photo, "field 'llTechnicianPhoto'");
        // This is the last lookup. If any earlier lookup or cast throws, bind stops there and the
        // fields after it stay unassigned.
        view = finder.findRequiredView(source, R.id.service_demand_details_ll_total_price, "field 'llTotalPrice'");
        target.llTotalPrice = finder.castView(view, R.id.service_demand_details_ll_total_price, "field 'llTotalPrice'");
    }

    /**
     * Clears every field that bind assigned, one for one. A field added to bind needs a matching
     * null here, or the activity keeps a reference to its view.
     */
    @Override
    public void unbind(T target) {
        // Only the field references change; the click listener set in bind stays on the view
        // itself.
        target.tvState = null;
        target.tvContent = null;
        target.tvType = null;
        target.tvContacts = null;
        target.tvContactsPhone = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.ngvPhoto = null;
        target.cimgHead = null;
        target.tvName = null;
        target.ngvTechnicianPhoto = null;
        target.tvCouponPrice = null;
        target.tvDepositPrice = null;
        target.tvTotalPrice = null;
        target.tvOrderNum = null;
        target.tvPublicTime = null;
        target.tvAcceptTime = null;
        target.tvServeTime = null;
        target.tvPaymentTime = null;
        target.tvTimeName = null;
        target.tvEvaluateTime = null;
        target.tvRefuseTime = null;
        target.tvRefuseTimeName = null;
        target.tvStateShow = null;
        target.llStateShow = null;
        target.llPublicTime = null;
        target.llAcceptTime = null;
        target.llServeTime = null;
        target.llPaymentTime = null;
        target.llEvaluateTime = null;
        target.llRefuseTime = null;
        target.tvAddressName = null;
        target.tvMoveAddress = null;
        target.lllMoveAddress = null;
        target.tvIntegralPrice = null;
        target.llPhoto = null;
        target.llPeople = null;
        target.llTechnicianPhoto = null;
        target.llTotalPrice = null;
    }
}
