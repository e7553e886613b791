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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.BalanceSheetActivity;
import com.belvoro.duke.activity.EvaluateActivity;
import com.belvoro.duke.activity.ServiceDemandDetailsActivity;
import com.belvoro.duke.adpter.MyServiceDemandListAdapter;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.ServerInfoEntity;
import com.belvoro.duke.entity.ServerListBean;
import com.belvoro.duke.entity.SuccessEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.DialogCommon;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Describe: 我的服务需求列表
 */
public class MyServiceDemandListFragment extends Fragment {
    @Bind(R.id.my_service_demand_plv_list)
    PullToRefreshListView plvList;
    private MyServiceDemandListAdapter mAdapter;
    private List<ServerListBean> list;
    private String status = "";
    private String status_single = "";
    private String id = "";
    private String isEvaluate = "";
    private int page = 1;
    private CustomDialog mDialog;
    private DialogCommon dialogCommon;

    /**
     * @param flag 列表状态
     */
    public static MyServiceDemandListFragment newInstance(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        MyServiceDemandListFragment mFragment = new MyServiceDemandListFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                status = bundle.getString("flag");
                if (!TextUtils.isEmpty(status)) {
                    page = 1;
                    try {
                        okHttpServiceList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_service_demand_list, null);
        ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    private void initAdapter() {
        list = new ArrayList<ServerListBean>();
        mAdapter = new MyServiceDemandListAdapter(getActivity(), list);
        plvList.setAdapter(mAdapter);
        //点击进入详情
        plvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivityForResult(new Intent(getActivity(), ServiceDemandDetailsActivity.class)
                                .putExtra("id", list.get(position - 1).getId()),
                        105);
            }
        });
        //列表项状态按钮的点击事件
        mAdapter.setCallBack(new MyServiceDemandListAdapter.CallBack() {
            @Override
            public void onStateClick(View view, int position) {
                id = list.get(position).getId();
                status_single = list.get(position).getOrde_status();
                isEvaluate = list.get(position).getIs_evaluate();
                if (TextUtils.equals(list.get(position).getOrde_status() + "", "1")) {//确定取消服务
                    showDialog("确定取消服务", "确认", id);
                } else if (TextUtils.equals(list.get(position).getOrde_status() + "", "2")) {//查看定价
                    okhttpServerInfo();
                } else if (TextUtils.equals(list.get(position).getOrde_status() + "", "3")) {
                    startActivityForResult(new Intent(getActivity(), BalanceSheetActivity.class)
                                    .putExtra("id", id),
                            105);
                } else if (TextUtils.equals(list.get(position).getOrde_status() + "", "6")) {
                    if (TextUtils.equals(list.get(position).getIs_evaluate(), "1")) {
                        startActivityForResult(new Intent(getActivity(), EvaluateActivity.class)
                                        .putExtra("id", id),
                                105);
                    } else if (TextUtils.equals(list.get(position).getIs_evaluate(), "2")) {
                        showDialog("确定要删除服务", "确认", id);
                    }
                } else if (TextUtils.equals(list.get(position).getOrde_status() + "", "8")) {
                    showDialog("确定要删除服务", "确认", id);
                } else if (TextUtils.equals(list.get(position).getOrde_status() + "", "4")) {
                    startActivityForResult(new Intent(getActivity(), BalanceSheetActivity.class)
                                    .putExtra("id", id),
                            105);
                } else if (TextUtils.equals(list.get(position).getOrde_status() + "", "5")) {
                    if (TextUtils.equals(list.get(position).getIs_evaluate(), "1")) {
                        startActivityForResult(new Intent(getActivity(), EvaluateActivity.class)
                                        .putExtra("id", id),
                                105);
                    } else if (TextUtils.equals(list.get(position).getIs_evaluate(), "2")) {
                        showDialog("确定要删除服务", "确认", id);
                    }
                } else if (TextUtils.equals(list.get(position).getOrde_status() + "", "7")) {
                    showDialog("确定要删除服务", "确认", id);
                }
            }
        });
        //刷新数据
        plvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                try {
                    okHttpServiceList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    okHttpServiceList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*====================================================okHttp====================================================*/
    /**
     * 获取用户的服务需求列表
     */
    public void okHttpServiceList() {
        CommonOkhttp mHttpDate = new CommonOkhttp();
        mHttpDate.putUrl("http://www.service-host.example/index.php?m=Api&c=Services&a=serverList");
        mHttpDate.putParams("page", page + "");
        mHttpDate.putParams("pagesize", "10");
        mHttpDate.putParams("status", status);
        mHttpDate.putCallback(new MyGenericsCallback<NetBean.ServerListEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.ServerListEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    if (page == 1) list.clear();
                    if (data != null && data.size() > 0) {
                        list.addAll(data);
                        page++;
                    } else {
                        if (page != 1 && isAdded()) {
                            ToastUtils.getInstance(getActivity())
                                    .showMessage(getResources().getString(R.string.list_bottom));
                        }
                    }
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    if (plvList != null) plvList.onRefreshComplete();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.ServerListEntity> jsonResult, int id) {
                super.onOther(jsonResult, id);
                if (plvList != null) plvList.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (plvList != null) plvList.onRefreshComplete();
            }
        });
        mHttpDate.Execute();
    }

    /**
     * 用户点击查看报价详情
     */
    public void okhttpServerInfo() {
        CommonOkhttp mHttpDate = new CommonOkhttp();
        mHttpDate.putUrl("http://www.service-host.example/index.php?m=Api&c=Services&a=serverInfo");
        mHttpDate.putParams("id", id);
        mHttpDate.putCallback(new MyGenericsCallback<ServerInfoEntity>(getActivity()) {
            @Override
            public void onSuccess(ServerInfoEntity data, int id) {
                super.onSuccess(data, id);
                if (data != null) {
                    try {
                        initDialog(data);
                    } catch (Exception e) {
                        ToastUtils.getInstance(getActivity()).showMessage("数据解析失败");
                        e.printStackTrace();
                    }
                }
            }
        });
        mHttpDate.Execute();
    }

    /**
     * 用户确认定价
     */
    public void okhttpQrServerInfo(String id) {
        CommonOkhttp mHttpDate = new CommonOkhttp();
        mHttpDate.putUrl("http://www.service-host.example/index.php?m=Api&c=Services&a=qrServerInfo");
        mHttpDate.putParams("id", id);
        mHttpDate.putCallback(new MyGenericsCallback<SuccessEntity>(getActivity()) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);
                if (data != null) {
                    try {
                        mDialog.dismiss();
                        page = 1;
                        okHttpServiceList();
                    } catch (Exception e) {
                        ToastUtils.getInstance(getActivity()).showMessage("数据解析失败");
                        e.printStackTrace();
                    }
                }
            }
        });
        mHttpDate.Execute();
    }

    /**
     * 用户确认取消服务
     */
    public void okhttpQxServerInfo(String id) {
        CommonOkhttp mHttpDate = new CommonOkhttp();
        mHttpDate.putUrl("http://www.service-host.example/index.php?m=Api&c=Services&a=qxServerInfo");
        mHttpDate.putParams("id", id);
        mHttpDate.putCallback(new MyGenericsCallback<SuccessEntity>(getActivity()) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);
                if (data != null) {
                    try {
                        dialogCommon.getDialog().dismiss();
                        page = 1;
                        okHttpServiceList();
                    } catch (Exception e) {
                        ToastUtils.getInstance(getActivity()).showMessage("数据解析失败");
                        e.printStackTrace();
                    }
                }
            }
        });
        mHttpDate.Execute();
    }

    /**
     * 用户拒绝定价
     */
    public void okhttpRefuseServer(String id) {
        CommonOkhttp mHttpDate = new CommonOkhttp();
        mHttpDate.putUrl("http://www.service-host.example/index.php?m=Api&c=Services&a=refuseServer");
        mHttpDate.putParams("id", id);
        mHttpDate.putCallback(new MyGenericsCallback<SuccessEntity>(getActivity()) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);
                if (data != null) {
                    try {
                        mDialog.dismiss();
                        page = 1;
                        okHttpServiceList();
                    } catch (Exception e) {
                        ToastUtils.getInstance(getActivity()).showMessage("数据解析失败");
                        e.printStackTrace();
                    }
                }
            }
        });
        mHttpDate.Execute();
    }

    /**
     * 删除服务
     */
    public void okhttpDelServer(String id) {
        CommonOkhttp mHttpDate = new CommonOkhttp();
        mHttpDate.putUrl("http://www.service-host.example/index.php?m=Api&c=Services&a=delServer");
        mHttpDate.putParams("id", id);
        mHttpDate.putCallback(new MyGenericsCallback<SuccessEntity>(getActivity()) {
            @Override
            public void onSuccess(SuccessEntity data, int id) {
                super.onSuccess(data, id);
                if (data != null) {
                    try {
                        dialogCommon.getDialog().dismiss();
                        page = 1;
                        okHttpServiceList();
                    } catch (Exception e) {
                        ToastUtils.getInstance(getActivity()).showMessage("数据解析失败");
                        e.printStackTrace();
                    }
                }
            }
        });
        mHttpDate.Execute();
    }

    /*====================================================self-------method====================================================*/
    /**
     * 从子页面返回104/106/110时刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && (resultCode == 104 || resultCode == 106 || resultCode == 110)) {
            page = 1;
            try {
                okHttpServiceList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Dialog
     *
     * @param title
     */
    private void showDialog(String title, String okText, String id) {
        dialogCommon = new DialogCommon(getActivity(), title, okText);
        dialogCommon.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(status_single)) {
                    if (TextUtils.equals(status_single, "1")) {
                        okhttpQxServerInfo(id);
                    } else if (TextUtils.equals(status_single, "7") || TextUtils.equals(status_single, "8")) {
                        okhttpDelServer(id);
                    } else if ((TextUtils.equals(status_single, "5") || TextUtils.equals(status_single, "6"))) {
                        if (TextUtils.equals(isEvaluate, "2")) {
                            okhttpDelServer(id);
                        }
                    }
                }
            }
        });
        dialogCommon.getDialog().show();
    }

    /**
     * 报价详情对话框
     *
     * @param data
     */
    private void initDialog(final ServerInfoEntity data) {
        mDialog = new CustomDialog(getActivity(), R.layout.dialog_confirm_service);
        mDialog.setCancelable(true);
        mDialog.show();
        TextView tvOk = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_ok);
        TextView tvRefuse = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_refuse);
        TextView tvPrice = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_price);
        TextView tvRemark = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_remark);
        String remark = data.getRemarks();
        String price = data.getJ_balance();
        if (!TextUtils.isEmpty(remark)) tvRemark.setText(remark);
        if (!TextUtils.isEmpty(price)) tvPrice.setText(price);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okhttpQrServerInfo(data.getId());
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okhttpRefuseServer(data.getId());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
