/*
 * Shows a paged list of rental houses with a row of filter headers (location, price, layout, and
 * one more panel with two grids), plus a message badge and a few navigation shortcuts. Committed
 * filter values live in string fields. getRentalList sends them with the current page number to
 * the server and appends or replaces rows in houseList. Each header opens a full-screen popup that
 * is anchored below llFilter. Its grids load their options through getFilter or getArea, mark the
 * committed value as checked, and copy the user's pick back into those fields on confirm before
 * reloading page 1. Responses from list requests other than the latest are dropped, and callbacks
 * null-check the bound views because they can arrive after onDestroyView.
 */
package com.belvoro.duke.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.CommenWebviewActivity;
import com.belvoro.duke.activity.HouseDetailsActivity;
import com.belvoro.duke.activity.LoginActivity;
import com.belvoro.duke.activity.MessageActivity;
import com.belvoro.duke.activity.SearchActivity;
import com.belvoro.duke.adpter.ChooseAdapter;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.FilterBean;
import com.belvoro.duke.entity.HouseListBean;
import com.belvoro.duke.entity.MainEvent;
import com.belvoro.duke.entity.MessageNumEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.view.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HouseFragment extends Fragment {


    @Bind(R.id.house_tv_red)
    TextView houseTvRed;
    @Bind(R.id.house_lv)
    PullToRefreshListView houseLv;
    @Bind(R.id.ll_filter)
    LinearLayout llFilter;
    @Bind(R.id.house_tv_qy)
    TextView houseTvQy;
    @Bind(R.id.house_iv_qy)
    ImageView houseIvQy;
    @Bind(R.id.house_tv_jg)
    TextView houseTvJg;
    @Bind(R.id.house_iv_jg)
    ImageView houseIvJg;
    @Bind(R.id.house_tv_hx)
    TextView houseTvHx;
    @Bind(R.id.house_iv_hx)
    ImageView houseIvHx;
    @Bind(R.id.house_tv_more)
    TextView houseTvMore;
    @Bind(R.id.house_iv_more)
    ImageView houseIvMore;
    /**
     * Adapter over houseList. A successful page-1 response clears houseList, and later pages
     * append to it.
     */
    private CommonAdapter adapter;
    private List<HouseListBean> houseList = new ArrayList<>();
    private SupportPopupWindow window;
    /**
     * plist, hlist and mlist are rebuilt by getFilter on each response, with an entry at index 0
     * whose hold id is empty. Selecting that entry and confirming clears the matching filter.
     */
    private List<FilterBean> plist = new ArrayList<>();
    private ChooseAdapter fadapter1;
    private List<FilterBean> hlist = new ArrayList<>();
    private ChooseAdapter fadapter2;
    private List<FilterBean> mlist = new ArrayList<>();
    private ChooseAdapter fadapter3;
    /**
     * clist (direction options) and lList (the location column's rows) are filled once, in
     * initData, and are never fetched.
     */
    private List<FilterBean> clist = new ArrayList<>();
    private ChooseAdapter fadapter4;
    private List<FilterBean> lList = new ArrayList<>();

    private CommonAdapter rAdapter;
    /**
     * rList backs the right column of the location popup. rList1 and rList2 keep the last
     * getFilter("4") and getArea results, which are appended to rList.
     */
    private List<FilterBean> rList = new ArrayList<>();
    private List<FilterBean> rList1 = new ArrayList<>();
    private List<FilterBean> rList2 = new ArrayList<>();
    /**
     * Index of the highlighted row in the location popup's left column. It is written through
     * LeftAdapter.setSelectPosition and read in its convert.
     */
    private int fenlei_flag = 0;
    /**
     * One flag per header, meaning its popup was opened by the last tap on it. Opening one header
     * clears the other three, and the popups' dismiss handlers clear their own flag.
     */
    private boolean isShowqy, isShowjg, isShowgd, isShowhx;
    /**
     * Next page to request, starting at 1. It moves forward only after a response that contains
     * rows.
     */
    private int page=1;
    /** Counts list requests; only the response to the latest one is applied. */
    private int listRequestSeq = 0;
    /**
     * Location mode, matching the lList index. 1 sends type, hold_id and the stored
     * longitude/latitude, 2 sends type and city_id, and 0 sends no location parameters at all.
     */
    private int clickIndex = 0;
    /**
     * Committed filter values sent with list requests. An empty value means nothing is chosen, and
     * the dismiss handlers then reset that header's text colour and arrow icon.
     */
    private String holdId = "";
    private String cityId = "";
    private String zjHoldid = "";
    private String hxHoldid = "";
    private String mjHoldid = "";
    private String direction = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before setAdapter, which configures houseLv.
        View view = inflater.inflate(R.layout.fragment_house, null);
        ButterKnife.bind(this, view);
        initData();
        setAdapter();
        // Resets paging for a freshly created view. A fragment kept in memory may have advanced
        // page before its view was destroyed.
        page=1;
        getRentalList();
        return view;
    }




    @Override
    public void onResume() {
        super.onResume();
        // The unread-message badge is only fetched when a user id is stored. Otherwise houseTvRed
        // keeps whatever visibility it already had.
        if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
            okhttpGetMessage();
        }
    }

    public void refresh() {
        page = 1;
        // Not created yet: onCreateView loads the first page; loading here too would list it twice.
        if (houseLv != null) getRentalList();
    }

    public void okhttpGetMessage() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-api.example/index.php?m=Api&c=TenantCenter&a=news");
        // The callback is built with a second argument of false, unlike the list and filter
        // callbacks, which pass only the activity.
        commonOkhttp.putCallback(new MyGenericsCallback<MessageNumEntity>(getActivity(), false) {
            @Override
            public void onSuccess(MessageNumEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // news_rows arrives as a string. For example "3" shows the red badge, "0" or
                    // an empty value hides it, and a non-numeric value throws inside the try, so
                    // the exception is printed and the badge is left unchanged.
                    if (!TextUtils.isEmpty(data.getNews_rows())) {
                        int num = Integer.parseInt(data.getNews_rows());
                        houseTvRed.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        houseTvRed.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    private void initData() {
        // Hold ids stored here are compared against direction in initPopupWindow and copied into
        // direction on confirm. The first entry has an empty id, so confirming it clears the
        // direction filter.
        clist.add(new FilterBean("", "不限"));
        clist.add(new FilterBean("2", "南"));
        clist.add(new FilterBean("1", "东"));
        clist.add(new FilterBean("3", "西"));
        clist.add(new FilterBean("4", "北"));
        clist.add(new FilterBean("5", "东南"));
        clist.add(new FilterBean("6", "西南"));
        clist.add(new FilterBean("7", "东北"));
        clist.add(new FilterBean("8", "西北"));
        // Rows are read by position. Position 0 resets the location filter, position 1 switches to
        // clickIndex 1 and loads options with getFilter("4"), and position 2 switches to
        // clickIndex 2 and loads getArea.
        lList.add(new FilterBean("不限"));
        lList.add(new FilterBean("附近"));
        lList.add(new FilterBean("区域"));
    }

    private void getRentalList() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-api.example/index.php?m=Api&c=Rental&a=rentalList");
        // The type parameter is sent only when a location mode is active, and only the id that
        // belongs to that mode goes with it.
        if (clickIndex != 0) {
            commonOkhttp.putParams("type", clickIndex + "");
            if (clickIndex == 1) {
                commonOkhttp.putParams("hold_id", holdId);
                commonOkhttp.putParams("longitude", SPUtils.getPreference(getActivity(), "longitude"));
                commonOkhttp.putParams("latitude", SPUtils.getPreference(getActivity(), "latitude"));
            } else if (clickIndex == 2) {
                commonOkhttp.putParams("city_id", cityId);
            }
        }
        // These four filters are always sent, as empty strings when unset.
        commonOkhttp.putParams("zj_holdid", zjHoldid);
        commonOkhttp.putParams("hx_holdid", hxHoldid);
        commonOkhttp.putParams("mj_holdid", mjHoldid);
        commonOkhttp.putParams("direction", direction);
        commonOkhttp.putParams("pageno", page + "");
        commonOkhttp.putParams("pagesize", "10");
        // Each call takes the next number, and the callback keeps its own copy. For example, a
        // pull-up sent as request 3 and a filter change sent as request 4: the reply to 3 is
        // dropped, so it cannot append old-filter rows to the new page-1 list.
        final int requestSeq = ++listRequestSeq;
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.HouseListEntity>(getActivity()) {


            @Override
            public void onSuccess(NetBean.HouseListEntity data, int id) {
                super.onSuccess(data,id);
                try {
                    // A stale reply leaves page and houseList untouched. It also skips
                    // onRefreshComplete, because the newer request will end the refresh.
                    if (requestSeq != listRequestSeq) {
                        return;
                    }
                    // The list is cleared only when a page-1 reply arrives, not when it is
                    // requested, so a failed refresh keeps the old rows on screen.
                    if (page == 1) {
                        houseList.clear();
                    }
                    // page advances only on rows. For example, page 1 returns 10 rows, so page
                    // becomes 2 and the next pull-up sends pageno=2. An empty reply keeps page as
                    // it is, so the next pull-up asks for the same page again.
                    if (data != null && data.size() > 0) {
                        houseList.addAll(data);
                        page++;
                    } else {
                        commonOkhttp.showNoData(getActivity(), page);
                    }
                    // Both checks cover a reply that arrives after onDestroyView has unbound
                    // houseLv.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (houseLv != null) {
                        houseLv.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors and non-success results still stop the pull-to-refresh spinner,
                // but they leave page and houseList unchanged.
                super.onError(call, e, id);
                if (houseLv != null) {
                    houseLv.onRefreshComplete();
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.HouseListEntity> data, int id) {
                super.onOther(data, id);
                if (houseLv != null) {
                    houseLv.onRefreshComplete();
                }
            }
        });
        commonOkhttp.Execute();
    }




    private void setAdapter() {
        // Each row loads its image from the server host plus the item's relative url, with the
        // same placeholder resource passed twice. The specification line is built from room
        // counts, area and floor/total floor.
        adapter = new CommonAdapter<HouseListBean>(getActivity(), houseList, R.layout.item_houselist) {
            @Override
            public void convert(CommonViewHolder h, HouseListBean item, int position) {
                h.setImageURL(R.id.item_houselist_iv_img, "http://www.house-api.example" + item.getUrl(), R.mipmap.img_750_560, R.mipmap.img_750_560);
                h.setText(R.id.item_houselist_tv_title, item.getTitle());
                h.setText(R.id.item_houselist_tv_gg, item.getShi() + "室" + item.getTing() + "厅 | " + item.getMj() + "㎡ | " +
                        item.getFloor() + "/" + item.getTotal_floor() + "F");
                h.setText(R.id.item_houselist_tv_xq, item.getCounty() + " " + item.getPlot_name());
                h.setText(R.id.item_houselist_tv_price, item.getMonthzj());
            }
        };
        houseLv.setAdapter(adapter);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        houseLv.setMode(PullToRefreshBase.Mode.BOTH);
        houseLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getRentalList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up uses page as the last successful reply left it, so it fetches the page
                // after the rows already shown.
                getRentalList();
            }
        });
        houseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the pull-to-refresh header row, so position-1 indexes houseList.
                // The house id is passed in the Intent, and the result is handled in
                // onActivityResult under request code 119.
                startActivityForResult(new Intent(getActivity(), HouseDetailsActivity.class).
                        putExtra("houseId",houseList.get(position-1).getHouse_id()),119);
            }
        });
    }

    @OnClick({R.id.house_et_search,  R.id.house_ll_jg, R.id.house_ll_hx, R.id.house_ll_more, R.id.house_rl_msg, R.id.house_ll1, R.id.house_tv_zhinan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_et_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.house_rl_msg:
                // Messages require a stored user id. Without one, the tap opens the login screen
                // instead.
                if (!TextUtils.isEmpty(SPUtils.getPreference(getActivity(), "userId"))) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.house_ll1:
                // Opening one filter clears the other three flags. A second tap while this flag is
                // still set only clears the flag and does not open a popup.
                isShowjg = false;
                isShowhx = false;
                isShowgd = false;
                if (isShowqy) {
                    isShowqy = false;
                } else {
                    // The header is highlighted while its popup is open. When the popup is
                    // dismissed, the dismiss handler keeps the highlight only if the filter has a
                    // value.
                    houseTvQy.setTextColor(getResources().getColor(R.color.maincolor));
                    houseIvQy.setImageResource(R.mipmap.more_jiao_xz);
                    initCountryPop();
                    isShowqy = true;
                }
                break;
            case R.id.house_ll_jg:
                isShowqy = false;
                isShowhx = false;
                isShowgd = false;
                if (isShowjg) {
                    isShowjg = false;
                } else {
                    houseTvJg.setTextColor(getResources().getColor(R.color.maincolor));
                    houseIvJg.setImageResource(R.mipmap.more_jiao_xz);
                    // The popup is built first so that fadapter1 exists when getFilter's reply
                    // calls notifyDataSetChanged on it. The options appear once that reply
                    // arrives.
                    initPopupWindow(1);
                    getFilter("5");//价格
                    isShowjg = true;
                }
                break;
            case R.id.house_ll_hx:
                isShowqy = false;
                isShowjg = false;
                isShowgd = false;
                if (isShowhx) {
                    isShowhx = false;
                } else {
                    houseTvHx.setTextColor(getResources().getColor(R.color.maincolor));
                    houseIvHx.setImageResource(R.mipmap.more_jiao_xz);
                    initPopupWindow(2);
                    getFilter("6");//户型
                    isShowhx = true;
                }
                break;
            case R.id.house_ll_more:
                isShowqy = false;
                isShowjg = false;
                isShowhx = false;
                if (isShowgd) {
                    isShowgd = false;
                } else {
                    houseTvMore.setTextColor(getResources().getColor(R.color.maincolor));
                    houseIvMore.setImageResource(R.mipmap.more_jiao_xz);
                    initPopupWindow(3);
                    getFilter("3");//面积
                    isShowgd = true;
                }
                break;
            case R.id.house_tv_zhinan:
                Intent intent = new Intent(getActivity(), CommenWebviewActivity.class);
                intent.putExtra("title", "入住指南");
                intent.putExtra("url", "http://www.house-api.example/index.php?m=Api&c=Login&a=occupancy");
                startActivity(intent);
                break;
        }
    }


    /**
     * Loads filter options for a type code and routes the reply by that code. "3" fills mlist, "4"
     * appends to rList, "5" fills plist and "6" fills hlist, and each branch then re-checks the
     * option whose id equals the committed value.
     */
    private void getFilter(String type) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-api.example/index.php?m=Api&c=Common&a=maintain");
        commonOkhttp.putParams("type", type);
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.FilterEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.FilterEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Lists 3, 5 and 6 are cleared and rebuilt with fresh beans, so a pick made
                    // without confirming is not carried into the next opening. Only the committed
                    // id is checked again.
                    if (type.equals("3")) {
                        mlist.clear();
                        mlist.add(new FilterBean("", "不限"));
                        mlist.addAll(data);
                        for (FilterBean bean : mlist) {
                            if (mjHoldid.equals(bean.getHold_id())) {
                                bean.setChecked(true);
                            }
                        }
                        fadapter3.notifyDataSetChanged();
                    } else if (type.equals("4")) {
                        rList1.clear();
                        rList1.addAll(data);
                        // rList is not cleared here. Callers clear it before requesting, and this
                        // appends the reply after anything already in rList.
                        rList.addAll(rList1);
                        for (FilterBean bean : rList) {
                            if (holdId.equals(bean.getHold_id())) {
                                bean.setChecked(true);
                            }
                        }
                        rAdapter.notifyDataSetChanged();
                    } else if (type.equals("5")) {
                        plist.clear();
                        plist.add(new FilterBean("", "不限"));
                        plist.addAll(data);
                        for (FilterBean bean : plist) {
                            if (zjHoldid.equals(bean.getHold_id())) {
                                bean.setChecked(true);
                            }
                        }
                        fadapter1.notifyDataSetChanged();
                    } else if (type.equals("6")) {
                        hlist.clear();
                        hlist.add(new FilterBean("", "不限"));
                        hlist.addAll(data);
                        for (FilterBean bean : hlist) {
                            if (hxHoldid.equals(bean.getHold_id())) {
                                bean.setChecked(true);
                            }
                        }
                        fadapter2.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * Loads the area options for location mode 2 and appends them to rList. The entry whose
     * getCityid equals the committed cityId is then marked checked.
     */
    private void getArea() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-api.example/index.php?m=Api&c=Rental&a=getArea");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.FilterEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.FilterEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    rList2.clear();
                    rList2.addAll(data);
                    rList.addAll(rList2);
                    for (FilterBean bean : rList) {
                        if (cityId.equals(bean.getCityid())) {
                            bean.setChecked(true);
                        }
                    }
                    rAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * Builds and shows one filter popup. type 1 shows the price grid, 2 the layout grid, and 3
     * both the area and direction grids. All four grid adapters are created on each call over the
     * shared lists, and the popup is kept in window.
     */
    private void initPopupWindow(final int type) {
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_house_filter, null);

        LinearLayout llprice = (LinearLayout) contentView.findViewById(R.id.filter_ll_price);
        GridView gvPrice = (GridView) contentView.findViewById(R.id.filter_gv_price);
        fadapter1 = new ChooseAdapter(getActivity(), plist, R.layout.item_filter_gv);
        gvPrice.setAdapter(fadapter1);
        gvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: tapping an unchecked option checks it and unchecks the rest.
                // Tapping the checked one changes nothing, so there is no way to uncheck every
                // option. The choice becomes a filter only when the confirm button is pressed.
                if (!plist.get(position).isChecked()) {
                    for (int j = 0; j < plist.size(); j++) {
                        if (j == position) {
                            plist.get(j).setChecked(true);
                        } else {
                            plist.get(j).setChecked(false);
                        }
                    }
                }
                fadapter1.notifyDataSetChanged();
            }
        });


        LinearLayout llHx = (LinearLayout) contentView.findViewById(R.id.filter_ll_hx);
        GridView gvHx = (GridView) contentView.findViewById(R.id.filter_gv_hx);
        fadapter2 = new ChooseAdapter(getActivity(), hlist, R.layout.item_filter_gv);
        gvHx.setAdapter(fadapter2);
        gvHx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!hlist.get(position).isChecked()) {
                    for (int j = 0; j < hlist.size(); j++) {
                        if (j == position) {
                            hlist.get(j).setChecked(true);
                        } else {
                            hlist.get(j).setChecked(false);
                        }
                    }
                }
                fadapter2.notifyDataSetChanged();
            }
        });


        LinearLayout llMj = (LinearLayout) contentView.findViewById(R.id.filter_ll_mj);
        GridView gvMj = (GridView) contentView.findViewById(R.id.filter_gv_mj);
        fadapter3 = new ChooseAdapter(getActivity(), mlist, R.layout.item_filter_gv);
        gvMj.setAdapter(fadapter3);
        gvMj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mlist.get(position).isChecked()) {
                    for (int j = 0; j < mlist.size(); j++) {
                        if (j == position) {
                            mlist.get(j).setChecked(true);
                        } else {
                            mlist.get(j).setChecked(false);
                        }
                    }
                }
                fadapter3.notifyDataSetChanged();
            }
        });

        LinearLayout llCx = (LinearLayout) contentView.findViewById(R.id.filter_ll_cx);
        GridView gvCx = (GridView) contentView.findViewById(R.id.filter_gv_cx);
        // Direction options are not refetched, so their checked state is rebuilt here from the
        // committed direction. This drops any pick left unconfirmed the last time.
        for (FilterBean bean : clist) {
            bean.setChecked(direction.equals(bean.getHold_id()));
        }
        fadapter4 = new ChooseAdapter(getActivity(), clist, R.layout.item_filter_gv);
        gvCx.setAdapter(fadapter4);
        gvCx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!clist.get(position).isChecked()) {
                    for (int j = 0; j < clist.size(); j++) {
                        if (j == position) {
                            clist.get(j).setChecked(true);
                        } else {
                            clist.get(j).setChecked(false);
                        }
                    }
                }
                fadapter4.notifyDataSetChanged();
            }
        });
        // Every section is hidden first and then the ones for this type are shown. A type outside
        // 1–3 shows only the confirm button.
        llprice.setVisibility(View.GONE);
        llHx.setVisibility(View.GONE);
        llMj.setVisibility(View.GONE);
        llCx.setVisibility(View.GONE);
        if (type == 1) {
            llprice.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            llHx.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            llMj.setVisibility(View.VISIBLE);
            llCx.setVisibility(View.VISIBLE);
        }

        final TextView tvSure = (TextView) contentView.findViewById(R.id.filter_tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the checked option's hold id into the filter field for this type. The
                // loops assign only when a checked bean is found, so if none is checked the field
                // keeps its previous value.
                if (type == 1) {
                    isShowjg = false;
                    for (FilterBean bean : plist) {
                        if (bean.isChecked()) {
                            zjHoldid = bean.getHold_id();
                        }
                    }
                } else if (type == 2) {
                    isShowhx = false;
                    for (FilterBean bean : hlist) {
                        if (bean.isChecked()) {
                            hxHoldid = bean.getHold_id();
                        }
                    }
                } else if (type == 3) {
                    isShowgd = false;
                    for (FilterBean bean : mlist) {
                        if (bean.isChecked()) {
                            mjHoldid = bean.getHold_id();
                        }
                    }
                    for (FilterBean bean : clist) {
                        if (bean.isChecked()) {
                            direction = bean.getHold_id();
                        }
                    }
                }
                // The fields are committed before dismiss, because the dismiss handler decides the
                // header's highlight from them. The list then restarts at page 1 with the new
                // filters.
                window.dismiss();
                page = 1;
                getRentalList();
            }
        });
        // The popup fills the screen under llFilter with a translucent background. Focusable plus
        // outside-touchable lets a tap outside the popup, or the back key, close it.
        window = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0x30000000));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(llFilter);
        // A tap on the content view's own area, not on its clickable children, also dismisses the
        // popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setContentView(contentView);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == 1) {
                    isShowjg = false;
                    if (TextUtils.isEmpty(zjHoldid)) {
                        houseTvJg.setTextColor(getResources().getColor(R.color.c_333333));
                        houseIvJg.setImageResource(R.mipmap.more_jiao);
                    } else {
                        houseTvJg.setTextColor(getResources().getColor(R.color.maincolor));
                        houseIvJg.setImageResource(R.mipmap.more_jiao_xz);
                    }
                } else if (type == 2) {
                    isShowhx = false;
                    if (TextUtils.isEmpty(hxHoldid)) {
                        houseTvHx.setTextColor(getResources().getColor(R.color.c_333333));
                        houseIvHx.setImageResource(R.mipmap.more_jiao);
                    } else {
                        houseTvHx.setTextColor(getResources().getColor(R.color.maincolor));
                        houseIvHx.setImageResource(R.mipmap.more_jiao_xz);
                    }
                } else if (type == 3) {
                    isShowgd = false;
                    // The last header stays highlighted when either the area or the direction
                    // filter is set.
                    if (TextUtils.isEmpty(mjHoldid) && TextUtils.isEmpty(direction)) {
                        houseTvMore.setTextColor(getResources().getColor(R.color.c_333333));
                        houseIvMore.setImageResource(R.mipmap.more_jiao);
                    } else {
                        houseTvMore.setTextColor(getResources().getColor(R.color.maincolor));
                        houseIvMore.setImageResource(R.mipmap.more_jiao_xz);
                    }
                }

            }
        });
    }


    /**
     * Builds the two-column location popup. The left column picks the mode from lList, and the
     * right column lists its options from rList, which is refilled for mode 1 by getFilter("4")
     * and for mode 2 by getArea.
     */
    private void initCountryPop() {
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_country, null);
        ListView lvleft = (ListView) contentView.findViewById(R.id.country_lv_left);
        ListView lvRight = (ListView) contentView.findViewById(R.id.country_lv_right);
        final LeftAdapter lAdapter = new LeftAdapter(getActivity(), lList, R.layout.item_country_left_lv);
        lvleft.setAdapter(lAdapter);
        // rAdapter is created before the fetches below, because their replies call
        // notifyDataSetChanged on it.
        rAdapter = new CommonAdapter<FilterBean>(getActivity(), rList, R.layout.item_country_left_lv) {
            @Override
            public void convert(CommonViewHolder h, FilterBean item, int position) {
                TextView tvName = (TextView) h.getConvertView().findViewById(R.id.left_tv);
                // Row text depends on the current mode: mode 1 shows getName1 followed by a
                // distance suffix, and mode 2 shows getName.
                if (clickIndex == 1) {
                    tvName.setText(item.getName1() + "米内");
                } else if (clickIndex == 2) {
                    tvName.setText(item.getName());
                }
                h.getConvertView().findViewById(R.id.left_view).setVisibility(View.GONE);
                if (rList.get(position).isChecked()) {
                    tvName.setTextColor(context.getResources().getColor(R.color.maincolor));
                } else {
                    tvName.setTextColor(context.getResources().getColor(R.color.c_333333));
                }
            }
        };
        lvRight.setAdapter(rAdapter);

        // The left column opens with the saved mode highlighted, and the right column is refilled
        // for that mode. In mode 0 nothing is fetched, so the right column stays empty.
        lAdapter.setSelectPosition(clickIndex);
        lAdapter.notifyDataSetChanged();
        rList.clear();
        if (clickIndex == 1) {
            getFilter("4");
        } else if (clickIndex == 2) {
            getArea();
        }
        lvleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lAdapter.setSelectPosition(position);
                lAdapter.notifyDataSetChanged();

                // Picking a mode at position 1 or 2 only switches the right column and refetches.
                // The list is reloaded later, when an option on the right is picked.
                if (position == 1) {
                    rList.clear();
                    clickIndex = 1;
                    getFilter("4");
                } else if (position == 2) {
                    rList.clear();
                    clickIndex = 2;
                    getArea();
                } else {
                    // Position 0 clears the id that belongs to the current mode and then sets the
                    // mode to 0. The reset runs inside the loop, so it takes effect only when
                    // rList holds at least one item. After that the popup closes and the list
                    // reloads from page 1.
                    for (FilterBean bean : rList) {
                        if (clickIndex == 1) {
                            holdId = "";
                        } else if (clickIndex == 2) {
                            cityId = "";
                        }
                    }
                    rAdapter.notifyDataSetChanged();
                    clickIndex = 0;
                    window.dismiss();
                    isShowqy = false;
                    page = 1;
                    getRentalList();
                }
            }
        });


        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an option stores its id for the current mode and clears the other mode's
                // id. Tapping the option that is already checked skips this step but still closes
                // the popup and reloads page 1.
                if (!rList.get(position).isChecked()) {
                    for (int j = 0; j < rList.size(); j++) {
                        if (j == position) {
                            if (clickIndex == 1) {
                                cityId = "";
                                holdId = rList.get(position).getHold_id();
                            } else if (clickIndex == 2) {
                                holdId = "";
                                cityId = rList.get(position).getCityid();
                            }
                            rList.get(j).setChecked(true);
                        } else {
                            rList.get(j).setChecked(false);
                        }
                    }
                }
                rAdapter.notifyDataSetChanged();
                window.dismiss();
                isShowqy = false;
                page = 1;
                getRentalList();
            }
        });

        window = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0x30000000));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(llFilter);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setContentView(contentView);
        // The location header stays highlighted while any location mode other than 0 is active,
        // even if no option was picked in it.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowqy = false;
                if (clickIndex == 0) {
                    houseTvQy.setTextColor(getResources().getColor(R.color.c_333333));
                    houseIvQy.setImageResource(R.mipmap.more_jiao);
                } else {
                    houseTvQy.setTextColor(getResources().getColor(R.color.maincolor));
                    houseIvQy.setImageResource(R.mipmap.more_jiao_xz);
                }
            }
        });
    }


    /**
     * Left-column adapter. The selected index lives in the fragment's fenlei_flag, so it stays the
     * same across rebuilds of the popup.
     */
    class LeftAdapter extends CommonAdapter<FilterBean> {


        public LeftAdapter(Context context, List<FilterBean> data, int layout_id) {
            super(context, data, layout_id);
        }

        public void setSelectPosition(int selectPosition) {
            fenlei_flag = selectPosition;
        }

        @Override
        public void convert(CommonViewHolder h, FilterBean item, int position) {
            TextView tvName = (TextView) h.getConvertView().findViewById(R.id.left_tv);
            tvName.setText(data.get(position).getName1());
            View view = h.getConvertView().findViewById(R.id.left_view);
            // The selected row gets the main colour on its text and on its indicator view. The
            // other rows get the default text colour and a white indicator.
            if (fenlei_flag == position) {
                tvName.setTextColor(context.getResources().getColor(R.color.maincolor));
                view.setBackgroundResource(R.color.maincolor);
            } else {
                tvName.setTextColor(context.getResources().getColor(R.color.c_333333));
                view.setBackgroundResource(R.color.white);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An event is posted only when the details screen started with request code 119 returns
        // result 120 together with a data Intent.
        if (requestCode == 119 && resultCode == 120&&data!=null) {
            EventBus.getDefault().post(new MainEvent(2,true));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the @Bind fields, so callbacks that arrive later see houseLv and the other
        // views as null.
        ButterKnife.unbind(this);
    }
}
