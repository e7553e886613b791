/*
 * Shows a paged, pull-to-refresh list of service orders filtered by a status flag, fetched over
 * HTTP into mData. The list loads when the fragment first becomes visible, when the host calls
 * refresh with a live view, after a confirmed delete, and after certain child activities return.
 * Each path resets page to 1 first, except a non-refresh call to refresh, which fetches the next
 * page. serviceList is the single loader, and it stamps each request with requestSeq so that only
 * the newest response touches mData and page. Tapping a row opens the order details; the adapter's
 * buttons branch on each row's status string.
 */
package com.belvoro.duke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.CompleteServiceActivity;
import com.belvoro.duke.activity.ServiceOrderDetailsActivity;
import com.belvoro.duke.activity.ServiceSurplusActivity;
import com.belvoro.duke.adpter.ArtificerAdapter;
import com.belvoro.duke.base.LazyBaseFragment;
import com.belvoro.duke.entity.ArtificerEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingListView;

import java.util.ArrayList;

import okhttp3.Call;

public class ArtificerFragment extends LazyBaseFragment {
    @Bind(R.id.landlord_prlv)
    NestingListView landlordPrlv;
    /**
     * Status filter sent as orde_status. It starts empty, is set from the "flag" argument in
     * onCreate, and is replaced by the tab position in refresh.
     */
    private String flag = "";
    private ArrayList<ArtificerEntity> mData;
    private ArtificerAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and only moves forward when a current response brings
     * at least one row.
     */
    private int page = 1;
    private PullToRefreshBase<ScrollView> refreshView1;
    /**
     * Incremented for each list request; a response whose stamp no longer matches was overtaken by
     * a later request and is ignored.
     */
    private int requestSeq = 0;

    /**
     * Passes the flag through the arguments Bundle, so it is restored with the fragment and read
     * back in onCreate.
     */
    public static ArtificerFragment newInstance(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        ArtificerFragment mFragment = new ArtificerFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    public void refresh(int position, boolean isRefresh, PullToRefreshBase<ScrollView> refreshView) {
        this.refreshView1 = refreshView;
        // The position becomes the status filter; for example, position 3 sends orde_status=3.
        flag = position + "";
        // Without a reset, the call fetches the current page. After 15 rows load from page 1, page
        // is already 2, so the new rows are appended.
        if (isRefresh)
            page = 1;
        // Not created yet: onFragmentFirstVisible loads the tab; loading here too would list it twice.
        if (landlordPrlv != null) serviceList(refreshView1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landlord, null);
        ButterKnife.bind(this, view);
        initLv();
        return view;
    }


    /**
     * Must run after ButterKnife.bind, since it uses landlordPrlv. The adapter shares mData, so
     * changes to that list show once notifyDataSetChanged is called.
     */
    private void initLv() {
        landlordPrlv.setFocusable(false);
        mData = new ArrayList<>();
        mAdapter = new ArtificerAdapter(getContext(), mData, R.layout.item_artificer);
        landlordPrlv.setAdapter(mAdapter);

        landlordPrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), ServiceOrderDetailsActivity.class)
                        .putExtra("id", mData.get(position).getServer_order_id()));
            }
        });
        mAdapter.setmOnItemClickListener(new ArtificerAdapter.
                OnItemClickListener() {
            @Override
            public void onClickService(View view, int position) {
                String status = mData.get(position).getOrde_status();
                // Only status "2" and "3" rows react: "2" opens ServiceSurplusActivity under
                // request code 124, and "3" opens CompleteServiceActivity under 1008.
                // onActivityResult reloads the list for those codes.
                if (status.equals("2")) {
                    startActivityForResult(
                            new Intent(getActivity(), ServiceSurplusActivity.class)
                                    .putExtra("id", mData.get(position).getServer_order_id())
                                    .putExtra("j_balance", mData.get(position).getJ_balance())
                                    .putExtra("remarks", mData.get(position).getRemarks())

                            , 124);
                } else if (status.equals("3")) {
                    startActivityForResult(
                            new Intent(getActivity(), CompleteServiceActivity.class)
                                    .putExtra("id", mData.get(position).getServer_order_id())
                            , 1008);
                }

            }

            @Override
            public void onClickDelete(View view, int position) {
                // Deletion is offered only for rows whose status is "7"; other rows ignore the
                // tap.
                if (mData.get(position).getOrde_status().equals("7"))
                    dialogDelete(mData.get(position).getServer_order_id());
            }
        });

    }


    private void serviceList(final PullToRefreshBase<ScrollView> refreshView) {

        // Stamped before the call so that, among overlapping requests, only the latest one's
        // response is applied.
        final int seq = ++requestSeq;
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service-host.example/index.php?m=Api&c=MemberCenter&a=serviceList");
        commonOkhttp.putParams("page", "" + page);
        commonOkhttp.putParams("pagesize", "15");
        // flag + "" turns a null flag into the text "null" instead of failing.
        commonOkhttp.putParams("orde_status", flag + "");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.ArtificerListEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.ArtificerListEntity data, int code) {
                super.onSuccess(data, code);
                // Only the most recent list request may change the list and the page counter.
                if (seq != requestSeq) {
                    // A stale response still ends a running refresh animation so the pull view
                    // does not stay waiting.
                    if (refreshView != null && refreshView.isRefreshing())
                        refreshView.onRefreshComplete();
                    return;
                }
                try {
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1)
                        mData.clear();
                    // An empty or null result leaves page unchanged, so the next call asks for the
                    // same page again. For example, 15 rows on page 2 make page 3, while 0 rows
                    // keep it at 2.
                    if (data != null && data.size() > 0) {
                        mData.addAll(data);
                        page++;
                    }
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    if (refreshView != null && refreshView.isRefreshing())
                        refreshView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Errors and non-success results add no rows but still end the refresh indicator.
                if (refreshView != null && refreshView.isRefreshing())
                    refreshView.onRefreshComplete();
            }

            @Override
            public void onOther(JsonResult<NetBean.ArtificerListEntity> data, int id) {
                super.onOther(data, id);
                if (refreshView != null && refreshView.isRefreshing())
                    refreshView.onRefreshComplete();
            }
        });

        commonOkhttp.Execute();

    }


    /**
     * Sends the delete for one order id and, once it succeeds, reloads from page 1 so the removed
     * row disappears.
     */
    private void houseDel(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service-host.example/index.php?m=Api&c=MemberCenter&a=serviceDel");
        commonOkhttp.putParams("service_order_id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(getActivity()) {
            @Override
            public void onSuccess(StateEntity data, int code) {
                super.onSuccess(data, code);
                page = 1;
                serviceList(refreshView1);
            }
        });

        commonOkhttp.Execute();
    }

    /**
     * Asks for confirmation before deleting. Cancel and outside touches just close the dialog; OK
     * starts the delete, then closes the dialog without waiting for the response.
     */
    private void dialogDelete(final String id) {
        final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_common);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvConte = (TextView) dialog.findViewById(R.id.dialog_tv);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.dialog_tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.dialog_tv_ok);
        tvConte.setText("确认删除？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    houseDel(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Resets to page 1 for the initial load. refreshView1 is null if refresh has not yet been
        // called, and serviceList then skips the indicator calls.
        page = 1;
        serviceList(refreshView1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears landlordPrlv, which makes refresh skip loading until the view is
        // recreated.
        ButterKnife.unbind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1008 reloads only on RESULT_OK, while 124 reloads only when the activity returned
        // result code 118.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            page = 1;
            serviceList(refreshView1);
        }
        if (requestCode == 124 && resultCode == 118) {
            page = 1;
            serviceList(refreshView1);
        }
    }
}
