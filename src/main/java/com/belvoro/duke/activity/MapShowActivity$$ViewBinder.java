/*
 * Finds the map_show_map_view view for a MapShowActivity and casts it into mapShowMapView, failing
 * with that field description if the view is absent. unbind sets the field back to null.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvoro.duke.R;

public class MapShowActivity$$ViewBinder<T extends com.belvoro.duke.activity.MapShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_show_map_view, "field 'mapShowMapView'");
    target.mapShowMapView = finder.castView(view, R.id.map_show_map_view, "field 'mapShowMapView'");
  }

  @Override
  public void unbind(T target) {
    target.mapShowMapView = null;
  }
}
