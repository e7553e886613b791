/*
 * Binds the score list view from the inflated layout into a MyScoreFragment's myScoreLv field,
 * failing when that id is missing, and clears the field again on unbind.
 */
package com.belvoro.duke.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class MyScoreFragment$$ViewBinder<T extends MyScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_score_lv, "field 'myScoreLv'");
    target.myScoreLv = finder.castView(view, R.id.my_score_lv, "field 'myScoreLv'");
  }

  @Override public void unbind(T target) {
    target.myScoreLv = null;
  }
}
