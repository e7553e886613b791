/*
 * Connects CapitalActivity's view fields to the views of its inflated layout and later releases
 * them. bind looks up each of the five ids in source through the finder and casts the view to the
 * field's declared type, and unbind sets the same five fields back to null so the activity stops
 * holding its views.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class CapitalActivity$$ViewBinder<T extends CapitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain all
    // five ids; the quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.my_wallet_tv_balance, "field 'myWalletTvBalance'");
    target.myWalletTvBalance = finder.castView(view, R.id.my_wallet_tv_balance, "field 'myWalletTvBalance'");
    view = finder.findRequiredView(source, R.id.my_wallet_tv_money, "field 'myWalletTvMoney'");
    target.myWalletTvMoney = finder.castView(view, R.id.my_wallet_tv_money, "field 'myWalletTvMoney'");
    view = finder.findRequiredView(source, R.id.capital_nlv_list, "field 'capitalNlvList'");
    target.capitalNlvList = finder.castView(view, R.id.capital_nlv_list, "field 'capitalNlvList'");
    view = finder.findRequiredView(source, R.id.title_ibtn_back, "field 'titleIbtnBack'");
    target.titleIbtnBack = finder.castView(view, R.id.title_ibtn_back, "field 'titleIbtnBack'");
    view = finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'");
    target.titleTvTitle = finder.castView(view, R.id.title_tv_title, "field 'titleTvTitle'");
  }

  @Override public void unbind(T target) {
    target.myWalletTvBalance = null;
    target.myWalletTvMoney = null;
    target.capitalNlvList = null;
    target.titleIbtnBack = null;
    target.titleTvTitle = null;
  }
}
