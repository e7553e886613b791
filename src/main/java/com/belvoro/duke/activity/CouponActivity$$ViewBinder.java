/*
 * Binds the tab strip and ViewPager of CouponActivity by id, failing when either view is missing,
 * and clears both fields again on unbind.
 */
package com.belvoro.duke.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_xtablayout, "field 'couponXtablayout'");
    target.couponXtablayout = finder.castView(view, R.id.coupon_xtablayout, "field 'couponXtablayout'");
    view = finder.findRequiredView(source, R.id.coupon_vp, "field 'couponVp'");
    target.couponVp = finder.castView(view, R.id.coupon_vp, "field 'couponVp'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the activity's references to the views after unbinding.
    target.couponXtablayout = null;
    target.couponVp = null;
  }
}
