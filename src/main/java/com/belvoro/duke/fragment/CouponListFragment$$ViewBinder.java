/*
 * Connects CouponListFragment to its inflated layout. bind finds the required view with id
 * coupon_list_plv and assigns it, cast, to couponListPlv. unbind sets that field back to null so
 * the fragment no longer holds the view.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.coupon_list_plv, "field 'couponListPlv'");
        target.couponListPlv = finder.castView(view, R.id.coupon_list_plv, "field 'couponListPlv'");
    }

    @Override
    public void unbind(T target) {
        target.couponListPlv = null;
    }
}
