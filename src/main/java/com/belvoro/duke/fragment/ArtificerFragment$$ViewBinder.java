/*
 * Connects the landlordPrlv field of an ArtificerFragment to the view with id landlord_prlv when
 * the fragment calls ButterKnife.bind, and clears the field on unbind.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingListView;

public class ArtificerFragment$$ViewBinder<T extends ArtificerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.landlord_prlv, "field 'landlordPrlv'");
    target.landlordPrlv = finder.castView(view, R.id.landlord_prlv, "field 'landlordPrlv'");
  }

  @Override
  public void unbind(T target) {
    target.landlordPrlv = null;
  }
}
