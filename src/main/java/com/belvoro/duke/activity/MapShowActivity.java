/*
 * Shows a map with one marker at the coordinates in the "lat" and "lng" intent extras and animates
 * the view to that point at zoom level 14. The activity's resume, pause and destroy are each
 * forwarded to the MapView.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;

public class MapShowActivity extends BaseActivity {
    @Bind(R.id.map_show_map_view)
    MapView mapShowMapView;
    private BaiduMap baiduMap;
    private double lat;
    private double lng;
    private LatLng latLng;
    private OverlayOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_map_show);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("地图展示");

        baiduMap = mapShowMapView.getMap();
       // A missing extra defaults to 0, so with neither extra the marker sits at latitude 0,
       // longitude 0.
       lat= getIntent().getDoubleExtra("lat",0);
        lng= getIntent().getDoubleExtra("lng",0);
        addOverlay(lat, lng);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity lifecycle by itself, so each callback is passed
        // on to it.
        mapShowMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapShowMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapShowMapView.onDestroy();
    }

    /**
     * Builds a marker from the location2 drawable at the given point, adds it to the map, then
     * centres the view on it.
     */
    private void addOverlay(double lat, double lng) {
        //定义Maker坐标点
        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromResource(R.drawable.location2);
        latLng = new LatLng(lat, lng);
        //构建MarkerOption，用于在地图上添加Marker
        options = new MarkerOptions()
                .position(latLng)//必传参数-设置marker覆盖物的位置坐标
                .icon(mMarker)//必传参数-设置marker覆盖物的图标，相同图案的icon的marker最好使用同一个BitmapDescriptor对象以节省内存空间。
                .zIndex(5);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(options);
        // One animated update both centres on the marker and sets zoom 14.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng, 14);
        baiduMap.animateMapStatus(u);
    }
}
