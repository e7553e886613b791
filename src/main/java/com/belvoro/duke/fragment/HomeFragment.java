/*
 * Builds a home screen from one HomePage request: banner images, houses, services, partner shops
 * and suggested listings, all inside a pull-to-refresh scroll view. onCreateView binds the views,
 * prepares the location client, then asks for location permission or starts locating, and installs
 * the adapters. onResume fetches the page, plus the unread-message count when a userId is stored.
 * The response refills the shared lists in place and notifies each adapter. A location fix or a
 * manually chosen city sets the city label and calls chooseCity, which stores coordinates and a
 * selected city in preferences. Clicks fan out by view id to other screens, to EventBus
 * MainEvents, or to certification flows driven by status strings from the home response.
 */
package com.belvoro.duke.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.AllianceShopsActivity;
import com.belvoro.duke.activity.AllianceShopsDetailsActivity;
import com.belvoro.duke.activity.ChooseCityActivity;
import com.belvoro.duke.activity.CommenWebviewActivity;
import com.belvoro.duke.activity.DailyAttendanceActivity;
import com.belvoro.duke.activity.HouseDetailsActivity;
import com.belvoro.duke.activity.LifeServiceDetailsActivity;
import com.belvoro.duke.activity.LoginActivity;
import com.belvoro.duke.activity.MessageActivity;
import com.belvoro.duke.activity.MyAuthNoActivity;
import com.belvoro.duke.activity.MyAuthingActivity;
import com.belvoro.duke.activity.RoomRegisterActivity;
import com.belvoro.duke.activity.SearchActivity;
import com.belvoro.duke.activity.SkillCertificationActivity;
import com.belvoro.duke.adpter.HomeAllianceShopAdapter;
import com.belvoro.duke.adpter.HomeYxAdapter;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.commom.RyBaseAdapter;
import com.belvoro.duke.commom.RyBaseHolder;
import com.belvoro.duke.entity.HomeEntity;
import com.belvoro.duke.entity.MainEvent;
import com.belvoro.duke.entity.MessageNumEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DensityUtil;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.view.Banner;
import com.belvoro.duke.view.NestingListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends Fragment {
    /**
     * A TextView used as the unread-message marker. okhttpGetMessage shows it only when the count
     * is above zero.
     */
    @Bind(R.id.home_tv_red)
    TextView homeIvRed;
    @Bind(R.id.home_banner)
    Banner homeBanner;
    @Bind(R.id.home_ry_yxfy)
    RecyclerView homeRyYxfy;
    @Bind(R.id.home_ry_jxfw)
    RecyclerView homeRyJxfw;
    @Bind(R.id.home_lv_cnxh)
    NestingListView homeLvCnxh;
    @Bind(R.id.home_tv_nowcity)
    TextView homeTvNowcity;
    @Bind(R.id.home_sl)
    PullToRefreshScrollView homeSl;
    @Bind(R.id.home_ry_lmsp)
    RecyclerView homeRyLmsp;
    /**
     * Banner image URLs. Each successful page load replaces the whole array with one entry per
     * banner record.
     */
    private String[] images = {"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523598884793&di=7abab533702204ab5e38259319d4b93c&imgtype=0&src=http%3A%2F%2Fpic.66zhuang.com%2Farticle%2Fpics%2Fimage%2F2015-08-25%2F4ccf5dba6179bb8b5a5865f893811db1.png",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523598884793&di=6b97b7448ea1ef95b65b70bcf43829d1&imgtype=0&src=http%3A%2F%2Ftgi1.jia.com%2F120%2F267%2F20267872.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523598884792&di=300468226fefce6730c269ce378b38f5&imgtype=0&src=http%3A%2F%2Fstatic-news.17house.com%2Fweb%2Ftoutiao%2F201610%2F29%2F1477721107780940886.png"};

    /**
     * These five lists are handed to the adapters in setAdapter and read by the click handlers.
     * They are cleared and refilled in place, because assigning new lists would leave the adapters
     * showing the old ones.
     */
    private List<HomeEntity.ImgsBean> bannerList = new ArrayList<>();
    private List<HomeEntity.HouseBean> yxList = new ArrayList<>();
    private List<HomeEntity.ShopBean> mAllianceList = new ArrayList<>();
    private List<HomeEntity.ServiceBean> jxList = new ArrayList<>();
    private List<HomeEntity.LikeBean> likeList = new ArrayList<>();
    private HomeYxAdapter yxAdapter;
    private HomeAllianceShopAdapter mAllianceAdapter;
    private RyBaseAdapter jxAdapter;
    private CommonAdapter adapter;
    /**
     * The four status fields come from the person part of the home response and stay null until a
     * response carries one. If a later response has no person, they keep their last values.
     */
    private String skillState;
    private String skillFailResult;
    private String certificationStatus;
    private String certificationFailResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // getLocation must run first, since both branches below call start on the client it
        // creates. Before Android M no runtime permission request is made.
        getLocation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();
        } else {
            mLocationClient.start();
        }
        homeLvCnxh.setFocusable(false);
        // setAdapter must finish before the first getHomePage reply, because that callback calls
        // notifyDataSetChanged on each adapter. The load starts only in onResume, after this view
        // exists.
        initBanner();
        setAdapter();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The unread count is fetched only when a userId is saved. The home page reloads on every
        // resume, so returning from any other screen refreshes it.
        if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
            okhttpGetMessage();
        }
        getHomePage();
    }

    /**
     * Public entry that reloads the page data without touching the message count.
     */
    public void refresh() {
        getHomePage();
    }

    public void okhttpGetMessage() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-portal.example/index.php?m=Api&c=TenantCenter&a=news");
        commonOkhttp.putCallback(new MyGenericsCallback<MessageNumEntity>(getActivity(), false) {
            @Override
            public void onSuccess(MessageNumEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // For example, news_rows "3" parses to 3 and shows the marker, while "0" or an
                    // empty value hides it. A non-numeric value throws, is caught here, and leaves
                    // the marker as it was.
                    if (!TextUtils.isEmpty(data.getNews_rows())) {
                        int num = Integer.parseInt(data.getNews_rows());
                        homeIvRed.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        homeIvRed.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    private void getHomePage() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-portal.example/index.php?m=Api&c=HomePage&a=homePage");
        commonOkhttp.putCallback(new MyGenericsCallback<HomeEntity>(getActivity()) {
            @Override
            public void onSuccess(HomeEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // All five lists are emptied first so that a reload replaces rather than
                    // appends. Each adapter is notified right after its own list is refilled.
                    bannerList.clear();
                    yxList.clear();
                    jxList.clear();
                    mAllianceList.clear();
                    likeList.clear();
                    bannerList.addAll(data.getImgs());
                    // Each banner path is prefixed with the site host. Two banner records give a
                    // two-entry array, and none gives an empty one.
                    images = new String[bannerList.size()];
                    for (int i = 0; i < bannerList.size(); i++) {
                        images[i] = "http://www.rental-portal.example" + bannerList.get(i).getPlug_ad_pic();
                    }
                    homeBanner.setImages(images);
                    yxList.addAll(data.getHouse());
                    yxAdapter.notifyDataSetChanged();
                    jxList.addAll(data.getService());
                    jxAdapter.notifyDataSetChanged();
                    mAllianceList.addAll(data.getShop());
                    mAllianceAdapter.notifyDataSetChanged();
                    likeList.addAll(data.getLike());
                    adapter.notifyDataSetChanged();
                    // The refresh is ended here and in every failure path below, so the spinner
                    // stops whatever the outcome.
                    homeSl.onRefreshComplete();
                    if (data.getPerson() != null) {
                        skillState = data.getPerson().getStatus();
                        skillFailResult = data.getPerson().getSeason();
                        certificationStatus = data.getPerson().getCertification_status();
                        certificationFailResult = data.getPerson().getRefund_reason();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception lands here, for example a null list passed to addAll. The null
                    // check covers a view already unbound by onDestroyView.
                    if (homeSl != null) homeSl.onRefreshComplete();
                }
            }

            // Non-success replies and network errors also end the refresh. The null checks cover
            // views already unbound.
            @Override
            public void onOther(JsonResult<HomeEntity> data, int id) {
                super.onOther(data, id);
                if (homeSl != null) homeSl.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (homeSl != null) homeSl.onRefreshComplete();
            }
        });
        commonOkhttp.Execute();
    }

    private void initBanner() {
        // The banner height is three fifths of the x value from DensityUtil.getScreenSize. For
        // example, 1080 gives 1080 * 3 / 5 = 648.
        homeBanner.getLayoutParams().height = DensityUtil.getScreenSize(getActivity()).x * 3 / 5;
        //设置banner样式
        homeBanner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        //这个小圆点的位置
        homeBanner.setIndicatorGravity(6);
        homeBanner.setDelayTime(5000);
        //设置点击监听
        homeBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                // The listener's position is one ahead of the list index, so position 1 reads
                // bannerList index 0. Type "1" opens house details under request 112, and only
                // when a userId is saved. "2" opens a life-service screen with an empty
                // serviceType, "3" a web page with the banner's name and URL, and "4" a shop. Any
                // other type does nothing.
                if (bannerList.get(position - 1).getType().equals("1")) {
                    if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                        startActivityForResult(new Intent(getActivity(), HouseDetailsActivity.class).putExtra("houseId", bannerList.get(position - 1).getObject_id()), 112);

                    }
                } else if (bannerList.get(position - 1).getType().equals("2")) {
                    startActivity(new Intent(getActivity(), LifeServiceDetailsActivity.class).putExtra("id", bannerList.get(position - 1).getObject_id()).putExtra("serviceType", ""));
                } else if (bannerList.get(position - 1).getType().equals("3")) {
                    Intent intent = new Intent(getActivity(), CommenWebviewActivity.class);
                    intent.putExtra("title", bannerList.get(position - 1).getPlug_ad_name());
                    intent.putExtra("url", bannerList.get(position - 1).getPlug_ad_url());
                    startActivity(intent);
                } else if (bannerList.get(position - 1).getType().equals("4")) {
                    Intent intent = new Intent(getActivity(), AllianceShopsDetailsActivity.class);
                    intent.putExtra("shopId", bannerList.get(position - 1).getObject_id());
                    startActivity(intent);
                }
            }
        });
    }

    private void setAdapter() {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        homeRyYxfy.setLayoutManager(mLayoutManager);
        yxAdapter = new HomeYxAdapter(R.layout.item_home_houselist, yxList);
        homeRyYxfy.setAdapter(yxAdapter);
        yxAdapter.setItemClickListener(new RyBaseHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Request code 112 is shared by the detail screens opened from this fragment.
                // onActivityResult reacts to it only when result code 120 comes back with data.
                startActivityForResult(new Intent(getActivity(), HouseDetailsActivity.class).putExtra("houseId", yxList.get(position).getHouse_id()), 112);

            }
        });

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        homeRyLmsp.setLayoutManager(mLayoutManager2);
        mAllianceAdapter = new HomeAllianceShopAdapter(R.layout.item_alliance_shop, mAllianceList);
        homeRyLmsp.setAdapter(mAllianceAdapter);
        mAllianceAdapter.setItemClickListener(new RyBaseHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivityForResult(new Intent(getActivity(), AllianceShopsDetailsActivity.class).putExtra("shopId", mAllianceList.get(position).getShop_id()), 112);
            }
        });


        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        homeRyJxfw.setLayoutManager(mLayoutManager1);
        jxAdapter = new RyBaseAdapter<HomeEntity.ServiceBean>(R.layout.item_home_fwlist, jxList) {
            @Override
            protected void convert(RyBaseHolder holder, HomeEntity.ServiceBean item) {
                super.convert(holder, item);
                holder.setImageURL(R.id.hh_iv_img, "http://www.rental-portal.example" + item.getMain_img());
                holder.setText(R.id.hf_tv_title2, item.getTitle());
                // Service types "1", "2" and "3" choose the label above the title. Any other value
                // leaves that view's text as it was.
                if (item.getService_type().equals("1")) {
                    holder.setText(R.id.hf_tv_title1, "保洁");
                } else if (item.getService_type().equals("2")) {
                    holder.setText(R.id.hf_tv_title1, "维修");
                } else if (item.getService_type().equals("3")) {
                    holder.setText(R.id.hf_tv_title1, "搬家");
                }
            }
        };
        homeRyJxfw.setAdapter(jxAdapter);
        jxAdapter.setItemClickListener(new RyBaseHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), LifeServiceDetailsActivity.class).putExtra("serviceType", jxList.get(position).getService_type()).putExtra("id", jxList.get(position).getService_id()));
            }
        });

        adapter = new CommonAdapter<HomeEntity.LikeBean>(getActivity(), likeList, R.layout.item_houselist) {

            @Override
            public void convert(CommonViewHolder h, HomeEntity.LikeBean item, int position) {
                h.setImageURL(R.id.item_houselist_iv_img, "http://www.rental-portal.example" + item.getUrl(), R.mipmap.img_750_560, R.mipmap.img_750_560);
                h.setText(R.id.item_houselist_tv_title, item.getTitle());
                // Joins layout, area and floor count. For example, mj "89" and all_floor "18" give
                // "<shiting> | 89㎡ | 18F".
                h.setText(R.id.item_houselist_tv_gg, item.getShiting() + " | " + item.getMj() + "㎡ | " + item.getAll_floor() + "F");
                h.setText(R.id.item_houselist_tv_xq, item.getLocation() + " " + item.getPlot_name());
                h.setText(R.id.item_houselist_tv_price, item.getMonthzj());
            }
        };
        homeLvCnxh.setAdapter(adapter);
        homeLvCnxh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // ListView positions index likeList directly, unlike the banner's shifted
                // positions. The detail screen opens under request 112, like the horizontal house
                // list.
                startActivityForResult(new Intent(getActivity(), HouseDetailsActivity.class).putExtra("houseId", likeList.get(position).getHouse_id()), 112);
            }
        });
        // Only a pull down from the top starts a refresh, which reruns getHomePage. The request
        // callbacks end it with onRefreshComplete.
        homeSl.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        homeSl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getHomePage();
            }
        });
    }

    /**
     * These twelve ids match the listeners installed by the ViewBinder, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.home_tv_nowcity, R.id.home_rl_msg, R.id.home_tv_zf, R.id.home_tv_cz, R.id.home_tv_fw, R.id.home_tv_fwrz, R.id.home_tv_qd, R.id.home_rl_yxfy_more, R.id.home_rl_jxfw_more, R.id.home_rl_lmsp_more, R.id.home_rl_cnxh_more, R.id.home_et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_tv_nowcity:
                // Request code 1 carries the current label text. onActivityResult reads the chosen
                // city when result code 1 comes back.
                startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class).putExtra("city", homeTvNowcity.getText().toString()), 1);
                break;
            case R.id.home_et_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.home_rl_msg:
                // A non-empty saved userId stands for a logged-in user here and in the cases
                // below. Without one, LoginActivity opens instead.
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.home_tv_zf:
                // Posts to the default EventBus instead of opening a screen. Code 1 is posted here
                // and by the house and suggestion more-links, code 2 by the service entries, all
                // with false as the second value.
                EventBus.getDefault().post(new MainEvent(1, false));
                break;
            case R.id.home_tv_cz:
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                    // Nothing happens while certificationStatus is empty, that is, before a home
                    // response with a person has arrived. Status "4" goes straight to room
                    // registration, and any other value to goAuthActivity.
                    if (!TextUtils.isEmpty(certificationStatus)) {
                        /*0.未审核,1.不通过,2.未提交,3.审核中,4.通过*/
                        if (certificationStatus.equals("4")) {
                            startActivity(new Intent(getActivity(), RoomRegisterActivity.class).putExtra("type", "1"));
                        } else {
                            goAuthActivity();
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.home_tv_fw:
                EventBus.getDefault().post(new MainEvent(2, false));
                break;
            case R.id.home_tv_fwrz:
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                    // "4".equals keeps a null status from throwing. Status "4" moves on to the
                    // skill flow, and anything else, including null, goes to goAuthActivity, which
                    // opens nothing for an empty status.
                    if ("4".equals(certificationStatus)) {
                        goSkillActivity();
                    } else {
                        goAuthActivity();
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.home_tv_qd:
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                    startActivity(new Intent(getActivity(), DailyAttendanceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.home_rl_yxfy_more:
                EventBus.getDefault().post(new MainEvent(1, false));
                break;
            case R.id.home_rl_jxfw_more:
                EventBus.getDefault().post(new MainEvent(2, false));
                break;
            case R.id.home_rl_lmsp_more:
                startActivity(new Intent(getActivity(), AllianceShopsActivity.class));
                break;
            case R.id.home_rl_cnxh_more:
                EventBus.getDefault().post(new MainEvent(1, false));
                break;
        }
    }

    private void goAuthActivity() {
        // Status "1" shows the failure reason and "2" opens the submission screen. Both use
        // request 1000, so a RESULT_OK return reloads the page and picks up the new status. "3"
        // and "4" open MyAuthingActivity with types 1 and 2, and other values open nothing. The
        // state extra is "1" here and "2" in goSkillActivity.
        if (!TextUtils.isEmpty(certificationStatus)) {
            switch (certificationStatus) {
                case "1":
                    startActivityForResult(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "3").putExtra("result", certificationFailResult).putExtra("state", "1"), 1000);
                    break;
                case "2":
                    startActivityForResult(new Intent(getActivity(), MyAuthNoActivity.class), 1000);
                    break;
                case "3":
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "1").putExtra("state", "1"));
                    break;
                case "4":
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "2").putExtra("state", "1"));
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning result code 1 is treated as a city choice. The chosen city
        // replaces the label, and chooseCity updates the stored coordinates.
        if (resultCode == 1) {
            homeTvNowcity.setText(data.getStringExtra("city"));
            chooseCity();
        }
        // Request 1000 comes from the certification and skill screens. Reloading refreshes the
        // status fields those flows read.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            getHomePage();
        }
        // A detail screen opened under request 112 that finishes with result 120 and an Intent
        // triggers MainEvent(2, true).
        if (requestCode == 112 && resultCode == 120) {
            if (data != null) {
                EventBus.getDefault().post(new MainEvent(2, true));
            }
        }
    }


    private void chooseCity() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-portal.example/index.php?m=Api&c=Service&a=choseCity");
        // The server is asked about the city shown on the label. That is the located city, a
        // chosen one, or the fallback set after a permission denial.
        commonOkhttp.putParams("city_name", homeTvNowcity.getText().toString());
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(getActivity(), false) {
            @Override
            public void onSuccess(StateEntity data, int id) {
                super.onSuccess(data, id);
                // Returns once onDestroyView has unbound the views.
                if (homeTvNowcity == null) return;
                if (data != null) {
                    // The label is compared with the last located city. For example, with located
                    // city A, picking B saves the reply's lng and lat with selectCity B. Picking A
                    // again clears all three, as does the call made right after a fix. A null
                    // reply changes nothing.
                    if (!TextUtils.equals(homeTvNowcity.getText().toString(), city)) {
                        SPUtils.savePreference(getActivity(), "lng", "" + data.getLng());
                        SPUtils.savePreference(getActivity(), "lat", "" + data.getLat());
                        SPUtils.savePreference(getActivity(), "selectCity", homeTvNowcity.getText().toString());
                    } else {
                        SPUtils.savePreference(getActivity(), "lng", "");
                        SPUtils.savePreference(getActivity(), "lat", "");
                        SPUtils.savePreference(getActivity(), "selectCity", "");
                    }
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Last city reported by MyLocationListener. It is null until the first fix, so before that any
     * shown city counts as a chosen one in chooseCity.
     */
    private String city;
    public LocationClient mLocationClient = null;
    /**
     * Kept so onDestroyView can unregister the same listener instance it registered.
     */
    private MyLocationListener myListener;

    private void getLocation() {
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    private void getPermission() {
        // Location starts at once only when both coarse and fine permissions are already held.
        // Otherwise both are requested under code 100, and onRequestPermissionsResult decides.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            mLocationClient.start();
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Latitude and longitude are stored as strings, and the other parts only when not
            // null. The district is stored under the key "country".
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            String cityCode = location.getCityCode();
            city = location.getCity();
            String province = location.getProvince();
            String district = location.getDistrict();
            if (Double.valueOf(latitude) != null) {
                SPUtils.savePreference(getActivity(), "latitude", latitude + "");
            }
            if (Double.valueOf(longitude) != null) {
                SPUtils.savePreference(getActivity(), "longitude", longitude + "");
            }
            if (cityCode != null) {
                SPUtils.savePreference(getActivity(), "cityCode", cityCode);
            }
            if (province != null) {
                SPUtils.savePreference(getActivity(), "province", province);
            }
            if (city != null) {
                SPUtils.savePreference(getActivity(), "city", city);
            }
            if (district != null) {
                SPUtils.savePreference(getActivity(), "country", district);
            }
            Log.e("++++++++", latitude + "====" + longitude + "====" + location.getCityCode() + "====" + province + "====" + city + "====" + district);
            // The located city replaces the label and the chosen-city preferences are cleared.
            // chooseCity then finds the label equal to city and clears them again if its reply is
            // not null.
            homeTvNowcity.setText(city);
            SPUtils.savePreference(getActivity(), "lng", "");
            SPUtils.savePreference(getActivity(), "lat", "");
            SPUtils.savePreference(getActivity(), "selectCity", "");
            chooseCity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first result, for the coarse permission, is checked. On denial the
                // label gets a fixed default city and chooseCity runs. With city still null the
                // two differ, so that city's coordinates are stored as the selected city.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationClient.start();
                } else {
                    homeTvNowcity.setText("石家庄市");
                    chooseCity();
                    Toast.makeText(getActivity().getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location updates when the view goes away. ButterKnife.unbind then nulls the bound
        // fields, which is why the network callbacks check them for null.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        ButterKnife.unbind(this);
    }

    private void goSkillActivity() {
        // Skill state "0" shows the failure reason and "3" opens the application screen. Both use
        // request 1000, so a RESULT_OK return reloads the page. "1" and "2" open MyAuthingActivity
        // with types 2 and 1, and empty or other states open nothing.
        if (!TextUtils.isEmpty(skillState)) {
            switch (skillState) {
                case "0":
                    startActivityForResult(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "3").putExtra("result", skillFailResult).putExtra("state", "2"), 1000);
                    break;
                case "1":/*1  通过*/
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "2").putExtra("state", "2"));
                    break;
                case "2":
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "1").putExtra("state", "2"));
                    break;
                case "3": /*3 未申请*/
                    startActivityForResult(new Intent(getActivity(), SkillCertificationActivity.class).putExtra("type", "1"), 1000);
                    break;
            }
        }
    }
}
