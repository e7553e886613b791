/*
 * Copies view references from an inflated houselist row into a MyCollectionAdapter's seven fields
 * and clears them again. bind looks up each id in the source, casts the view to the field's
 * declared type and assigns it. unbind nulls those same seven fields.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class MyCollectionAdapter$$ViewBinder<T extends MyCollectionAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView throw with the quoted field name when an id is absent or its
   * view has the wrong class, so a successful bind leaves every field set.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_houselist_iv_sel, "field 'itemHouselistIvSel'");
    target.itemHouselistIvSel = finder.castView(view, R.id.item_houselist_iv_sel, "field 'itemHouselistIvSel'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_price, "field 'itemHouselistTvPrice'");
    target.itemHouselistTvPrice = finder.castView(view, R.id.item_houselist_tv_price, "field 'itemHouselistTvPrice'");
    view = finder.findRequiredView(source, R.id.item_houselist_iv_img, "field 'itemHouselistIvImg'");
    target.itemHouselistIvImg = finder.castView(view, R.id.item_houselist_iv_img, "field 'itemHouselistIvImg'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_title, "field 'itemHouselistTvTitle'");
    target.itemHouselistTvTitle = finder.castView(view, R.id.item_houselist_tv_title, "field 'itemHouselistTvTitle'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_gg, "field 'itemHouselistTvGg'");
    target.itemHouselistTvGg = finder.castView(view, R.id.item_houselist_tv_gg, "field 'itemHouselistTvGg'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_xq, "field 'itemHouselistTvXq'");
    target.itemHouselistTvXq = finder.castView(view, R.id.item_houselist_tv_xq, "field 'itemHouselistTvXq'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_pay_type, "field 'itemHouselistTvPayType'");
    target.itemHouselistTvPayType = finder.castView(view, R.id.item_houselist_tv_pay_type, "field 'itemHouselistTvPayType'");
  }

  /**
   * Drops all seven references that bind stored, so the target keeps no views from the unbound
   * row.
   */
  @Override public void unbind(T target) {
    target.itemHouselistIvSel = null;
    target.itemHouselistTvPrice = null;
    target.itemHouselistIvImg = null;
    target.itemHouselistTvTitle = null;
    target.itemHouselistTvGg = null;
    target.itemHouselistTvXq = null;
    target.itemHouselistTvPayType = null;
  }
}
