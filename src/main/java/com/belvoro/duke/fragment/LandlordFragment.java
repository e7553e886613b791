/*
 * Shows a paged list of house entries for one status value in a list nested inside an outer
 * pull-to-refresh scroll view, loading pages of fifteen from the house-list service. The status
 * comes from the "flag" argument or from refresh, which also records the outer refresh view so its
 * indicator can be stopped when a response arrives. The first load happens in
 * onFragmentFirstVisible. Later loads come from refresh, from returning from a started screen with
 * one of four result codes, or from a confirmed delete. Row and button taps open screens chosen by
 * each row's status, most with request code 119 so that onActivityResult can reload.
 */
package com.belvoro.duke.fragment;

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
import com.belvoro.duke.activity.CommenWebviewActivity;
import com.belvoro.duke.activity.PerfectInfoActivity;
import com.belvoro.duke.activity.RoomDetailsActivity;
import com.belvoro.duke.activity.RoomRegisterActivity;
import com.belvoro.duke.adpter.LandlordAdapter;
import com.belvoro.duke.base.LazyBaseFragment;
import com.belvoro.duke.entity.LandlordEntity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingListView;

import java.util.ArrayList;

import okhttp3.Call;

public class LandlordFragment extends LazyBaseFragment {

    @Bind(R.id.landlord_prlv)
    NestingListView landlordPrlv;


    /**
     * Sent as the "status" parameter; it is set from the arguments in onCreate, or to the tab
     * position as text by refresh.
     */
    private String flag = "";
    /**
     * Outer pull-to-refresh view last passed to refresh; it is null until then, and each response
     * checks it before ending the indicator.
     */
    private PullToRefreshBase<ScrollView> refreshView1;
    private LandlordAdapter mAdapter;
    private ArrayList<LandlordEntity> mData;
    /**
     * Next page to request; it is reset to 1 for a fresh load and advanced only when a response
     * for the current page has items.
     */
    private int page = 1;
    public static LandlordFragment newInstance(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        LandlordFragment myFragment = new LandlordFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    /**
     * Example: position 2 sets flag to "2"; with isRefresh false, page is kept, so the next page
     * is fetched.
     */
    public void refresh(int position,boolean isRefresh,PullToRefreshBase<ScrollView> refreshView ) {
        this.refreshView1 = refreshView;
        flag = "" + position;
        if (isRefresh){
            page = 1;
        }
        // Not created yet: onFragmentFirstVisible loads the tab; loading here too would list it twice.
        if (landlordPrlv != null) houseList(refreshView1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without a bundle, flag keeps its empty default.
        if (bundle != null) {
            flag = bundle.getString("flag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landlord, null);
        ButterKnife.bind(this, view);

        // initLv uses the bound landlordPrlv, so it must follow bind.
        initLv();

        return view;
    }

    private void initLv() {
        landlordPrlv.setFocusable(false);

        // mData is shared by the adapter and both click listeners, which index it directly by
        // position.
        mData=new ArrayList<>();

        mAdapter=new LandlordAdapter(getContext(),mData,R.layout.item_landlord);
        landlordPrlv.setAdapter(mAdapter);

        landlordPrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), RoomDetailsActivity.class);
                // The detail screen receives the row's house id, url, signing flag and contract
                // id.
                intent.putExtra("id",mData.get(i).getHouse_id());
                intent.putExtra("url",mData.get(i).getUrl());
                intent.putExtra("is_sign", mData.get(i).getIs_sign());
                intent.putExtra("houseId", mData.get(i).getContract_id());
                startActivityForResult(intent,119);
            }
        });

