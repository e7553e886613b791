/*
 * Binds the evaluation screen's text box and two star bars into the activity's fields and sends
 * taps on the submit view to onViewClicked, which takes no argument. The submit view is looked up
 * for its listener but not stored in any field, so unbind clears only the three bound fields.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class EvaluateActivity$$ViewBinder<T extends com.belvoro.duke.activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.evaluate_edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.evaluate_star_service_attitude, "field 'starServiceAttitude'");
    target.starServiceAttitude = finder.castView(view, R.id.evaluate_star_service_attitude, "field 'starServiceAttitude'");
    view = finder.findRequiredView(source, R.id.evaluate_star_professional_level, "field 'starProfessionalLevel'");
    target.starProfessionalLevel = finder.castView(view, R.id.evaluate_star_professional_level, "field 'starProfessionalLevel'");
    view = finder.findRequiredView(source, R.id.my_evaluate_tv_submit, "method 'onViewClicked'");
    // The debouncing listener collapses rapid repeat taps, but each tap it lets through still
    // sends a new evaluate request once validation passes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtContent = null;
    target.starServiceAttitude = null;
    target.starProfessionalLevel = null;
  }
}
