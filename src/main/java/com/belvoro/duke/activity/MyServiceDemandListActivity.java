/*
 * Shows the user's service demands in five scrollable tabs, each a MyServiceDemandListFragment
 * created with its own status id. Labels, ids and fragments are built in step as index-matched
 * lists and handed to one pager adapter. There is no pull-to-refresh or event handling here.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.FragmentPagerAdapter;
import com.belvoro.duke.fragment.MyServiceDemandListFragment;

import java.util.ArrayList;

/**
 * @用途 我的服务需求列表页
 */
public class MyServiceDemandListActivity extends BaseActivity {

    @Bind(R.id.my_service_demand_list_x_tab_layout)
    XTabLayout xTabLayout;
    @Bind(R.id.my_service_demand_list_vp)
    ViewPager myServiceDemandListVp;

    private FragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mDataFragment = new ArrayList<>();
    private ArrayList<String> mDataIndicator = new ArrayList<>();
    /**
     * Parallel to mDataIndicator: the id at each index is the one passed to the fragment for that
     * tab.
     */
    private ArrayList<String> mDataId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_service_demand_list);
        ButterKnife.bind(this);
        initTitle();
        initTab();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的服务需求");
    }

    private void initTab() {
        // Tab order sets each index: 全部 gets "9", and the following tabs get "1", "2", "3" and
        // "6".
        mDataIndicator.add("全部");
        mDataId.add("9");
        mDataIndicator.add("待受理");
        mDataId.add("1");
        mDataIndicator.add("已受理");
        mDataId.add("2");
        mDataIndicator.add("已确认");
        mDataId.add("3");
        mDataIndicator.add("已完成");
        mDataId.add("6");
        for (int i = 0; i < mDataIndicator.size(); i++) {
            mDataFragment.add(MyServiceDemandListFragment.newInstance(mDataId.get(i)));
        }

        // The adapter takes the fragments and labels as index-matched lists; the tab layout is
        // linked to the pager only after the pager has its adapter.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), mDataFragment, mDataIndicator);
        myServiceDemandListVp.setAdapter(mAdapter);
        xTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        xTabLayout.setupWithViewPager(myServiceDemandListVp);
    }
}
