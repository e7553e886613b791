/*
 * Lists evaluations for one service, whose id arrives through the "flag" argument set by
 * newInstance, in a list that loads more when pulled up from its end. initLv reads that id, builds
 * the adapter over mData and requests the first page. Each pull up then requests the next page. On
 * success the page counter advances only when items arrive, and an empty later page shows the
 * list_bottom message. Each response path ends the refresh indicator if the view is still bound.
 */
package com.belvoro.duke.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListViewTop;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.ServiceEvaluateAdapter;
import com.belvoro.duke.base.BaseFragment;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.ServiceEvaluateBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class ServiceEvaluateListFragment extends BaseFragment {


    @Bind(R.id.service_evaluate_list_plv)
    PullToRefreshListViewTop evaluateListPlv;

    /**
     * Created in initLv and mutated in place, because the adapter holds this same list.
     */
    private ArrayList<ServiceEvaluateBean> mData;
    private ServiceEvaluateAdapter mAdapter;
    /**
     * Next page to request; it is never reset to 1 in this class, so the list only grows.
     */
    private int page = 1;
    /**
     * Sent as service_id; initLv overwrites it from the arguments.
     */
    private String id = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the service id under "flag" in the arguments bundle, which initLv reads back.
     */
    public static ServiceEvaluateListFragment newInstance(String flag) {

        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);

        ServiceEvaluateListFragment myFragment = new ServiceEvaluateListFragment();
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 将布局文件转化成View对象
        View view = inflater.inflate(R.layout.fragment_service_evaluate_list, container, false);
        ButterKnife.bind(this, view);
        // Runs after bind because it uses evaluateListPlv; it also starts the first request.
        initLv();
        return view;
    }

    private void initLv() {

        // Requires the fragment to have been built through newInstance, otherwise getArguments()
        // returns null.
        id = getArguments().getString("flag");

        mData = new ArrayList<>();
        evaluateListPlv.setFocusable(false);

        // Only pulling from the end is enabled, so the empty pull-down callback is never used.
        evaluateListPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        evaluateListPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                okHttpServiceComment();
            }
        });
        mAdapter = new ServiceEvaluateAdapter(getActivity(), mData);
        evaluateListPlv.setAdapter(mAdapter);

        okHttpServiceComment();
    }

    /**
     * 获取服务评价
     */
    public void okHttpServiceComment() {

        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service-app.example/index.php?m=Api&c=Service&a=serviceComment");
        commonOkhttp.putParams("pageno", page + "");
        commonOkhttp.putParams("pagesize", "10");
        commonOkhttp.putParams("service_id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.ServiceEvaluateEntity>(getActivity()) {
            @Override
            public void onSuccess(NetBean.ServiceEvaluateEntity data, int code) {
                super.onSuccess(data, code);
                // If the view was unbound before the response arrived, the result is dropped and
                // mData is not touched.
                if (evaluateListPlv == null) {
                    return;
                }
                try {
                    if (page == 1) {
                        mData.clear();
                    }

                    if (data != null && data.size() > 0) {
                        mData.addAll(data);
                        page++;
                    } else {
                        // An empty first page shows nothing, while an empty later page shows the
                        // end-of-list message. page stays unchanged, so the next pull up asks for
                        // the same page again.
                        if (page != 1) {
                            ToastUtils.getInstance(getActivity()).showMessage(getResources().getString(R.string.list_bottom));
                        }
                    }

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    evaluateListPlv.onRefreshComplete();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<NetBean.ServiceEvaluateEntity> data, int code) {
                super.onOther(data, code);
                if (evaluateListPlv != null) {
                    evaluateListPlv.onRefreshComplete();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (evaluateListPlv != null) {
                    evaluateListPlv.onRefreshComplete();
                }
            }
        });
        commonOkhttp.Execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls evaluateListPlv, which the callbacks check before use.
        ButterKnife.unbind(this);
    }
}
