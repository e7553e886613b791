/*
 * Lists the user's saved houses in a pull-to-refresh list, loaded ten per page, with an edit mode
 * for deleting several at once. page is the next page to fetch: pulling down resets it to 1 and
 * reloads, pulling up fetches the next one, and setDataInView advances it only when a page returns
 * items. In edit mode, list taps and the adapter's select callback both go through setSel, which
 * recounts intSel and rebuilds selId from the flags in mData. okhttpDel sends those ids, and on
 * success it reloads from page 1 and leaves edit mode.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.MyCollectionAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.CollectEntity;
import com.belvoro.duke.entity.CollectListEntity;
import com.belvoro.duke.entity.VersionEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 我的收藏Activity
 */

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.plv)
    PullToRefreshListView plv;
    @Bind(R.id.my_collect_tv_sel_num)
    TextView myCollectTvSelNum;
    @Bind(R.id.my_collect_tv_sel_del)
    TextView myCollectTvSelDel;
    @Bind(R.id.my_collect_ll_bottom)
    LinearLayout myCollectLlBottom;

    private int intSel = 0;//已选个数
    /**
     * Each selected id is followed by a comma; for example ids 12 and 15 give "12,15,", and
     * okhttpDel strips the last comma before sending.
     */
    private String selId = "";//已选id字符串

    private MyCollectionAdapter mAdapter;
    private ArrayList<CollectEntity> mData;
    /**
     * This is the next page to request and starts at 1; after pages 1 and 2 have loaded, it is 3.
     */
    private int page = 1;

    private boolean isEdit = false;//是否是编辑状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        initTitle();
        initPlv();
        okhttpGetList();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的收藏");

        // getTvRight comes from BaseActivity; the right title text toggles between edit and done.
        getTvRight().setText("编辑");
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode cannot be entered while the list is empty or not yet loaded.
                if (mData == null || mData.size() == 0) {
                    return;
                }
                //切换显示状态
                changeEditState();
            }
        });


    }

    /**
     * 切换编辑完成状态
     */
    private void changeEditState() {
        // Leaving edit mode clears every selection flag and the count, so entering it again starts
        // with nothing selected.
        if (isEdit) {
            for (CollectEntity entity : mData) {
                entity.setSel(false);
            }
            intSel = 0;
            selId = "";
            myCollectTvSelNum.setText("已选取0个房源");
        }

        isEdit = !isEdit;

        mAdapter.setEdit(isEdit);
        getTvRight().setText(isEdit ? "完成" : "编辑");
        int color = isEdit ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.c_333333);
        getTvRight().setTextColor(color);
        // The bottom bar with the count and the delete button is visible only in edit mode.
        myCollectLlBottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    private void initPlv() {

        mData = new ArrayList<>();
        mAdapter = new MyCollectionAdapter(this, mData);
        plv.setAdapter(mAdapter);
        mAdapter.setCallBackSel(new MyCollectionAdapter.CallBackSel() {
            @Override
            public void onClickSel(int position) {
                // The adapter callback's position indexes mData directly, unlike the list click
                // positions below, which are offset by one.
                setSel(position);
            }
        });
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (isEdit) {
                    // List click positions are one higher than mData indexes, so position 1 is
                    // mData index 0; the detail branch uses the same offset.
                    setSel(position - 1);
                } else {
                    startActivity(new Intent(MyCollectionActivity.this, HouseDetailsActivity.class)
                            .putExtra("houseId", mData.get(position - 1).getHouse_id()));
                }
            }
        });
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes setDataInView replace the list instead of appending to it.
                page = 1;
                okhttpGetList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points at the next unfetched page, so no change is needed here.
                okhttpGetList();
            }
        });
    }

    /**
     * 设置选中
     */
    private void setSel(int position) {

        // selId is rebuilt from scratch by the loop below rather than edited, so order follows
        // mData.
        selId = "";
        // This toggles the item, so tapping the same item twice selects and then deselects it.
        mData.get(position).setSel(!mData.get(position).isSel());
        mAdapter.notifyDataSetChanged();

        intSel = 0;
        for (CollectEntity item : mData) {
            if (item.isSel()) {
                intSel += 1;
                selId += item.getMember_collect_id() + ",";
            }
        }
        myCollectTvSelNum.setText("已选取" + intSel + "个房源");
    }

    @OnClick(R.id.my_collect_tv_sel_del)
    public void onViewClicked() {
        // At least one selection guarantees selId is non-empty and ends with a comma, which
        // okhttpDel's substring relies on.
        if (intSel > 0) {
            try {
                okhttpDel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMessage("请选择房源");
        }

    }

    public void okhttpGetList() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-app.example/index.php?m=Api&c=Center&a=myCollectList");
        commonOkhttp.putParams("page", page + "");
        commonOkhttp.putParams("pagesize", "10");
        commonOkhttp.putCallback(new MyGenericsCallback<CollectListEntity>(this) {
            @Override
            public void onSuccess(CollectListEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    setDataInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<CollectListEntity> data, int id) {
                super.onOther(data, id);
                // setDataInView does not run on these paths, so the refresh indicator is stopped
                // here instead.
                plv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                plv.onRefreshComplete();
            }
        });
        commonOkhttp.Execute();
    }

    private void setDataInView(CollectListEntity data) {
        // A page 1 response replaces the list and clears the selection state; later pages append.
        if (page == 1) {
            mData.clear();
            intSel = 0;
            selId = "";
            myCollectTvSelNum.setText("已选取0个房源");
        }

        // page advances only when items arrive, so after an empty page a pull-up requests the same
        // page again; an empty later page shows the end-of-list message, and an empty first page
        // just shows an empty list.
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            page++;
        } else if (page != 1) {
            showMessage(getResources().getString(R.string.list_bottom));
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        plv.onRefreshComplete();
    }

    /**
     * 发请求删除收藏
     */
    public void okhttpDel() {

        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-app.example/index.php?m=Api&c=Center&a=collectDel");
        // The trailing comma is dropped, so "12,15," is sent as "12,15".
        commonOkhttp.putParams("collect_id", selId.substring(0, selId.length() - 1));
        commonOkhttp.putCallback(new MyGenericsCallback<VersionEntity>(this) {
            @Override
            public void onSuccessMessage(int code, String message, int id) {
                super.onSuccessMessage(code, message, id);
                // Only code 0 reloads the list and leaves edit mode; changeEditState clears flags
                // on the current items, which the page 1 response then replaces.
                if (code == 0) {
                    showMessage(message);

                    page = 1;
                    okhttpGetList();

                    changeEditState();
                }
            }
        });
        commonOkhttp.Execute();
    }

}
