/*
 * Shows one shop's details. It reads the shop id from the launching intent, sizes and styles the
 * image banner, then requests the shop record. From the response it fills the title, location,
 * HTML text and banner images, and shows a web page instead of the text when a shop url is
 * present. Coordinates from the response are kept in lat and lng; tapping the location text opens
 * MapShowActivity only once both are present.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.ShopDetailEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DensityUtil;
import com.belvoro.duke.view.Banner;
import com.belvoro.duke.view.InWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟商家详情页
 */
public class AllianceShopsDetailsActivity extends BaseActivity {

    @Bind(R.id.alliance_shops_details_img_main_photo)
    ImageView allianceShopsDetailsImgMainPhoto;
    @Bind(R.id.alliance_shops_details_tv_title)
    TextView allianceShopsDetailsTvTitle;
    @Bind(R.id.alliance_shops_details_tv_service_type)
    TextView allianceShopsDetailsTvServiceType;
    @Bind(R.id.alliance_shops_details_banner)
    Banner allianceShopsDetailsBanner;
    @Bind(R.id.alliance_shops_details_web_view)
    WebView allianceShopsDetailsWebView;
    @Bind(R.id.alliance_shops_details_tv_text)
    TextView allianceShopsDetailsTvText;
    /**
     * Replaced in onCreate by the "shopId" extra, which is null if the caller did not set it.
     */
    private String shopId = "";
    /**
     * Coordinates are kept as strings and parsed to double only when the map is opened; both stay
     * null until the detail request succeeds.
     */
    private String lat;
    private String lng;
    //banner数据
    private List<String> bannerList;
    /**
     * Image urls built from bannerList by putting the site host in front of each path.
     */
    private String[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_alliance_shops_details);
        ButterKnife.bind(this);
        setTvTitle("商家详情");
        setIvBack();
        shopId = getIntent().getStringExtra("shopId");
        initBanner();
        try {
            okhttpShopDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化banner
    public void initBanner(){
        // Banner height is two thirds of the screen size's x value; for example, an x of 1080
        // gives 720.
        allianceShopsDetailsBanner.getLayoutParams().height = DensityUtil.getScreenSize(this).x * 2 / 3;
        //设置banner样式
        allianceShopsDetailsBanner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器的时候）
        allianceShopsDetailsBanner.setIndicatorGravity(6);
        //设置轮播时间
        allianceShopsDetailsBanner.setDelayTime(5000);
    }

    private void okhttpShopDetail() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.mall.example/index.php?m=Api&c=HomePage&a=shop");
        commonOkhttp.putParams("shop_id", shopId);
        commonOkhttp.putCallback(new MyGenericsCallback<ShopDetailEntity>(this) {
            @Override
            public void onSuccess(ShopDetailEntity data, int id) {
                super.onSuccess(data, id);
                String content = data.getContent();
                String location = data.getLocation();
                String shopUrl = data.getShop_url();
                // dt_1 is stored as longitude and dt_0 as latitude, and onViewClicked passes them
                // to the map under those names.
                lng = data.getDt_1();
                lat = data.getDt_0();
                List<String> shop_imgs = data.getShop_imgs();
                String shopName = data.getShop_name();

                // An empty name leaves the title as the layout set it.
                if (!TextUtils.isEmpty(shopName))
                    allianceShopsDetailsTvTitle.setText(shopName);

                if (!TextUtils.isEmpty(location)){
                    allianceShopsDetailsTvServiceType.setText(location);

                    // The location icon is added only together with a non-empty location.
                    allianceShopsDetailsTvServiceType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_seit),null,null,null);
                }



                // Content is HTML and is rendered through Html.fromHtml rather than shown as raw
                // markup.
                if (!TextUtils.isEmpty(content))
                    allianceShopsDetailsTvText.setText(Html.fromHtml(content));



                // A missing or empty image list leaves the banner without images.
                if (shop_imgs!=null&&shop_imgs.size()!=0) {
                    bannerList = new ArrayList<>();
                    bannerList.addAll(shop_imgs);
                    images = new String[bannerList.size()];
                    for (int i = 0; i < bannerList.size(); i++) {
                        // Each path is appended directly to the host string; for example,
                        // "/img/a.jpg" becomes the host followed by "/img/a.jpg".
                        images[i] = "http://www.mall.example" + bannerList.get(i);
                    }
                    allianceShopsDetailsBanner.setImages(images);
                }

                // The web view shows the shop page when a shop url is present; otherwise the text
                // content stays visible.
                boolean hasShopUrl = !TextUtils.isEmpty(shopUrl);
                allianceShopsDetailsTvText.setVisibility(hasShopUrl ? View.GONE : View.VISIBLE);
                allianceShopsDetailsWebView.setVisibility(hasShopUrl ? View.VISIBLE : View.GONE);
                InWebView inWebView = new InWebView(allianceShopsDetailsWebView);
                if (hasShopUrl)
                    inWebView.loadUrl(shopUrl);
            }
        });
        commonOkhttp.Execute();
    }


    @OnClick(R.id.alliance_shops_details_tv_service_type)
    public void onViewClicked() {
        // Does nothing until both coordinates have arrived and are non-empty; Double.valueOf
        // throws NumberFormatException if either string is not a number.
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) return;
        startActivity(new Intent(this, MapShowActivity.class)
                .putExtra("lat", Double.valueOf(lat))
                .putExtra("lng", Double.valueOf(lng))
        );
    }
}
