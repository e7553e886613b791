package com.belvoro.duke.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.LifeServiceDetailsActivity;
import com.belvoro.duke.activity.LoginActivity;
import com.belvoro.duke.activity.MessageActivity;
import com.belvoro.duke.activity.PublishNeedActivity;
import com.belvoro.duke.activity.SearchActivity;
import com.belvoro.duke.adpter.ServiceListAdapter;
import com.belvoro.duke.entity.MessageNumEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.PicCarouselBean;
import com.belvoro.duke.entity.ServiceListBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DensityUtil;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.Banner;
import com.belvoro.duke.view.NestingListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Service tab screen: three category tabs, an image banner and a paged service list in a
 * pull-to-refresh scroll view. The selected tab is kept in serviceType and mirrored in the
 * "serviceType" preference, so it survives leaving and returning.
 */
public class ServiceFragment extends Fragment {
    @Bind(R.id.fragment_service_tv_clear)
    TextView tvClear;
    @Bind(R.id.fragment_service_tv_clear_line)
    TextView tvClearLine;
    @Bind(R.id.fragment_service_tv_repair)
    TextView tvRepair;
    @Bind(R.id.fragment_service_tv_repair_line)
    TextView tvRepairLine;
    @Bind(R.id.fragment_service_tv_move)
    TextView tvMove;
    @Bind(R.id.fragment_service_tv_move_line)
    TextView tvMoveLine;
    @Bind(R.id.fragment_service_lv_service)
    NestingListView lvService;
    @Bind(R.id.fragment_service_banner)
    Banner banner;
    @Bind(R.id.fragment_service_pls)
    PullToRefreshScrollView fragmentServicePls;
    @Bind(R.id.fragment_title_tv_is_read)
    TextView tvIsRead;
    @Bind(R.id.fragment_title_img_message)
    ImageView imgMessage;
    @Bind(R.id.fragment_service_ll_clear)
    LinearLayout fragmentServiceLlClear;

