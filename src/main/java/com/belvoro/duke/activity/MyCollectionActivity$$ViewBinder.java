/*
 * Binds the four view fields of MyCollectionActivity by required id lookups and nulls them in
 * unbind. The delete button also gets a debounced click listener that calls the activity's
 * onViewClicked.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view keeps the latest lookup so the listener below can be attached to the delete button.
    View view;
    target.plv = finder.castView(view = finder.findRequiredView(source, R.id.plv, "field 'plv'"), R.id.plv, "field 'plv'");
    target.myCollectTvSelNum = finder.castView(view = finder.findRequiredView(source, R.id.my_collect_tv_sel_num, "field 'myCollectTvSelNum'"), R.id.my_collect_tv_sel_num, "field 'myCollectTvSelNum'");
    target.myCollectTvSelDel = finder.castView(view = finder.findRequiredView(source, R.id.my_collect_tv_sel_del, "field 'myCollectTvSelDel' and method 'onViewClicked'"), R.id.my_collect_tv_sel_del, "field 'myCollectTvSelDel'");
    // This must come right after the delete-button lookup, before view is reassigned to the bottom
    // layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.myCollectLlBottom = finder.castView(view = finder.findRequiredView(source, R.id.my_collect_ll_bottom, "field 'myCollectLlBottom'"), R.id.my_collect_ll_bottom, "field 'myCollectLlBottom'");
  }

  @Override
  public void unbind(T target) {
    // Clears each bound view reference when unbinding.
    target.plv = null;
    target.myCollectTvSelNum = null;
    target.myCollectTvSelDel = null;
    target.myCollectLlBottom = null;
  }
}
