/*
 * Binds the six view fields of MyAuthingActivity by id from the given source and nulls them in
 * unbind. Every lookup is required, so a missing id fails while binding. Only the bottom button
 * gets a click listener, a debounced one that forwards to the activity's onViewClicked.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class MyAuthingActivity$$ViewBinder<T extends MyAuthingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The listener below is attached to the view held here, so it must stay right after the button
    // lookup.
    View view;
    target.myAuthingIv = finder.castView(view = finder.findRequiredView(source, R.id.my_authing_iv, "field 'myAuthingIv'"), R.id.my_authing_iv, "field 'myAuthingIv'");
    target.myAuthingTv1 = finder.castView(view = finder.findRequiredView(source, R.id.my_authing_tv1, "field 'myAuthingTv1'"), R.id.my_authing_tv1, "field 'myAuthingTv1'");
    target.myAuthingTv2 = finder.castView(view = finder.findRequiredView(source, R.id.my_authing_tv2, "field 'myAuthingTv2'"), R.id.my_authing_tv2, "field 'myAuthingTv2'");
    target.myAuthingTvFailResult = finder.castView(view = finder.findRequiredView(source, R.id.my_authing_tv_fail_result, "field 'myAuthingTvFailResult'"), R.id.my_authing_tv_fail_result, "field 'myAuthingTvFailResult'");
    target.myAuthingLlFail = finder.castView(view = finder.findRequiredView(source, R.id.my_authing_ll_fail, "field 'myAuthingLlFail'"), R.id.my_authing_ll_fail, "field 'myAuthingLlFail'");
    target.myAuthingTvBtn = finder.castView(view = finder.findRequiredView(source, R.id.my_authing_tv_btn, "field 'myAuthingTvBtn' and method 'onViewClicked'"), R.id.my_authing_tv_btn, "field 'myAuthingTvBtn'");
    // The listener is attached to the button found on the line above; reordering the lookups would
    // move it to another view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to its views after unbinding.
    target.myAuthingIv = null;
    target.myAuthingTv1 = null;
    target.myAuthingTv2 = null;
    target.myAuthingTvFailResult = null;
    target.myAuthingLlFail = null;
    target.myAuthingTvBtn = null;
  }
}
