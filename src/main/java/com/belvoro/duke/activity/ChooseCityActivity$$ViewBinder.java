/*
 * Wires ChooseCityActivity's two view fields to their layout views and routes clicks on the close
 * view to onViewClicked. unbind clears only the two fields; it leaves the click listener in place.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_tv_city, "field 'chooseTvCity'");
    target.chooseTvCity = finder.castView(view, R.id.choose_tv_city, "field 'chooseTvCity'");
    view = finder.findRequiredView(source, R.id.choose_lv_city, "field 'chooseLvCity'");
    target.chooseLvCity = finder.castView(view, R.id.choose_lv_city, "field 'chooseLvCity'");
    view = finder.findRequiredView(source, R.id.choose_iv_close, "method 'onViewClicked'");
    // DebouncingOnClickListener forwards a tap to doClick but ignores rapid repeat taps, so one
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.chooseTvCity = null;
    target.chooseLvCity = null;
  }
}
