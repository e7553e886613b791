/*
 * Shows a paged coupon list in a pull-to-refresh list, fetching pages of ten from the coupon-list
 * service for the type passed through newInstance. onCreateView binds the view and installs the
 * adapter for type "1". Each time the fragment becomes visible, setUserVisibleHint rereads the
 * type from the arguments, resets page to 1 and fetches. For type "2", a first-page fetch swaps in
 * a second adapter over its own list, so couponList and couponList1 back the two types while page
 * is shared between them.
 */
package com.belvoro.duke.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.CouponList2Adapter;
import com.belvoro.duke.adpter.CouponListAdapter;
import com.belvoro.duke.entity.CouponsListBean;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CouponListFragment extends Fragment {

    @Bind(R.id.coupon_list_plv)
    PullToRefreshListView couponListPlv;

    private CouponListAdapter mAdapter;
    private List<CouponsListBean> couponList;
    /**
     * couponList1 and m2Adapter are created only by a first-page fetch for type "2", so they stay
     * null until one happens; couponList and mAdapter are created in initAdapter.
     */
    private List<CouponsListBean> couponList1;
    private CouponList2Adapter m2Adapter;

    /**
     * Type sent to the service; it is overwritten from the "flag" argument whenever the fragment
     * becomes visible.
     */
    private String type = "1";
    /**
     * Next page to request, starting at 1; it is reset on visibility or pull-down and incremented
     * only after a response with items, so an empty page is asked for again on the next pull-up.
     */
    private int page = 1;

    /**
     * The flag goes into the arguments bundle, which setUserVisibleHint reads each time the
     * fragment becomes visible.
     */
    public static CouponListFragment newInstance(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        CouponListFragment myFragment = new CouponListFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only on becoming visible and only with a non-empty flag; a null or empty flag is
        // still stored in type, but no request is sent.
        if (isVisibleToUser) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                type = bundle.getString("flag");
                if (!TextUtils.isEmpty(type)) {
                    page = 1;
                    try {
                        okHttpCouponsList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, because it sets the refresh listener on couponListPlv.
     */
    private void initAdapter() {
        couponList = new ArrayList<>();

        mAdapter = new CouponListAdapter(getActivity(), couponList);
        if (couponListPlv != null) {
            couponListPlv.setAdapter(mAdapter);
        }

        couponListPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so the success callback clears the list before
                // adding items.
                page = 1;
                try {
                    okHttpCouponsList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps page, which already points one past the last page that returned
                // items.
                try {
                    okHttpCouponsList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, null);
        // Binding has to come before initAdapter, which uses couponListPlv.
        ButterKnife.bind(this, view);

        initAdapter();

        return view;
    }

    /**
     * Sends one request for the current type and page; only the callback changes the lists and
     * page.
     */
    public void okHttpCouponsList() {
        // For type "2" the first page gets a fresh list and adapter, replacing the type-1 adapter
        // that initAdapter put on the list view.
        if (TextUtils.equals(type, "2") && page == 1) {
            couponList1 = new ArrayList<>();

            m2Adapter = new CouponList2Adapter(getActivity(), couponList1);
            if (couponListPlv != null) {
                couponListPlv.setAdapter(m2Adapter);
            }
        }

        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://api.housing.example/index.php?m=Api&c=Services&a=couponsList");
        commonOkhttp.putParams("page", "" + page);
        commonOkhttp.putParams("pagesize", "10");
        commonOkhttp.putParams("type", type);
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.CouponsListEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.CouponsListEntity data, int d) {
                super.onSuccess(data, d);
                // The view may have been unbound by onDestroyView before the response arrived; the
                // result is then dropped.
                if (couponListPlv == null) {
                    return;
                }
                try {
                    // A first page replaces the old content, so the list for the current type is
                    // cleared before adding.
                    if (page == 1) {
                        if (TextUtils.equals(type, "1")) {
                            couponList.clear();
                        } else if (TextUtils.equals(type, "2")) {
                            couponList1.clear();
                        }
                    }
                    if (data != null && data.size() > 0) {
                        if (TextUtils.equals(type, "1")) {
                            couponList.addAll(data);
                        } else if (TextUtils.equals(type, "2")) {
                            couponList1.addAll(data);
                        }
                        // Example: page 1 returns items, so page becomes 2 and the next pull-up
                        // asks for page 2; if page 2 is empty, page stays 2 and the list_bottom
                        // message is shown.
                        page += 1;
                    } else {
                        if (page != 1) {
                            ToastUtils.getInstance(getActivity()).showMessage(getResources().getString(R.string.list_bottom));
                        }
                    }
                    // Redraws the adapter that matches the current type.
                    if (mAdapter != null) {
                        if (TextUtils.equals(type, "1")) {
                            mAdapter.notifyDataSetChanged();
                        } else if (TextUtils.equals(type, "2")) {
                            m2Adapter.notifyDataSetChanged();
                        }
                    }
                    couponListPlv.onRefreshComplete();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.CouponsListEntity> data, int d) {
                // A non-success result leaves the list and page unchanged and only ends the pull
                // indicator.
                super.onOther(data, d);
                if (couponListPlv != null) {
                    couponListPlv.onRefreshComplete();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request also ends the indicator so the list is not left refreshing;
                // page is not advanced.
                if (couponListPlv != null) {
                    couponListPlv.onRefreshComplete();
                }
            }
        });
        commonOkhttp.Execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls couponListPlv, which the response callbacks check before touching the
        // view.
        ButterKnife.unbind(this);
    }
}
