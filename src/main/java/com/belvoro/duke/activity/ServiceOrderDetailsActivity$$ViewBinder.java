/*
 * Connects ServiceOrderDetailsActivity's view fields to the views of its layout and releases them
 * again. bind walks a fixed list of 31 resource ids. For each one it finds the view under the
 * given source through the ButterKnife finder, casts it to the declared type of the matching field
 * and stores it directly in the target. unbind sets the same 31 fields back to null. bind must run
 * before any of those fields is read, as the activity's onCreate does through ButterKnife.bind,
 * because until then every one of them is null.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.CircleImageView;
import com.belvoro.duke.view.NestingGridView;

/**
 * Bounded on the activity type so the binder also accepts its subclasses. The fields are written
 * directly, so they must stay non-private and this class must stay in the activity's package.
 */
public class ServiceOrderDetailsActivity$$ViewBinder<T extends ServiceOrderDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; it only carries each found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView throws when the id is absent under source, and the quoted text names
        // the field in that error. A layout that drops one of these views therefore fails here
        // instead of later as a null field.
        view = finder.findRequiredView(source, R.id.service_order_details_tv_state, "field 'tvState'");
        // castView returns the view cast to the field's type, inferred from the assignment. If the
        // layout declares an incompatible widget class for this id, it throws with the same field
        // description.
        target.tvState = finder.castView(view, R.id.service_order_details_tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.service_order_details_tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.service_order_details_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_contacts, "field 'tvContacts'");
        target.tvContacts = finder.castView(view, R.id.service_order_details_tv_contacts, "field 'tvContacts'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_contacts_phone, "field 'tvContactsPhone'");
        target.tvContactsPhone = finder.castView(view, R.id.service_order_details_tv_contacts_phone, "field 'tvContactsPhone'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.service_order_details_tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.service_order_details_tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_server_time, "field 'tvServerTime'");
        target.tvServerTime = finder.castView(view, R.id.service_order_details_tv_server_time, "field 'tvServerTime'");
        // Both grid fields are NestingGridView, so the layout entries for these ids must be that
        // class or a subclass for the cast to succeed.
        view = finder.findRequiredView(source, R.id.service_order_details_ngv_photo, "field 'ngvPhoto'");
        target.ngvPhoto = finder.castView(view, R.id.service_order_details_ngv_photo, "field 'ngvPhoto'");
        // Likewise, the head image must be a CircleImageView.
        view = finder.findRequiredView(source, R.id.service_order_details_cimg_head, "field 'cimgHead'");
        target.cimgHead = finder.castView(view, R.id.service_order_details_cimg_head, "field 'cimgHead'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.service_order_details_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.service_order_details_ngv_technician_photo, "field 'ngvTechnicianPhoto'");
        target.ngvTechnicianPhoto = finder.castView(view, R.id.service_order_details_ngv_technician_photo, "field 'ngvTechnicianPhoto'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.service_order_details_tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_distribution_time, "field 'tvDistributionTime'");
        target.tvDistributionTime = finder.castView(view, R.id.service_order_details_tv_distribution_time, "field 'tvDistributionTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.service_order_details_tv_pay_time, "field 'tvPayTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_evaluate_time, "field 'tvEvaluateTime'");
        target.tvEvaluateTime = finder.castView(view, R.id.service_order_details_tv_evaluate_time, "field 'tvEvaluateTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_refuse_time, "field 'tvRefuseTime'");
        target.tvRefuseTime = finder.castView(view, R.id.service_order_details_tv_refuse_time, "field 'tvRefuseTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_profit_price, "field 'tvProfitPrice'");
        target.tvProfitPrice = finder.castView(view, R.id.service_order_details_tv_profit_price, "field 'tvProfitPrice'");
        // The field is spelled lLProfitPrice with a capital second L, and it is assigned by name,
        // so this spelling must match the activity's declaration exactly.
        view = finder.findRequiredView(source, R.id.service_order_details_ll_profit_price, "field 'lLProfitPrice'");
        target.lLProfitPrice = finder.castView(view, R.id.service_order_details_ll_profit_price, "field 'lLProfitPrice'");
        // The ll ids are LinearLayout rows whose visibility the activity switches by order status;
        // the tv ids inside them carry the text.
        view = finder.findRequiredView(source, R.id.service_order_details_ll_time, "field 'llTime'");
        target.llTime = finder.castView(view, R.id.service_order_details_ll_time, "field 'llTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_server_time, "field 'llServerTime'");
        target.llServerTime = finder.castView(view, R.id.service_order_details_ll_server_time, "field 'llServerTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_technician_photo, "field 'llTechnicianPhoto'");
        target.llTechnicianPhoto = finder.castView(view, R.id.service_order_details_ll_technician_photo, "field 'llTechnicianPhoto'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_people, "field 'llPeople'");
        target.llPeople = finder.castView(view, R.id.service_order_details_ll_people, "field 'llPeople'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_distribution_time, "field 'llDistributionTime'");
        target.llDistributionTime = finder.castView(view, R.id.service_order_details_ll_distribution_time, "field 'llDistributionTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_pay_time, "field 'llPayTime'");
        target.llPayTime = finder.castView(view, R.id.service_order_details_ll_pay_time, "field 'llPayTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_evaluate_time, "field 'llEvaluateTime'");
        target.llEvaluateTime = finder.castView(view, R.id.service_order_details_ll_evaluate_time, "field 'llEvaluateTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_refuse_time, "field 'llRefuseTime'");
        target.llRefuseTime = finder.castView(view, R.id.service_order_details_ll_refuse_time, "field 'llRefuseTime'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_refuse_time_name, "field 'tvRefuseTimeName'");
        target.tvRefuseTimeName = finder.castView(view, R.id.service_order_details_tv_refuse_time_name, "field 'tvRefuseTimeName'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_move_address, "field 'tvMoveAddress'");
        target.tvMoveAddress = finder.castView(view, R.id.service_order_details_tv_move_address, "field 'tvMoveAddress'");
        view = finder.findRequiredView(source, R.id.service_order_details_ll_move_address, "field 'llMoveAddress'");
        target.llMoveAddress = finder.castView(view, R.id.service_order_details_ll_move_address, "field 'llMoveAddress'");
        view = finder.findRequiredView(source, R.id.service_order_details_tv_address_name, "field 'tvAddressName'");
        target.tvAddressName = finder.castView(view, R.id.service_order_details_tv_address_name, "field 'tvAddressName'");
    }

    /**
     * Clears all 31 fields that bind assigned, without any view lookups. Reading any of them
     * afterwards yields null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvState = null;
        target.tvContent = null;
        target.tvType = null;
        target.tvContacts = null;
        target.tvContactsPhone = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.tvServerTime = null;
        target.ngvPhoto = null;
        target.cimgHead = null;
        target.tvName = null;
        target.ngvTechnicianPhoto = null;
        target.tvNum = null;
        target.tvDistributionTime = null;
        target.tvPayTime = null;
        target.tvEvaluateTime = null;
        target.tvRefuseTime = null;
        target.tvProfitPrice = null;
        target.lLProfitPrice = null;
        target.llTime = null;
        target.llServerTime = null;
        target.llTechnicianPhoto = null;
        target.llPeople = null;
        target.llDistributionTime = null;
        target.llPayTime = null;
        target.llEvaluateTime = null;
        target.llRefuseTime = null;
        target.tvRefuseTimeName = null;
        target.tvMoveAddress = null;
        target.llMoveAddress = null;
        target.tvAddressName = null;
    }
}
