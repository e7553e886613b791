package com.belvoro.duke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.activity.CapitalActivity;
import com.belvoro.duke.activity.CouponActivity;
import com.belvoro.duke.activity.DailyAttendanceActivity;
import com.belvoro.duke.activity.InviteFriendActivity;
import com.belvoro.duke.activity.LocksActivity;
import com.belvoro.duke.activity.MessageActivity;
import com.belvoro.duke.activity.MyAgreementActivity;
import com.belvoro.duke.activity.MyAuthNoActivity;
import com.belvoro.duke.activity.MyAuthingActivity;
import com.belvoro.duke.activity.MyCollectionActivity;
import com.belvoro.duke.activity.MyGradeActivity;
import com.belvoro.duke.activity.MyScoreActivity;
import com.belvoro.duke.activity.MyServiceDemandListActivity;
import com.belvoro.duke.activity.MyWalletActivity;
import com.belvoro.duke.activity.RecommendActivity;
import com.belvoro.duke.activity.RoomRegisterActivity;
import com.belvoro.duke.activity.SettingActivity;
import com.belvoro.duke.activity.SkillCertificationActivity;
import com.belvoro.duke.commom.FragmentPagerAdapter;
import com.belvoro.duke.entity.MessageNumEntity;
import com.belvoro.duke.entity.MyEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * Profile screen with three modes kept in indetity: "1" shows only the user panels, "2" shows the
 * landlord list tabs in my_fl, "3" shows the technician list tabs in my_fl1. Landlords and
 * technicians get a pull-to-refresh that is passed on to the tab fragment currently showing.
 */
public class MyFragment extends Fragment {


    @Bind(R.id.my_iv_set)
    ImageView myIvSet;
    @Bind(R.id.my_iv_message)
    ImageView myIvMessage;
    @Bind(R.id.my_iv_avatar)
    CircleImageView myIvAvatar;
    @Bind(R.id.my_tv_name)
    TextView myTvName;
    @Bind(R.id.my_tv_grade)
    TextView myTvGrade;
    @Bind(R.id.my_ll_house)
    LinearLayout myLlHouse;
    @Bind(R.id.my_ll_service)
    LinearLayout myLlService;
    @Bind(R.id.my_ll_top)
    LinearLayout myllTop;
    @Bind(R.id.my_tv_tenant)
    TextView myTvTenant;
    @Bind(R.id.my_tv_technician)
    TextView myTvTechnician;
    @Bind(R.id.my_ll_landlord)
    LinearLayout myLlLandlord;
    @Bind(R.id.my_rl_artificer)
    RelativeLayout myRlArtificer;
    @Bind(R.id.my_ll_user_layout)
    LinearLayout myLlUserLayout;
    @Bind(R.id.my_ll_landlord_layout)
    LinearLayout myLlLandlordLayout;
    @Bind(R.id.my_tv)
    TextView myTv;
    @Bind(R.id.my_ll_user)
    LinearLayout myLlUser;
    @Bind(R.id.my_tv_shouyi)
    TextView myTvShouyi;
    @Bind(R.id.my_tv_line)
    TextView myTvLine;
    @Bind(R.id.my_prsv)
    PullToRefreshScrollView myPrsv;
    @Bind(R.id.my_rl_xtab)
    RelativeLayout myRlXtab;
    @Bind(R.id.my_rl_xtab1)
    RelativeLayout myRlXtab1;
    @Bind(R.id.my_fl)
    FrameLayout myFl;
    @Bind(R.id.my_fl1)
    FrameLayout myFl1;
    @Bind(R.id.my_tv_all)
    TextView myTvAll;
    @Bind(R.id.my_view_all)
    View myViewAll;
    @Bind(R.id.my_tv_pinggu)
    TextView myTvPinggu;
    @Bind(R.id.my_view_pinggu)
    View myViewPinggu;
    @Bind(R.id.my_tv_wanshan)
    TextView myTvWanshan;
    @Bind(R.id.my_view_wanshan)
    View myViewWanshan;
    @Bind(R.id.my_tv_shenhe)
    TextView myTvShenhe;
    @Bind(R.id.my_view_shenhe)
    View myViewShenhe;
    @Bind(R.id.my_tv_tongguo)
    TextView myTvTongguo;
    @Bind(R.id.my_view_tongguo)
    View myViewTongguo;
    @Bind(R.id.my_ll_xuanfu)
    LinearLayout myLlXuanfu;
    @Bind(R.id.my_tv_jishi_all)
    TextView myTvJishiAll;
    @Bind(R.id.my_view_jishi_all)
    View myViewJishiAll;
    @Bind(R.id.my_tv_jishi_fuwu)
    TextView myTvJishiFuwu;
    @Bind(R.id.my_view_jishi_fuwu)
    View myViewJishiFuwu;
    @Bind(R.id.my_tv_jishi_have)
    TextView myTvJishiHave;
    @Bind(R.id.my_view_jishi_have)
    View myViewJishiHave;
    @Bind(R.id.my_tv_jishi_wancheng)
    TextView myTvJishiWancheng;
    @Bind(R.id.my_view_jishi_wancheng)
    View myViewJishiWancheng;
    @Bind(R.id.my_ll_xuanfu_jishi)
    LinearLayout myLlXuanfuJishi;
    @Bind(R.id.my_tv_all1)
    TextView myTvAll1;
    @Bind(R.id.my_view_all1)
    View myViewAll1;
    @Bind(R.id.my_tv_pinggu1)
    TextView myTvPinggu1;
    @Bind(R.id.my_view_pinggu1)
    View myViewPinggu1;
    @Bind(R.id.my_tv_wanshan1)
    TextView myTvWanshan1;
    @Bind(R.id.my_view_wanshan1)
    View myViewWanshan1;
    @Bind(R.id.my_tv_shenhe1)
    TextView myTvShenhe1;
    @Bind(R.id.my_view_shenhe1)
    View myViewShenhe1;
    @Bind(R.id.my_tv_tongguo1)
    TextView myTvTongguo1;
    @Bind(R.id.my_view_tongguo1)
    View myViewTongguo1;
    @Bind(R.id.my_ll_xuanfu1)
    LinearLayout myLlXuanfu1;
    @Bind(R.id.my_tv_jishi_all1)
    TextView myTvJishiAll1;
    @Bind(R.id.my_view_jishi_all1)
    View myViewJishiAll1;
    @Bind(R.id.my_tv_jishi_fuwu1)
    TextView myTvJishiFuwu1;
    @Bind(R.id.my_view_jishi_fuwu1)
    View myViewJishiFuwu1;
    @Bind(R.id.my_tv_jishi_have1)
    TextView myTvJishiHave1;
    @Bind(R.id.my_view_jishi_have1)
    View myViewJishiHave1;
    @Bind(R.id.my_tv_jishi_wancheng1)
    TextView myTvJishiWancheng1;
    @Bind(R.id.my_view_jishi_wancheng1)
    View myViewJishiWancheng1;
    @Bind(R.id.my_ll_xuanfu_jishi1)
    LinearLayout myLlXuanfuJishi1;
    @Bind(R.id.my_tv_coupon_num)
    TextView myTvCouponNum;
    @Bind(R.id.my_tv_collect_num)
    TextView myTvCollectNum;
    @Bind(R.id.my_tv_grade_num)
    TextView myTvGradeNum;

