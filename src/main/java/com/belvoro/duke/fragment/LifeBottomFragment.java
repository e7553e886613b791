/*
 * Lower half of a service-detail screen: two tabs, a web page for the service and its evaluation
 * list, swapped inside one FrameLayout. initView builds both tab fragments once from the
 * serialized entity and adds only the first. A click records the wanted tab in index, restyles the
 * labels through setDefault or setEvaluate, then fragmentControl hides the shown tab and shows or
 * adds the wanted one. index and currentTabIndex are the shared state between these steps. The tab
 * fragments go through the activity's fragment manager, so their tags are looked up across the
 * whole activity.
 */
package com.belvoro.duke.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;
import com.belvoro.duke.commom.FragmentPagerAdapter;
import com.belvoro.duke.entity.ServiceDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class LifeBottomFragment extends Fragment {
    @Bind(R.id.my_service_demand_tv_details)
    TextView tvDetails;
    /**
     * Tab the last click asked for: 0 for details, 1 for evaluate.
     */
    private int index = 0;
    /**
     * Stays null until initView runs with arguments; once set, it stops initView from building the
     * tabs again.
     */
    private Fragment[] fragments;
    /**
     * Tab currently on screen; it starts at 0 to match the details fragment that initView adds
     * first.
     */
    private int currentTabIndex = 0;
    @Bind(R.id.my_service_demand_tv_details_line)
    TextView tvDetailsLine;
    @Bind(R.id.my_service_demand_tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.my_service_demand_tv_evaluate_line)
    TextView tvEvaluateLine;
    @Bind(R.id.my_service_demand_fl)
    FrameLayout myServiceDemandFl;
    private CommonWebViewFragment mWebFragment;
    private ServiceEvaluateListFragment mEvaluateListFragment;
    @Bind(R.id.my_service_demand_xtablayout)
    XTabLayout xtablayout;
    @Bind(R.id.my_service_demand_vp)
    ViewPager myServiceDemandVp;
    private FragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mDataFragment = new ArrayList<>();
    private ArrayList<String> mDataIndicator = new ArrayList<>();
    private List<String> list;
    /**
     * Tag i belongs to fragments[i], both when adding and when searching for leftovers in
     * initView.
     */
    private static final String[] FRAGMENT_TAGS = {"web", "evaluate"};

    /**
     * The entity is stored under "flag" as a Serializable; both initView and the fragment's
     * arguments depend on that key.
     */
    public static LifeBottomFragment newInstance(ServiceDetailEntity flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        LifeBottomFragment myFragment = new LifeBottomFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_life_bottom, container, false);
        // Binding must come before initView, because setDefault writes to the bound label views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Builds both tab fragments from the "flag" entity and shows the details tab, once: later
     * calls (each time the lower pane is reached) leave the tabs as they are. Without arguments
     * nothing is set up.
     */
    public void initView() {
        if (getArguments() != null && fragments == null) {
            ServiceDetailEntity info = (ServiceDetailEntity) getArguments().getSerializable("flag");
            // The "flag" argument is cast to ServiceDetailEntity; a null or empty URL falls back
            // to a fixed page.
            if (!TextUtils.isEmpty(info.getUrl())) {
                mWebFragment = CommonWebViewFragment.newInstance(info.getUrl());
            } else {
                mWebFragment = CommonWebViewFragment.newInstance("http://www.baidu.com");
            }
            // The evaluation fragment is created here but only added on the first switch to tab 1,
            // in fragmentControl.
            mEvaluateListFragment = ServiceEvaluateListFragment.newInstance(info.getId());

            fragments = new Fragment[]{mWebFragment, mEvaluateListFragment};
            //添加显示第一个fragment
            FragmentTransaction trx = getActivity().getSupportFragmentManager().beginTransaction();
            // Tab fragments restored after recreation are dropped so only the new pair fills the container.
            for (String tag : FRAGMENT_TAGS) {
                Fragment old = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                if (old != null) {
                    trx.remove(old);
                }
            }
            // Only fragments[index], index being 0 here, is added now under its tag.
            trx.add(R.id.my_service_demand_fl, fragments[index], FRAGMENT_TAGS[index])
                    .show(fragments[index])
                    .commit();
            //默认设置
            setDefault();
            // With index 0 and currentTabIndex still 0, fragmentControl runs no transaction and
            // only records 0; the add above already shows the details tab.
            index = 0;
            fragmentControl();
        }


    }

    @OnClick({R.id.my_service_demand_ll_details, R.id.my_service_demand_ll_evaluate, R.id.my_service_demand_tv_details, R.id.my_service_demand_tv_evaluate})
    public void onViewClicked(View view) {
        // A row and its label lead to the same tab; fragmentControl then runs for either branch.
        switch (view.getId()) {
            case R.id.my_service_demand_ll_details:
            case R.id.my_service_demand_tv_details:
                setDefault();
                index = 0;
                break;
            case R.id.my_service_demand_ll_evaluate:
            case R.id.my_service_demand_tv_evaluate:
                setEvaluate();
                index = 1;
                break;
        }
        fragmentControl();
    }

    /**
     * Marks details as the active tab: its underline shows and it takes the main color, while the
     * evaluate label turns grey and its underline is hidden.
     */
    public void setDefault() {
        tvDetailsLine.setVisibility(View.VISIBLE);
        tvEvaluateLine.setVisibility(View.INVISIBLE);
        tvDetails.setTextColor(getResources().getColor(R.color.maincolor));
        tvEvaluate.setTextColor(getResources().getColor(R.color.c_333333));
    }

    /**
     * Mirror of setDefault, marking the evaluate tab as active.
     */
    public void setEvaluate() {
        tvEvaluateLine.setVisibility(View.VISIBLE);
        tvDetailsLine.setVisibility(View.INVISIBLE);
        tvEvaluate.setTextColor(getResources().getColor(R.color.maincolor));
        tvDetails.setTextColor(getResources().getColor(R.color.c_333333));
    }

    /**
     * Example: shown 0, index 1 the first time: hide the web page, add the evaluation fragment
     * under "evaluate", show it, commit. Later switches only hide and show, and a click on the tab
     * already shown runs no transaction at all.
     */
    public void fragmentControl() {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getActivity().getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);

            // A fragment that is already added must not be added again, since FragmentManager
            // rejects that; it only needs showing.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.my_service_demand_fl, fragments[index], FRAGMENT_TAGS[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // Recorded in every case, so the next switch hides the right fragment.
        currentTabIndex = index;
    }


    private void initTab() {
        //添加tabItem标题
        mDataIndicator.add("服务详情");
        mDataIndicator.add("评价");
        //添加fragment
        mWebFragment = new CommonWebViewFragment();
        mEvaluateListFragment = new ServiceEvaluateListFragment();
        mDataFragment.add(mWebFragment);
        mDataFragment.add(mEvaluateListFragment);
        mAdapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager(), mDataFragment, mDataIndicator);
        //给ViewPager设置适配器
        myServiceDemandVp.setAdapter(mAdapter);
        //将XTabLayout与ViewPager 关联
        xtablayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        xtablayout.setupWithViewPager(myServiceDemandVp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound views are released; fragments and both indexes persist, so if the view is
        // created again, initView skips the build.
        ButterKnife.unbind(this);
    }
}
