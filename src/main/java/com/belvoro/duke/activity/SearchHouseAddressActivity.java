/*
 * Lets the user type a place keyword, runs a city-scoped POI search with the Baidu map SDK on
 * every text change, lists the hits, and returns the picked place's name and coordinates to the
 * caller. onCreate binds the views and pre-fills the box from the selectName extra. initMap then
 * creates a MapView, the location client (only when no saved lat/lng preference exists) and the
 * PoiSearch, before setListener and setAdapter run. The text watcher fires searches, poiListener
 * refills the shared resultList and refreshes the adapter, and the item click packs the chosen
 * entry into a result Intent. The search city comes from the selectCity preference, else from
 * nowCity, which the location listener sets.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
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
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */

public class SearchHouseAddressActivity extends BaseActivity {

    @Bind(R.id.search_house_address_et_search)
    EditText etSearch;
    @Bind(R.id.search_house_address_ibtn_del)
    ImageButton ibtnDel;
    @Bind(R.id.search_house_address_lv)
    ListView lv;
    @Bind(R.id.search_house_address_ll_result)
    LinearLayout llResult;
    @Bind(R.id.search_house_address_tv_name)
    TextView rvName;
    @Bind(R.id.search_house_address_tv_search_house_address)
    TextView rvsearch_house_address;
    @Bind(R.id.search_house_address_ll_finish)
    LinearLayout llFinish;
    @Bind(R.id.search_house_address_ll_search)
    LinearLayout llSearch;
    private CommonAdapter adapter;
    /**
     * Coordinates of the chosen result, copied from PoiInfo.location on item click and sent back
     * as the lat and lng extras.
     */
    private double latitude;
    private double longitude;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_search_house_address);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("搜索地址");
        // Pre-fills the box before setListener attaches the watcher, so this text does not start a
        // search.
        selectName = getIntent().getStringExtra("selectName");
        etSearch.setText(selectName);
        // initMap must run before setListener because onTextChanged uses mPoiSearch and the map
        // view that initMap creates.
        initMap();
        setListener();
        setAdapter();
    }

    /**
     * Created only when no saved coordinates exist, so it can stay null; onDestroy checks it
     * before stopping.
     */
    public LocationClient mLocClient = null;
    private MyLocationListenner myListener;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * City passed to the search when no selectCity preference is set; it stays empty until a
     * location fix with a city arrives, and it is overwritten by the preference whenever one
     * exists.
     */
    private String nowCity = "";
    private BaiduMap mBaiduMap ;
    /**
     * Its visibility is toggled by the watcher, the item click and search results, and the
     * lifecycle methods forward onPause, onResume and onDestroy to it.
     */
    MapView search_house_addressBmapView;
    private MyLocationData locData;
    private float mCurrentAccracy;
    private void initMap() {
        // 地图初始化
        search_house_addressBmapView=new MapView(this);
        mBaiduMap = search_house_addressBmapView.getMap();
        // 开启定位图层
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.location2);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap
                .setMyLocationConfiguration(new MyLocationConfiguration(
                        mCurrentMode, true, mCurrentMarker, 0, 0));
        // 初始化定位
        if(TextUtils.isEmpty(SPUtils.getPreference(this,"lng")) || TextUtils.isEmpty(SPUtils.getPreference(this,"lat"))){
            mLocClient = new LocationClient(this);
            myListener = new MyLocationListenner();
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A scan span of 0 asks for a single fix instead of repeated ones.
            option.setScanSpan(0);
            // Address data is needed because onReceiveLocation drops any fix whose city is null.
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
        // The search object and its listener are created on every path, since onDestroy destroys
        // mPoiSearch without a null check.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }
    @Override
    protected void onPause() {
        search_house_addressBmapView.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        search_house_addressBmapView.onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // Stopping the client means no new fixes arrive; the listener also returns early once
            // the map view field is nulled below.
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
        }
        search_house_addressBmapView.onDestroy();
        // onReceiveLocation checks this field for null to ignore fixes that arrive after teardown.
        search_house_addressBmapView=null;
        mPoiSearch.destroy();
        super.onDestroy();
        // Unbinding last keeps the bound views non-null during the teardown steps above.
        ButterKnife.unbind(this);

    }
    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the idle layout: map and search bar shown, results and
                // finish panel hidden, clear button hidden. The item click and the clear button
                // also reach this branch, because they set the text to "".
                if (s.length() <= 0) {
                    ibtnDel.setVisibility(View.GONE);
                    search_house_addressBmapView.setVisibility(View.VISIBLE);
                    llResult.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    llFinish.setVisibility(View.GONE);
                } else {
                    ibtnDel.setVisibility(View.VISIBLE);
                    Log.e("搜索====", nowCity + "===" + s.toString());
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        showMessage("请输入关键字");
                    } else {
                        // Each edit requests page 0 with 15 results per page, so results always
                        // start from the first page.
                        page = 0;
                        // A saved selectCity takes priority over the located city and is also
                        // copied into nowCity; without it, nowCity is used as it stands.
                        if(TextUtils.isEmpty(SPUtils.getPreference(SearchHouseAddressActivity.this,"selectCity"))){
                            mPoiSearch.searchInCity((new PoiCitySearchOption()).city(nowCity).keyword(etSearch.getText().toString()).pageCapacity(15).pageNum(page));
                        }else{
                            nowCity = SPUtils.getPreference(SearchHouseAddressActivity.this,"selectCity");
                            mPoiSearch.searchInCity((new PoiCitySearchOption()).city(nowCity).keyword(etSearch.getText().toString()).pageCapacity(15).pageNum(page));
                        }
                        Log.e("搜索====", nowCity + "===" + etSearch.getText().toString() + "===" + page);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private PoiSearch mPoiSearch = null;
    /**
     * Shared between poiListener, which replaces its contents, and the adapter, which renders it.
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<PoiInfo> resultList = new ArrayList<>();
    private String selectName = "";

    private void setAdapter() {
        // Each row shows the POI name and address from the current resultList entry at that
        // position.
        adapter = new CommonAdapter<PoiInfo>(this, resultList, R.layout.item_address_lv) {
            @Override
            public void convert(CommonViewHolder holder, PoiInfo item, int position) {
                holder.setText(R.id.addresslv_tv_name, item.name);
                holder.setText(R.id.addresslv_tv_location, item.address);
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the text fires the watcher's empty branch, which shows the map and
                // search bar again. The visibility calls that follow then hide them, so the order
                // of these steps matters.
                etSearch.setText("");
                search_house_addressBmapView.setVisibility(View.GONE);
                llResult.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);
                rvName.setText(resultList.get(position).name);
                rvsearch_house_address.setText(resultList.get(position).address);
                latitude = resultList.get(position).location.latitude;
                longitude = resultList.get(position).location.longitude;
                selectName = resultList.get(position).name;
                Intent intent=new Intent();
                // The name goes back under the same selectName key this screen reads on start,
                // together with the lng and lat doubles and result code 160.
                intent.putExtra("selectName",selectName);
                intent.putExtra("lng",longitude);
                intent.putExtra("lat",latitude);
                setResult(160,intent);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(SearchHouseAddressActivity.this);
                Log.e("====",resultList.get(position).location+"++++");
            }
        });
    }

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A null or not-found result shows a toast and leaves the previous list and layout
            // unchanged.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(SearchHouseAddressActivity.this, "未找到结果", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            // Only a successful result replaces the list: the map is hidden, the results panel and
            // search bar are shown, then resultList is cleared, refilled from getAllPoi and the
            // adapter is notified.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                search_house_addressBmapView.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
                llFinish.setVisibility(View.GONE);
                resultList.clear();
                resultList.addAll(result.getAllPoi());
                adapter.notifyDataSetChanged();
            }
            // Example: with suggested cities A and B, the toast text becomes 在A,B,找到结果, with a
            // comma after the last city too.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
                String strInfo = "在";
                for (CityInfo cityInfo : result.getSuggestCityList()) {
                    strInfo += cityInfo.city;
                    strInfo += ",";
                }
                strInfo += "找到结果";
                Toast.makeText(SearchHouseAddressActivity.this, strInfo, Toast.LENGTH_LONG)
                        .show();
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

    };
    private int page = 0;
    /**
     * Receives fixes from mLocClient; it is registered only when initMap starts locating.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || search_house_addressBmapView == null || location.getCity() == null)
                return;
            nowCity = location.getCity();
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // The accuracy radius, the fixed direction and the position feed the map's my-location
            // layer.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first accepted fix moves the camera, centring it at zoom 14; later fixes
            // only move the marker.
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

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    /**
     * Starts true so the first fix recentres the map; onReceiveLocation clears it.
     */
    boolean isFirstLoc = true;
    @OnClick({R.id.search_house_address_ibtn_del, R.id.search_house_address_ibtn_search, R.id.search_house_address_tv_sure})
    public void onViewClicked(View view) {
        // Shared handler for the three views the view binder wires to it. The clear button empties
        // the box, which also runs the watcher's idle-layout branch, then hides itself.
        switch (view.getId()) {
            case R.id.search_house_address_ibtn_del:
                etSearch.setText("");
                ibtnDel.setVisibility(View.GONE);
                break;
            case R.id.search_house_address_ibtn_search:
                // The search button hides the results and finish panels and keeps the search bar
                // visible; it does not start a search itself.
                llResult.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                llFinish.setVisibility(View.GONE);
                break;
            case R.id.search_house_address_tv_sure:
                break;
        }
    }
}
