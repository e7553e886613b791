/*
 * Connects MyWalletListfragment to its layout for ButterKnife: bind finds the required
 * wallet_pflv_list view in the source, casts it to PullToRefreshListView and assigns it to
 * walletPflvList, and unbind sets that field back to null.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class MyWalletListfragment$$ViewBinder<T extends com.belvoro.duke.fragment.MyWalletListfragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_pflv_list, "field 'walletPflvList'");
    target.walletPflvList = (PullToRefreshListView) finder.castView(view, R.id.wallet_pflv_list, "field 'walletPflvList'");
  }

  @Override
  public void unbind(T target) {
    target.walletPflvList = null;
  }
}
