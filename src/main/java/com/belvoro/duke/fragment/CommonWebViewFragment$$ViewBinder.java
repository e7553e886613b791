/*
 * Connects the fragmentDetailsCwv field of a CommonWebViewFragment to the view with id
 * fragment_details_cwv on ButterKnife.bind, and sets it back to null on unbind so the fragment no
 * longer holds the view.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.CustomWebView;

public class CommonWebViewFragment$$ViewBinder<T extends CommonWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_details_cwv, "field 'fragmentDetailsCwv'");
    target.fragmentDetailsCwv = finder.castView(view, R.id.fragment_details_cwv, "field 'fragmentDetailsCwv'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentDetailsCwv = null;
  }
}
