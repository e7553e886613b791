/*
 * Shows the user's grade screen: a horizontal list of grades with the current one marked, the
 * current level and its name, and a paged list of point changes inside a pull-to-refresh scroll
 * view. onCreate binds the views, sets up both lists and fires the grade and record requests.
 * Their callbacks fill the shared lists in place and notify the adapters. Pulling down resets page
 * to 1 and reloads both, while pulling up only fetches the next record page. page is the only
 * paging state and moves forward only when a page returns items.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.MyGradeAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.GradeEntity;
import com.belvoro.duke.entity.HonorEntity;
import com.belvoro.duke.entity.HonorListEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.IntAndRoman;
import com.belvoro.duke.view.NestingListView;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @用途 我的等级页
 */
public class MyGradeActivity extends BaseActivity {

    @Bind(R.id.my_grade_tv_num)
    TextView myGradeTvNum;
    @Bind(R.id.my_grade_tv_name)
    TextView myGradeTvName;
    @Bind(R.id.my_grade_rcv)
    RecyclerView myGradeRcv;
    @Bind(R.id.my_grade_nlv)
    NestingListView myGradeNlv;
    @Bind(R.id.my_grade_psv)
    PullToRefreshScrollView myGradePsv;

    private ArrayList<GradeEntity.ListBean> mData;        //等级列表
    private MyGradeAdapter mAdapter;        //等级列表适配器
    private ArrayList<HonorEntity> mDataRecord;
    private CommonAdapter mAdapterRecord;        //记录列表
    /**
     * Next record page to request, starting at 1; pull-down sets it back to 1, and setHonorInView
     * raises it after each non-empty page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_grade);
        ButterKnife.bind(this);
        initTitle();
        initRcvGrade();
        initNlvRecord();
        initPsv();
        // Both requests start at once, and each callback updates its own part of the screen, so
        // the order in which they return does not matter.
        okhttpGetGrade();
        okhttpGetHonor();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的等级");
    }

    //初始化等级列表
    private void initRcvGrade() {
        mData = new ArrayList<>();
        LinearLayoutManager mLayoutManagerPic = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mAdapter = new MyGradeAdapter(this, mData);
        myGradeRcv.setLayoutManager(mLayoutManagerPic);
        myGradeRcv.setAdapter(mAdapter);
    }

    //初始化记录列表
    private void initNlvRecord() {
        mDataRecord = new ArrayList<>();
        mAdapterRecord = new CommonAdapter<HonorEntity>(this, mDataRecord, R.layout.item_my_score) {
            @Override
            public void convert(CommonViewHolder h, HonorEntity item, int position) {
                TextView tvName = (TextView) h.getView(R.id.item_my_score_tv_name);
                TextView tvTime = (TextView) h.getView(R.id.item_my_score_tv_time);
                TextView tvNum = (TextView) h.getView(R.id.item_my_score_tv_num);
                tvName.setText(item.getSubject_name());
                tvTime.setText(DateUtils.timeStampToData(item.getAddtime(), "yyyy-MM-dd"));
                // Sign prefix: type "0" gives "-", any other non-empty type gives "+", and an
                // empty or null type leaves the number unsigned; e.g. type "1" with change 5 shows
                // "+5".
                String flag = "";
                if (!TextUtils.isEmpty(item.getType())) {
                    if (item.getType().equals("0")) {
                        flag = "-";
                    } else {
                        flag = "+";
                    }
                }
                tvNum.setText(flag + item.getChange_number());
            }
        };
        myGradeNlv.setAdapter(mAdapterRecord);
    }

    private void initPsv() {
        myGradePsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reset before requesting so that the reply replaces the record list instead of
                // being appended to it.
                page = 1;
                okhttpGetHonor();
                okhttpGetGrade();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Uses the current page, which already points past the last page that was loaded.
                okhttpGetHonor();
            }
        });
    }

    //请求等级列表
    public void okhttpGetGrade() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app.example/index.php?m=Api&c=TenantCenter&a=myLvl");
        commonOkhttp.putCallback(new MyGenericsCallback<GradeEntity>(this) {
            @Override
            public void onSuccess(GradeEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // An exception while filling the view, such as a non-numeric level failing
                    // Integer.parseInt, is caught and printed instead of escaping the callback.
                    setGradeInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        commonOkhttp.Execute();
    }

    //设置等级信息在view
    private void setGradeInView(GradeEntity data) {
        // The level is parsed as an integer and shown through IntAndRoman.intToRoman; an empty or
        // null level leaves the previous text in place.
        if (!TextUtils.isEmpty(data.getLevel())) {
            myGradeTvNum.setText(IntAndRoman.intToRoman(Integer.parseInt(data.getLevel())));
        }
        myGradeTvName.setText(data.getLevel_name());
        // A null or empty list skips the whole update, so the grades shown earlier stay as they
        // were.
        if (data.getList() != null && data.getList().size() > 0) {
            // Marks the index whose grade equals the level; with no break the last match wins, and
            // with no match the adapter's position is left unchanged.
            for (int i = 0; i < data.getList().size(); i++) {
                if (data.getList().get(i).getGrade().equals(data.getLevel())) {
                    mAdapter.setCurrentGradePosition(i);
                }
            }
            mData.clear();
            mData.addAll(data.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    //请求记录列表
    public void okhttpGetHonor() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app.example/index.php?m=Api&c=TenantCenter&a=honorLog");
        commonOkhttp.putParams("pageno", page + "");
        commonOkhttp.putParams("pagesize", "10");
        commonOkhttp.putCallback(new MyGenericsCallback<HonorListEntity>(this) {
            @Override
            public void onSuccess(HonorListEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    setHonorInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On non-success replies and request errors, only the refresh indicator is stopped;
            // page and the list stay as they were, so the next pull asks for the same page again.
            @Override
            public void onOther(JsonResult<HonorListEntity> data, int id) {
                super.onOther(data, id);
                myGradePsv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                myGradePsv.onRefreshComplete();
            }
        });
        commonOkhttp.Execute();
    }

    //设置信息在view
    private void setHonorInView(HonorListEntity data) {
        // Page 1 replaces the list: e.g. after pull-down page is 1, the old records are cleared,
        // ten new ones are added, and page becomes 2.
        if (page == 1) {
            mDataRecord.clear();
        }
        if (data != null && data.size() > 0) {
            mDataRecord.addAll(data);
            page++;
        } else if (page != 1) {
            showMessage(getResources().getString(R.string.list_bottom));
        }
        if (mAdapterRecord != null) {
            mAdapterRecord.notifyDataSetChanged();
        }
        // Stops the pull-to-refresh indicator for every successful reply, including an empty one.
        myGradePsv.onRefreshComplete();
    }
}
