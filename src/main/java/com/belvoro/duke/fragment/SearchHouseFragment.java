/*
 * Shows house search results both as a pull-to-refresh list and as markers on a Baidu map.
 * onCreateView binds the views, builds the list adapter and prepares the map. The map is centred
 * on the stored lng/lat preferences, or, when either is missing, a location request is started and
 * its first fix moves the camera. refresh sets the search coordinates and runs searchHouse, whose
 * success callback replaces hList and draws a marker for each result with usable coordinates, or
 * recentres on the search point when nothing came back. Tapping a list row, or the title in a
 * marker's info window, opens HouseDetailsActivity with the house id.
 */
package com.belvoro.duke.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.HouseDetailsActivity;
import com.belvoro.duke.base.LazyBaseFragment;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.MarkerInfoUtil;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.SearchHouseBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchHouseFragment extends LazyBaseFragment {

    @Bind(R.id.search_house_lv)
    PullToRefreshListView searchHouseLv;
    @Bind(R.id.search_house_map_view)
    MapView searchHouseMapView;
    private int page = 1;
    private CommonAdapter adapter;
    /**
     * Search coordinates sent with each request, also used to recentre the map when a search
     * returns nothing; set through refresh.
     */
    private double longitude;
    private double latitude;
    /**
     * Rows shown in the list; the whole list is replaced on each successful search.
     */
    private List<SearchHouseBean> hList = new ArrayList<>();
    public LocationClient mLocClient = null;
    private MyLocationListenner myListener;
    private BaiduMap mBaiduMap;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private String nowCity = "";
    /**
     * Stays true until the first location fix arrives, so only that fix moves the camera.
     */
    boolean isFirstLoc = true;
    private MyLocationData locData;
    private PoiSearch mPoiSearch = null;
    private List<PoiInfo> resultList = new ArrayList<>();
    /**
     * Sent as the content parameter of every search request.
     */
    private String content = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_house, null);
        ButterKnife.bind(this, view);
        // setAdapter and initMap both use the bound views, so they run after ButterKnife.bind.
        setAdapter();
        initMap();
        return view;
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }


    /**
     * Stores the coordinates, resets page to 1 and starts a search at once.
     */
    public void refresh(double lng, double lat) {
        longitude = lng;
        latitude = lat;
        page = 1;
        searchHouse();
    }


    private void setAdapter() {
        adapter = new CommonAdapter<SearchHouseBean>(getContext(), hList, R.layout.item_houselist) {
            @Override
            public void convert(CommonViewHolder h, SearchHouseBean item, int position) {
                // Image paths from the server are appended to the site root to form the full URL.
                h.setImageURL(R.id.item_houselist_iv_img, "http://www.house-rental.example" + item.getUrl(), R.mipmap.img_750_560, R.mipmap.img_750_560);
                h.setText(R.id.item_houselist_tv_title, item.getTitle());

                // Spec line; mj 80, floor 5 and total_floor 18 give "<shiting> | 80㎡ | 5/18F".
                h.setText(R.id.item_houselist_tv_gg, item.getShiting()
                        + " | " + item.getMj() + "㎡" + " | " + item.getFloor() + "/" + item.getTotal_floor() + "F");
                h.setText(R.id.item_houselist_tv_xq, item.getLocation() + " " + item.getPlot_name());
                h.setText(R.id.item_houselist_tv_price, item.getMonthzj());
            }
        };
        searchHouseLv.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up gestures, which the listener below handles.
        searchHouseLv.setMode(PullToRefreshBase.Mode.BOTH);
        searchHouseLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Searches only when a non-empty "search" preference is stored; otherwise the
                // refresh is ended at once so the indicator does not keep spinning.
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "search"))) {
                    page = 1;
                    searchHouse();
                } else {
                    refreshView.onRefreshComplete();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "search"))) {
                    // Pull-up runs the same search without changing page, and the success callback
                    // still replaces hList.
                    searchHouse();
                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });
        searchHouseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted by one to skip the pull-to-refresh header row, so
                // tapping the first house (position 1) reads hList.get(0).
                startActivity(new Intent(getActivity(), HouseDetailsActivity.class)
                        .putExtra("houseId", hList.get(position - 1).getHouse_id()));
            }
        });
    }


    /**
     * Posts content, lng, lat and type 1; every callback path ends the pull-to-refresh state.
     */
    private void searchHouse() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-rental.example/index.php?m=Api&c=HomePage&a=search");
        commonOkhttp.putParams("content", content);
        commonOkhttp.putParams("lng", longitude + "");
        commonOkhttp.putParams("lat", latitude + "");
        commonOkhttp.putParams("type", "1");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.SearchHouseEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.SearchHouseEntity data, int id) {
                super.onSuccess(data, id);
                // The refresh is ended before parsing, so a bad coordinate below cannot leave it
                // spinning.
                completeRefresh();
                try {
                    List<MarkerInfoUtil> latLngList = new ArrayList<>();
                    // hList is cleared before the result is checked, so a null or empty result
                    // leaves the list empty.
                    hList.clear();
                    if (data != null && data.size() != 0) {
                        hList.addAll(data);
                        adapter.notifyDataSetChanged();
                        for (SearchHouseBean item : data) {
                            // Only results with non-empty dt_0, dt_1 and house_id become markers;
                            // the others still appear in the list.
                            if (!TextUtils.isEmpty(item.getDt_0()) && !TextUtils.isEmpty(item.getDt_1()) &&
                                    !TextUtils.isEmpty(item.getHouse_id())) {
                                // Double.valueOf throws NumberFormatException on non-numeric text;
                                // the catch below then skips setMarketList, so the list is updated
                                // but the map keeps its previous markers.
                                latLngList.add(new MarkerInfoUtil(Double.valueOf(item.getDt_0()),
                                        Double.valueOf(item.getDt_1()), item.getHouse_id(), item.getTitle()));
                            }
                        }
                        setMarketList(latLngList);
                    } else {
                        // Empty result: the list is refreshed to show no rows, and the map moves
                        // to the searched point without changing zoom.
                        adapter.notifyDataSetChanged();
                        showMessage("您搜索的位置附近没有房源");
                        LatLng mLatLng = new LatLng(latitude, longitude);
                        MapStatusUpdate m = MapStatusUpdateFactory.newLatLng(mLatLng);
                        mBaiduMap.setMapStatus(m);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                completeRefresh();
            }

            @Override
            public void onOther(JsonResult<NetBean.SearchHouseEntity> data, int id) {
                super.onOther(data, id);
                completeRefresh();
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * The null check covers responses that arrive after onDestroyView has unbound the list view.
     */
    private void completeRefresh() {
        if (searchHouseLv != null) {
            searchHouseLv.onRefreshComplete();
        }
    }

    /**
     * Removes every overlay, including any marker placed by initMap, then adds one marker per
     * entry. Each marker also recentres the map, so the camera ends on the last one; an empty list
     * only clears the map.
     */
    private void setMarketList(List<MarkerInfoUtil> inFos) {
        mBaiduMap.clear();
        for (final MarkerInfoUtil info : inFos) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_housemap);
            LatLng mLatLng = new LatLng(info.getLatitude(), info.getLongitude());
            MarkerOptions options = new MarkerOptions()
                    .position(mLatLng)
                    .icon(bitmap).zIndex(9);
            MapStatusUpdate m = MapStatusUpdateFactory.newLatLng(mLatLng);
            mBaiduMap.setMapStatus(m);
            Marker marker = (Marker) (mBaiduMap.addOverlay(options));
            Bundle bundle = new Bundle();
            // The marker carries its MarkerInfoUtil in a Bundle under "info", which the marker
            // click listener reads back.
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MarkerInfoUtil infoUtil = (MarkerInfoUtil) marker.getExtraInfo().getSerializable("info");
                showInfoWindow(marker, infoUtil);
                return false;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping anywhere else on the map closes an open info window.
                mBaiduMap.hideInfoWindow();
            }
        });
    }


    private void showInfoWindow(Marker marker, final MarkerInfoUtil infoUtil) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_layout, null);
        //创建InfoWindow , 传入 view， 地理坐标，
        InfoWindow infoWindowDetails = new InfoWindow(view, marker.getPosition(), -marker.getIcon().getBitmap().getHeight());
        // Recentres on a point twice the icon height above the marker, so the marker sits below
        // the centre with room for the window; a 40-pixel icon moves the centre 80 screen pixels
        // up.
        Point point = mBaiduMap.getProjection().toScreenLocation(marker.getPosition());
        point.y -= marker.getIcon().getBitmap().getHeight() * 2;
        LatLng mLatLng = mBaiduMap.getProjection().fromScreenLocation(point);
        MapStatusUpdate m = MapStatusUpdateFactory.newLatLng(mLatLng);
        mBaiduMap.setMapStatus(m);

        TextView tvTitle = (TextView) view.findViewById(R.id.pop_window_tv_title);
        tvTitle.setText(infoUtil.getHouseTitle());

        mBaiduMap.showInfoWindow(infoWindowDetails);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(getActivity(), HouseDetailsActivity.class);
                it.putExtra("houseId", infoUtil.getHouse_id());
                startActivity(it);
                // The window is closed after the details screen is started.
                mBaiduMap.hideInfoWindow();
            }
        });

    }


    /**
     * Sets up the map with the my-location layer on, then either draws a marker at the stored
     * coordinates or asks the location client for a position.
     */
    private void initMap() {
        mBaiduMap = searchHouseMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.location2);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, null, 0, 0));
        // Both preferences must be non-empty to skip positioning; if either is missing, the
        // location client is started.
        if (TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "lng")) ||
                TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "lat"))) {
            // 定位初始化
            mLocClient = new LocationClient(getActivity());
            myListener = new MyLocationListenner();
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            option.setOpenGps(true);// 打开gps
            // bd09ll is the coordinate type the Baidu map uses, so fixes can be drawn without
            // conversion.
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } else {
            // The stored preference strings are parsed with Double.valueOf, and non-numeric text
            // throws NumberFormatException here.
            LatLng mLatLng = new LatLng(Double.valueOf(SPUtils.getPreference(getActivity(), "lat")),
                    Double.valueOf(SPUtils.getPreference(getActivity(), "lng")));
            MarkerOptions options = new MarkerOptions()
                    .position(mLatLng)
                    .icon(mCurrentMarker).zIndex(9);
            mBaiduMap.addOverlay(options);
            //位置更新 百度地图对中心点的移动也是通过位置更新来完成的
            MapStatusUpdate m = MapStatusUpdateFactory.newLatLngZoom(mLatLng, 14f);
            mBaiduMap.setMapStatus(m);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is given the fragment's resume and pause so that the map follows the
        // fragment's lifecycle.
        searchHouseMapView.onResume();
    }

    @Override
    public void onPause() {
        searchHouseMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The location client exists only when initMap took the positioning branch, hence the null
        // check; it is stopped and released before the map is destroyed.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            mLocClient = null;
        }
        searchHouseMapView.onDestroy();
        super.onDestroyView();
        // Unbinding after onDestroy sets searchHouseMapView to null, which the location listener
        // checks before it touches the map.
        ButterKnife.unbind(this);
    }

    /**
     * Receives fixes from mLocClient, records city, coordinates and accuracy, and passes them to
     * the map's my-location layer.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || searchHouseMapView == null) {
                return;
            }
            nowCity = location.getCity();
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();

            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera to the position at zoom 14, the same zoom
            // used for stored coordinates; later fixes only update the location data.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }

        }

        /**
         * Left empty, so POI locations are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
