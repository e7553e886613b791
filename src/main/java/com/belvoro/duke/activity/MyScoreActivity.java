/*
 * Shows the user's score total above three tabbed record lists, each a MyScoreFragment built with
 * its own type id. The total arrives as a String event on the default EventBus, and the activity
 * is subscribed from onCreate until onDestroy. Pulling the scroll view down or up is forwarded to
 * the fragment on the current page, together with that page's id.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.FragmentPagerAdapter;
import com.belvoro.duke.fragment.MyScoreFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @用途 我的积分页
 */
public class MyScoreActivity extends BaseActivity {
    @Bind(R.id.my_score_tv_score_num)
    TextView myScoreTvScoreNum;
    @Bind(R.id.my_score_xtab)
    XTabLayout myScoreXtab;
    @Bind(R.id.my_score_vp)
    ViewPager myScoreVp;
    @Bind(R.id.my_score_psv)
    PullToRefreshScrollView myScorePsv;

    private FragmentPagerAdapter mAdapter;
    /**
     * Three parallel lists indexed by tab position, where fragment, tab label and type id must
     * stay aligned; e.g. position 1 holds label 收入记录 and id "1".
     */
    private ArrayList<Fragment> mDataFragment = new ArrayList<>();
    private ArrayList<String> mDataIndicator = new ArrayList<>();
    private ArrayList<String> mDataId = new ArrayList<>();

    /**
     * Receives every String posted to the default bus while registered, and shows it as the score.
     */
    @Subscribe
    public void onEventMainThread(String score) {
        myScoreTvScoreNum.setText(score);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_score);
        ButterKnife.bind(this);
        // Registered after binding, so an event cannot arrive before the text view field is set.
        EventBus.getDefault().register(this);
        initTitle();
        initTab();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的积分");
    }

    private void initTab() {
        mDataIndicator.add("全部记录");
        mDataId.add("2");
        mDataIndicator.add("收入记录");
        mDataId.add("1");
        mDataIndicator.add("支出记录");
        mDataId.add("0");
        for (int i = 0; i < mDataIndicator.size(); i++) {
            mDataFragment.add(MyScoreFragment.newInstance(mDataId.get(i)));
        }

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), mDataFragment, mDataIndicator);
        myScoreVp.setAdapter(mAdapter);
        myScoreXtab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        myScoreXtab.setupWithViewPager(myScoreVp);

        myScorePsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // Both directions look up the fragment and id of the current page. The cast holds
            // because every page is a MyScoreFragment, and the last argument is true for pull-down
            // and false for pull-up.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((MyScoreFragment) mDataFragment.get(myScoreVp.getCurrentItem())).refresh(refreshView, mDataId.get(myScoreVp.getCurrentItem()), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((MyScoreFragment) mDataFragment.get(myScoreVp.getCurrentItem())).refresh(refreshView, mDataId.get(myScoreVp.getCurrentItem()), false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