        mAdapter.setmOnItemClickListener(new LandlordAdapter.OnItemClickListener(){

            @Override
            public void onClickLookPublish(View view,int position) {
                // The status selects the action: "4" opens a web view with the contract id, "5"
                // opens the register screen with type "2", "6" opens a web view; any other status
                // does nothing.
                if (mData.get(position).getStatus().equals("4")){
                    Intent intent=new Intent(getContext(), CommenWebviewActivity.class);
                    intent.putExtra("title","签约合同");
                    intent.putExtra("url",mData.get(position).getUrl());
                    intent.putExtra("houseId",mData.get(position).getContract_id());
                    intent.putExtra("isCookie",true);
                    startActivityForResult(intent,119);
                }else if (mData.get(position).getStatus().equals("5")){
                    Intent intent = new Intent(getContext(),RoomRegisterActivity.class);
                    intent.putExtra("id", mData.get(position).getHouse_id());
                    intent.putExtra("type","2");
                    startActivityForResult(intent,119);
                }else if (mData.get(position).getStatus().equals("6")){
                    Intent intent=new Intent(getContext(), CommenWebviewActivity.class);
                    intent.putExtra("title","查看合同");
                    intent.putExtra("url",mData.get(position).getUrl());
                    intent.putExtra("isCookie",true);
                    // Started without a result, so returning from this screen never triggers a
                    // reload.
                    startActivity(intent);
                }
            }

            @Override
            public void onClickDeletePerfect(View view, int position) {
                String status = mData.get(position).getStatus();
                // Status "2" opens the info screen; "4", "5" and "6" ask to confirm a delete; any
                // other status does nothing.
                if (status.equals("2")){
                    Intent intent = new Intent(getContext(),PerfectInfoActivity.class);
                    intent.putExtra("id", mData.get(position).getHouse_id());
                    startActivityForResult(intent,119);
                }else if (status.equals("4")||status.equals("5")||status.equals("6")){
                    dialogDelete(mData.get(position).getHouse_id());
                }

            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        page = 1;
        houseList(refreshView1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 119 returning with a result from 120 to 123 reloads from page 1; any other
        // result, including a cancel, keeps the current list.
        if (requestCode == 119 && (resultCode == 120 || resultCode == 121 ||
                resultCode == 122 || resultCode == 123)) {

            page = 1;
            houseList(refreshView1);
        }

    }

    /**
     * 我的房源列表
     */
    private void houseList(final  PullToRefreshBase<ScrollView> refreshView) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://api.housing.example/index.php?m=Api&c=MemberCenter&a=houseList");
        // Captures the page this request asks for, so that a response is only applied if page has
        // not changed since it was sent.
        final int requestPage = page;
        commonOkhttp.putParams("pageno", "" + page);
        commonOkhttp.putParams("pagesize", "15");
        commonOkhttp.putParams("status",""+flag);
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.LandlordListEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.LandlordListEntity data, int d) {
                super.onSuccess(data, d);
                try {
                    // Example: a refresh sends page 1 while a page 3 request is still open; when
                    // page 3 returns, requestPage is 3 and page is 1, so that response neither
                    // clears nor adds, and the page 1 response clears and refills mData.
                    if (requestPage == page && page == 1){
                        mData.clear();
                    }
                    if (requestPage == page && data != null&&data.size()>0){
                        mData.addAll(data);
                        page++;
                    }
                    // The adapter is redrawn even when the response was ignored or empty.
                    if (mAdapter!=null){
                        mAdapter.notifyDataSetChanged();
                    }

                    // The indicator is ended only while it is refreshing, so a load that no pull
                    // started leaves the view alone.
                    if (refreshView != null && refreshView.isRefreshing()) {
                        refreshView.onRefreshComplete();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failure leaves mData and page unchanged and only stops the indicator.
                if (refreshView != null && refreshView.isRefreshing())
                    refreshView.onRefreshComplete();
            }

            @Override
            public void onOther(JsonResult<NetBean.LandlordListEntity> data, int id) {
                super.onOther(data, id);
                // A non-success result is handled like a failure: the list stays as it was.
                if (refreshView != null && refreshView.isRefreshing())
                    refreshView.onRefreshComplete();
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 房源删除
     */
    private void houseDel(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://api.housing.example/index.php?m=Api&c=MemberCenter&a=houseDel");
        commonOkhttp.putParams("house_id",id);
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(getActivity()) {
            @Override
            public void onSuccess(StateEntity data, int d) {
                super.onSuccess(data, d);

                try {
                    // After a delete succeeds, the current status list is fetched again from page
                    // 1.
                    page = 1;
                    houseList(refreshView1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * dialog提示
     */
    private void dialogDelete(final String id) {
        // Confirming calls houseDel with the given id and closes the dialog; cancel or a touch
        // outside only closes it.
        final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_common);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvConte = (TextView) dialog.findViewById(R.id.dialog_tv);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.dialog_tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.dialog_tv_ok);
        tvConte.setText("确认删除？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseDel(id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls landlordPrlv, which refresh checks before loading.
        ButterKnife.unbind(this);
    }
}
