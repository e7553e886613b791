/*
 * Wires the activity's views by resource ID and routes clicks on five of them to the activity's
 * single onClick handler. bind looks up each view under the given source, casts it to the field's
 * declared type and assigns it to the target; unbind later nulls those ten fields. bind must run
 * before any bound field is read, and the target's fields must be reachable from this package for
 * the assignments to compile.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class SkillCertificationActivity$$ViewBinder<T extends com.belvoro.duke.activity.SkillCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the ID is absent
    // from the layout, so every ID here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.skill_certification_et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.skill_certification_et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.skill_certification_tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = finder.castView(view, R.id.skill_certification_tv_sex, "field 'tvSex'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on the sex picker opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skill_certification_et_age, "field 'evAge'");
    target.evAge = finder.castView(view, R.id.skill_certification_et_age, "field 'evAge'");
    view = finder.findRequiredView(source, R.id.skill_certification_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.skill_certification_et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.skill_certification_tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = finder.castView(view, R.id.skill_certification_tv_location, "field 'tvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ID-number field is found under an ID with a different prefix from its neighbours, so
    // this layout must include that ID.
    view = finder.findRequiredView(source, R.id.room_register_et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.room_register_et_idcard, "field 'etIdcard'");
    view = finder.findRequiredView(source, R.id.skill_certification_tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = finder.castView(view, R.id.skill_certification_tv_type, "field 'tvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skill_certification_ngv_photo, "field 'ngvPhoto'");
    target.ngvPhoto = finder.castView(view, R.id.skill_certification_ngv_photo, "field 'ngvPhoto'");
    view = finder.findRequiredView(source, R.id.skill_certification_tv4, "field 'skillCertificationTv4'");
    target.skillCertificationTv4 = finder.castView(view, R.id.skill_certification_tv4, "field 'skillCertificationTv4'");
    view = finder.findRequiredView(source, R.id.skill_certification_chb_agree, "field 'chbAgree'");
    target.chbAgree = finder.castView(view, R.id.skill_certification_chb_agree, "field 'chbAgree'");
    // The agree label and the submit button have no field; they are looked up only to attach the
    // shared click handler.
    view = finder.findRequiredView(source, R.id.skill_certification_tv_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skill_certification_tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views, which still reference the
    // target until the views themselves are released.
    target.etName = null;
    target.tvSex = null;
    target.evAge = null;
    target.etPhone = null;
    target.tvLocation = null;
    target.etIdcard = null;
    target.tvType = null;
    target.ngvPhoto = null;
    target.skillCertificationTv4 = null;
    target.chbAgree = null;
  }
}
