/*
 * Looks up the four views of MyAuthCardActivity's layout by id, stores them in the activity's
 * fields, and gives each of the first three a debounced click listener that forwards to the
 * activity's single onViewClicked; unbind clears the same four fields.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class MyAuthCardActivity$$ViewBinder<T extends com.belvoro.duke.activity.MyAuthCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the text passed here names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.my_auth_card_iv_zm, "field 'myAuthCardIvZm' and method 'onViewClicked'");
    target.myAuthCardIvZm = finder.castView(view, R.id.my_auth_card_iv_zm, "field 'myAuthCardIvZm'");
    // DebouncingOnClickListener ignores taps that come too close together, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_auth_card_iv_fm, "field 'myAuthCardIvFm' and method 'onViewClicked'");
    target.myAuthCardIvFm = finder.castView(view, R.id.my_auth_card_iv_fm, "field 'myAuthCardIvFm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_auth_card_tv_confirm, "field 'myAuthCardTvConfirm' and method 'onViewClicked'");
    target.myAuthCardTvConfirm = finder.castView(view, R.id.my_auth_card_tv_confirm, "field 'myAuthCardTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The explain text gets a field but no listener, matching its absence from the activity's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.my_auth_card_tv_explain, "field 'myAuthCardTvExplain'");
    target.myAuthCardTvExplain = finder.castView(view, R.id.my_auth_card_tv_explain, "field 'myAuthCardTvExplain'");
  }

  @Override
  public void unbind(T target) {
    target.myAuthCardIvZm = null;
    target.myAuthCardIvFm = null;
    target.myAuthCardTvConfirm = null;
    target.myAuthCardTvExplain = null;
  }
}
