/*
 * Copies view references from an inflated agreement row into a MyAgreementAdapter's eight fields
 * and clears them again. bind finds each id in the source, casts the view to the field's declared
 * type and assigns it. Several of the ids are the houselist row ids, which the agreement layout is
 * expected to contain. unbind nulls the same eight fields.
 */
package com.belvoro.duke.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class MyAgreementAdapter$$ViewBinder<T extends MyAgreementAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: an id missing from the layout, or a view whose class does not match
   * its field, raises an exception naming the quoted field instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_my_agreement_tv_see, "field 'itemMyAgreementTvSee'");
    target.itemMyAgreementTvSee = finder.castView(view, R.id.item_my_agreement_tv_see, "field 'itemMyAgreementTvSee'");
    view = finder.findRequiredView(source, R.id.item_my_agreement_tv_xu, "field 'itemMyAgreementTvXu'");
    target.itemMyAgreementTvXu = finder.castView(view, R.id.item_my_agreement_tv_xu, "field 'itemMyAgreementTvXu'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_pay_type, "field 'hhTvPayType'");
    target.hhTvPayType = finder.castView(view, R.id.item_houselist_tv_pay_type, "field 'hhTvPayType'");
    view = finder.findRequiredView(source, R.id.item_houselist_iv_img, "field 'itemHouselistIvImg'");
    target.itemHouselistIvImg = finder.castView(view, R.id.item_houselist_iv_img, "field 'itemHouselistIvImg'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_title, "field 'itemHouselistTvTitle'");
    target.itemHouselistTvTitle = finder.castView(view, R.id.item_houselist_tv_title, "field 'itemHouselistTvTitle'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_gg, "field 'itemHouselistTvGg'");
    target.itemHouselistTvGg = finder.castView(view, R.id.item_houselist_tv_gg, "field 'itemHouselistTvGg'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_xq, "field 'itemHouselistTvXq'");
    target.itemHouselistTvXq = finder.castView(view, R.id.item_houselist_tv_xq, "field 'itemHouselistTvXq'");
    view = finder.findRequiredView(source, R.id.item_houselist_tv_price, "field 'itemHouselistTvPrice'");
    target.itemHouselistTvPrice = finder.castView(view, R.id.item_houselist_tv_price, "field 'itemHouselistTvPrice'");
  }

  /**
   * Releases every view reference set in bind so the target no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.itemMyAgreementTvSee = null;
    target.itemMyAgreementTvXu = null;
    target.hhTvPayType = null;
    target.itemHouselistIvImg = null;
    target.itemHouselistTvTitle = null;
    target.itemHouselistTvGg = null;
    target.itemHouselistTvXq = null;
    target.itemHouselistTvPrice = null;
  }
}
