/*
 * Connects HouseDetailsActivity's layout to the activity's fields and sends clicks back to the
 * activity. bind finds each view by id in source, casts it to the field's type and stores it on
 * target. Seven of the views also get a debouncing click listener that forwards to
 * target.onViewClicked, where the activity branches on the view id. unbind clears the 21 stored
 * view fields. bind needs the layout to be set first, because every lookup is required. The
 * activity reaches unbind through ButterKnife.unbind in its onDestroy.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.belvoro.duke.R;
import com.belvoro.duke.view.Banner;
import com.belvoro.duke.view.NestingGridView;
import com.belvoro.duke.view.NestingWebview;
import com.belvoro.duke.view.ObservableScrollView;

/**
 * T is generic, so the same binder also serves subclasses of HouseDetailsActivity. The binder
 * assigns fields directly, so the bound fields in the activity must not be private.
 */
public class HouseDetailsActivity$$ViewBinder<T extends HouseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is absent
   * from source. If the layout lacks one of these ids, binding stops at that view and the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.housedetails_tv_price, "field 'housedetailsTvPrice'");
    // castView casts to the field's declared type. A view of a different class under this id fails
    // here with the quoted description instead of a bare cast error.
    target.housedetailsTvPrice = finder.castView(view, R.id.housedetails_tv_price, "field 'housedetailsTvPrice'");
    // This view is stored in a field and also listens for clicks, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.housedetails_tv_payway, "field 'housedetailsTvPayway' and method 'onViewClicked'");
    target.housedetailsTvPayway = finder.castView(view, R.id.housedetails_tv_payway, "field 'housedetailsTvPayway'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled in the same frame. A quick double tap therefore starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity receives the clicked view itself and picks its action from the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.housedetails_gv_peitao, "field 'housedetailsGvPeitao'");
    target.housedetailsGvPeitao = finder.castView(view, R.id.housedetails_gv_peitao, "field 'housedetailsGvPeitao'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_title, "field 'housedetailsTvTitle'");
    target.housedetailsTvTitle = finder.castView(view, R.id.housedetails_tv_title, "field 'housedetailsTvTitle'");
    // The Banner field is stored so the activity can set its height, style and images later.
    view = finder.findRequiredView(source, R.id.housedetails_banner, "field 'housedetailsBanner'");
    target.housedetailsBanner = finder.castView(view, R.id.housedetails_banner, "field 'housedetailsBanner'");
    view = finder.findRequiredView(source, R.id.housedetails_rl_title, "field 'housedetailsRlTitle'");
    target.housedetailsRlTitle = finder.castView(view, R.id.housedetails_rl_title, "field 'housedetailsRlTitle'");
    view = finder.findRequiredView(source, R.id.housedetails_sl, "field 'housedetailsSl'");
    target.housedetailsSl = finder.castView(view, R.id.housedetails_sl, "field 'housedetailsSl'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_title1, "field 'housedetailsTvTitle1'");
    target.housedetailsTvTitle1 = finder.castView(view, R.id.housedetails_tv_title1, "field 'housedetailsTvTitle1'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_gg, "field 'housedetailsTvGg'");
    target.housedetailsTvGg = finder.castView(view, R.id.housedetails_tv_gg, "field 'housedetailsTvGg'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_xq, "field 'housedetailsTvXq'");
    target.housedetailsTvXq = finder.castView(view, R.id.housedetails_tv_xq, "field 'housedetailsTvXq'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_sendtime, "field 'housedetailsTvSendtime'");
    target.housedetailsTvSendtime = finder.castView(view, R.id.housedetails_tv_sendtime, "field 'housedetailsTvSendtime'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_cx, "field 'housedetailsTvCx'");
    target.housedetailsTvCx = finder.castView(view, R.id.housedetails_tv_cx, "field 'housedetailsTvCx'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_floor, "field 'housedetailsTvFloor'");
    target.housedetailsTvFloor = finder.castView(view, R.id.housedetails_tv_floor, "field 'housedetailsTvFloor'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_zx, "field 'housedetailsTvZx'");
    target.housedetailsTvZx = finder.castView(view, R.id.housedetails_tv_zx, "field 'housedetailsTvZx'");
    view = finder.findRequiredView(source, R.id.housedetails_tv_year, "field 'housedetailsTvYear'");
    target.housedetailsTvYear = finder.castView(view, R.id.housedetails_tv_year, "field 'housedetailsTvYear'");
    view = finder.findRequiredView(source, R.id.housedetails_web, "field 'housedetailsWeb'");
    target.housedetailsWeb = finder.castView(view, R.id.housedetails_web, "field 'housedetailsWeb'");
    view = finder.findRequiredView(source, R.id.housedetails_iv_collect, "field 'housedetailsIvCollect'");
    target.housedetailsIvCollect = finder.castView(view, R.id.housedetails_iv_collect, "field 'housedetailsIvCollect'");
    view = finder.findRequiredView(source, R.id.housedetails_iv_play, "field 'housedetailsIvPlay'");
    target.housedetailsIvPlay = finder.castView(view, R.id.housedetails_iv_play, "field 'housedetailsIvPlay'");
    view = finder.findRequiredView(source, R.id.housedetails_web_fwms, "field 'housedetailsWebFwms'");
    target.housedetailsWebFwms = finder.castView(view, R.id.housedetails_web_fwms, "field 'housedetailsWebFwms'");
    // The signing button is stored so the activity can relabel, enable and recolour it after
    // details load. It also forwards clicks like the payway view.
    view = finder.findRequiredView(source, R.id.housedetails_tv_ding, "field 'housedetailsTvDing' and method 'onViewClicked'");
    target.housedetailsTvDing = finder.castView(view, R.id.housedetails_tv_ding, "field 'housedetailsTvDing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map view is stored so the activity can get its map and forward lifecycle calls to it.
    view = finder.findRequiredView(source, R.id.housedetails_bmapView, "field 'housedetailsBmapView'");
    target.housedetailsBmapView = finder.castView(view, R.id.housedetails_bmapView, "field 'housedetailsBmapView'");
    // The back, collect, share, phone and online views are bound for clicks only. No field keeps
    // them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.housedetails_fl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.housedetails_fl_collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.housedetails_fl_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.housedetails_ll_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.housedetails_tv_online, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, so the activity no longer references its
   * views. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.housedetailsTvPrice = null;
    target.housedetailsTvPayway = null;
    target.housedetailsGvPeitao = null;
    target.housedetailsTvTitle = null;
    target.housedetailsBanner = null;
    target.housedetailsRlTitle = null;
    target.housedetailsSl = null;
    target.housedetailsTvTitle1 = null;
    target.housedetailsTvGg = null;
    target.housedetailsTvXq = null;
    target.housedetailsTvSendtime = null;
    target.housedetailsTvCx = null;
    target.housedetailsTvFloor = null;
    target.housedetailsTvZx = null;
    target.housedetailsTvYear = null;
    target.housedetailsWeb = null;
    target.housedetailsIvCollect = null;
    target.housedetailsIvPlay = null;
    target.housedetailsWebFwms = null;
    target.housedetailsTvDing = null;
    target.housedetailsBmapView = null;
  }
}
