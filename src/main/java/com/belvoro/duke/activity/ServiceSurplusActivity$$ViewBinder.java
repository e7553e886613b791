/*
 * Binds the remark and price edit fields of the balance screen and routes taps on the confirm view
 * to the activity's no-argument onViewClicked. Each view is looked up with findRequiredView, so a
 * missing id fails at bind time. The confirm view is not kept as a field, and unbind clears just
 * the two edit fields.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class ServiceSurplusActivity$$ViewBinder<T extends ServiceSurplusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_surplus_edt_remark, "field 'edtRemark'");
    target.edtRemark = finder.castView(view, R.id.service_surplus_edt_remark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.service_surplus_edt_price, "field 'edtPrice'");
    target.edtPrice = finder.castView(view, R.id.service_surplus_edt_price, "field 'edtPrice'");
    view = finder.findRequiredView(source, R.id.service_surplus_tv_confirm, "method 'onViewClicked'");
    // Debouncing keeps a fast double tap from calling onViewClicked, and so the submit request,
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtRemark = null;
    target.edtPrice = null;
  }
}
