/*
 * Shows the details of one house, identified by the houseId intent extra. onCreate binds views and
 * prepares the title bar fade, the banner and the supporting grid, then getDetails posts house_id
 * to the server. Its success callback fills the banner images, text fields, supporting list,
 * collect icon and contact data. Through setDataToView it also loads two web pages and centres the
 * map on the parsed coordinates. Clicks arrive in onViewClicked: collect, share, online chat and
 * signing need a stored userId, and signing also needs a payment way from PayMethodActivity and
 * certification_status "4". onActivityResult records the chosen way and reloads or closes after
 * the signing flow.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.CustomEntity;
import com.belvoro.duke.entity.GetTelphoneEntity;
import com.belvoro.duke.entity.HouseDetailsEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.DensityUtil;
import com.belvoro.duke.utils.MyStatusBarUtil;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ShareUtil;
import com.belvoro.duke.utils.VideoUtils;
import com.belvoro.duke.view.Banner;
import com.belvoro.duke.view.DialogCommon;
import com.belvoro.duke.view.InWebView;
import com.belvoro.duke.view.NestingGridView;
import com.belvoro.duke.view.NestingWebview;
import com.belvoro.duke.view.ObservableScrollView;
import com.belvoro.duke.view.ScrollViewListener;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房屋详情
 */
public class HouseDetailsActivity extends BaseActivity {
    /**
     * Its height is fixed in initBanner before any images exist. The images arrive later from
     * getDetails.
     */
    @Bind(R.id.housedetails_banner)
    Banner housedetailsBanner;
    @Bind(R.id.housedetails_rl_title)
    RelativeLayout housedetailsRlTitle;
    private String images[]={
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523598884793&di=7abab533702204ab5e38259319d4b93c&imgtype=0&src=http%3A%2F%2Fpic.66zhuang.com%2Farticle%2Fpics%2Fimage%2F2015-08-25%2F4ccf5dba6179bb8b5a5865f893811db1.png",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523598884793&di=6b97b7448ea1ef95b65b70bcf43829d1&imgtype=0&src=http%3A%2F%2Ftgi1.jia.com%2F120%2F267%2F20267872.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523598884792&di=300468226fefce6730c269ce378b38f5&imgtype=0&src=http%3A%2F%2Fstatic-news.17house.com%2Fweb%2Ftoutiao%2F201610%2F29%2F1477721107780940886.png"
    };

    /**
     * Title bar opacity from 0 to 255, recomputed on each scroll inside the fade band. The
     * starting 0 makes the status bar tint fully transparent in initBar.
     */
    private float alpha = 0;

