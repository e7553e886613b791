/*
 * Binds the wallet screen's views into a MyWalletActivity. bind looks up each required view by id,
 * casts it into the target's field, and routes clicks on the back button and the withdraw text to
 * onViewClicked through a debouncing listener. unbind clears the four fields again. ButterKnife's
 * findRequiredView fails when an id is absent from the source, so bind must run after the layout
 * has been set.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class MyWalletActivity$$ViewBinder<T extends com.belvoro.duke.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ibtn_back, "field 'titleIbtnBack' and method 'onViewClicked'");
    target.titleIbtnBack = finder.castView(view, R.id.title_ibtn_back, "field 'titleIbtnBack'");
    // MyWalletActivity.initDate later sets its own listener on this button, which replaces this
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_tv_money, "field 'myWalletTvMoney'");
    target.myWalletTvMoney = finder.castView(view, R.id.my_wallet_tv_money, "field 'myWalletTvMoney'");
    view = finder.findRequiredView(source, R.id.my_walle_tl_tab, "field 'myWalleTlTab'");
    target.myWalleTlTab = finder.castView(view, R.id.my_walle_tl_tab, "field 'myWalleTlTab'");
    view = finder.findRequiredView(source, R.id.my_wallet_vp_list, "field 'myWalletVpList'");
    target.myWalletVpList = finder.castView(view, R.id.my_wallet_vp_list, "field 'myWalletVpList'");
    // The withdraw view gets no field, only a click handler, so it is looked up purely to attach
    // the listener.
    view = finder.findRequiredView(source, R.id.my_wallet_tv_withdrawals, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleIbtnBack = null;
    target.myWalletTvMoney = null;
    target.myWalleTlTab = null;
    target.myWalletVpList = null;
  }
}
