/*
 * Shows coupons in two tabs, each a CouponListFragment for one coupon type id, paged by a
 * ViewPager and linked to a scrollable tab strip.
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
import com.belvoro.duke.fragment.CouponListFragment;

import java.util.ArrayList;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity {

    @Bind(R.id.coupon_xtablayout)
    XTabLayout couponXtablayout;
    @Bind(R.id.coupon_vp)
    ViewPager couponVp;
    /**
     * mDataFragment, mDataIndicator and mDataId are parallel lists: index i holds the fragment,
     * tab title and type id of one tab.
     */
    private ArrayList<Fragment> mDataFragment = new ArrayList<>();
    private ArrayList<String> mDataIndicator = new ArrayList<>();
    private ArrayList<String> mDataId = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initTitle();
        initTab();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("优惠券");
    }

    private void initTab() {
        mDataIndicator.add("代金券");
        mDataId.add("1");
        mDataIndicator.add("服务券");
        mDataId.add("2");


        // One fragment per title, built from the id at the same index, so both lists must be
        // filled before this loop.
        for (int i = 0; i < mDataIndicator.size(); i++) {
            mDataFragment.add(CouponListFragment.newInstance(mDataId.get(i)));
        }
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), mDataFragment, mDataIndicator);
        couponVp.setAdapter(mAdapter);

        couponXtablayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // Linking after the adapter is set lets the strip build its tabs from the adapter's pages.
        couponXtablayout.setupWithViewPager(couponVp);
    }
}
