/*
 * Binds the attendance screen's ten views from the layout source into the target activity's fields
 * and routes taps on five of them (back, right text, sign, previous and next) to the activity's
 * single onClick, which tells them apart by view id. bind must run before the activity touches any
 * of these fields. unbind nulls all ten fields, while the click listeners set here stay on the
 * views themselves.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class DailyAttendanceActivity$$ViewBinder<T extends com.belvoro.duke.activity.DailyAttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the layout lacks the id, so
    // a renamed id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.attendance_ibtn_back, "field 'ibtnBack' and method 'onClick'");
    // castView converts the view to the field's declared type, so a layout widget of another type
    // also fails here with the same description.
    target.ibtnBack = finder.castView(view, R.id.attendance_ibtn_back, "field 'ibtnBack'");
    // Each clickable view gets its own listener object, but every listener forwards to the same
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attendance_tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.attendance_tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only view, so it is looked up and cast with no listener attached.
    view = finder.findRequiredView(source, R.id.attendance_tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.attendance_tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.attendance_tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.attendance_tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.attendance_tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = finder.castView(view, R.id.attendance_tv_sign, "field 'tvSign'");
    // The debouncing listener collapses rapid repeat taps, which matters here because a tap on the
    // sign view can send a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attendance_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.attendance_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.attendance_iv_previous, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = finder.castView(view, R.id.attendance_iv_previous, "field 'ivPrevious'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attendance_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.attendance_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.attendance_iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = finder.castView(view, R.id.attendance_iv_next, "field 'ivNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The calendar must be bound before the activity's initData runs, because initData registers
    // its month listener on this field.
    view = finder.findRequiredView(source, R.id.attendance_calendarview, "field 'calendarview'");
    target.calendarview = finder.castView(view, R.id.attendance_calendarview, "field 'calendarview'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the anonymous listeners keep a reference to target for as
    // long as the views hold them.
    target.ibtnBack = null;
    target.tvRight = null;
    target.tvIntegral = null;
    target.tvDay = null;
    target.tvSign = null;
    target.tvTime = null;
    target.ivPrevious = null;
    target.tvDate = null;
    target.ivNext = null;
    target.calendarview = null;
  }
}