    private List<ServiceListBean> serviceList = new ArrayList<ServiceListBean>();
    private List<PicCarouselBean> images;
    private ServiceListAdapter mAdapter;
    private String serviceType = "1";//1 4选1 2维修保养 3住宅搬家
    /**
     * Next page to request. It starts at 1 and is reset to 1 before any reload that should replace
     * the list.
     */
    private int page = 1;
    /** Counts list requests; only the response to the latest one is applied. */
    private int listRequestSeq = 0;
    /**
     * When non-empty, the Move tab is selected at view creation, and refresh() uses this value as
     * the service type.
     */
    private String flag = "";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, null);
        ButterKnife.bind(this, view);

        // The unread badge is only requested when a user id is stored.
        if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
            okhttpGetMessage();
        }
        setAdapter();

        // The preference is overwritten with flag, even when flag is empty. onResume reads it back
        // right after this.
        SPUtils.savePreference(getActivity(), "serviceType", getFlag());
        // Any non-empty flag selects the Move tab here, whatever its value. onResume then restyles
        // by the stored value.
        if (!TextUtils.isEmpty(getFlag())) {
            setMove();
        } else {
            setDefault();
        }
        // The list itself is not requested here. It loads through refresh(), a tab click or a
        // pull.
        okhttpPicCarousel();

        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        fragmentServicePls.setMode(PullToRefreshBase.Mode.BOTH);
        fragmentServicePls.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                okHttpServiceList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                okHttpServiceList();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
            okhttpGetMessage();
        }

        // serviceType is replaced by the stored value even when that value is empty. Tab styling
        // is only reapplied for "1" to "3".
        serviceType = SPUtils.getPreference(getActivity(), "serviceType");
        if (!TextUtils.isEmpty(serviceType)) {
            selectTab();
        }
    }

    /** Highlights the tab of serviceType; values other than "1" to "3" leave the tabs as they are. */
    private void selectTab() {
        if (TextUtils.equals(serviceType, "1")) {
            setDefault();
        } else if (TextUtils.equals(serviceType, "2")) {
            setRepair();
        } else if (TextUtils.equals(serviceType, "3")) {
            setMove();
        }
    }

    /**
     * Reloads from page 1. A non-empty flag overrides serviceType; once the views exist, its tab is
     * selected and stored as a tab click does.
     */
    public void refresh() {
        if (!TextUtils.isEmpty(getFlag())) {
            serviceType = getFlag();
            if (tvClear != null) {
                selectTab();
                SPUtils.savePreference(getActivity(), "serviceType", serviceType);
            }
        }
        page = 1;
        okHttpServiceList();
    }

    private void setAdapter() {
        // Keeps the nested list from taking focus, so the scroll view does not jump down to it.
        lvService.setFocusable(false);
        mAdapter = new ServiceListAdapter(getContext(), serviceList);
        lvService.setAdapter(mAdapter);

        lvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent(getActivity(), LifeServiceDetailsActivity.class);
                // Sends the currently selected type, not the type the list was loaded with.
                it.putExtra("serviceType", serviceType);
                it.putExtra("id", serviceList.get(i).getService_id());
                startActivity(it);
            }
        });
    }

    private void initBanner(String[] imagesList) {
        // Banner height is 3/5 of the screen width. For example, a 1080 px wide screen gives 648
        // px.
        banner.getLayoutParams().height = DensityUtil.getScreenSize(getActivity()).x * 3 / 5;

        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(6);
        //设置轮播的时间间隔
        banner.setDelayTime(5000);
        //设置轮播要显示的图片
        banner.setImages(imagesList);
    }

    @OnClick({R.id.fragment_title_fl_message, R.id.fragment_title_img_message, R.id.fragment_title_tv_is_read,
            R.id.fragment_service_ll_clear, R.id.fragment_service_tv_clear, R.id.fragment_service_ll_repair,
            R.id.fragment_service_tv_repair, R.id.fragment_service_ll_move, R.id.fragment_service_tv_move,
            R.id.fragment_service_img_public, R.id.fragment_title_edt_content})
    public void onViewClicked(View view) {
        // Clicks arrive through the binder's listeners for the ids listed above.
        switch (view.getId()) {
            case R.id.fragment_title_edt_content:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("whereFrom", "1"));
                break;
            case R.id.fragment_title_fl_message:
            case R.id.fragment_title_img_message:
            case R.id.fragment_title_tv_is_read:
                //消息
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_service_ll_clear:
            case R.id.fragment_service_tv_clear:
                //四选一
                setDefault();
                // setX must run before the request and the save, because both read the serviceType
                // it sets.
                page = 1;
                okHttpServiceList();
                SPUtils.savePreference(getActivity(), "serviceType", serviceType);
                break;
            case R.id.fragment_service_ll_repair:
            case R.id.fragment_service_tv_repair:
                //维修保养
                setRepair();
                page = 1;
                okHttpServiceList();
                SPUtils.savePreference(getActivity(), "serviceType", serviceType);
                break;
            case R.id.fragment_service_ll_move:
            case R.id.fragment_service_tv_move:
                //住宅搬家
                setMove();
                page = 1;
                okHttpServiceList();
                SPUtils.savePreference(getActivity(), "serviceType", serviceType);
                break;
            case R.id.fragment_service_img_public:
                //发布需求
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                    // 109 identifies this request in the result callback.
                    startActivityForResult(new Intent(getActivity(), PublishNeedActivity.class), 109);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Shows or hides the unread-message badge.
     */
    public void okhttpGetMessage() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.appserver.example/index.php?m=Api&c=TenantCenter&a=news");
        commonOkhttp.putCallback(new MyGenericsCallback<MessageNumEntity>(getActivity()) {
            @Override
            public void onSuccess(MessageNumEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // An empty count hides the badge. A non-numeric count throws inside the try,
                    // and the badge keeps its previous state.
                    if (!TextUtils.isEmpty(data.getNews_rows())) {
                        int num = Integer.parseInt(data.getNews_rows());
                        tvIsRead.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        tvIsRead.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<MessageNumEntity> data, int id) {
                super.onOther(data, id);
                // Only code 512 shows the server message to the user.
                if (data.getCode() == 512) {
                    ToastUtils.getInstance(getActivity()).showMessage(data.getMessage());
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * Each setX highlights one tab, hides the other two underlines and sets serviceType. They set
     * state only and do not load data.
     */
    public void setDefault() {
        tvClearLine.setVisibility(View.VISIBLE);
        tvRepairLine.setVisibility(View.GONE);
        tvMoveLine.setVisibility(View.GONE);
        tvClear.setTextColor(getResources().getColor(R.color.maincolor));
        tvRepair.setTextColor(getResources().getColor(R.color.c_333333));
        tvMove.setTextColor(getResources().getColor(R.color.c_333333));
        serviceType = "1";
    }

    public void setRepair() {
        tvClearLine.setVisibility(View.GONE);
        tvRepairLine.setVisibility(View.VISIBLE);
        tvMoveLine.setVisibility(View.GONE);
        tvClear.setTextColor(getResources().getColor(R.color.c_333333));
        tvRepair.setTextColor(getResources().getColor(R.color.maincolor));
        tvMove.setTextColor(getResources().getColor(R.color.c_333333));
        serviceType = "2";
    }

    public void setMove() {
        tvClearLine.setVisibility(View.GONE);
        tvRepairLine.setVisibility(View.GONE);
        tvMoveLine.setVisibility(View.VISIBLE);
        tvClear.setTextColor(getResources().getColor(R.color.c_333333));
        tvRepair.setTextColor(getResources().getColor(R.color.c_333333));
        tvMove.setTextColor(getResources().getColor(R.color.maincolor));
        serviceType = "3";
    }

    public void okhttpPicCarousel() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.appserver.example/index.php?m=Api&c=Service&a=picCarousel");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.PicCarouselEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.PicCarouselEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Replaced on every response. An empty response gives the banner a zero-length
                    // array.
                    images = new ArrayList<>();
                    images.addAll(data);
                    String[] imagesList = new String[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        // Picture paths come back relative to the server and are prefixed with its
                        // host.
                        imagesList[i] = "http://www.appserver.example" + images.get(i).getPic();
                    }
                    initBanner(imagesList);
                } catch (Exception e) {
                    ToastUtils.getInstance(getActivity()).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    public void okHttpServiceList() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.appserver.example/index.php?m=Api&c=Service&a=serviceList");
        // Fixed page size of 10 items.
        commonOkhttp.putParams("pageno", page + "");
        commonOkhttp.putParams("pagesize", "10");
        commonOkhttp.putParams("service_type", serviceType);
        final int requestSeq = ++listRequestSeq;
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.ServiceListEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.ServiceListEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    if (requestSeq != listRequestSeq) {
                        return;
                    }
                    // A page-1 response replaces the list instead of appending to it.
                    if (page == 1) {
                        serviceList.clear();
                    }
                    if (data != null && data.size() > 0) {
                        serviceList.addAll(data);
                        // page only advances when data arrives. Pulling up after the last page
                        // requests the same page again and shows the list-bottom toast.
                        page++;
                    } else if (page != 1 && isAdded()) {
                        ToastUtils.getInstance(getActivity()).showMessage(getResources().getString(R.string.list_bottom));
                    }

                    // The callback can arrive after the views are unbound, when these fields are
                    // null.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Must run on every outcome, or the pull indicator keeps spinning.
                    if (fragmentServicePls != null) {
                        fragmentServicePls.onRefreshComplete();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.ServiceListEntity> data, int id) {
                super.onOther(data, id);
                if (fragmentServicePls != null) {
                    fragmentServicePls.onRefreshComplete();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (fragmentServicePls != null) {
                    fragmentServicePls.onRefreshComplete();
                }
            }
        });
        commonOkhttp.Execute();
    }
}
