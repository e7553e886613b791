/*
 * Connects SearchHouseFragment to its layout for ButterKnife: bind finds the required
 * search_house_lv and search_house_map_view views in the source, casts them to
 * PullToRefreshListView and MapView, and stores them in the fragment. unbind sets both fields back
 * to null.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class SearchHouseFragment$$ViewBinder<T extends com.belvoro.duke.fragment.SearchHouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_house_lv, "field 'searchHouseLv'");
    target.searchHouseLv = (PullToRefreshListView) finder.castView(view, R.id.search_house_lv, "field 'searchHouseLv'");
    view = finder.findRequiredView(source, R.id.search_house_map_view, "field 'searchHouseMapView'");
    target.searchHouseMapView = (MapView) finder.castView(view, R.id.search_house_map_view, "field 'searchHouseMapView'");
  }

  @Override
  public void unbind(T target) {
    target.searchHouseLv = null;
    target.searchHouseMapView = null;
  }
}
