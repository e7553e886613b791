package com.belvoro.duke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.view.Banner;
import com.belvoro.duke.view.NestingListView;

/**
 * Binds the fragment's views by id and routes their clicks to onViewClicked.
 */
public class ServiceFragment$$ViewBinder<T extends com.belvoro.duke.fragment.ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_service_tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = (TextView) finder.castView(view, R.id.fragment_service_tv_clear, "field 'tvClear'");
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_service_tv_clear_line, "field 'tvClearLine'");
    target.tvClearLine = (TextView) finder.castView(view, R.id.fragment_service_tv_clear_line, "field 'tvClearLine'");
    view = (View) finder.findRequiredView(source, R.id.fragment_service_tv_repair, "field 'tvRepair' and method 'onViewClicked'");
    target.tvRepair = (TextView) finder.castView(view, R.id.fragment_service_tv_repair, "field 'tvRepair'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_service_tv_repair_line, "field 'tvRepairLine'");
    target.tvRepairLine = (TextView) finder.castView(view, R.id.fragment_service_tv_repair_line, "field 'tvRepairLine'");
    view = (View) finder.findRequiredView(source, R.id.fragment_service_tv_move, "field 'tvMove' and method 'onViewClicked'");
    target.tvMove = (TextView) finder.castView(view, R.id.fragment_service_tv_move, "field 'tvMove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_service_tv_move_line, "field 'tvMoveLine'");
    target.tvMoveLine = (TextView) finder.castView(view, R.id.fragment_service_tv_move_line, "field 'tvMoveLine'");
    view = (View) finder.findRequiredView(source, R.id.fragment_service_lv_service, "field 'lvService'");
    target.lvService = (NestingListView) finder.castView(view, R.id.fragment_service_lv_service, "field 'lvService'");
    view = (View) finder.findRequiredView(source, R.id.fragment_service_banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.fragment_service_banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.fragment_service_pls, "field 'fragmentServicePls'");
    target.fragmentServicePls = (PullToRefreshScrollView) finder.castView(view, R.id.fragment_service_pls, "field 'fragmentServicePls'");
    view = (View) finder.findRequiredView(source, R.id.fragment_title_tv_is_read, "field 'tvIsRead' and method 'onViewClicked'");
    target.tvIsRead = (TextView) finder.castView(view, R.id.fragment_title_tv_is_read, "field 'tvIsRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_title_img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = (ImageView) finder.castView(view, R.id.fragment_title_img_message, "field 'imgMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_service_ll_clear, "field 'fragmentServiceLlClear' and method 'onViewClicked'");
    target.fragmentServiceLlClear = (LinearLayout) finder.castView(view, R.id.fragment_service_ll_clear, "field 'fragmentServiceLlClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only given click listeners. No field of the fragment holds them.
    view = (View) finder.findRequiredView(source, R.id.fragment_title_edt_content, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_service_ll_repair, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_service_ll_move, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_service_img_public, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_title_fl_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvClear = null;
    target.tvClearLine = null;
    target.tvRepair = null;
    target.tvRepairLine = null;
    target.tvMove = null;
    target.tvMoveLine = null;
    target.lvService = null;
    target.banner = null;
    target.fragmentServicePls = null;
    target.tvIsRead = null;
    target.imgMessage = null;
    target.fragmentServiceLlClear = null;
  }
}
