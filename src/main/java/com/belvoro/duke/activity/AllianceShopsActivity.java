/*
 * Shows a paged, pull-to-refresh list of alliance shops filtered by the name in the search box,
 * and opens a shop's details when a row is tapped. Every load goes through okhttpShopList, which
 * sends the current search text and page number, 10 rows per page. Page 1 replaces the list, later
 * pages append to it, and the counter moves forward only after a non-empty page. A search action
 * or a pull-down resets the page to 1, and a pull-up asks for the next page. onCreate makes the
 * first request with whatever the search box holds at that point.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.AllianceShopAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.NetBean;
import com.belvoro.duke.entity.ShopListEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 联盟商家页面
 */
public class AllianceShopsActivity extends BaseActivity {

    @Bind(R.id.alliance_shops_title_edt_content)
    EditText edtContent;
    @Bind(R.id.alliance_shops_img_message)
    ImageView allianceShopsImgMessage;
    @Bind(R.id.alliance_shops_tv_is_read)
    TextView allianceShopsTvIsRead;
    @Bind(R.id.alliance_shops_fl_message)
    FrameLayout allianceShopsFlMessage;
    @Bind(R.id.alliance_shops_plv)
    PullToRefreshListView allianceShopsPlv;
    /**
     * Backs the adapter and is changed in place, so the adapter sees new rows after
     * notifyDataSetChanged.
     */
    private List<ShopListEntity> mList;

    private AllianceShopAdapter mAdapter;

    /**
     * Next page to request, counted from 1; for example, after pages 1 and 2 return rows, it holds
     * 3.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_alliance_shops);
        ButterKnife.bind(this);
        setTvTitle("联盟商家");
        setIvBack();

        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSend = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSend = true;
                    // An empty name shows a prompt and sends no request; either way, the search
                    // action is reported as handled.
                    if (TextUtils.isEmpty(edtContent.getText().toString())) {
                        showMessage("请输入商家名称");
                    } else {
                        // Empties the visible list at once, before the response arrives; onSuccess
                        // clears it again because page is 1.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        page = 1;
                        okhttpShopList();
                    }
                }
                return isSend;
            }
        });

        mList = new ArrayList<>();
        mAdapter = new AllianceShopAdapter(this, mList);
        allianceShopsPlv.setAdapter(mAdapter);
        allianceShopsPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its loading header at position 0, so the first
                // shop is at position 1, hence position-1.
                startActivity(new Intent(AllianceShopsActivity.this, AllianceShopsDetailsActivity.class)
                        .putExtra("shopId", mList.get(position-1).getShop_id()));
            }
        });

        allianceShopsPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                okhttpShopList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points past the last loaded page, so a pull-up needs no change.
                okhttpShopList();
            }
        });

        okhttpShopList();

    }

    private void okhttpShopList() {
        final CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.mall.example/index.php?m=Api&c=HomePage&a=shopList");
        commonOkhttp.putParams("shop_name", edtContent.getText().toString());
        commonOkhttp.putParams("pageno", page + "");
        commonOkhttp.putParams("pagesize", "10");
        commonOkhttp.putCallback(new MyGenericsCallback<NetBean.ShopListBean>(this) {
            @Override
            public void onSuccess(NetBean.ShopListBean data, int id) {
                super.onSuccess(data, id);
                try {
                    // Page 1 means a fresh load (the first load, a search or a pull-down), so old
                    // rows are dropped before the new ones are added.
                    if (page == 1) {
                        mList.clear();
                    }
                    if (data != null && data.size() > 0) {
                        mList.addAll(data);
                        // The page advances only when rows arrived; after an empty page it stays
                        // put, so the next pull-up asks for the same page again.
                        page += 1;
                    } else {
                        commonOkhttp.showNoData(AllianceShopsActivity.this, page);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The null check skips ending the refresh if the view field has already been
                    // cleared.
                    if (allianceShopsPlv != null)
                        allianceShopsPlv.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Errors and other results only stop the refresh indicator and leave the list and
                // the page counter unchanged.
                if (allianceShopsPlv != null)
                    allianceShopsPlv.onRefreshComplete();
            }

            @Override
            public void onOther(JsonResult<NetBean.ShopListBean> data, int id) {
                super.onOther(data, id);
                if (allianceShopsPlv != null)
                    allianceShopsPlv.onRefreshComplete();
            }
        });
        commonOkhttp.Execute();
    }
}
