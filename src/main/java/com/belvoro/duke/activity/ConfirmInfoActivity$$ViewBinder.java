/*
 * Binds a ConfirmInfoActivity's views to its annotated fields and click handler for ButterKnife.
 * bind looks up each required view by id in the source through the Finder and casts it into the
 * matching target field. For four ids it also attaches a debouncing click listener that forwards
 * to target.onViewClicked. unbind later nulls the same fields. bind must run before the activity
 * reads any field, and a field added to bind needs a matching line in unbind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

/**
 * Generic over T so that a subclass of the activity can reuse the same binding; ButterKnife finds
 * this class by adding the $$ViewBinder suffix to the target's class name.
 */
public class ConfirmInfoActivity$$ViewBinder<T extends ConfirmInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so each findRequiredView call must stay directly
    // before the castView or setOnClickListener that uses its result.
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted description
    // names the field in the error message; castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.info_tv_price, "field 'infoTvPrice'");
    target.infoTvPrice = finder.castView(view, R.id.info_tv_price, "field 'infoTvPrice'");
    view = finder.findRequiredView(source, R.id.info_tv_way, "field 'infoTvWay'");
    target.infoTvWay = finder.castView(view, R.id.info_tv_way, "field 'infoTvWay'");
    view = finder.findRequiredView(source, R.id.info_tv_yhprice, "field 'infoTvYhprice'");
    target.infoTvYhprice = finder.castView(view, R.id.info_tv_yhprice, "field 'infoTvYhprice'");
    // This id both fills a field and receives a click listener, so its lookup description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.info_rl_youhui, "field 'infoRlYouhui' and method 'onViewClicked'");
    target.infoRlYouhui = finder.castView(view, R.id.info_rl_youhui, "field 'infoRlYouhui'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_rl_yhq, "field 'infoRlYhq' and method 'onViewClicked'");
    target.infoRlYhq = finder.castView(view, R.id.info_rl_yhq, "field 'infoRlYhq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_ll_youhui, "field 'infoLlYouhui'");
    target.infoLlYouhui = finder.castView(view, R.id.info_ll_youhui, "field 'infoLlYouhui'");
    view = finder.findRequiredView(source, R.id.info_iv_jt, "field 'infoIvJt'");
    target.infoIvJt = finder.castView(view, R.id.info_iv_jt, "field 'infoIvJt'");
    view = finder.findRequiredView(source, R.id.info_iv_img, "field 'infoIvImg'");
    target.infoIvImg = finder.castView(view, R.id.info_iv_img, "field 'infoIvImg'");
    view = finder.findRequiredView(source, R.id.info_tv_title, "field 'infoTvTitle'");
    target.infoTvTitle = finder.castView(view, R.id.info_tv_title, "field 'infoTvTitle'");
    view = finder.findRequiredView(source, R.id.info_tv_gg, "field 'infoTvGg'");
    target.infoTvGg = finder.castView(view, R.id.info_tv_gg, "field 'infoTvGg'");
    view = finder.findRequiredView(source, R.id.info_tv_xq, "field 'infoTvXq'");
    target.infoTvXq = finder.castView(view, R.id.info_tv_xq, "field 'infoTvXq'");
    view = finder.findRequiredView(source, R.id.info_et_name, "field 'infoEtName'");
    target.infoEtName = finder.castView(view, R.id.info_et_name, "field 'infoEtName'");
    view = finder.findRequiredView(source, R.id.info_et_sex, "field 'infoEtSex'");
    target.infoEtSex = finder.castView(view, R.id.info_et_sex, "field 'infoEtSex'");
    view = finder.findRequiredView(source, R.id.info_et_sfzh, "field 'infoEtSfzh'");
    target.infoEtSfzh = finder.castView(view, R.id.info_et_sfzh, "field 'infoEtSfzh'");
    view = finder.findRequiredView(source, R.id.info_et_phone, "field 'infoEtPhone'");
    target.infoEtPhone = finder.castView(view, R.id.info_et_phone, "field 'infoEtPhone'");
    view = finder.findRequiredView(source, R.id.info_tv_pricez, "field 'infoTvPricez'");
    target.infoTvPricez = finder.castView(view, R.id.info_tv_pricez, "field 'infoTvPricez'");
    view = finder.findRequiredView(source, R.id.info_tv_yhq, "field 'infoTvYhq'");
    target.infoTvYhq = finder.castView(view, R.id.info_tv_yhq, "field 'infoTvYhq'");
    view = finder.findRequiredView(source, R.id.info_tv_kynum, "field 'infoTvKynum'");
    target.infoTvKynum = finder.castView(view, R.id.info_tv_kynum, "field 'infoTvKynum'");
    view = finder.findRequiredView(source, R.id.info_tv_jf, "field 'infoTvJf'");
    target.infoTvJf = finder.castView(view, R.id.info_tv_jf, "field 'infoTvJf'");
    view = finder.findRequiredView(source, R.id.info_chb_jf, "field 'infoChbJf'");
    target.infoChbJf = finder.castView(view, R.id.info_chb_jf, "field 'infoChbJf'");
    view = finder.findRequiredView(source, R.id.info_chb_agree, "field 'infoChbAgree'");
    target.infoChbAgree = finder.castView(view, R.id.info_chb_agree, "field 'infoChbAgree'");
    // info_btn_ht and info_tv_ht get only the click handler and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.info_btn_ht, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_tv_ht, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the activity no longer holds these views; the click
    // listeners stay attached to the views themselves.
    target.infoTvPrice = null;
    target.infoTvWay = null;
    target.infoTvYhprice = null;
    target.infoRlYouhui = null;
    target.infoRlYhq = null;
    target.infoLlYouhui = null;
    target.infoIvJt = null;
    target.infoIvImg = null;
    target.infoTvTitle = null;
    target.infoTvGg = null;
    target.infoTvXq = null;
    target.infoEtName = null;
    target.infoEtSex = null;
    target.infoEtSfzh = null;
    target.infoEtPhone = null;
    target.infoTvPricez = null;
    target.infoTvYhq = null;
    target.infoTvKynum = null;
    target.infoTvJf = null;
    target.infoChbJf = null;
    target.infoChbAgree = null;
  }
}