    /**
     * The scroll view reports y offsets to the listener in initBar, which drives the title bar
     * fade.
     */
    @Bind(R.id.housedetails_sl)
    ObservableScrollView housedetailsSl;
    @Bind(R.id.housedetails_tv_price)
    TextView housedetailsTvPrice;
    @Bind(R.id.housedetails_tv_payway)
    TextView housedetailsTvPayway;
    @Bind(R.id.housedetails_gv_peitao)
    NestingGridView housedetailsGvPeitao;
    private List<CustomEntity> list = new ArrayList<>();
    /**
     * Backing list of gvAdapter. It keeps the same list object and holds at most 8 entries after a
     * load, so the grid needs notifyDataSetChanged rather than a new adapter.
     */
    private List<HouseDetailsEntity.SupportingBean> supportinglist = new ArrayList<>();
    /**
     * Filled from the details response and passed whole to PayMethodActivity, which is why it is
     * cast to Serializable there.
     */
    private List<HouseDetailsEntity.MethodBean> methodlist = new ArrayList<>();
    /**
     * payWay and wayId change only when a result with resultCode 2 comes back. An empty wayId
     * blocks the signing button with a prompt.
     */
    private String payWay = "";
    private String houseId = "";
    private String wayId = "";
    @Bind(R.id.housedetails_tv_title)
    TextView housedetailsTvTitle;
    /**
     * phone feeds the dial dialog and qq the chat URI. Both stay empty until details load.
     */
    private String phone = "";
    private String qq = "";
    @Bind(R.id.housedetails_tv_title1)
    TextView housedetailsTvTitle1;
    @Bind(R.id.housedetails_tv_gg)
    TextView housedetailsTvGg;
    @Bind(R.id.housedetails_tv_xq)
    TextView housedetailsTvXq;
    @Bind(R.id.housedetails_tv_sendtime)
    TextView housedetailsTvSendtime;
    @Bind(R.id.housedetails_tv_cx)
    TextView housedetailsTvCx;
    @Bind(R.id.housedetails_tv_floor)
    TextView housedetailsTvFloor;
    @Bind(R.id.housedetails_tv_zx)
    TextView housedetailsTvZx;
    @Bind(R.id.housedetails_tv_year)
    TextView housedetailsTvYear;
    @Bind(R.id.housedetails_web)
    NestingWebview housedetailsWeb;
    private CommonAdapter gvAdapter;
    @Bind(R.id.housedetails_iv_collect)
    ImageView housedetailsIvCollect;
    /**
     * 1 means not collected and 2 means collected. Any other value leaves the icon unchanged, and
     * setCollect then never flips it.
     */
    private int collect;
    private String shareUrl = "";
    /**
     * Only "4" lets the signing button go to ConfirmInfoActivity. Other non-empty values are
     * routed by goAuthActivity.
     */
    private String certification_status = "";
    private String certificationResult = "";
    /**
     * Banner entries from the server. Entry i is treated as banner position i+1, so code that maps
     * a position back to an entry subtracts 1.
     */
    private List<HouseDetailsEntity.ImagesBean> bannerList = new ArrayList<>();
    @Bind(R.id.housedetails_iv_play)
    ImageView housedetailsIvPlay;
    /**
     * -1 means no video. Otherwise it holds the 1-based banner position of the last entry of type
     * "2" with a video, for example 2 for index 1.
     */
    private int videoPosition = -1;
    @Bind(R.id.housedetails_web_fwms)
    NestingWebview housedetailsWebFwms;
    @Bind(R.id.housedetails_tv_ding)
    TextView housedetailsTvDing;
    /**
     * wv and fwwv are rebuilt each time setDataToView runs, wrapping the same two bound web views.
     */
    private InWebView wv;
    private InWebView fwwv;
    private DialogCommon phoneDialog;

