package com.belvoro.duke.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.view.CircleImageView;

public class MyFragment$$ViewBinder<T extends com.belvoro.duke.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    // castView fails in the same way when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.my_iv_set, "field 'myIvSet' and method 'onViewClickedTop'");
    target.myIvSet = finder.castView(view, R.id.my_iv_set, "field 'myIvSet'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been dispatched, so a quick second tap on another button is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedTop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_iv_message, "field 'myIvMessage' and method 'onViewClickedTop'");
    target.myIvMessage = finder.castView(view, R.id.my_iv_message, "field 'myIvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedTop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_iv_avatar, "field 'myIvAvatar' and method 'onViewClickedTop'");
    target.myIvAvatar = finder.castView(view, R.id.my_iv_avatar, "field 'myIvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedTop(p0);
      }
    });
    // Views with no click handler are only looked up and assigned.
    view = finder.findRequiredView(source, R.id.my_tv_name, "field 'myTvName'");
    target.myTvName = finder.castView(view, R.id.my_tv_name, "field 'myTvName'");
    view = finder.findRequiredView(source, R.id.my_tv_grade, "field 'myTvGrade' and method 'onViewClickedTop'");
    target.myTvGrade = finder.castView(view, R.id.my_tv_grade, "field 'myTvGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedTop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_house, "field 'myLlHouse'");
    target.myLlHouse = finder.castView(view, R.id.my_ll_house, "field 'myLlHouse'");
    view = finder.findRequiredView(source, R.id.my_ll_service, "field 'myLlService'");
    target.myLlService = finder.castView(view, R.id.my_ll_service, "field 'myLlService'");
    view = finder.findRequiredView(source, R.id.my_ll_top, "field 'myllTop'");
    target.myllTop = finder.castView(view, R.id.my_ll_top, "field 'myllTop'");
    // The tenant and technician labels both go to onViewClickedState, which tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.my_tv_tenant, "field 'myTvTenant' and method 'onViewClickedState'");
    target.myTvTenant = finder.castView(view, R.id.my_tv_tenant, "field 'myTvTenant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedState(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_tv_technician, "field 'myTvTechnician' and method 'onViewClickedState'");
    target.myTvTechnician = finder.castView(view, R.id.my_tv_technician, "field 'myTvTechnician'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedState(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_landlord, "field 'myLlLandlord'");
    target.myLlLandlord = finder.castView(view, R.id.my_ll_landlord, "field 'myLlLandlord'");
    // my_rl_artificer is both a field and a click target; it shares onClick with my_ll_register
    // and my_ll_rent.
    view = finder.findRequiredView(source, R.id.my_rl_artificer, "field 'myRlArtificer' and method 'onClick'");
    target.myRlArtificer = finder.castView(view, R.id.my_rl_artificer, "field 'myRlArtificer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_user_layout, "field 'myLlUserLayout'");
    target.myLlUserLayout = finder.castView(view, R.id.my_ll_user_layout, "field 'myLlUserLayout'");
    view = finder.findRequiredView(source, R.id.my_ll_landlord_layout, "field 'myLlLandlordLayout'");
    target.myLlLandlordLayout = finder.castView(view, R.id.my_ll_landlord_layout, "field 'myLlLandlordLayout'");
    view = finder.findRequiredView(source, R.id.my_tv, "field 'myTv'");
    target.myTv = finder.castView(view, R.id.my_tv, "field 'myTv'");
    view = finder.findRequiredView(source, R.id.my_ll_user, "field 'myLlUser'");
    target.myLlUser = finder.castView(view, R.id.my_ll_user, "field 'myLlUser'");
    view = finder.findRequiredView(source, R.id.my_tv_shouyi, "field 'myTvShouyi'");
    target.myTvShouyi = finder.castView(view, R.id.my_tv_shouyi, "field 'myTvShouyi'");
    view = finder.findRequiredView(source, R.id.my_tv_line, "field 'myTvLine'");
    target.myTvLine = finder.castView(view, R.id.my_tv_line, "field 'myTvLine'");
    view = finder.findRequiredView(source, R.id.my_prsv, "field 'myPrsv'");
    target.myPrsv = finder.castView(view, R.id.my_prsv, "field 'myPrsv'");
    view = finder.findRequiredView(source, R.id.my_rl_xtab, "field 'myRlXtab'");
    target.myRlXtab = finder.castView(view, R.id.my_rl_xtab, "field 'myRlXtab'");
    view = finder.findRequiredView(source, R.id.my_rl_xtab1, "field 'myRlXtab1'");
    target.myRlXtab1 = finder.castView(view, R.id.my_rl_xtab1, "field 'myRlXtab1'");
    view = finder.findRequiredView(source, R.id.my_fl, "field 'myFl'");
    target.myFl = finder.castView(view, R.id.my_fl, "field 'myFl'");
    view = finder.findRequiredView(source, R.id.my_fl1, "field 'myFl1'");
    target.myFl1 = finder.castView(view, R.id.my_fl1, "field 'myFl1'");
    view = finder.findRequiredView(source, R.id.my_tv_all, "field 'myTvAll' and method 'onViewClickedPost'");
    target.myTvAll = finder.castView(view, R.id.my_tv_all, "field 'myTvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost(p0);
      }
    });
    // Indicator views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.my_view_all, "field 'myViewAll'");
    target.myViewAll = view;
    view = finder.findRequiredView(source, R.id.my_tv_pinggu, "field 'myTvPinggu' and method 'onViewClickedPost'");
    target.myTvPinggu = finder.castView(view, R.id.my_tv_pinggu, "field 'myTvPinggu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_pinggu, "field 'myViewPinggu'");
    target.myViewPinggu = view;
    view = finder.findRequiredView(source, R.id.my_tv_wanshan, "field 'myTvWanshan' and method 'onViewClickedPost'");
    target.myTvWanshan = finder.castView(view, R.id.my_tv_wanshan, "field 'myTvWanshan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_wanshan, "field 'myViewWanshan'");
    target.myViewWanshan = view;
    view = finder.findRequiredView(source, R.id.my_tv_shenhe, "field 'myTvShenhe' and method 'onViewClickedPost'");
    target.myTvShenhe = finder.castView(view, R.id.my_tv_shenhe, "field 'myTvShenhe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_shenhe, "field 'myViewShenhe'");
    target.myViewShenhe = view;
    view = finder.findRequiredView(source, R.id.my_tv_tongguo, "field 'myTvTongguo' and method 'onViewClickedPost'");
    target.myTvTongguo = finder.castView(view, R.id.my_tv_tongguo, "field 'myTvTongguo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_tongguo, "field 'myViewTongguo'");
    target.myViewTongguo = view;
    view = finder.findRequiredView(source, R.id.my_ll_xuanfu, "field 'myLlXuanfu'");
    target.myLlXuanfu = finder.castView(view, R.id.my_ll_xuanfu, "field 'myLlXuanfu'");
    view = finder.findRequiredView(source, R.id.my_tv_jishi_all, "field 'myTvJishiAll' and method 'onViewClickedPost1'");
    target.myTvJishiAll = finder.castView(view, R.id.my_tv_jishi_all, "field 'myTvJishiAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_all, "field 'myViewJishiAll'");
    target.myViewJishiAll = view;
    view = finder.findRequiredView(source, R.id.my_tv_jishi_fuwu, "field 'myTvJishiFuwu' and method 'onViewClickedPost1'");
    target.myTvJishiFuwu = finder.castView(view, R.id.my_tv_jishi_fuwu, "field 'myTvJishiFuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_fuwu, "field 'myViewJishiFuwu'");
    target.myViewJishiFuwu = view;
    view = finder.findRequiredView(source, R.id.my_tv_jishi_have, "field 'myTvJishiHave' and method 'onViewClickedPost1'");
    target.myTvJishiHave = finder.castView(view, R.id.my_tv_jishi_have, "field 'myTvJishiHave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_have, "field 'myViewJishiHave'");
    target.myViewJishiHave = view;
    view = finder.findRequiredView(source, R.id.my_tv_jishi_wancheng, "field 'myTvJishiWancheng' and method 'onViewClickedPost1'");
    target.myTvJishiWancheng = finder.castView(view, R.id.my_tv_jishi_wancheng, "field 'myTvJishiWancheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedPost1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_wancheng, "field 'myViewJishiWancheng'");
    target.myViewJishiWancheng = view;
    view = finder.findRequiredView(source, R.id.my_ll_xuanfu_jishi, "field 'myLlXuanfuJishi'");
    target.myLlXuanfuJishi = finder.castView(view, R.id.my_ll_xuanfu_jishi, "field 'myLlXuanfuJishi'");
    // The floating tab copies (suffix 1) go to onViewClickedXuanFu and onViewClickedXuanFu1, which
    // select the same positions as the inline bars.
    view = finder.findRequiredView(source, R.id.my_tv_all1, "field 'myTvAll1' and method 'onViewClickedXuanFu'");
    target.myTvAll1 = finder.castView(view, R.id.my_tv_all1, "field 'myTvAll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_all1, "field 'myViewAll1'");
    target.myViewAll1 = view;
    view = finder.findRequiredView(source, R.id.my_tv_pinggu1, "field 'myTvPinggu1' and method 'onViewClickedXuanFu'");
    target.myTvPinggu1 = finder.castView(view, R.id.my_tv_pinggu1, "field 'myTvPinggu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_pinggu1, "field 'myViewPinggu1'");
    target.myViewPinggu1 = view;
    view = finder.findRequiredView(source, R.id.my_tv_wanshan1, "field 'myTvWanshan1' and method 'onViewClickedXuanFu'");
    target.myTvWanshan1 = finder.castView(view, R.id.my_tv_wanshan1, "field 'myTvWanshan1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_wanshan1, "field 'myViewWanshan1'");
    target.myViewWanshan1 = view;
    view = finder.findRequiredView(source, R.id.my_tv_shenhe1, "field 'myTvShenhe1' and method 'onViewClickedXuanFu'");
    target.myTvShenhe1 = finder.castView(view, R.id.my_tv_shenhe1, "field 'myTvShenhe1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_shenhe1, "field 'myViewShenhe1'");
    target.myViewShenhe1 = view;
    view = finder.findRequiredView(source, R.id.my_tv_tongguo1, "field 'myTvTongguo1' and method 'onViewClickedXuanFu'");
    target.myTvTongguo1 = finder.castView(view, R.id.my_tv_tongguo1, "field 'myTvTongguo1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_tongguo1, "field 'myViewTongguo1'");
    target.myViewTongguo1 = view;
    view = finder.findRequiredView(source, R.id.my_ll_xuanfu1, "field 'myLlXuanfu1'");
    target.myLlXuanfu1 = finder.castView(view, R.id.my_ll_xuanfu1, "field 'myLlXuanfu1'");
    view = finder.findRequiredView(source, R.id.my_tv_jishi_all1, "field 'myTvJishiAll1' and method 'onViewClickedXuanFu1'");
    target.myTvJishiAll1 = finder.castView(view, R.id.my_tv_jishi_all1, "field 'myTvJishiAll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_all1, "field 'myViewJishiAll1'");
    target.myViewJishiAll1 = view;
    view = finder.findRequiredView(source, R.id.my_tv_jishi_fuwu1, "field 'myTvJishiFuwu1' and method 'onViewClickedXuanFu1'");
    target.myTvJishiFuwu1 = finder.castView(view, R.id.my_tv_jishi_fuwu1, "field 'myTvJishiFuwu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_fuwu1, "field 'myViewJishiFuwu1'");
    target.myViewJishiFuwu1 = view;
    view = finder.findRequiredView(source, R.id.my_tv_jishi_have1, "field 'myTvJishiHave1' and method 'onViewClickedXuanFu1'");
    target.myTvJishiHave1 = finder.castView(view, R.id.my_tv_jishi_have1, "field 'myTvJishiHave1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_have1, "field 'myViewJishiHave1'");
    target.myViewJishiHave1 = view;
    view = finder.findRequiredView(source, R.id.my_tv_jishi_wancheng1, "field 'myTvJishiWancheng1' and method 'onViewClickedXuanFu1'");
    target.myTvJishiWancheng1 = finder.castView(view, R.id.my_tv_jishi_wancheng1, "field 'myTvJishiWancheng1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedXuanFu1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_view_jishi_wancheng1, "field 'myViewJishiWancheng1'");
    target.myViewJishiWancheng1 = view;
    view = finder.findRequiredView(source, R.id.my_ll_xuanfu_jishi1, "field 'myLlXuanfuJishi1'");
    target.myLlXuanfuJishi1 = finder.castView(view, R.id.my_ll_xuanfu_jishi1, "field 'myLlXuanfuJishi1'");
    view = finder.findRequiredView(source, R.id.my_tv_coupon_num, "field 'myTvCouponNum'");
    target.myTvCouponNum = finder.castView(view, R.id.my_tv_coupon_num, "field 'myTvCouponNum'");
    view = finder.findRequiredView(source, R.id.my_tv_collect_num, "field 'myTvCollectNum'");
    target.myTvCollectNum = finder.castView(view, R.id.my_tv_collect_num, "field 'myTvCollectNum'");
    view = finder.findRequiredView(source, R.id.my_tv_grade_num, "field 'myTvGradeNum'");
    target.myTvGradeNum = finder.castView(view, R.id.my_tv_grade_num, "field 'myTvGradeNum'");
    // These ids have handlers but no fields, so only the listener is attached.
    view = finder.findRequiredView(source, R.id.my_ll_qiandao, "method 'onViewClickedTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedTop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_collect, "method 'onViewClickedTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedTop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_quan, "method 'onViewClickedTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedTop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_renz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_xiny, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_het, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_xuq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_qianb, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_jif, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_mens, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_jiany, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_haoy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The publish and add-service buttons share onViewClicked, which first checks AuthState.
    view = finder.findRequiredView(source, R.id.my_tv_publish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_tv_add_service, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_rent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, and any handler that runs
   * afterwards reads null fields.
   */
  @Override
  public void unbind(T target) {
    target.myIvSet = null;
    target.myIvMessage = null;
    target.myIvAvatar = null;
    target.myTvName = null;
    target.myTvGrade = null;
    target.myLlHouse = null;
    target.myLlService = null;
    target.myllTop = null;
    target.myTvTenant = null;
    target.myTvTechnician = null;
    target.myLlLandlord = null;
    target.myRlArtificer = null;
    target.myLlUserLayout = null;
    target.myLlLandlordLayout = null;
    target.myTv = null;
    target.myLlUser = null;
    target.myTvShouyi = null;
    target.myTvLine = null;
    target.myPrsv = null;
    target.myRlXtab = null;
    target.myRlXtab1 = null;
    target.myFl = null;
    target.myFl1 = null;
    target.myTvAll = null;
    target.myViewAll = null;
    target.myTvPinggu = null;
    target.myViewPinggu = null;
    target.myTvWanshan = null;
    target.myViewWanshan = null;
    target.myTvShenhe = null;
    target.myViewShenhe = null;
    target.myTvTongguo = null;
    target.myViewTongguo = null;
    target.myLlXuanfu = null;
    target.myTvJishiAll = null;
    target.myViewJishiAll = null;
    target.myTvJishiFuwu = null;
    target.myViewJishiFuwu = null;
    target.myTvJishiHave = null;
    target.myViewJishiHave = null;
    target.myTvJishiWancheng = null;
    target.myViewJishiWancheng = null;
    target.myLlXuanfuJishi = null;
    target.myTvAll1 = null;
    target.myViewAll1 = null;
    target.myTvPinggu1 = null;
    target.myViewPinggu1 = null;
    target.myTvWanshan1 = null;
    target.myViewWanshan1 = null;
    target.myTvShenhe1 = null;
    target.myViewShenhe1 = null;
    target.myTvTongguo1 = null;
    target.myViewTongguo1 = null;
    target.myLlXuanfu1 = null;
    target.myTvJishiAll1 = null;
    target.myViewJishiAll1 = null;
    target.myTvJishiFuwu1 = null;
    target.myViewJishiFuwu1 = null;
    target.myTvJishiHave1 = null;
    target.myViewJishiHave1 = null;
    target.myTvJishiWancheng1 = null;
    target.myViewJishiWancheng1 = null;
    target.myLlXuanfuJishi1 = null;
    target.myTvCouponNum = null;
    target.myTvCollectNum = null;
    target.myTvGradeNum = null;
  }
}
