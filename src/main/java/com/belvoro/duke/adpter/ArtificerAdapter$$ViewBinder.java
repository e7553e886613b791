/*
 * Connects the nine view fields of ArtificerAdapter to views found by id in a row layout, and sets
 * them back to null on unbind. ButterKnife.bind inside convert runs bind once for each row shown,
 * overwriting the fields each time.
 */
package com.belvoro.duke.adpter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvoro.duke.R;

public class ArtificerAdapter$$ViewBinder<T extends ArtificerAdapter> implements ViewBinder<T> {
  /**
   * Lookups run in declaration order. The first id absent from the source layout makes
   * findRequiredView fail with the quoted field name in its message, so no later field is
   * assigned.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_artificer_iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.item_artificer_iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.item_artificer_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_artificer_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_artificer_tv_classify, "field 'tvClassify'");
    target.tvClassify = finder.castView(view, R.id.item_artificer_tv_classify, "field 'tvClassify'");
    view = finder.findRequiredView(source, R.id.item_artificer_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.item_artificer_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.item_artificer_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.item_artificer_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.item_artificer_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.item_artificer_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.item_artificer_tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.item_artificer_tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.item_artificer_tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.item_artificer_tv_delete, "field 'tvDelete'");
    // This container id uses a different item prefix from the other ids, and the row layout must
    // still define it.
    view = finder.findRequiredView(source, R.id.item_landlord_rl, "field 'itemLandlordRl'");
    target.itemLandlordRl = finder.castView(view, R.id.item_landlord_rl, "field 'itemLandlordRl'");
  }

  /**
   * Clears every field that bind assigned, so the adapter keeps no reference to row views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvClassify = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvDelete = null;
    target.itemLandlordRl = null;
  }
}
