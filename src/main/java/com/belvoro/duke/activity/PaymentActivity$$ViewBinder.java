/*
 * Binds the payment screen's five TextView fields to layout views by id, and wires every one
 * except the price view to the activity's single onViewClicked handler. The activity calls
 * ButterKnife.bind(this) in onCreate, which finds this binder and runs bind with the activity as
 * both target and source. Each bind step first looks up the view, then casts it into the field,
 * then, for clickable views, attaches a listener that forwards the clicked view so the handler can
 * switch on its id. unbind clears the same five fields.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class PaymentActivity$$ViewBinder<T extends com.belvoro.duke.activity.PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener forwards its own View argument, so they
    // do not depend on it.
    View view;
    // findRequiredView raises an error when the id is absent from the layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.payment_tv_price, "field 'paymentTvPrice'");
    target.paymentTvPrice = finder.castView(view, R.id.payment_tv_price, "field 'paymentTvPrice'");
    // This view fills a field and also gets a click listener, so its error text names both.
    view = finder.findRequiredView(source, R.id.payment_tv_yue, "field 'paymentTvYue' and method 'onViewClicked'");
    target.paymentTvYue = finder.castView(view, R.id.payment_tv_yue, "field 'paymentTvYue'");
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap does not start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_tv_weixin, "field 'paymentTvWeixin' and method 'onViewClicked'");
    target.paymentTvWeixin = finder.castView(view, R.id.payment_tv_weixin, "field 'paymentTvWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_tv_zfb, "field 'paymentTvZfb' and method 'onViewClicked'");
    target.paymentTvZfb = finder.castView(view, R.id.payment_tv_zfb, "field 'paymentTvZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_tv_yinlian, "field 'paymentTvYinlian' and method 'onViewClicked'");
    target.paymentTvYinlian = finder.castView(view, R.id.payment_tv_yinlian, "field 'paymentTvYinlian'");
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
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.paymentTvPrice = null;
    target.paymentTvYue = null;
    target.paymentTvWeixin = null;
    target.paymentTvZfb = null;
    target.paymentTvYinlian = null;
  }
}
