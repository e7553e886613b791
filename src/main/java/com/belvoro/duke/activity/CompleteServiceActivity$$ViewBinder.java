/*
 * Binds the photo grid and submit text view of CompleteServiceActivity by id, failing when either
 * is absent, and routes taps on the submit view to the activity's onViewClicked.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

public class CompleteServiceActivity$$ViewBinder<T extends CompleteServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complete_service_ngv, "field 'completeServiceNgv'");
    target.completeServiceNgv = finder.castView(view, R.id.complete_service_ngv, "field 'completeServiceNgv'");
    view = finder.findRequiredView(source, R.id.my_auth_tv_submit, "field 'myAuthTvSubmit' and method 'onViewClicked'");
    target.myAuthTvSubmit = finder.castView(view, R.id.my_auth_tv_submit, "field 'myAuthTvSubmit'");
    // A debouncing listener, so taps arriving together trigger onViewClicked once rather than
    // starting several uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the view.
    target.completeServiceNgv = null;
    target.myAuthTvSubmit = null;
  }
}
