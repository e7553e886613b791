/*
 * Wires MainActivity's layout to its fields and its click handler. bind looks up nine views by id
 * and casts each one to its field's type. It then gives each of the four main_ll containers a
 * debouncing click listener, and all four forward the tapped view to target.onViewClicked. unbind
 * only nulls the nine fields, and the click listeners stay attached.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class MainActivity$$ViewBinder<T extends com.belvoro.duke.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id, so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.main_fl_content, "field 'mainFlContent'");
    target.mainFlContent = finder.castView(view, R.id.main_fl_content, "field 'mainFlContent'");
    view = finder.findRequiredView(source, R.id.main_iv_1, "field 'mainIv1'");
    target.mainIv1 = finder.castView(view, R.id.main_iv_1, "field 'mainIv1'");
    view = finder.findRequiredView(source, R.id.main_tv_1, "field 'mainTv1'");
    target.mainTv1 = finder.castView(view, R.id.main_tv_1, "field 'mainTv1'");
    view = finder.findRequiredView(source, R.id.main_iv_2, "field 'mainIv2'");
    target.mainIv2 = finder.castView(view, R.id.main_iv_2, "field 'mainIv2'");
    view = finder.findRequiredView(source, R.id.main_tv_2, "field 'mainTv2'");
    target.mainTv2 = finder.castView(view, R.id.main_tv_2, "field 'mainTv2'");
    view = finder.findRequiredView(source, R.id.main_iv_3, "field 'mainIv3'");
    target.mainIv3 = finder.castView(view, R.id.main_iv_3, "field 'mainIv3'");
    view = finder.findRequiredView(source, R.id.main_tv_3, "field 'mainTv3'");
    target.mainTv3 = finder.castView(view, R.id.main_tv_3, "field 'mainTv3'");
    view = finder.findRequiredView(source, R.id.main_iv_4, "field 'mainIv4'");
    target.mainIv4 = finder.castView(view, R.id.main_iv_4, "field 'mainIv4'");
    view = finder.findRequiredView(source, R.id.main_tv_4, "field 'mainTv4'");
    target.mainTv4 = finder.castView(view, R.id.main_tv_4, "field 'mainTv4'");
    view = finder.findRequiredView(source, R.id.main_ll_1, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeated taps. The tapped view is passed on so that
    // onViewClicked can tell the four containers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // MainActivity.onDestroy reaches this through ButterKnife.unbind. Afterwards these view fields
    // are null, so no later code may touch them.
    target.mainFlContent = null;
    target.mainIv1 = null;
    target.mainTv1 = null;
    target.mainIv2 = null;
    target.mainTv2 = null;
    target.mainIv3 = null;
    target.mainTv3 = null;
    target.mainIv4 = null;
    target.mainTv4 = null;
  }
}
