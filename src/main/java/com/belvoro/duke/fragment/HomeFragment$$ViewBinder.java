/*
 * Connects HomeFragment to its inflated layout. bind looks up views by resource id under the given
 * source and stores eight of them in the fragment's package-visible fields. It also attaches
 * twelve debounced click listeners, and every one forwards to the single onViewClicked method.
 * unbind nulls those same eight fields, so it pairs with an earlier bind. It leaves the click
 * listeners on the views, and the fragment's switch on the clicked view's id is what tells the
 * clicks apart.
 */
package com.belvoro.duke.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.view.Banner;
import com.belvoro.duke.view.NestingListView;

/**
 * The bound T extends HomeFragment lets the binder serve HomeFragment or a subclass, because it
 * only touches fields and the method declared there.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when an id is missing. The
   * layout must therefore contain every id listed here, including the ones that only get a
   * listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // home_tv_nowcity is the one id that is both stored and given a listener, so a single lookup
    // serves both and the description names the field and the method.
    view = finder.findRequiredView(source, R.id.home_tv_nowcity, "field 'homeTvNowcity' and method 'onViewClicked'");
    target.homeTvNowcity = finder.castView(view, R.id.home_tv_nowcity, "field 'homeTvNowcity'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched in the same main-thread pass, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id home_tv_red goes into the field named homeIvRed. castView casts to the type that
    // field declares, a TextView.
    view = finder.findRequiredView(source, R.id.home_tv_red, "field 'homeIvRed'");
    target.homeIvRed = finder.castView(view, R.id.home_tv_red, "field 'homeIvRed'");
    view = finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'");
    target.homeBanner = finder.castView(view, R.id.home_banner, "field 'homeBanner'");
    view = finder.findRequiredView(source, R.id.home_ry_yxfy, "field 'homeRyYxfy'");
    target.homeRyYxfy = finder.castView(view, R.id.home_ry_yxfy, "field 'homeRyYxfy'");
    view = finder.findRequiredView(source, R.id.home_ry_jxfw, "field 'homeRyJxfw'");
    target.homeRyJxfw = finder.castView(view, R.id.home_ry_jxfw, "field 'homeRyJxfw'");
    view = finder.findRequiredView(source, R.id.home_lv_cnxh, "field 'homeLvCnxh'");
    target.homeLvCnxh = finder.castView(view, R.id.home_lv_cnxh, "field 'homeLvCnxh'");
    view = finder.findRequiredView(source, R.id.home_sl, "field 'homeSl'");
    target.homeSl = finder.castView(view, R.id.home_sl, "field 'homeSl'");
    view = finder.findRequiredView(source, R.id.home_ry_lmsp, "field 'homeRyLmsp'");
    target.homeRyLmsp = finder.castView(view, R.id.home_ry_lmsp, "field 'homeRyLmsp'");
    // From here on the views only receive listeners, and the local view variable is reused with no
    // reference kept.
    view = finder.findRequiredView(source, R.id.home_et_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tv_zf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tv_cz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tv_fw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tv_fwrz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tv_qd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_rl_yxfy_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_rl_jxfw_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_rl_cnxh_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_rl_lmsp_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_rl_msg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the view fields so the fragment no longer holds the old view tree. The fragment's
   * network callbacks test homeSl and homeTvNowcity for null to notice this state.
   */
  @Override
  public void unbind(T target) {
    target.homeTvNowcity = null;
    target.homeIvRed = null;
    target.homeBanner = null;
    target.homeRyYxfy = null;
    target.homeRyJxfw = null;
    target.homeLvCnxh = null;
    target.homeSl = null;
    target.homeRyLmsp = null;
  }
}
