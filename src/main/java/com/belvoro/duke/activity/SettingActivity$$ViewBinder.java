/*
 * Connects SettingActivity's views. bind finds each required view by id and casts it into the
 * matching activity field. For the profile row and the password, about-us, update and logout
 * entries, it also installs a debounced listener that forwards the clicked view to onViewClicked.
 * The avatar, name and phone views are only stored, with no listener, and unbind nulls all eight
 * fields.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and its message uses the
    // description string naming the intended field.
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv'");
    target.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'");
    view = finder.findRequiredView(source, R.id.setting_tv_name, "field 'settingTvName'");
    target.settingTvName = finder.castView(view, R.id.setting_tv_name, "field 'settingTvName'");
    view = finder.findRequiredView(source, R.id.setting_tv_phone, "field 'settingTvPhone'");
    target.settingTvPhone = finder.castView(view, R.id.setting_tv_phone, "field 'settingTvPhone'");
    // From here on, each view is both stored and made clickable, so one lookup serves both the
    // field cast and the listener.
    view = finder.findRequiredView(source, R.id.setting_rl_info, "field 'settingRlInfo' and method 'onViewClicked'");
    target.settingRlInfo = finder.castView(view, R.id.setting_rl_info, "field 'settingRlInfo'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            // p0 is the clicked view; onViewClicked switches on its id, which lets all five
            // listeners share one handler.
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.setting_tv_pwd, "field 'settingTvPwd' and method 'onViewClicked'");
    target.settingTvPwd = finder.castView(view, R.id.setting_tv_pwd, "field 'settingTvPwd'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.setting_tv_about_us, "field 'settingTvAboutUs' and method 'onViewClicked'");
    target.settingTvAboutUs = finder.castView(view, R.id.setting_tv_about_us, "field 'settingTvAboutUs'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.setting_tv_updata, "field 'settingTvUpdata' and method 'onViewClicked'");
    target.settingTvUpdata = finder.castView(view, R.id.setting_tv_updata, "field 'settingTvUpdata'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.my_authing_tv_out, "field 'myAuthingTvOut' and method 'onViewClicked'");
    target.myAuthingTvOut = finder.castView(view, R.id.my_authing_tv_out, "field 'myAuthingTvOut'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are dropped here; the listeners set in bind are not removed.
    target.settingIv = null;
    target.settingTvName = null;
    target.settingTvPhone = null;
    target.settingRlInfo = null;
    target.settingTvPwd = null;
    target.settingTvAboutUs = null;
    target.settingTvUpdata = null;
    target.myAuthingTvOut = null;
  }
}
