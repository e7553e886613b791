/*
 * Binds a PaymentSuccessActivity to its views through ButterKnife. bind looks up each required
 * view in source and casts it into the target field of the same name. It also gives the two action
 * buttons debounced click listeners that both call onViewClicked. unbind clears the view fields
 * again.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingListView;

public class PaymentSuccessActivity$$ViewBinder<T extends PaymentSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source; the quoted text only names the
        // field or method in that failure.
        view = finder.findRequiredView(source, R.id.payment_success_tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.payment_success_tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.payment_success_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.payment_success_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.payment_success_tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.payment_success_tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.payment_success_tv_describe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.payment_success_tv_describe, "field 'tvDescribe'");
        view = finder.findRequiredView(source, R.id.payment_success_coupon_list_plv, "field 'couponListPlv'");
        target.couponListPlv = finder.castView(view, R.id.payment_success_coupon_list_plv, "field 'couponListPlv'");
        // Both buttons share one handler, and onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, R.id.payment_success_tv_receive_door, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.payment_success_tv_reservation_home, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five view fields are cleared here; the click listeners stay attached to their
        // views.
        target.tvState = null;
        target.tvType = null;
        target.tvPrice = null;
        target.tvDescribe = null;
        target.couponListPlv = null;
    }
}
