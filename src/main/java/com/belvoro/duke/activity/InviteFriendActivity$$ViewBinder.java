/*
 * Binds the invite screen's five text views from a layout source into the activity's fields, and
 * sends clicks on four of them to onViewClicked. In bind, each view is looked up as required, cast
 * into its field, and the four share entries then get a debouncing click listener. The code view
 * gets a field but no listener. unbind clears the same five fields that bind filled.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method in the error Butter Knife raises when this
    // id is missing from the layout, so bind fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.invite_tv_weixin, "field 'inviteTvWeixin' and method 'onViewClicked'");
    target.inviteTvWeixin = finder.castView(view, R.id.invite_tv_weixin, "field 'inviteTvWeixin'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap cannot start two permission prompts or shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_tv_pyq, "field 'inviteTvPyq' and method 'onViewClicked'");
    target.inviteTvPyq = finder.castView(view, R.id.invite_tv_pyq, "field 'inviteTvPyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_tv_qq, "field 'inviteTvQq' and method 'onViewClicked'");
    target.inviteTvQq = finder.castView(view, R.id.invite_tv_qq, "field 'inviteTvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_tv_zone, "field 'inviteTvZone' and method 'onViewClicked'");
    target.inviteTvZone = finder.castView(view, R.id.invite_tv_zone, "field 'inviteTvZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite-code view is bound without a listener, which matches its absence from the
    // activity's @OnClick id list.
    view = finder.findRequiredView(source, R.id.invite_tv_code, "field 'inviteTvCode'");
    target.inviteTvCode = finder.castView(view, R.id.invite_tv_code, "field 'inviteTvCode'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.inviteTvWeixin = null;
    target.inviteTvPyq = null;
    target.inviteTvQq = null;
    target.inviteTvZone = null;
    target.inviteTvCode = null;
  }
}