    private FragmentPagerAdapter mAdapter;
    /**
     * Holds either the five LandlordFragment tabs or the four ArtificerFragment tabs. The list
     * belongs to whichever of initTab or initTabArtificer ran last, and refresh code casts by
     * indetity, so the mode and the list contents must agree.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> titles1 = new ArrayList<>();
    /**
     * Filled in step with titles; each entry is a numeric string that is parsed with
     * Integer.parseInt when a tab is refreshed, so every value must stay a plain integer.
     */
    private ArrayList<String> mDataId = new ArrayList<>();
    private ArrayList<String> mDataId1 = new ArrayList<>();
    /**
     * Last scroll offset seen by a scroll listener; the tab switchers compare it with the tab
     * bar's top.
     */
    private int mScrollY = 0;
    /**
     * index and index1 are the tabs just clicked; currentTabIndex and currentTabIndex1 are the
     * tabs currently shown. They differ only between a click and the end of homeFragmentControl or
     * homeFragmentControl1.
     */
    private int index = 0;
    private int index1 = 0;
    private int currentTabIndex = 0;
    private int currentTabIndex1 = 0;
    /**
     * Mode string, one of "1", "2" or "3"; every branch compares it by equals, so any other value
     * shows nothing new and refreshes nothing.
     */
    private String indetity = "";
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Filled from the profile response in setDataInView and null until the first response arrives.
     * The failure texts are only reassigned when their state is the failure code.
     */
    String AuthState, AuthFailResult, skillState, skillFailResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout parameters declared on the root of fragment_my are not
        // applied at inflation.
        View view = inflater.inflate(R.layout.fragment_my, null);
        // AutoUtils.auto must run on the inflated tree before initView changes visibility and
        // margins.
        AutoUtils.auto(view);
        // initView reads bound fields, so binding has to come first.
        ButterKnife.bind(this, view);
        initView();
        // Both requests run again in onResume, so the first display issues each one twice.
        okhttpGetMessage();
        okhttpGetInfo();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets counts and auth states pick up changes made in screens
        // started from here.
        okhttpGetInfo();
        okhttpGetMessage();
    }

    public void refresh() {
        okhttpGetInfo();
        okhttpGetMessage();
        // No pull view is passed here because this refresh is not started by a pull gesture.
        PullToRefreshBase<ScrollView> refreshView = null;
        // The casts rely on mFragments holding the tab set of the current mode; only mode "1"
        // skips the list refresh.
        if (indetity.equals("2")) {
            ((LandlordFragment) mFragments.get(index)).refresh(Integer.parseInt(mDataId.get(index)), true, refreshView);
        } else if (indetity.equals("3")) {
            ((ArtificerFragment) mFragments.get(index1)).refresh(Integer.parseInt(mDataId1.get(index1)), true, refreshView);
        }
    }

    /**
     * Server flags compared with "1" and "0"; they stay null until setDataInView runs.
     */
    private String isLandlord, isTechnician;

    private void initView() {
        // Every new view starts in mode "1", whatever mode was active before the view was
        // recreated.
        indetity = "1";
        indentity(indetity);

        myPrsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down passes true and pull-up passes false, each with the pull view, and the
                // tab's status id parsed from mDataId or mDataId1. In mode "1" neither branch
                // runs, and that mode also disables pulling.
                if (indetity.equals("2")) {
                    ((LandlordFragment) mFragments.get(index)).refresh(Integer.parseInt(mDataId.get(index)), true, refreshView);
                } else if (indetity.equals("3")) {
                    ((ArtificerFragment) mFragments.get(index1)).refresh(Integer.parseInt(mDataId1.get(index1)), true, refreshView);
                }


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                if (indetity.equals("2")) {
                    ((LandlordFragment) mFragments.get(index)).refresh(Integer.parseInt(mDataId.get(index)), false, refreshView);
                } else if (indetity.equals("3")) {
                    ((ArtificerFragment) mFragments.get(index1)).refresh(Integer.parseInt(mDataId1.get(index1)), false, refreshView);
                }

            }
        });

        myPrsv.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!indetity.equals("2")) {
                    return;
                }
                if (myPrsv.getRefreshableView().getScrollY() >= myRlXtab.getBottom()) {


                    myRlXtab1.setVisibility(View.VISIBLE);
                    myLlXuanfu1.setVisibility(View.VISIBLE);
                    myLlXuanfuJishi1.setVisibility(View.GONE);

                } else {
                    myRlXtab1.setVisibility(View.GONE);
                    myLlXuanfu1.setVisibility(View.GONE);
                    myLlXuanfuJishi1.setVisibility(View.GONE);

                }
                mScrollY = myPrsv.getRefreshableView().getScrollY();
            }
        });
        myPrsv.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!indetity.equals("3")) {
                    return;
                }
                if (myPrsv.getRefreshableView().getScrollY() >= myRlXtab.getBottom()) {


                    myRlXtab1.setVisibility(View.VISIBLE);
                    myLlXuanfuJishi1.setVisibility(View.VISIBLE);
                    myLlXuanfu1.setVisibility(View.GONE);

                } else {
                    myRlXtab1.setVisibility(View.GONE);
                    myLlXuanfuJishi1.setVisibility(View.GONE);
                    myLlXuanfu1.setVisibility(View.GONE);

                }
                mScrollY = myPrsv.getRefreshableView().getScrollY();
            }
        });

    }

    /**
     * Applies a mode by toggling the panels of the other modes. Modes "2" and "3" rebuild their
     * tab fragments on every call, and the fresh fragment replaces the ones left in the container.
     */
    private void indentity(String indetity) {

        if (indetity.equals("1")) {
            myLlUser.setVisibility(View.VISIBLE);
            myLlUserLayout.setVisibility(View.VISIBLE);

            myLlLandlord.setVisibility(View.GONE);
            myLlLandlordLayout.setVisibility(View.GONE);

            myTv.setVisibility(View.GONE);
            myTvLine.setVisibility(View.GONE);

            myFl.setVisibility(View.GONE);
            myRlArtificer.setVisibility(View.GONE);
            myFl1.setVisibility(View.GONE);
            myLlXuanfu.setVisibility(View.GONE);
            myLlXuanfu1.setVisibility(View.GONE);
            myLlXuanfuJishi.setVisibility(View.GONE);
            myLlXuanfuJishi1.setVisibility(View.GONE);
            // The user can no longer pull in this mode, because there is no list fragment to pass
            // the refresh to.
            myPrsv.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
            myRlXtab.setVisibility(View.GONE);
            myRlXtab1.setVisibility(View.GONE);
        } else if (indetity.equals("2")) {
            myLlUser.setVisibility(View.GONE);
            myLlUserLayout.setVisibility(View.GONE);

            myLlLandlord.setVisibility(View.VISIBLE);
            myLlLandlordLayout.setVisibility(View.VISIBLE);

            myTv.setVisibility(View.VISIBLE);
            myTvLine.setVisibility(View.VISIBLE);


            myFl.setVisibility(View.VISIBLE);
            myRlArtificer.setVisibility(View.GONE);
            myFl1.setVisibility(View.GONE);

            myRlXtab.setVisibility(View.VISIBLE);
            myLlXuanfu.setVisibility(View.VISIBLE);
            myLlXuanfuJishi.setVisibility(View.GONE);
            initTab();
            // Both directions are enabled so the active landlord tab can reload on a pull-down and
            // load more on a pull-up.
            myPrsv.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (indetity.equals("3")) {
            myLlUser.setVisibility(View.GONE);
            myLlUserLayout.setVisibility(View.GONE);

            myLlLandlord.setVisibility(View.GONE);
            myLlLandlordLayout.setVisibility(View.GONE);

            myTv.setVisibility(View.GONE);
            // Unlike mode "2", the separator line stays visible while myTv is hidden.
            myTvLine.setVisibility(View.VISIBLE);


            myFl.setVisibility(View.GONE);
            myRlArtificer.setVisibility(View.VISIBLE);
            myFl1.setVisibility(View.VISIBLE);
            myRlXtab.setVisibility(View.VISIBLE);
            myLlXuanfu.setVisibility(View.GONE);
            myLlXuanfuJishi.setVisibility(View.VISIBLE);
            initTabArtificer();
            myPrsv.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null. Network callbacks that arrive later fail
        // inside their try blocks.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.my_iv_set, R.id.my_iv_message, R.id.my_iv_avatar, R.id.my_tv_grade, R.id.my_ll_qiandao, R.id.my_ll_collect, R.id.my_ll_quan})
    public void onViewClickedTop(View view) {
        switch (view.getId()) {
            case R.id.my_iv_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_iv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.my_iv_avatar:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_tv_grade:
                //等级
                startActivity(new Intent(getActivity(), MyGradeActivity.class));
                break;
            case R.id.my_ll_qiandao:
                //每日签到
                startActivity(new Intent(getActivity(), DailyAttendanceActivity.class));
                break;
            case R.id.my_ll_collect:
                //收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));

                break;
            case R.id.my_ll_quan:
                //优惠券
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
        }
    }

    @OnClick({R.id.my_ll_renz, R.id.my_ll_xiny, R.id.my_ll_het, R.id.my_ll_xuq, R.id.my_ll_qianb, R.id.my_ll_jif,
            R.id.my_ll_mens, R.id.my_ll_jiany, R.id.my_ll_haoy, R.id.my_tv_publish, R.id.my_tv_add_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_ll_renz:
                goAuthActivity();
                break;
            case R.id.my_ll_xiny:
                //信用
                startActivity(new Intent(getActivity(), MyGradeActivity.class));
                break;
            case R.id.my_ll_het:
                //我的合同
                startActivity(new Intent(getActivity(), MyAgreementActivity.class));
                break;
            case R.id.my_ll_xuq:
                //我的需求
                startActivity(new Intent(getActivity(), MyServiceDemandListActivity.class));
                break;
            case R.id.my_ll_qianb:
                //我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.my_ll_jif:
                //我的积分
                startActivity(new Intent(getActivity(), MyScoreActivity.class));
                break;
            case R.id.my_ll_mens:
                //我的门锁
                startActivity(new Intent(getActivity(), LocksActivity.class));
                break;
            case R.id.my_ll_jiany:
                //我的建议
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;
            case R.id.my_ll_haoy:
                //我的好友
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                break;
            case R.id.my_tv_publish:
                // Publishing and adding a service both require AuthState "4"; for any other state,
                // including null, the user is sent to the auth flow.
                if (!TextUtils.isEmpty(AuthState) && AuthState.equals("4")) {
                    startActivity(new Intent(getActivity(), RoomRegisterActivity.class).putExtra("type", "1"));

                } else {
                    goAuthActivity();
                }
                break;
            case R.id.my_tv_add_service:
                if (!TextUtils.isEmpty(AuthState) && AuthState.equals("4")) {
                    goSkillActivity();
                } else {
                    goAuthActivity();
                }
                break;
        }
    }

    /**
     * Opens the screen that matches the identity auth state. Null or empty states do nothing.
     * States "1" and "2" use request code 1000, so a RESULT_OK reloads the profile.
     */
    private void goAuthActivity() {
        if (!TextUtils.isEmpty(AuthState)) {
            switch (AuthState) {
                case "1":
                    // The "type" extras follow the codes noted in goSkillActivity: "3" is a
                    // failure shown with its reason, "2" is passed, "1" is under review. "state"
                    // "1" marks identity auth, and goSkillActivity passes "2".
                    startActivityForResult(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "3").putExtra("result", AuthFailResult).putExtra("state", "1"), 1000);

                    break;
                case "2":
                    startActivityForResult(new Intent(getActivity(), MyAuthNoActivity.class), 1000);

                    break;
                case "4":
                    // A passed or pending state has nothing to resubmit, so no result is awaited.
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "2").putExtra("state", "1"));
                    break;
                case "3":
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "1").putExtra("state", "1"));
                    break;
            }
        }
    }

    /**
     * Same routing for skill auth, using "state" "2". Only null is skipped: an empty string
     * reaches its own case and opens the certification form, like "3".
     */
    private void goSkillActivity() {

        if (skillState != null) {
            switch (skillState) {
                case "0":
                    //失败
                    startActivityForResult(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "3").putExtra("result", skillFailResult).putExtra("state", "2"), 1000);
                    break;
                case "1":
                    //成功
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "2").putExtra("state", "2"));
                    break;
                case "3":
                case "":
                    //未填写
                    startActivityForResult(new Intent(getActivity(), SkillCertificationActivity.class).putExtra("type", "1"), 1000);
                    break;
                case "2":
                    //审核中
                    startActivity(new Intent(getActivity(), MyAuthingActivity.class).putExtra("type", "1").putExtra("state", "2"));
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 comes from the auth and skill screens; a reload refreshes AuthState and skillState.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            okhttpGetInfo();
        }
        // 1001 comes only from my_ll_register. The publish button opens the same screen without a
        // request code, so a return from there does not refresh the list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (indetity.equals("2")) {
                ((LandlordFragment) mFragments.get(index)).refresh(Integer.parseInt(mDataId.get(index)), true, myPrsv);
            } else if (indetity.equals("3")) {
                ((ArtificerFragment) mFragments.get(index1)).refresh(Integer.parseInt(mDataId1.get(index1)), true, myPrsv);
            }

        }
    }

    @OnClick({R.id.my_tv_tenant, R.id.my_tv_technician})
    public void onViewClickedState(View view) {
        // Each label names the mode its next click switches to, and the mode is chosen by
        // comparing the displayed text. Changing a label string in only one place breaks the
        // switching.
        switch (view.getId()) {
            case R.id.my_tv_tenant:
                // Tapping "租客中心" moves to mode "1" and relabels the button "房主中心"; tapping "房主中心"
                // moves to mode "2".
                if (myTvTenant.getText().equals("租客中心")) {
                    myTvTenant.setText("房主中心");
                    myTvTechnician.setText("技师中心");
                    indetity = "1";
                    indentity(indetity);
                } else {
                    myTvTenant.setText("租客中心");
                    myTvTechnician.setText("技师中心");
                    indetity = "2";
                    indentity(indetity);
                }

                break;
            case R.id.my_tv_technician:
                if (myTvTechnician.getText().equals("房主中心")) {
                    // isLandlord and isTechnician must already be set by setDataInView. Flag pairs
                    // not listed here leave the mode unchanged.
                    if (isLandlord.equals("1") && isTechnician.equals("0")) {
                        myTvTechnician.setText("租客中心");
                        indetity = "2";
                        indentity(indetity);
                    } else if (isLandlord.equals("1") && isTechnician.equals("1")) {
                        myTvTenant.setText("租客中心");
                        myTvTechnician.setText("技师中心");
                        indetity = "2";
                        indentity(indetity);
                    }

                } else if (myTvTechnician.getText().equals("技师中心")) {
                    if (isLandlord.equals("0") && isTechnician.equals("1")) {
                        myTvTechnician.setText("租客中心");
                        indetity = "3";
                        indentity(indetity);
                    } else if (isLandlord.equals("1") && isTechnician.equals("1")) {
                        myTvTenant.setText("租客中心");
                        myTvTechnician.setText("房主中心");
                        indetity = "3";
                        indentity(indetity);
                    }
                } else if (myTvTechnician.getText().equals("租客中心")) {
                    if (isLandlord.equals("1") && isTechnician.equals("0")) {
                        myTvTechnician.setText("租客中心");
                        indetity = "2";
                        indentity(indetity);
                    } else if (isLandlord.equals("0") && isTechnician.equals("1")) {
                        myTvTechnician.setText("技师中心");
                        indetity = "1";
                        indentity(indetity);
                    }

                }
                break;
        }

    }


    @OnClick({R.id.my_ll_register, R.id.my_ll_rent, R.id.my_rl_artificer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_ll_register:
                // Request code 1001 makes onActivityResult refresh the current list when this
                // screen returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), RoomRegisterActivity.class).putExtra("type", "1"), 1001);

                break;
            case R.id.my_ll_rent:
                // The two entries open the same screen, and the boolean extra selects the landlord
                // or technician variant.
                startActivity(new Intent(getActivity(), CapitalActivity.class).putExtra("isLandlady", true));

                break;
            case R.id.my_rl_artificer:
                startActivity(new Intent(getActivity(), CapitalActivity.class).putExtra("isLandlady", false));

                break;
        }
    }

    /*
     * 用来切换fragment
     * */
    public void homeFragmentControl() {
        // Clicking the tab already shown does nothing, not even a refresh.
        if (currentTabIndex != index) {
            // The old highlight is cleared using currentTabIndex, so this has to run before
            // currentTabIndex is updated a few steps below.
            removeBottomColor();
            setHomeBottomColor();
            // The activity's FragmentManager is used here, not a child manager, so these fragments
            // are owned by the activity.
            FragmentTransaction trx = getActivity().getSupportFragmentManager().beginTransaction();
            trx.hide(mFragments.get(currentTabIndex));
            // A tab fragment is only added the first time it is shown; after that it is hidden and
            // shown again.
            if (!mFragments.get(index).isAdded()) {
                trx.add(R.id.my_fl, mFragments.get(index));
            }
            trx.show(mFragments.get(index)).commit();
            currentTabIndex = index;
            if (indetity.equals("2")) {
                ((LandlordFragment) mFragments.get(index)).refresh(Integer.parseInt(mDataId.get(index)), true, myPrsv);
            }
            // If the page is scrolled past the tab bar, it is scrolled back so the bar sits at the
            // top and the newly shown list starts at its head. Example: with mScrollY 900 and the
            // bar's top at 400, the view moves to 400.
            if (mScrollY > myRlXtab.getTop()) {
                myPrsv.getRefreshableView().scrollTo(0, myRlXtab.getTop());
            }
        }
    }

    public void homeFragmentControl1() {
        // Technician counterpart of homeFragmentControl, working on index1, currentTabIndex1 and
        // my_fl1.
        if (currentTabIndex1 != index1) {
            removeBottomColor1();
            setHomeBottomColor1();
            FragmentTransaction trx = getActivity().getSupportFragmentManager().beginTransaction();
            trx.hide(mFragments.get(currentTabIndex1));
            if (!mFragments.get(index1).isAdded()) {
                trx.add(R.id.my_fl1, mFragments.get(index1));
            }
            trx.show(mFragments.get(index1)).commit();
            currentTabIndex1 = index1;
            if (indetity.equals("3")) {
                ((ArtificerFragment) mFragments.get(index1)).refresh(Integer.parseInt(mDataId1.get(index1)), true, myPrsv);
            }
            if (mScrollY > myRlXtab.getTop()) {
                myPrsv.getRefreshableView().scrollTo(0, myRlXtab.getTop());
            }
        }
    }

    /**
     * Tab positions 0 to 4 must match the order of the entries added in initTab.
     */
    @OnClick({R.id.my_tv_all, R.id.my_tv_pinggu, R.id.my_tv_wanshan, R.id.my_tv_shenhe, R.id.my_tv_tongguo})
    public void onViewClickedPost(View view) {
        switch (view.getId()) {
            case R.id.my_tv_all:
                index = 0;
                break;
            case R.id.my_tv_pinggu:
                index = 1;
                break;
            case R.id.my_tv_wanshan:
                index = 2;
                break;
            case R.id.my_tv_shenhe:
                index = 3;
                break;
            case R.id.my_tv_tongguo:
                index = 4;
                break;
        }
        homeFragmentControl();
    }

    /**
     * The floating copy of the tab bar maps to the same positions, so both bars select the same
     * fragment.
     */
    @OnClick({R.id.my_tv_all1, R.id.my_tv_pinggu1, R.id.my_tv_wanshan1, R.id.my_tv_shenhe1, R.id.my_tv_tongguo1})
    public void onViewClickedXuanFu(View view) {
        switch (view.getId()) {
            case R.id.my_tv_all1:
                index = 0;
                break;
            case R.id.my_tv_pinggu1:
                index = 1;
                break;
            case R.id.my_tv_wanshan1:
                index = 2;
                break;
            case R.id.my_tv_shenhe1:
                index = 3;
                break;
            case R.id.my_tv_tongguo1:
                index = 4;
                break;
        }
        homeFragmentControl();
    }



    /**
     * Positions 0 to 3 must match the order of the entries added in initTabArtificer.
     */
    @OnClick({R.id.my_tv_jishi_all, R.id.my_tv_jishi_fuwu, R.id.my_tv_jishi_have, R.id.my_tv_jishi_wancheng})
    public void onViewClickedPost1(View view) {
        switch (view.getId()) {
            case R.id.my_tv_jishi_all:
                index1 = 0;
                break;
            case R.id.my_tv_jishi_fuwu:
                index1 = 1;
                break;
            case R.id.my_tv_jishi_have:
                index1 = 2;
                break;
            case R.id.my_tv_jishi_wancheng:
                index1 = 3;
                break;
        }
        homeFragmentControl1();
    }

    @OnClick({R.id.my_tv_jishi_all1, R.id.my_tv_jishi_fuwu1, R.id.my_tv_jishi_have1, R.id.my_tv_jishi_wancheng1})
    public void onViewClickedXuanFu1(View view) {
        switch (view.getId()) {
            case R.id.my_tv_jishi_all1:
                index1 = 0;
                break;
            case R.id.my_tv_jishi_fuwu1:
                index1 = 1;
                break;
            case R.id.my_tv_jishi_have1:
                index1 = 2;
                break;
            case R.id.my_tv_jishi_wancheng1:
                index1 = 3;
                break;
        }
        homeFragmentControl1();
    }

    /**
     * Each tab exists twice, inline and in the floating bar (suffix 1). Both copies are always
     * updated together so they stay in sync.
     */
    private void setHomeBottomColor() {
        switch (index) {
            case 0:
                myTvAll.setTextColor(getResources().getColor(R.color.maincolor));
                myViewAll.setVisibility(View.VISIBLE);
                myTvAll1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewAll1.setVisibility(View.VISIBLE);
                break;
            case 1:
                myTvPinggu.setTextColor(getResources().getColor(R.color.maincolor));
                myViewPinggu.setVisibility(View.VISIBLE);
                myTvPinggu1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewPinggu1.setVisibility(View.VISIBLE);
                break;
            case 2:
                myTvWanshan.setTextColor(getResources().getColor(R.color.maincolor));
                myViewWanshan.setVisibility(View.VISIBLE);
                myTvWanshan1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewWanshan1.setVisibility(View.VISIBLE);

                break;
            case 3:
                myTvShenhe.setTextColor(getResources().getColor(R.color.maincolor));
                myViewShenhe.setVisibility(View.VISIBLE);
                myTvShenhe1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewShenhe1.setVisibility(View.VISIBLE);

                break;
            case 4:
                myTvTongguo.setTextColor(getResources().getColor(R.color.maincolor));
                myViewTongguo.setVisibility(View.VISIBLE);
                myTvTongguo1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewTongguo1.setVisibility(View.VISIBLE);

                break;

        }
    }


    private void removeBottomColor() {
        // Clears the tab that is still shown, which is why this reads currentTabIndex instead of
        // index.
        switch (currentTabIndex) {
            case 0:
                myTvAll.setTextColor(getResources().getColor(R.color.c_333333));
                myViewAll.setVisibility(View.GONE);
                myTvAll1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewAll1.setVisibility(View.GONE);
                break;
            case 1:
                myTvPinggu.setTextColor(getResources().getColor(R.color.c_333333));
                myViewPinggu.setVisibility(View.GONE);
                myTvPinggu1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewPinggu1.setVisibility(View.GONE);

                break;
            case 2:
                myTvWanshan.setTextColor(getResources().getColor(R.color.c_333333));
                myViewWanshan.setVisibility(View.GONE);
                myTvWanshan1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewWanshan1.setVisibility(View.GONE);

                break;
            case 3:
                myTvShenhe.setTextColor(getResources().getColor(R.color.c_333333));
                myViewShenhe.setVisibility(View.GONE);
                myTvShenhe1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewShenhe1.setVisibility(View.GONE);
                break;
            case 4:
                myTvTongguo.setTextColor(getResources().getColor(R.color.c_333333));
                myViewTongguo.setVisibility(View.GONE);
                myTvTongguo1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewTongguo1.setVisibility(View.GONE);
                break;


        }
    }


    private void setHomeBottomColor1() {
        switch (index1) {
            case 0:
                myTvJishiAll.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiAll.setVisibility(View.VISIBLE);
                myTvJishiAll1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiAll1.setVisibility(View.VISIBLE);
                break;
            case 1:
                myTvJishiFuwu.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiFuwu.setVisibility(View.VISIBLE);
                myTvJishiFuwu1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiFuwu1.setVisibility(View.VISIBLE);
                break;
            case 2:
                myTvJishiHave.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiHave.setVisibility(View.VISIBLE);
                myTvJishiHave1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiHave1.setVisibility(View.VISIBLE);
                break;
            case 3:
                myTvJishiWancheng.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiWancheng.setVisibility(View.VISIBLE);
                myTvJishiWancheng1.setTextColor(getResources().getColor(R.color.maincolor));
                myViewJishiWancheng1.setVisibility(View.VISIBLE);
                break;

        }
    }


    private void removeBottomColor1() {
        switch (currentTabIndex1) {
            case 0:
                myTvJishiAll.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiAll.setVisibility(View.GONE);
                myTvJishiAll1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiAll1.setVisibility(View.GONE);

                break;
            case 1:
                myTvJishiFuwu.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiFuwu.setVisibility(View.GONE);
                myTvJishiFuwu1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiFuwu1.setVisibility(View.GONE);
                break;
            case 2:
                myTvJishiHave.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiHave.setVisibility(View.GONE);
                myTvJishiHave1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiHave1.setVisibility(View.GONE);
                break;
            case 3:
                myTvJishiWancheng.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiWancheng.setVisibility(View.GONE);
                myTvJishiWancheng1.setTextColor(getResources().getColor(R.color.c_333333));
                myViewJishiWancheng1.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Builds the five landlord tabs and shows the tab at index. It needs getActivity() to be
     * non-null and the views to be bound.
     */
    private void initTab() {
        mFragments.clear();
        titles.add("全部");
        mDataId.add("0");
        titles.add("待评估");
        mDataId.add("1");
        titles.add("待完善");
        mDataId.add("2");
        titles.add("待审核");
        mDataId.add("3");
        titles.add("已通过");
        mDataId.add("4");

        for (int i = 0; i < titles.size(); i++) {
            if (TextUtils.equals("0", mDataId.get(i))) {
                // The first tab passes an empty argument to its fragment, but refresh still sends
                // the parsed 0 from mDataId.
                mFragments.add(LandlordFragment.newInstance(""));
            } else {
                mFragments.add(LandlordFragment.newInstance(mDataId.get(i)));
            }
        }
        //设置Tab底部选中的颜色
        setHomeBottomColor();
        // Because the activity's FragmentManager is used, the container my_fl is looked up in the
        // activity's view hierarchy.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.my_fl, mFragments.get(index)).show(mFragments.get(index)).commit();

    }

    /**
     * Builds the four technician tabs. Each fragment gets its status string directly. Example:
     * position 2 holds "4", so refreshing that tab passes 4.
     */
    private void initTabArtificer() {
        mFragments.clear();
        titles1.add("全部");
        mDataId1.add("9");
        titles1.add("待服务");
        mDataId1.add("2");
        titles1.add("已服务");
        mDataId1.add("4");
        titles1.add("已完成");
        mDataId1.add("6");


        for (int i = 0; i < titles1.size(); i++) {
            mFragments.add(ArtificerFragment.newInstance(mDataId1.get(i)));
        }

        //设置Tab底部选中的颜色
        setHomeBottomColor1();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.my_fl1, mFragments.get(index1)).show(mFragments.get(index1)).commit();

    }

    public void okhttpGetMessage() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app-host.example/index.php?m=Api&c=TenantCenter&a=news");
        commonOkhttp.putCallback(new MyGenericsCallback<MessageNumEntity>(getActivity()) {
            @Override
            public void onSuccess(MessageNumEntity data, int id) {
                super.onSuccess(data, id);
                try {

                    // A non-numeric count throws in parseInt; the exception is caught below and
                    // the icon is left unchanged.
                    if (!TextUtils.isEmpty(data.getNews_rows())) {
                        int num = Integer.parseInt(data.getNews_rows());
                        myIvMessage.setImageResource(num > 0 ? R.mipmap.nav_mine_xiaoxd : R.mipmap.nav_xiaox02);
                        // Example: a count of "3" shows the dot icon and a top margin of 6; a
                        // count of "0" shows the plain icon and a margin of 0. This margin is set
                        // after AutoUtils.auto ran.
                        int marginsTop = num > 0 ? 6:0;
                        // This copy constructor keeps only the width and height, so other margins
                        // and the weight are replaced. It also requires myIvSet to sit inside a
                        // LinearLayout.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(myIvSet.getLayoutParams());
                        lp.setMargins(0, marginsTop, 0, 0);
                        myIvSet.setLayoutParams(lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOther(JsonResult<MessageNumEntity> data, int id) {
                super.onOther(data, id);

                // Only code 512 shows the server message; other non-success codes are left to the
                // base callback.
                if (data.getCode() == 512) {
                    ToastUtils.getInstance(getActivity()).showMessage(data.getMessage());

                }
            }
        });
        commonOkhttp.Execute();
    }

    public void okhttpGetInfo() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app-host.example/index.php?m=Api&c=TenantCenter&a=person");
        commonOkhttp.putCallback(new MyGenericsCallback<MyEntity>(getActivity()) {
            @Override
            public void onSuccess(MyEntity data, int id) {
                super.onSuccess(data, id);

                try {
                    // The try also catches the exception raised when the response arrives after
                    // onDestroyView has nulled the bound views.
                    setDataInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        commonOkhttp.Execute();
    }

    private void setDataInView(MyEntity data) {
        //头像
        GlideUtils.loadImageViewHead(getActivity(), "http://www.app-host.example" + data.getMember_list_headpic(), myIvAvatar);

        //名字
        myTvName.setText(data.getMember_list_nickname());

        //是否房主
        isLandlord = data.getIs_fangdong();
        // Only landlords see the mode switch; other users see the house entry instead.
        if (!TextUtils.isEmpty(isLandlord) && isLandlord.equals("1")) {//是房东
            myTvTenant.setVisibility(View.VISIBLE);
            myLlHouse.setVisibility(View.GONE);
        } else {
            myTvTenant.setVisibility(View.GONE);
            myLlHouse.setVisibility(View.VISIBLE);
        }

        //是否技师
        isTechnician = data.getIs_jishi();
        // Only technicians see the technician switch; other users see the service entry instead.
        if (!TextUtils.isEmpty(isTechnician) && isTechnician.equals("1")) {//是技师
            myTvTechnician.setVisibility(View.VISIBLE);
            myLlService.setVisibility(View.GONE);
        } else {
            myTvTechnician.setVisibility(View.GONE);
            myLlService.setVisibility(View.VISIBLE);
        }
        AuthState = data.getCertification_status();
        // The failure reason is only read for state "1", which is the only state that passes it on
        // in goAuthActivity.
        if (!TextUtils.isEmpty(AuthState) && AuthState.equals("1")) {
            AuthFailResult = data.getRefund_reason();
        }
        //信用等级
        myTvGradeNum.setText(data.getLevel());
        //信用等级名字
        myTvGrade.setText(data.getLevel_name());
        //收藏
        myTvCollectNum.setText(data.getMember_collect_num());
        //优惠券
        myTvCouponNum.setText(data.getCoupon_num());
        //技师收益
        myTvShouyi.setText(data.getSkill_money());
        skillState = data.getJishi_status();
        // The skill failure reason is only read in the "0" case of goSkillActivity.
        if (!TextUtils.isEmpty(skillState) && skillState.equals("0")) {
            skillFailResult = data.getJishi_season();
        }
    }
}
