/*
 * Binds MyAccountFragment's three balance labels into its fields and sends clicks on three rows to
 * onViewClicked. The rows get a listener but no field, and unbind clears the three labels only.
 */
package com.belvoro.duke.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class MyAccountFragment$$ViewBinder<T extends MyAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing, with the description naming the field in that
    // error.
    view = finder.findRequiredView(source, R.id.my_account_tenant, "field 'myAccountTenant'");
    target.myAccountTenant = finder.castView(view, R.id.my_account_tenant, "field 'myAccountTenant'");
    view = finder.findRequiredView(source, R.id.my_account_landlady, "field 'myAccountLandlady'");
    target.myAccountLandlady = finder.castView(view, R.id.my_account_landlady, "field 'myAccountLandlady'");
    view = finder.findRequiredView(source, R.id.my_account_technician, "field 'myAccountTechnician'");
    target.myAccountTechnician = finder.castView(view, R.id.my_account_technician, "field 'myAccountTechnician'");
    // The row ids are bound for clicks only; the debouncing listener lets a fast double tap
    // through once.
    view = finder.findRequiredView(source, R.id.my_account_rl_tenant, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_rl_landlady, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_rl_technician, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the label fields are cleared; the row listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.myAccountTenant = null;
    target.myAccountLandlady = null;
    target.myAccountTechnician = null;
  }
}
