/*
 * Finds the plv view for a MessageActivity and casts it to the plv field's type, failing with that
 * field description if the view is absent. unbind clears the field.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class MessageActivity$$ViewBinder<T extends com.belvoro.duke.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv, "field 'plv'");
    target.plv = finder.castView(view, R.id.plv, "field 'plv'");
  }

  @Override
  public void unbind(T target) {
    target.plv = null;
  }
}
