/*
 * Connects a RecommendActivity's view fields to the views in its layout and sends taps on the
 * phone row, QQ row and submit button to its onViewClicked method. bind looks up each view by id,
 * casts it to the field's type and stores it on the target. unbind clears the same seven fields,
 * so it comes after bind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each click listener attaches to the view fetched
    // just before it.
    View view;
    // A required lookup fails with the quoted description when the id is missing from the source,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.recommend_tv_tel, "field 'recommendTvTel'");
    target.recommendTvTel = finder.castView(view, R.id.recommend_tv_tel, "field 'recommendTvTel'");
    view = finder.findRequiredView(source, R.id.recommend_ll_tel, "field 'recommendLlTel' and method 'onViewClicked'");
    target.recommendLlTel = finder.castView(view, R.id.recommend_ll_tel, "field 'recommendLlTel'");
    // The debouncing listener collapses rapid repeated taps into one call. All three listeners
    // share the single onViewClicked handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_tv_qq, "field 'recommendTvQq'");
    target.recommendTvQq = finder.castView(view, R.id.recommend_tv_qq, "field 'recommendTvQq'");
    view = finder.findRequiredView(source, R.id.recommend_ll_qq, "field 'recommendLlQq' and method 'onViewClicked'");
    target.recommendLlQq = finder.castView(view, R.id.recommend_ll_qq, "field 'recommendLlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_tv_submit, "field 'recommendTvSubmit' and method 'onViewClicked'");
    target.recommendTvSubmit = finder.castView(view, R.id.recommend_tv_submit, "field 'recommendTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_ngv, "field 'recommendNgv'");
    target.recommendNgv = finder.castView(view, R.id.recommend_ngv, "field 'recommendNgv'");
    view = finder.findRequiredView(source, R.id.recommend_edt_content, "field 'recommendEdtContent'");
    target.recommendEdtContent = finder.castView(view, R.id.recommend_edt_content, "field 'recommendEdtContent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the bound fields drops the activity's references to the views once they are
    // unbound.
    target.recommendTvTel = null;
    target.recommendLlTel = null;
    target.recommendTvQq = null;
    target.recommendLlQq = null;
    target.recommendTvSubmit = null;
    target.recommendNgv = null;
    target.recommendEdtContent = null;
  }
}
