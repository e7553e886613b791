/*
 * Connects HouseFragment's annotated view fields and click handler to the inflated layout. bind
 * looks up each of eleven ids in source, casts the view to the field's type and stores it on the
 * target. It then gives seven clickable ids a debouncing listener that forwards the tapped view to
 * target.onViewClicked, so one switch on the view id handles every tap. unbind clears those eleven
 * fields so the fragment no longer holds the views. Binding must run after inflation and before
 * any code that reads the fields.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

// Generated code from Butter Knife. Do not modify!
public class HouseFragment$$ViewBinder<T extends com.belvoro.duke.fragment.HouseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses the Finder-based ButterKnife API: finder resolves ids against source, which here is the
   * fragment's root view, and target receives the results.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error. A layout without any one of these ids therefore fails on bind and
    // does not leave a null field behind.
    view = finder.findRequiredView(source, R.id.house_tv_red, "field 'houseTvRed'");
    target.houseTvRed = finder.castView(view, R.id.house_tv_red, "field 'houseTvRed'");
    view = finder.findRequiredView(source, R.id.house_lv, "field 'houseLv'");
    target.houseLv = finder.castView(view, R.id.house_lv, "field 'houseLv'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.ll_filter, "field 'llFilter'");
    view = finder.findRequiredView(source, R.id.house_tv_qy, "field 'houseTvQy'");
    target.houseTvQy = finder.castView(view, R.id.house_tv_qy, "field 'houseTvQy'");
    view = finder.findRequiredView(source, R.id.house_iv_qy, "field 'houseIvQy'");
    target.houseIvQy = finder.castView(view, R.id.house_iv_qy, "field 'houseIvQy'");
    view = finder.findRequiredView(source, R.id.house_tv_jg, "field 'houseTvJg'");
    target.houseTvJg = finder.castView(view, R.id.house_tv_jg, "field 'houseTvJg'");
    view = finder.findRequiredView(source, R.id.house_iv_jg, "field 'houseIvJg'");
    target.houseIvJg = finder.castView(view, R.id.house_iv_jg, "field 'houseIvJg'");
    view = finder.findRequiredView(source, R.id.house_tv_hx, "field 'houseTvHx'");
    target.houseTvHx = finder.castView(view, R.id.house_tv_hx, "field 'houseTvHx'");
    view = finder.findRequiredView(source, R.id.house_iv_hx, "field 'houseIvHx'");
    target.houseIvHx = finder.castView(view, R.id.house_iv_hx, "field 'houseIvHx'");
    view = finder.findRequiredView(source, R.id.house_tv_more, "field 'houseTvMore'");
    target.houseTvMore = finder.castView(view, R.id.house_tv_more, "field 'houseTvMore'");
    view = finder.findRequiredView(source, R.id.house_iv_more, "field 'houseIvMore'");
    target.houseIvMore = finder.castView(view, R.id.house_iv_more, "field 'houseIvMore'");
    // Each of these seven click bindings only forwards to onViewClicked, which tells the views
    // apart by getId(). DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view = finder.findRequiredView(source, R.id.house_rl_msg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_tv_zhinan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_ll1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_ll_jg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_ll_hx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_ll_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_et_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the bound fields are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.houseTvRed = null;
    target.houseLv = null;
    target.llFilter = null;
    target.houseTvQy = null;
    target.houseIvQy = null;
    target.houseTvJg = null;
    target.houseIvJg = null;
    target.houseTvHx = null;
    target.houseIvHx = null;
    target.houseTvMore = null;
    target.houseIvMore = null;
  }
}
