/*
 * Binds the three view fields of AllianceShopAdapter to views found by id in a row layout, and
 * sets them back to null on unbind; ButterKnife.bind in the adapter's convert calls bind with the
 * row view as the source.
 */
package com.belvoro.duke.adpter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvoro.duke.R;

public class AllianceShopAdapter$$ViewBinder<T extends AllianceShopAdapter> implements ViewBinder<T> {
  /**
   * Each view is looked up by its resource id and then cast to the field's declared type. The
   * quoted field name is used only in the error text when the id is missing from the source.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_alliance_shops_img_photo, "field 'itemAllianceShopsImgPhoto'");
    target.itemAllianceShopsImgPhoto = finder.castView(view, R.id.item_alliance_shops_img_photo, "field 'itemAllianceShopsImgPhoto'");
    view = finder.findRequiredView(source, R.id.item_alliance_shops_tv_name, "field 'itemAllianceShopsTvName'");
    target.itemAllianceShopsTvName = finder.castView(view, R.id.item_alliance_shops_tv_name, "field 'itemAllianceShopsTvName'");
    view = finder.findRequiredView(source, R.id.item_alliance_shops_tv_type, "field 'itemAllianceShopsTvType'");
    target.itemAllianceShopsTvType = finder.castView(view, R.id.item_alliance_shops_tv_type, "field 'itemAllianceShopsTvType'");
  }

  @Override public void unbind(T target) {
    target.itemAllianceShopsImgPhoto = null;
    target.itemAllianceShopsTvName = null;
    target.itemAllianceShopsTvType = null;
  }
}
