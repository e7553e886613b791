/*
 * Binds ChooseCxActivity's single list field to the peitao_lv view, which the layout must contain,
 * and clears that field again in unbind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class ChooseCxActivity$$ViewBinder<T extends ChooseCxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.peitao_lv, "field 'peitaoLv'");
    target.peitaoLv = finder.castView(view, R.id.peitao_lv, "field 'peitaoLv'");
  }

  @Override public void unbind(T target) {
    target.peitaoLv = null;
  }
}
