/*
 * Binds the amenity list and the confirm button into the activity's fields. It routes debounced
 * confirm clicks to onViewClicked, which takes no view argument, and unbind nulls both fields.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class HousePeiTaoActivity$$ViewBinder<T extends HousePeiTaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.peitao_lv, "field 'peitaoLv'");
    target.peitaoLv = (ListView) finder.castView(view, R.id.peitao_lv, "field 'peitaoLv'");
    view = finder.findRequiredView(source, R.id.peitao_btn_sure, "field 'peitaoBtnSure' and method 'onViewClicked'");
    target.peitaoBtnSure = (Button) finder.castView(view, R.id.peitao_btn_sure, "field 'peitaoBtnSure'");
    // The listener stays on the button after unbind, which clears only the two fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.peitaoLv = null;
    target.peitaoBtnSure = null;
  }
}
