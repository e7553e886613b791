/*
 * Wires PublishNeedActivity's annotated view fields to the inflated layout and routes its
 * clickable views to one handler. bind resolves each id through the Finder, casts the view into
 * the matching target field, and for nine ids also attaches a click listener that forwards to
 * target.onViewClicked, which switches on the view id. unbind reverses only the field assignments
 * by setting all twenty-two fields back to null. bind must run after the activity's content view
 * is set, and the fields are usable only between bind and unbind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

/**
 * T is bounded to PublishNeedActivity so the binder can assign the activity's package-private
 * fields and call onViewClicked directly; the binder keeps no state of its own, so one instance
 * can serve any target.
 */
public class PublishNeedActivity$$ViewBinder<T extends PublishNeedActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it, the same view that was cast into the field.
        View view;
        // findRequiredView fails at bind time when the id is absent from the layout, and the
        // description string names the field so the error points at the broken binding instead of
        // a later null pointer.
        view = finder.findRequiredView(source, R.id.publish_need_edt_content, "field 'publishNeedEdtContent'");
        target.publishNeedEdtContent = finder.castView(view, R.id.publish_need_edt_content, "field 'publishNeedEdtContent'");
        view = finder.findRequiredView(source, R.id.publish_need_ngv_photo, "field 'publishNeedNgvPhoto'");
        target.publishNeedNgvPhoto = finder.castView(view, R.id.publish_need_ngv_photo, "field 'publishNeedNgvPhoto'");
        // The description names both the field and the method because this same view is also given
        // the click listener that follows.
        view = finder.findRequiredView(source, R.id.publish_need_tv_type, "field 'publishNeedTvType' and method 'onViewClicked'");
        target.publishNeedTvType = finder.castView(view, R.id.publish_need_tv_type, "field 'publishNeedTvType'");
        // ButterKnife's debouncing listener ignores further taps until the current click has been
        // dispatched, so a quick double tap opens the type dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click goes to the same onViewClicked, which tells the views apart
                // only by v.getId(); a new clickable id needs a case there as well as a listener
                // here.
                target.onViewClicked(v);
            }
        });
        // The time picker is wired like the type view: the field is stored and the click is
        // debounced and forwarded.
        view = finder.findRequiredView(source, R.id.publish_need_tv_time, "field 'publishNeedTvTime' and method 'onViewClicked'");
        target.publishNeedTvTime = finder.castView(view, R.id.publish_need_tv_time, "field 'publishNeedTvTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The moving-out, moving-in and service address views all share the handler; onViewClicked
        // uses its isShow flag to keep a second address popup from opening.
        view = finder.findRequiredView(source, R.id.publish_need_tv_move_to_address, "field 'publishNeedTvMoveToAddress' and method 'onViewClicked'");
        target.publishNeedTvMoveToAddress = finder.castView(view, R.id.publish_need_tv_move_to_address, "field 'publishNeedTvMoveToAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The detail-address edit texts get no listener; they are stored only so the activity can
        // read, hint and clear their text.
        view = finder.findRequiredView(source, R.id.publish_need_edt_move_to_details_address, "field 'publishNeedEdtMoveToDetailsAddress'");
        target.publishNeedEdtMoveToDetailsAddress = finder.castView(view, R.id.publish_need_edt_move_to_details_address, "field 'publishNeedEdtMoveToDetailsAddress'");
        view = finder.findRequiredView(source, R.id.publish_need_tv_in_address, "field 'publishNeedTvInAddress' and method 'onViewClicked'");
        target.publishNeedTvInAddress = finder.castView(view, R.id.publish_need_tv_in_address, "field 'publishNeedTvInAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.publish_need_edt_in_details_address, "field 'publishNeedEdtInDetailsAddress'");
        target.publishNeedEdtInDetailsAddress = finder.castView(view, R.id.publish_need_edt_in_details_address, "field 'publishNeedEdtInDetailsAddress'");
        view = finder.findRequiredView(source, R.id.publish_need_ll_move, "field 'publishNeedLlMove'");
        target.publishNeedLlMove = finder.castView(view, R.id.publish_need_ll_move, "field 'publishNeedLlMove'");
        view = finder.findRequiredView(source, R.id.publish_need_tv_deposit_price, "field 'publishNeedTvDepositPrice'");
        target.publishNeedTvDepositPrice = finder.castView(view, R.id.publish_need_tv_deposit_price, "field 'publishNeedTvDepositPrice'");
        // The coupon header toggles the collapsible coupon panel, while the count view further
        // down opens the coupon list screen.
        view = finder.findRequiredView(source, R.id.publish_need_tv_coupon_sel, "field 'publishNeedTvCouponSel' and method 'onViewClicked'");
        target.publishNeedTvCouponSel = finder.castView(view, R.id.publish_need_tv_coupon_sel, "field 'publishNeedTvCouponSel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.publish_need_ll_coupon, "field 'publishNeedLlCoupon'");
        target.publishNeedLlCoupon = finder.castView(view, R.id.publish_need_ll_coupon, "field 'publishNeedLlCoupon'");
        view = finder.findRequiredView(source, R.id.publish_need_tv_coupon_value, "field 'publishNeedTvCouponValue'");
        target.publishNeedTvCouponValue = finder.castView(view, R.id.publish_need_tv_coupon_value, "field 'publishNeedTvCouponValue'");
        view = finder.findRequiredView(source, R.id.publish_need_tv_coupon_num, "field 'publishNeedTvCouponNum' and method 'onViewClicked'");
        target.publishNeedTvCouponNum = finder.castView(view, R.id.publish_need_tv_coupon_num, "field 'publishNeedTvCouponNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.publish_need_tv_integral_value, "field 'publishNeedTvIntegralValue'");
        target.publishNeedTvIntegralValue = finder.castView(view, R.id.publish_need_tv_integral_value, "field 'publishNeedTvIntegralValue'");
        // The points switch is an ImageView, so its taps reach onViewClicked the same way as the
        // text views.
        view = finder.findRequiredView(source, R.id.publish_need_iv_integral_state, "field 'publishNeedIvIntegralState' and method 'onViewClicked'");
        target.publishNeedIvIntegralState = finder.castView(view, R.id.publish_need_iv_integral_state, "field 'publishNeedIvIntegralState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.publish_need_ll_coupon_content, "field 'publishNeedLlCouponContent'");
        target.publishNeedLlCouponContent = finder.castView(view, R.id.publish_need_ll_coupon_content, "field 'publishNeedLlCouponContent'");
        view = finder.findRequiredView(source, R.id.publish_need_tv_contacts_name, "field 'publishNeedTvContactsName'");
        target.publishNeedTvContactsName = finder.castView(view, R.id.publish_need_tv_contacts_name, "field 'publishNeedTvContactsName'");
        view = finder.findRequiredView(source, R.id.publish_need_edt_contacts_phone, "field 'publishNeedEdtContactsPhone'");
        target.publishNeedEdtContactsPhone = finder.castView(view, R.id.publish_need_edt_contacts_phone, "field 'publishNeedEdtContactsPhone'");
        view = finder.findRequiredView(source, R.id.publish_need_tv_contacts_address, "field 'publishNeedTvContactsAddress' and method 'onViewClicked'");
        target.publishNeedTvContactsAddress = finder.castView(view, R.id.publish_need_tv_contacts_address, "field 'publishNeedTvContactsAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.publish_need_edt_address_detail, "field 'publishNeedEdtAddressDetail'");
        target.publishNeedEdtAddressDetail = finder.castView(view, R.id.publish_need_edt_address_detail, "field 'publishNeedEdtAddressDetail'");
        view = finder.findRequiredView(source, R.id.publish_need_ll_contacts_address, "field 'publishNeedLlContactsAddress'");
        target.publishNeedLlContactsAddress = finder.castView(view, R.id.publish_need_ll_contacts_address, "field 'publishNeedLlContactsAddress'");
        // The submit button has no field on the target; it is looked up only to attach the
        // listener, and it is still required, so a layout without it fails here.
        view = finder.findRequiredView(source, R.id.my_publish_tv_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners stay on the views, and the submit
     * button has no field, so it has nothing to clear here. After this call any access to these
     * fields on the activity hits null.
     */
    @Override
    public void unbind(T target) {
        target.publishNeedEdtContent = null;
        target.publishNeedNgvPhoto = null;
        target.publishNeedTvType = null;
        target.publishNeedTvTime = null;
        target.publishNeedTvMoveToAddress = null;
        target.publishNeedEdtMoveToDetailsAddress = null;
        target.publishNeedTvInAddress = null;
        target.publishNeedEdtInDetailsAddress = null;
        target.publishNeedLlMove = null;
        target.publishNeedTvDepositPrice = null;
        target.publishNeedTvCouponSel = null;
        target.publishNeedLlCoupon = null;
        target.publishNeedTvCouponValue = null;
        target.publishNeedTvCouponNum = null;
        target.publishNeedTvIntegralValue = null;
        target.publishNeedIvIntegralState = null;
        target.publishNeedLlCouponContent = null;
        target.publishNeedTvContactsName = null;
        target.publishNeedEdtContactsPhone = null;
        target.publishNeedTvContactsAddress = null;
        target.publishNeedEdtAddressDetail = null;
        target.publishNeedLlContactsAddress = null;
    }
}
