/*
 * Lets the user pick a place on a map, either from the device position or from a keyword search in
 * the current city, and returns its coordinates and address to the caller. onCreate reads an
 * optional preset "lat"/"lng" from the intent, then initMap starts locating and creates the POI
 * search. The location callback sets nowCity, which every search uses, and marks either the preset
 * point or the device fix. The keyboard search action and both list pulls share the page counter
 * and resultList; poiListener clears the list on page 0 and appends otherwise. Tapping a result
 * copies its coordinates into latitude/longitude, and the confirm button sends them back with
 * result code 1001.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  类说明  选择房子地址
 */
public class ChooseHouseAddressActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and nulled again by unbind at the
     * end of onDestroy.
     */
    @Bind(R.id.address_bmapView)
    MapView addressBmapView;
    @Bind(R.id.address_et_search)
    EditText addressEtSearch;
    @Bind(R.id.address_ibtn_del)
    ImageButton addressIbtnDel;
    @Bind(R.id.address_lv)
    PullToRefreshListView addressLv;
    @Bind(R.id.address_ll_result)
    LinearLayout addressLlResult;
    @Bind(R.id.address_tv_name)
    TextView addressTvName;
    @Bind(R.id.address_tv_address)
    TextView addressTvAddress;
    @Bind(R.id.address_ll_search)
    LinearLayout addressLlSearch;
    @Bind(R.id.address_ll_finish)
    LinearLayout addressLlFinish;

    /**
     * Taken from the MapView in initMap and used for the location layer, markers and camera moves.
     */
    private BaiduMap mBaiduMap;
    //定位客户端
    public LocationClient mLocClient = null;
    //自定义定位图标
    private BitmapDescriptor mCurrentMarker;
    //定位监听
    private MyLocationListenner myListener;
    //定位数据
    private MyLocationData locData;
    //定位模式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private float mCurrentAccracy;//定位精度
    //手机当前方向
    private int mCurrentDirection = 0;
    //纬度
    private double mCurrentLat = 0.0;
    //经度
    private double mCurrentLon = 0.0;
    /**
     * Set only by the location callback, and passed as the city to every searchInCity call.
     */
    private String nowCity = "";//当前城市
    boolean isFirstLoc = true;// 是否首次定位
    private PoiSearch mPoiSearch = null;//检索
    private CommonAdapter adapter;
    // 检索
    private List<PoiInfo> resultList = new ArrayList<>();
    /**
     * The point the screen returns. A value of 0 means no point has been chosen: onReceiveLocation
     * then marks the device position instead, and it ignores a fix that has no city.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    /**
     * Zero-based result page shared by all three search triggers and read by poiListener. For
     * example, a search followed by two pull-ups requests pages 0, 1 and 2, with up to 15 results
     * each.
     */
    private int page = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_choosehouseaddress);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("选择地址");
        // Both extras are strings. A missing or empty extra leaves the coordinate at 0.0, and text
        // that does not parse throws NumberFormatException.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("lat"))) {
            latitude = Double.parseDouble(getIntent().getStringExtra("lat"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("lng"))) {
            longitude = Double.parseDouble(getIntent().getStringExtra("lng"));
        }
        // initMap starts the location client and creates mPoiSearch, which the search listeners
        // added next will call.
        initMap();
        setListener();
        setAdapter();
    }

    private void setListener() {
        addressEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false leaves every
                // other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(addressEtSearch.getText().toString())) {
                        showMessage("请输入关键字");
                    } else {
                        // A new keyword restarts at page 0, so poiListener replaces the old
                        // results instead of appending to them.
                        page = 0;
                        // The reply arrives later in poiListener; with page 0 and a capacity of 15
                        // it holds at most the first 15 matches.
                        mPoiSearch.searchInCity((new PoiCitySearchOption())
                                .city(nowCity).keyword(addressEtSearch.getText().toString()).pageCapacity(15).pageNum(page));
                        Log.e("搜索====", nowCity + "===" + addressEtSearch.getText().toString() + "===" + page);
                    }
                    return true;
                }
                return false;
            }
        });
        addressEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, whether by typing or through the delete button, returns to the
                // map with the search bar and hides the delete button, the results and the finish
                // card.
                if (s.length() <= 0) {
                    addressIbtnDel.setVisibility(View.GONE);
                    addressBmapView.setVisibility(View.VISIBLE);
                    addressLlResult.setVisibility(View.GONE);
                    addressLlSearch.setVisibility(View.VISIBLE);
                    addressLlFinish.setVisibility(View.GONE);
                } else {
                    addressIbtnDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setAdapter() {
        // The adapter is given resultList, which poiListener clears and appends to before calling
        // notifyDataSetChanged.
        adapter = new CommonAdapter<PoiInfo>(this, resultList, R.layout.item_address_lv) {
            @Override
            public void convert(CommonViewHolder h, PoiInfo item, int position) {
                h.setText(R.id.addresslv_tv_name, item.name);
                h.setText(R.id.addresslv_tv_location, item.address);
            }
        };
        addressLv.setAdapter(adapter);
        // BOTH enables pull-down to reload from page 0 and pull-up to load the next page; each
        // pull ends when poiListener calls onRefreshComplete.
        addressLv.setMode(PullToRefreshBase.Mode.BOTH);
        addressLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(nowCity).keyword(addressEtSearch.getText().toString()).pageCapacity(15).pageNum(page));
                Log.e("搜索====", nowCity + "===" + addressEtSearch.getText().toString() + "===" + page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request is sent, so poiListener sees a non-zero
                // page and appends rather than clearing.
                page++;
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(nowCity).keyword(addressEtSearch.getText().toString()).pageCapacity(15).pageNum(page));
                Log.e("搜索====", nowCity + "===" + addressEtSearch.getText().toString() + "===" + page);

            }
        });
        addressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - 1;// the pull-to-refresh list's header row comes first
                // Clearing the text fires onTextChanged, which shows the search bar and hides the
                // finish card; the lines after it override that by hiding the search bar and
                // showing the finish card.
                addressEtSearch.setText("");
                addressBmapView.setVisibility(View.VISIBLE);
                addressLlResult.setVisibility(View.GONE);
                addressLlSearch.setVisibility(View.GONE);
                addressLlFinish.setVisibility(View.VISIBLE);
                // For example, tapping the first result row arrives as position 1, which becomes 0
                // and reads resultList.get(0).
                addressTvName.setText(resultList.get(position).name);
                addressTvAddress.setText(resultList.get(position).address);
                // These become the coordinates that the confirm button returns, replacing any
                // preset point.
                latitude = resultList.get(position).location.latitude;
                longitude = resultList.get(position).location.longitude;
                Log.e("====", resultList.get(position).location + "++++");
                // clear removes the earlier markers so only the chosen point is marked, and the
                // camera then moves to it at zoom 14.
                mBaiduMap.clear();
                addMarker(latitude, longitude);
                LatLng ll = new LatLng(latitude, longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });
    }

    /**
     * One handler serves the three views bound for clicks, and the switch tells them apart by id.
     */
    @OnClick({R.id.address_ibtn_del, R.id.address_ibtn_search, R.id.address_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ibtn_del:
                // Setting empty text also fires onTextChanged, which hides this button and
                // restores the map pane as well.
                addressEtSearch.setText("");
                addressIbtnDel.setVisibility(View.GONE);
                break;
            case R.id.address_ibtn_search:
                // Returns to the map and search bar state, hiding the results and the finish card,
                // without starting a search.
                addressBmapView.setVisibility(View.VISIBLE);
                addressLlResult.setVisibility(View.GONE);
                addressLlSearch.setVisibility(View.VISIBLE);
                addressLlFinish.setVisibility(View.GONE);
                break;
            case R.id.address_tv_sure:
                // The coordinates are sent as strings built by concatenation, so 30.5 is sent as
                // "30.5". The location is whatever addressTvAddress shows, and only a tapped
                // result row sets it.
                Intent intent = new Intent();
                intent.putExtra("latitude", latitude + "");
                intent.putExtra("longitude", longitude + "");
                intent.putExtra("location", addressTvAddress.getText().toString());
                // The caller receives result code 1001, not RESULT_OK, together with these extras.
                setResult(1001, intent);
                finishActivity();
                break;
        }

    }

    private void initMap() {
        mBaiduMap = addressBmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mCurrentMarker = null;
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, -1432757782, -1442798872));
        //定位初始化
        mLocClient = new LocationClient(this);
        myListener = new MyLocationListenner();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);

        option.setCoorType("bd09ll"); //设置返回的定位结果坐标系
        option.setScanSpan(0); //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true); //设置需要地址信息
        mLocClient.setLocOption(option);
        // Location fixes arrive asynchronously in myListener, so nowCity is set only after that
        // callback has run.
        mLocClient.start();
        // Every searchInCity reply goes to poiListener, and onDestroy destroys this instance.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    //在百度地图上添加图标
    private void addMarker(double latitude, double longitude) {
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location2);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .animateType(MarkerOptions.MarkerAnimateType.drop);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Each fix is dropped once onDestroy has nulled the map view, or when it has no city and
         * no point is set. Otherwise it updates the location layer, centres on the device once,
         * and marks a point.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // MapView 销毁后不再处理新接收的位置
            if (location == null || addressBmapView == null
                    || (location.getCity() == null && latitude == 0))
                return;
            // Every later keyword search is limited to this city. A failed fix has no city, so
            // nowCity keeps its value and only the preset point is marked.
            if (location.getCity() != null)
                nowCity = location.getCity();
            //当前定位的经纬度
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // mCurrentDirection is never updated in this class, so the direction passed here is
            // always 0.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // isFirstLoc makes this camera move happen only for the first accepted fix.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            // For example, a "lat" extra of "30.5" makes latitude 30.5, so the marker and camera
            // go to the preset point, overriding the device centring above. Without a point, only
            // the device position is marked.
            if (latitude == 0) {
                addMarker(mCurrentLat, mCurrentLon);
            } else {
                addMarker(latitude, longitude);
                LatLng ll = new LatLng(latitude, longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

        /**
         * Left empty, so location data delivered here is not used.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView. onPause ()
        addressBmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume ()
        addressBmapView.onResume();
        super.onResume();
    }

    /**
     * The location client stops before the map view is destroyed and set to null;
     * onReceiveLocation checks that null to drop a late fix. unbind runs last, after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        addressBmapView.onDestroy();
        addressBmapView = null;
        mPoiSearch.destroy();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    //搜索结果的接口
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        // The page check decides whether this reply replaces the listed results or adds a page to
        // them.
        public void onGetPoiResult(PoiResult result) {
            // 页码从0开始，第一页时清空旧结果
            if (page == 0) {
                resultList.clear();
            }
            // Notifying right after the clear empties the visible list at once, even when this
            // reply turns out to be a failure.
            adapter.notifyDataSetChanged();
            //获取POI检索结果
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                if (page == 0) {
                    addressBmapView.setVisibility(View.VISIBLE);
                    addressLlResult.setVisibility(View.GONE);
                    addressLlSearch.setVisibility(View.VISIBLE);
                    addressLlFinish.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                Toast.makeText(ChooseHouseAddressActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                addressLv.onRefreshComplete();
                return;
            }

            // Success hides the map, shows the result list and appends this page's matches. For
            // example, page 0 with 15 hits fills resultList with 15, and page 1 adds up to 15
            // more.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                addressBmapView.setVisibility(View.GONE);
                addressLlResult.setVisibility(View.VISIBLE);
                addressLlSearch.setVisibility(View.VISIBLE);
                addressLlFinish.setVisibility(View.GONE);
                resultList.addAll(result.getAllPoi());
                adapter.notifyDataSetChanged();
                addressLv.onRefreshComplete();
            }
            // On an ambiguous first page the screen returns to the map pane, and the suggested
            // city names are joined into one toast, each followed by a comma.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                if (page == 0) {
                    addressBmapView.setVisibility(View.VISIBLE);
                    addressLlResult.setVisibility(View.GONE);
                    addressLlSearch.setVisibility(View.VISIBLE);
                    addressLlFinish.setVisibility(View.GONE);
                }
                addressLv.onRefreshComplete();
                adapter.notifyDataSetChanged();
                // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
                String strInfo = "在";
                for (CityInfo cityInfo : result.getSuggestCityList()) {
                    strInfo += cityInfo.city;
                    strInfo += ",";
                }
                strInfo += "找到结果";
                Toast.makeText(ChooseHouseAddressActivity.this, strInfo,
                        Toast.LENGTH_LONG).show();
            } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                addressLv.onRefreshComplete();
            }
        }

        // Detail and indoor searches are never requested in this class, so these callbacks stay
        // empty.
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };
}
