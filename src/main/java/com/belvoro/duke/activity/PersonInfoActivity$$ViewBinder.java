/*
 * Connects the profile screen's views to the activity's fields by resource ID and routes clicks on
 * three of them to the activity's onViewClicked method. bind looks up each view in the source,
 * casts it to the field's type and stores it on the target; unbind clears the same eleven fields.
 * bind must run after the layout is set, because every lookup is required. unbind lets the
 * activity drop its view references once they are no longer needed.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.CircleImageView;

public class PersonInfoActivity$$ViewBinder<T extends com.belvoro.duke.activity.PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent from the source, and the quoted description names
    // the field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.person_info_iv_avatar, "field 'personInfoIvAvatar'");
    target.personInfoIvAvatar = finder.castView(view, R.id.person_info_iv_avatar, "field 'personInfoIvAvatar'");
    // The description mentions both the field and the click method because this view is needed for
    // both. A lookup failure reports both uses.
    view = finder.findRequiredView(source, R.id.person_info_ll_head, "field 'personInfoLlHead' and method 'onViewClicked'");
    target.personInfoLlHead = finder.castView(view, R.id.person_info_ll_head, "field 'personInfoLlHead'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_edt_name, "field 'personInfoEdtName'");
    target.personInfoEdtName = finder.castView(view, R.id.person_info_edt_name, "field 'personInfoEdtName'");
    view = finder.findRequiredView(source, R.id.person_info_tv_phone, "field 'personInfoTvPhone'");
    target.personInfoTvPhone = finder.castView(view, R.id.person_info_tv_phone, "field 'personInfoTvPhone'");
    view = finder.findRequiredView(source, R.id.person_info_tv_sex, "field 'personInfoTvSex' and method 'onViewClicked'");
    target.personInfoTvSex = finder.castView(view, R.id.person_info_tv_sex, "field 'personInfoTvSex'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_tv_birth, "field 'personInfoTvBirth' and method 'onViewClicked'");
    target.personInfoTvBirth = finder.castView(view, R.id.person_info_tv_birth, "field 'personInfoTvBirth'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_tv_age, "field 'personInfoTvAge'");
    target.personInfoTvAge = finder.castView(view, R.id.person_info_tv_age, "field 'personInfoTvAge'");
    view = finder.findRequiredView(source, R.id.person_info_tv_code, "field 'personInfoTvCode'");
    target.personInfoTvCode = finder.castView(view, R.id.person_info_tv_code, "field 'personInfoTvCode'");
    view = finder.findRequiredView(source, R.id.person_info_tv_zone, "field 'personInfoTvZone'");
    target.personInfoTvZone = finder.castView(view, R.id.person_info_tv_zone, "field 'personInfoTvZone'");
    view = finder.findRequiredView(source, R.id.person_info_tv_skill, "field 'personInfoTvSkill'");
    target.personInfoTvSkill = finder.castView(view, R.id.person_info_tv_skill, "field 'personInfoTvSkill'");
    view = finder.findRequiredView(source, R.id.person_info_tv_invite_code, "field 'personInfoTvInviteCode'");
    target.personInfoTvInviteCode = finder.castView(view, R.id.person_info_tv_invite_code, "field 'personInfoTvInviteCode'");
  }

  /**
   * Clears the fields in the same order bind set them. Any view code run after this sees null
   * fields.
   */
  @Override
  public void unbind(T target) {
    target.personInfoIvAvatar = null;
    target.personInfoLlHead = null;
    target.personInfoEdtName = null;
    target.personInfoTvPhone = null;
    target.personInfoTvSex = null;
    target.personInfoTvBirth = null;
    target.personInfoTvAge = null;
    target.personInfoTvCode = null;
    target.personInfoTvZone = null;
    target.personInfoTvSkill = null;
    target.personInfoTvInviteCode = null;
  }
}
