/*
 * Shows a paged list of score changes fetched from a remote endpoint for a type taken from the
 * fragment arguments. Creating the view binds the list, builds an adapter over mData and loads
 * page one. The host later calls refresh with its pull-to-refresh view, either to reload or to
 * fetch the next page. A successful response posts its scores object on the default EventBus and
 * then merges the rows into the list, advancing the page counter only when rows arrive.
 */
package com.belvoro.duke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseFragment;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.MyScoreEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyScoreFragment extends BaseFragment {
    @Bind(R.id.my_score_lv)
    ListView myScoreLv;

    private CommonAdapter mAdapter;
    /**
     * Rows appended here show up after setDataInView calls notifyDataSetChanged on mAdapter.
     */
    private ArrayList<MyScoreEntity.ListBean> mData;

    /**
     * Set only through refresh, so it is null during the first load from onCreateView, and every
     * completion call checks it.
     */
    private PullToRefreshBase<ScrollView> refreshView;
    /**
     * One-based number of the next page to request; reset to 1 to reload, and incremented after
     * each non-empty page.
     */
    private int page = 1;
    private String type;

    /**
     * Stores type in the arguments so that onCreate can read it back, including when the system
     * recreates the fragment.
     */
    public static MyScoreFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MyScoreFragment myFragment = new MyScoreFragment();
        myFragment.setArguments(bundle);// 带进参数
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type stays null until refresh supplies one.
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_score, container, false);
        ButterKnife.bind(this, view);

        // Must follow binding, because initLv sets the adapter on myScoreLv.
        initLv();
        // Restarts paging because initLv has just rebuilt mData empty.
        page = 1;
        okhttpList();
        return view;
    }

    private void initLv() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<MyScoreEntity.ListBean>(getActivity(), mData, R.layout.item_my_score) {
            @Override
            public void convert(CommonViewHolder h, MyScoreEntity.ListBean item, int position) {

                TextView tvName = (TextView) h.getView(R.id.item_my_score_tv_name);
                TextView tvTime = (TextView) h.getView(R.id.item_my_score_tv_time);
                TextView tvNum = (TextView) h.getView(R.id.item_my_score_tv_num);

                tvName.setText(item.getSubject_name());
                tvTime.setText(DateUtils.timeStampToData(item.getAddtime(), "yyyy-MM-dd"));

                // Type "0" marks a deduction and gets a minus sign, any other non-empty type gets
                // a plus, and an empty or null type shows the bare number; for example, type "0"
                // with a change of 5 shows -5.
                String flag = "";
                if (!TextUtils.isEmpty(item.getType())) {
                    if (item.getType().equals("0")) {
                        flag = "-";
                    } else {
                        flag = "+";
                    }
                }
                tvNum.setText(flag + item.getChange_score());
            }
        };
        myScoreLv.setAdapter(mAdapter);
    }


    /**
     * Called by the host with its pull-to-refresh view. isRefresh true reloads from page 1, while
     * false requests the page after the last one loaded. The type passed here replaces the one
     * from the arguments.
     */
    public void refresh(PullToRefreshBase<ScrollView> refreshView, String type, boolean isRefresh) {
        this.refreshView = refreshView;
        this.type = type;

        if (isRefresh) {
            page = 1;
        }
        okhttpList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound list field so the destroyed view is not kept.
        ButterKnife.unbind(this);
    }


    public void okhttpList() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.api-host.example/index.php?m=Api&c=TenantCenter&a=integral");
        commonOkhttp.putParams("type", type);
        commonOkhttp.putParams("pageno", page + "");
        // Each request asks for at most 10 rows.
        commonOkhttp.putParams("pagesize", "10");
        commonOkhttp.putCallback(new MyGenericsCallback<MyScoreEntity>(getActivity()) {

            @Override
            public void onSuccess(MyScoreEntity data, int id) {
                super.onSuccess(data, id);

                try {
                    // Scores are posted before the list update, so an exception here skips both
                    // setDataInView and the refresh completion.
                    EventBus.getDefault().post(data.getScores());

                    setDataInView(data.getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Error and other results leave the list and page unchanged and only end the
                // refresh animation.
                if (refreshView != null && refreshView.isRefreshing()) {
                    refreshView.onRefreshComplete();
                }
            }


            @Override
            public void onOther(JsonResult<MyScoreEntity> data, int id) {
                super.onOther(data, id);
                if (refreshView != null && refreshView.isRefreshing()) {
                    refreshView.onRefreshComplete();
                }
            }

        });
        commonOkhttp.Execute();
    }


    private void setDataInView(ArrayList<MyScoreEntity.ListBean> data) {
        // The first page replaces the whole list; later pages append to it.
        if (page == 1) {
            mData.clear();
        }

        if (data != null && data.size() > 0) {
            mData.addAll(data);
            // Page advances only when rows arrive. For example, once pages 1 and 2 have loaded,
            // page is 3; if page 3 comes back empty, the end-of-list message shows and page stays
            // 3 for the next attempt.
            page++;
        } else {
            // An empty first page simply leaves the list empty without the message.
            if (page != 1) {
                showMessage(getResources().getString(R.string.list_bottom));
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
    }
}