    /**
     * The order matters. ButterKnife.bind must come before any view access, and setPeitaoGv must
     * create gvAdapter before getDetails, whose callback calls notifyDataSetChanged on it. houseId
     * is read just before the request that needs it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_housedetails);
        ButterKnife.bind(this);
        hideTitleBar();
        initBar();
        initBanner();
        setPeitaoGv();
        housedetailsGvPeitao.setFocusable(false);
        houseId = getIntent().getStringExtra("houseId");
        getDetails();
    }

    /**
     * Starts the title bar and status bar transparent, then fades them in with scrolling. The view
     * is transparent at the top, grows linearly to full black across the band, and uses a fixed
     * alpha of 155 past it.
     */
    private void initBar() {
        //调用改变沉浸式状态栏方法，
        MyStatusBarUtil.setTranslucentForImageViewInFragment(this, housedetailsRlTitle, Color.argb((int) alpha, 0, 0, 0));
        housedetailsSl.setScrollViewListener(new ScrollViewListener() {
            // 重写滑动监听类，此类在自定义的ObservableScrollView中
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                //y表示竖直距离
                if (y == 0) {
                    // At the very top, the title bar and status bar go fully transparent whatever
                    // alpha was before.
                    housedetailsRlTitle.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    MyStatusBarUtil.setTranslucentForImageViewInFragment(HouseDetailsActivity.this, housedetailsRlTitle, Color.argb(0, 0, 0, 0));
                } else if (y > 0 && y <= DensityUtil.getScreenSize(HouseDetailsActivity.this).x * 50 / 79) {
                    //计算不透明度
                    float scale = (float) y / (DensityUtil.getScreenSize(HouseDetailsActivity.this).x * 50 / 79);
                    // The fade band ends at width*50/79 px, using integer division. For width 1080
                    // that is 54000/79 = 683. Scale is y divided by that band end, so y = 683 gives
                    // 1.0 and an alpha of 255.
                    alpha = (255 * scale);
                    //设置背景、状态栏颜色
                    housedetailsRlTitle.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
                    // The status bar tint is given the same alpha as the title bar background, so
                    // the two fade together.
                    MyStatusBarUtil.setTranslucentForImageViewInFragment(HouseDetailsActivity.this, housedetailsRlTitle, Color.argb((int) alpha, 0, 0, 0));
                } else {
                    // Past the band the alpha is fixed at 155, not 255. For width 1080, y = 683
                    // gives alpha 255 and y = 684 gives 155.
                    housedetailsRlTitle.setBackgroundColor(Color.argb(155, 0, 0, 0));
                    MyStatusBarUtil.setTranslucentForImageViewInFragment(HouseDetailsActivity.this, housedetailsRlTitle, Color.argb(155, 0, 0, 0));
                }
            }
        });

    }

    /**
     * Requests the house's details by house_id and applies them in onSuccess. It runs once from
     * onCreate and again after the signing flow returns with result 111 or 113.
     */
    private void getDetails() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-host.example/index.php?m=Api&c=Rental&a=rentalDetail");
        commonOkhttp.putParams("house_id",houseId);
        commonOkhttp.putCallback(new MyGenericsCallback<HouseDetailsEntity>(this) {
            @Override
            public void onSuccess(HouseDetailsEntity data, int d) {
                super.onSuccess(data, d);
                // Only Resources.NotFoundException is caught here. Other exceptions raised while
                // applying the data are not handled by this block.
                try{
                    //设置banner
                    bannerList.clear();
                    // bannerList is cleared before refilling, so a reload replaces the entries
                    // rather than appending to them.
                    bannerList.addAll(data.getImages());
                    // The images array is resized to the new entry count, and each path is
                    // prefixed with the server's base address before being handed to the banner.
                    images = new String[bannerList.size()];
                    for (int i = 0; i < bannerList.size(); i++) {
                        images[i] = "http://www.rental-host.example" + bannerList.get(i).getUrl();
                    }
                    housedetailsBanner.setImages(images);
                    //获取视频所在位置
                    for (int i = 0; i < bannerList.size(); i++) {
                        // Type is checked for emptiness first, so a null or empty type is skipped
                        // before equals is called on it.
                        if (!TextUtils.isEmpty(bannerList.get(i).getType())) {
                            if (bannerList.get(i).getType().equals("2") && !TextUtils.isEmpty(bannerList.get(i).getVideo())) {
                                videoPosition = i + 1;
                                Log.i("----videoPosition", videoPosition + "");
                            }
                        }
                    }
                    //设置baseInfos
                    setDataToView(data);
                    //设置支付方式
                    methodlist.clear();
                    methodlist.addAll(data.getMethod());
                    //设置配套实施
                    supportinglist.clear();
                    // Caps the grid at 8 entries. With 12 entries the first 8 are kept, and the
                    // adapter shows 7 of them plus a "more" tile. With exactly 8, the eighth real
                    // entry is also shown as that tile.
                    if (data.getSupporting().size() <= 8) {
                        supportinglist.addAll(data.getSupporting());
                    } else {
                        for (int i = 0; i < 8; i++) {
                            supportinglist.add(data.getSupporting().get(i));
                        }
                    }
                    // The adapter reads supportinglist directly, so this refresh picks up the list
                    // just rebuilt above.
                    gvAdapter.notifyDataSetChanged();
                    //设置收藏
                    collect = data.getCollect();
                    //1代表未收藏，2代表已收藏
                    if (collect == 1) {
                        housedetailsIvCollect.setImageResource(R.mipmap.starunsentedd);
                    } else if (collect == 2) {
                        housedetailsIvCollect.setImageResource(R.mipmap.nav_shouc_h);
                    }
                    //设置电话号码
                    phone = data.getTel();
                    qq = data.getQq();
                    // Any lease status other than "1" turns the button into a disabled grey label.
                    // "1" restores the text, the enabled state and the main colour, so a reload
                    // can switch either way.
                    if (!data.getLease_status().equals("1")) {
                        housedetailsTvDing.setText("已出租");
                        housedetailsTvDing.setEnabled(false);
                        housedetailsTvDing.setBackgroundColor(getResources().getColor(R.color.c_999999));
                    } else {
                        housedetailsTvDing.setText("立即签约");
                        housedetailsTvDing.setEnabled(true);
                        housedetailsTvDing.setBackgroundColor(getResources().getColor(R.color.maincolor));
                    }

                    // The certification state and its refund_reason text are stored for the
                    // signing check and goAuthActivity.
                    certification_status = data.getCertification_status();
                    certificationResult = data.getRefund_reason();
                }catch (Resources.NotFoundException e){
                    e.printStackTrace();
                }
            }

        });
        commonOkhttp.Execute();
    }



    /**
     * Fills the text views from data and parses the coordinates. It then loads the two description
     * pages and calls initMap last, so the map sees the new lat and lng. Decoration "1" and "2"
     * pick the first two labels, and any other value gets the third. The resulting zx appears both
     * in the Gg summary and in its own view.
     */
    private void setDataToView(HouseDetailsEntity data) {

        housedetailsTvTitle1.setText(data.getTitle());
        housedetailsTvPrice.setText(data.getMonthzj());
        String zx;
        if (data.getDecoration().equals("1")) {
            zx = "未装修";
        } else if (data.getDecoration().equals("2")) {
            zx = "普通装修";
        } else {
            zx = "精装修";
        }
        // Builds one summary line from room counts, area and the decoration label.
        housedetailsTvGg.setText(data.getShi() + "室" + data.getTing() + "厅" + data.getWei() + "卫 - " + data.getMj() + "㎡ - " + zx);
        housedetailsTvXq.setText(data.getCounty() + "- " + data.getPlot_name());
        // Dt_0 is taken as latitude and Dt_1 as longitude. An empty field gives 0; a non-numeric
        // string throws NumberFormatException here.
        lat = TextUtils.isEmpty(data.getDt_0()) ? 0 : Double.parseDouble(data.getDt_0());
        lng = TextUtils.isEmpty(data.getDt_1()) ? 0 : Double.parseDouble(data.getDt_1());
        // Last_saletime is formatted with the pattern yyyy-MM-dd by DateUtils.
        housedetailsTvSendtime.setText(DateUtils.timeStampToData(data.getLast_saletime(), "yyyy-MM-dd"));
        //1:东，2：南，3：西4：北5：东南，6：西南，7：东北，8：西北
        String cx = data.getDirection();
        if (cx.equals("1")) {
            housedetailsTvCx.setText("东");
        } else if (cx.equals("2")) {
            housedetailsTvCx.setText("南");
        } else if (cx.equals("3")) {
            housedetailsTvCx.setText("西");
        } else if (cx.equals("4")) {
            housedetailsTvCx.setText("北");
        } else if (cx.equals("5")) {
            housedetailsTvCx.setText("东南");
        } else if (cx.equals("6")) {
            housedetailsTvCx.setText("西南");
        } else if (cx.equals("7")) {
            housedetailsTvCx.setText("东北");
        } else if (cx.equals("8")) {
            housedetailsTvCx.setText("西北");
        }
        housedetailsTvFloor.setText(data.getFloor() + "/" + data.getTotal_floor() + "层");
        housedetailsTvZx.setText(zx);
        housedetailsTvYear.setText(data.getFl() + "年");
        //webView
        fwwv = new InWebView(housedetailsWebFwms);
        fwwv.loadUrl("http://www.rental-host.example/index.php?m=Api&c=Rental&a=houseDescription&house_id=" + getIntent().getStringExtra("houseId"));
        Log.e("房屋描述======", "http://www.rental-host.example/index.php?m=Api&c=Rental&a=houseDescription&house_id=" + getIntent().getStringExtra("houseId"));
        wv = new InWebView(housedetailsWeb);
        wv.loadUrl("http://www.rental-host.example/index.php?m=Api&c=Rental&a=rentalDetails&house_id=" + getIntent().getStringExtra("houseId"));
        Log.e("周边配套======", "http://www.rental-host.example/index.php?m=Api&c=Rental&a=rentalDetails&house_id=" + getIntent().getStringExtra("houseId"));
        //地图
        initMap();
    }


    /**
     * Zero until setDataToView parses them. They are also passed to MapShowActivity as doubles.
     */
    private double lat = 0l;
    private double lng = 0l;
    /**
     * The map view's lifecycle is forwarded from onResume, onPause and onDestroy below.
     */
    @Bind(R.id.housedetails_bmapView)
    MapView housedetailsBmapView;
    private BaiduMap mBaiduMap;
    // 当前地图定位模式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    // 定位方向
    private int mCurrentDirection = 0;
    // 定位数据
    private MyLocationData locData;

    /**
     * Shows the house as the map's my-location point, using a custom marker, then animates the
     * camera there at zoom 14. A tap on the map opens MapShowActivity. It runs on every details
     * load, so each call resets the location data and replaces the click listener.
     */
    private void initMap() {
        mBaiduMap = housedetailsBmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 修改为自定义marker
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.location2);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode keeps the camera from following the location point. true enables the
        // direction arrow, and the two zero colours make the accuracy circle invisible, as does
        // accuracy(0) below.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker, 0, 0));
        // 构造定位数据
        locData = new MyLocationData.Builder()
                .accuracy(0)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(lat)
                .longitude(lng).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // With empty coordinates lat and lng are 0, so the camera centres on 0,0.
        LatLng ll = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(14.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // lat and lng are read when the tap happens, so the latest parsed values are
                // passed.
                startActivity(new Intent(HouseDetailsActivity.this, MapShowActivity.class).putExtra("lat", lat).putExtra("lng", lng));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps without any action here.
                return false;
            }
        });
    }

    /**
     * Sizes the banner to two thirds of the screen width, for example 720 px for width 1080. It
     * sets a 5000 ms rotation and links the play icon and video playback to videoPosition.
     */
    private void initBanner() {
        housedetailsBanner.getLayoutParams().height = DensityUtil.getScreenSize(this).x * 2 / 3;
        housedetailsBanner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        // 指示器的位置
        housedetailsBanner.setIndicatorGravity(6);
        // 轮播间隔
        housedetailsBanner.setDelayTime(5000);
        housedetailsBanner.setCallBack(new Banner.CallBack() {
            @Override
            public void onScrollChang(int index) {

                Log.i("----轮播图", index + "");
                // The field is null after unbind, so a late scroll callback cannot dereference it.
                if (housedetailsIvPlay != null)
                    housedetailsIvPlay.setVisibility(index == videoPosition ? View.VISIBLE : View.GONE);
            }
        });
        housedetailsBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {

                // position is 1-based like videoPosition, so entry position - 1 holds the video.
                // For videoPosition 2 that is bannerList index 1.
                if (videoPosition == position) {
                    String url = "http://www.rental-host.example" + bannerList.get(position - 1).getVideo();
                    VideoUtils.playNetwork(HouseDetailsActivity.this, url);
                }
            }
        });
    }


    /**
     * Creates the grid adapter over supportinglist and the tap handler. When more than 7 entries
     * are present, slot 7 is the "more" tile, and only that tile reacts to taps. It opens
     * HousePeiTaoActivity for a logged-in user, meaning a non-empty userId preference, and
     * otherwise opens login. Other tiles ignore taps.
     */
    private void setPeitaoGv() {
        gvAdapter = new CommonAdapter<HouseDetailsEntity.SupportingBean>(this, supportinglist, R.layout.item_peitao_gv) {
            @Override
            public void convert(CommonViewHolder h, HouseDetailsEntity.SupportingBean item, int p) {
                //如果数据超过七条，那么第八个item显示为"更多"
                if (supportinglist.size() > 7) {
                    if (p < 7) {
                        h.setText(R.id.peitao_tv_describe, item.getName1());
                        h.setImageURL(R.id.peitao_iv_img1, "http://www.rental-host.example" + item.getImg(), R.mipmap.img_120_120, R.mipmap.img_120_120);
                    } else if (p == 7) {
                        h.setText(R.id.peitao_tv_describe, "更多");
                        h.setImage(R.id.peitao_iv_img1, R.mipmap.icon_gengd);
                    }
                } else {
                    h.setText(R.id.peitao_tv_describe, item.getName1());
                    h.setImageURL(R.id.peitao_iv_img1, "http://www.rental-host.example" + item.getImg(), R.mipmap.img_120_120, R.mipmap.img_120_120);
                }
            }
        };
        housedetailsGvPeitao.setAdapter(gvAdapter);
        housedetailsGvPeitao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (supportinglist.size() > 7) {
                    if (i == 7) {
                        if (!TextUtils.isEmpty(SPUtils.getPreference(HouseDetailsActivity.this, "userId"))) {
                            startActivity(new Intent(HouseDetailsActivity.this, HousePeiTaoActivity.class).putExtra("type", "1"));
                        } else {
                            goToActivity(LoginActivity.class);
                        }
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. Collect, share, online chat and signing first check for
     * a non-empty userId preference and send the user to login without one. The payway screen
     * opens with request code 2. Its result is taken in onActivityResult by resultCode 2, not by
     * request code.
     */
    @OnClick({R.id.housedetails_tv_payway, R.id.housedetails_fl_back, R.id.housedetails_fl_collect, R.id.housedetails_fl_share, R.id.housedetails_ll_phone, R.id.housedetails_tv_online, R.id.housedetails_tv_ding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.housedetails_tv_payway:
                Intent intent = new Intent(this, PayMethodActivity.class);
                intent.putExtra("way", payWay);
                intent.putExtra("list", (Serializable) methodlist);
                startActivityForResult(intent, 2);
                break;
            case R.id.housedetails_fl_back:
                ScreenManagerUtils.getInstance().removeActivity(this);
                break;
            case R.id.housedetails_fl_collect:
                if (!TextUtils.isEmpty(SPUtils.getPreference(this, "userId"))) {
                    setCollect();
                } else {
                    goToActivity(LoginActivity.class);
                }
                break;
            case R.id.housedetails_fl_share:
                if (!TextUtils.isEmpty(SPUtils.getPreference(this, "userId"))) {
                    okhttpGet();
                } else {
                    goToActivity(LoginActivity.class);
                }
                break;
            case R.id.housedetails_ll_phone:
                // A new dialog is built on each tap, holding the current phone value.
                phoneDialog = new DialogCommon(this, phone, "");
                phoneDialog.getTv().setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                phoneDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        phoneDialog.getDialog().dismiss();
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // is placed without the user.
                        Intent intent1 = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + phone));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                });
                phoneDialog.getDialog().show();
                break;
            case R.id.housedetails_tv_online:
                if (!TextUtils.isEmpty(SPUtils.getPreference(this, "userId"))) {
                    // startActivity throws when no app handles the chat URI. The catch turns that
                    // into a hint message.
                    try {
                        showMessage("跳转添加qq");
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("请检查是否安装QQ");
                    }

                } else {
                    goToActivity(LoginActivity.class);
                }
                break;
            case R.id.housedetails_tv_ding:
                if (!TextUtils.isEmpty(SPUtils.getPreference(this, "userId"))) {
                    //提交预约信息
                    if (TextUtils.isEmpty(wayId)) {
                        showMessage("请选择付款方式");
                    } else {
                        if (!TextUtils.isEmpty(certification_status) && certification_status.equals("4")) {
                            //去提交预约
                            startActivityForResult(
                                    new Intent(HouseDetailsActivity.this, ConfirmInfoActivity.class)
                                            .putExtra("houseId", houseId)
                                            .putExtra("way", payWay)
                                            .putExtra("wayId", wayId), 120);
                        } else {
                            goAuthActivity();
                        }
                    }
                } else {
                    goToActivity(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * 实名认证
     */
    private void goAuthActivity() {
        // Opens the screen that matches the certification state. "1" passes refund_reason as
        // result, and "1" and "2" start for request code 1000. An empty or unknown state does
        // nothing.
        if (!TextUtils.isEmpty(certification_status)) {
            switch (certification_status) {
                case "1":
                    startActivityForResult(new Intent(this, MyAuthingActivity.class)
                            .putExtra("type", "3")
                            .putExtra("result", certificationResult)
                            .putExtra("state", "1"), 1000);
                    break;
                case "2":
                    startActivityForResult(new Intent(this, MyAuthNoActivity.class), 1000);
                    break;
                case "3":
                    startActivity(
                            new Intent(this, MyAuthingActivity.class)
                                    .putExtra("type", "1")
                                    .putExtra("state", "1"));
                    break;
                case "4":
                    startActivity(
                            new Intent(this, MyAuthingActivity.class)
                                    .putExtra("type", "2")
                                    .putExtra("state", "1"));
                    break;
            }
        }
    }

    /**
     * Share results go to UMShareAPI first, so they are handled whatever the other branches do.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // resultCode 2 carries the chosen way's id and name, and data is read without a null check
        // in this branch.
        if (resultCode == 2) {
            wayId = data.getStringExtra("wayId");
            payWay = data.getStringExtra("way");
            housedetailsTvPayway.setText("月付 (" + payWay + ")");
        }
        // After the signing flow returns 111 or 113 with data, the activity hands result 120 to
        // its caller and closes. The details reload runs in either case.
        if (requestCode == 120 && (resultCode == 111 || resultCode == 113)) {
            if (data != null) {
                Intent intent1 = new Intent();
                intent1.putExtra("reservationHome", "reservationHome");
                setResult(120, intent1);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(this);
            }
            getDetails();
        }
    }

    /**
     * Toggles the house's collection on the server. On success it flips collect between 1 and 2
     * and swaps the icon to match, and the server's message is shown through onSuccessMessage.
     */
    private void setCollect() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-host.example/index.php?m=Api&c=Renting&a=collection");
        commonOkhttp.putParams("house_id", houseId);
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccessMessage(int code, String message, int d) {
                super.onSuccessMessage(code, message, d);
                showMessage(message);
            }

            @Override
            public void onSuccess(StateEntity data, int d) {
                super.onSuccess(data, d);
                try {
                    if (collect == 1) {
                        collect = 2;
                        housedetailsIvCollect.setImageResource(R.mipmap.nav_shouc_h);
                    } else if (collect == 2) {
                        collect = 1;
                        housedetailsIvCollect.setImageResource(R.mipmap.starunsentedd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        commonOkhttp.Execute();
    }

    /**
     * Fetches the user's share path with type "1" and passes the base address plus that path, a
     * title and text to ShareUtil. Results from the share screen return through onActivityResult.
     */
    public void okhttpGet() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-host.example/index.php?m=Api&c=TenantCenter&a=myCode");
        commonOkhttp.putParams("type", "1");
        commonOkhttp.putCallback(new MyGenericsCallback<GetTelphoneEntity>(this) {
            @Override
            public void onSuccess(GetTelphoneEntity data, int d) {
                super.onSuccess(data, d);
                try {
                    shareUrl = data.getUrl();
                    new ShareUtil(HouseDetailsActivity.this, HouseDetailsActivity.this, "邀请好友", "欢迎加入渡客APP~", "http://www.rental-host.example/index.php" + shareUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        commonOkhttp.Execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume and pause forwarded to it.
        housedetailsBmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        housedetailsBmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed while the field is still set. ButterKnife.unbind then nulls it and
        // the other bound fields.
        housedetailsBmapView.onDestroy();
        ButterKnife.unbind(this);
    }
}
