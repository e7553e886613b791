/*
 * Hosts the four bottom-tab fragments (home, house, service, my) in one container and switches
 * between them. A tap on a tab container or a MainEvent from the event bus sets index, and then
 * fragmentControl makes the change. It hides the fragment at currentTabIndex, shows or adds the
 * one at index, recolors the tab bar, refreshes the new fragment and records it as current. On
 * each resume with a stored userId it asks the server whether to show a birthday dialog. The back
 * key closes the app only when pressed twice within two seconds.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.MainEvent;
import com.belvoro.duke.entity.ReminderEntity;
import com.belvoro.duke.fragment.HomeFragment;
import com.belvoro.duke.fragment.HouseFragment;
import com.belvoro.duke.fragment.MyFragment;
import com.belvoro.duke.fragment.ServiceFragment;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.StarUtils;
import com.belvoro.duke.utils.StatusBarUtil;
import com.belvoro.duke.view.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @Bind(R.id.main_fl_content)
    FrameLayout mainFlContent;
    @Bind(R.id.main_iv_1)
    ImageView mainIv1;
    @Bind(R.id.main_tv_1)
    TextView mainTv1;
    @Bind(R.id.main_iv_2)
    ImageView mainIv2;
    @Bind(R.id.main_tv_2)
    TextView mainTv2;
    @Bind(R.id.main_iv_3)
    ImageView mainIv3;
    @Bind(R.id.main_tv_3)
    TextView mainTv3;
    @Bind(R.id.main_iv_4)
    ImageView mainIv4;
    @Bind(R.id.main_tv_4)
    TextView mainTv4;
    /**
     * Set from a MainEvent. When true, the next switch to the service tab gives it flag "3"
     * instead of the stored service type, and the flag is then cleared.
     */
    private boolean move;


    /**
     * Requested tab, from 0 to 3. It indexes fragments, so it must stay in that range.
     * currentTabIndex is the tab now shown, and it equals index again after every fragmentControl
     * call.
     */
    private int index = 0;
    private HomeFragment homeFragment;
    private HouseFragment houseFragment;
    private ServiceFragment serviceFragment;
    private MyFragment myFragment;
    private Fragment[] fragments;
    private int currentTabIndex = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. At 0, the first press
     * always shows the hint.
     */
    private long exitTime = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_main);
        // The content view must be set before bind, and bind must run before initView, which uses
        // the tab icons and texts.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so setMainEvent gets MainEvent posts only
        // while the activity exists.
        EventBus.getDefault().register(this);
        initView();


    }
    @Override
    protected void onResume() {
        super.onResume();
        //检测生日
        if(!TextUtils.isEmpty(SPUtils.getPreference(this, "userId"))){
            try {
                birthdayReminder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //生日
    private void birthdayReminder() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental.example/index.php?m=Api&c=Center&a=birthdayReminder");
        // The birthday dialog opens only when the decoded ReminderEntity reports getIs_tixing()
        // equal to 1. Any other value does nothing.
        commonOkhttp.putCallback(new MyGenericsCallback<ReminderEntity>(this,false) {
            @Override
            public void onSuccess(ReminderEntity data, int id) {
                super.onSuccess(data, id);
                //判断
                if(data.getIs_tixing()==1){
                    //  生日 弹框提示
                    showDialog1();
                }
            }


        });
        commonOkhttp.Execute();
    }

    private void showDialog1() {
        // 生日
        final CustomDialog dialog2 = new CustomDialog(this, R.layout.dialog_birth);
        dialog2.findViewById(R.id.birth_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        // Touching outside does not close the dialog, while the birth_iv view dismisses it.
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }


    private void rentDue() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental.example/index.php?m=Api&c=Center&a=rentDue");
        // Same request shape as birthdayReminder. When the flag is 1, the day value is turned into
        // text by string concatenation and shown in the due dialog.
        commonOkhttp.putCallback(new MyGenericsCallback<ReminderEntity>(this,false) {
            @Override
            public void onSuccess(ReminderEntity data, int id) {
                super.onSuccess(data, id);
                //判断
                if(data.getIs_tixing()==1){
                    //  放租到期
                    showDialog(data.getDay()+"");
                }
            }


        });
        commonOkhttp.Execute();
    }

    private void showDialog(String day) {
        final CustomDialog dialog1 = new CustomDialog(this, R.layout.dialog_fzdq);
        TextView tvDay = (TextView) dialog1.findViewById(R.id.dialog_tv_day);
        tvDay.setText(day);

        dialog1.findViewById(R.id.dialog_tv_cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.findViewById(R.id.dialog_tv_xz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before MyAgreementActivity is started.
                dialog1.dismiss();
                //跳转
                startActivity(new Intent(MainActivity.this, MyAgreementActivity.class));
            }
        });
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();

    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it.
     * fragmentControl needs that because it commits fragment transactions and changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMainEvent(MainEvent event) {
        index = event.getTab();
        move = event.isMove();
        fragmentControl();
    }

    /**
     * 初始化 视图
     */
    public void initView() {
        getRlTitle().setVisibility(View.GONE);
        //实例化
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("main_tab_0");
        if (homeFragment == null) homeFragment = new HomeFragment();
        houseFragment = (HouseFragment) getSupportFragmentManager().findFragmentByTag("main_tab_1");
        if (houseFragment == null) houseFragment = new HouseFragment();
        serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag("main_tab_2");
        if (serviceFragment == null) serviceFragment = new ServiceFragment();
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("main_tab_3");
        if (myFragment == null) myFragment = new MyFragment();
        // Array order defines the tab indexes: 0 home, 1 house, 2 service, 3 my. It must match
        // onViewClicked and the switches in setBottomColor and removeBottomColor. Only
        // fragments[index], which is 0 here, is shown now. Restored ones are hidden, and the
        // others are added on their first switch.
        fragments = new Fragment[]{homeFragment, houseFragment, serviceFragment, myFragment};
        //设置底部文字颜色
        setBottomColor();
        //添加显示第一个fragment
        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i].isAdded()) initTrx.hide(fragments[i]);
        }
        if (!fragments[index].isAdded()) initTrx.add(R.id.main_fl_content, fragments[index], "main_tab_" + index);
        initTrx.show(fragments[index]).commit();

        // With notifications off, the user only gets a short toast, and goToSet opens no settings
        // screen.
        if (!StarUtils.isNotificationEnabled(this)){
            goToSet();
        }
    }

    //开启通知
    private void goToSet() {
        Toast.makeText(this,"请打开通知权限",Toast.LENGTH_SHORT).show();
    }

    /**
     * fragment 控制
     */
    public void fragmentControl() {
        //判断是否是当前的 tab
        if (currentTabIndex != index) {
            // Selecting the tab that is already current does nothing, not even a refresh. The
            // order matters: removeBottomColor reads currentTabIndex and setBottomColor reads
            // index, so both must run before currentTabIndex is updated. Example: on home (0) the
            // house tab is tapped. Tab 0 is greyed, tab 1 is highlighted, fragments[0] is hidden,
            // and fragments[1] is added with tag main_tab_1 if new, then refreshed and shown.
            // currentTabIndex becomes 1.
            removeBottomColor();
            setBottomColor();
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            //hide
            trx.hide(fragments[currentTabIndex]);
            //show
            if (!fragments[index].isAdded()) {
                trx.add(R.id.main_fl_content, fragments[index], "main_tab_" + index);
            }
            if (index == 0) {
                homeFragment.refresh();
            }
            if (index == 1) {
                houseFragment.refresh();
            }
            if (index == 2) {
                // A pending move forces flag "3" and is then cleared, so it affects just this one
                // switch. Otherwise the stored serviceType is used, or "1" when none is stored.
                if (move) {
                    serviceFragment.setFlag("3");
                    move = false;
                } else {
                    //判断  类型
                    if(TextUtils.isEmpty(SPUtils.getPreference(this,"serviceType")))
                    {
                        serviceFragment.setFlag("1");
                    }else{
                        serviceFragment.setFlag(SPUtils.getPreference(this,"serviceType"));
                    }

                }
                serviceFragment.refresh();
            }
            if (index == 3) {
                myFragment.refresh();
            }
            trx.show(fragments[index]).commit();
            currentTabIndex = index;
        }
    }

    /**
     * Highlights the tab at index. A value outside 0 to 3 changes nothing here.
     */
    private void setBottomColor() {
        switch (index) {
            case 0:
                mainIv1.setImageResource(R.mipmap.tab_home_selected);
                mainTv1.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case 1:
                mainIv2.setImageResource(R.mipmap.tab_zuf_selected);
                mainTv2.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case 2:
                mainIv3.setImageResource(R.mipmap.tab_fuw_selected);
                mainTv3.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            case 3:
                mainIv4.setImageResource(R.mipmap.tab_mine_selected);
                mainTv4.setTextColor(getResources().getColor(R.color.maincolor));
                break;
        }
    }

    /**
     * Greys out the tab at currentTabIndex, which is the tab being left.
     */
    private void removeBottomColor() {
        switch (currentTabIndex) {
            case 0:
                mainIv1.setImageResource(R.mipmap.tab_home_unselected);
                mainTv1.setTextColor(getResources().getColor(R.color.c_666666));
                break;
            case 1:
                mainIv2.setImageResource(R.mipmap.tab_zuf_unselected);
                mainTv2.setTextColor(getResources().getColor(R.color.c_666666));
                break;
            case 2:
                mainIv3.setImageResource(R.mipmap.tab_fuw_unselected);
                mainTv3.setTextColor(getResources().getColor(R.color.c_666666));
                break;
            case 3:
                mainIv4.setImageResource(R.mipmap.tab_mine_unselected);
                mainTv4.setTextColor(getResources().getColor(R.color.c_666666));
                break;
        }
    }

    @OnClick({R.id.main_ll_1, R.id.main_ll_2, R.id.main_ll_3, R.id.main_ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_ll_1:
                index = 0;
                // Only tab 0 sets the status bar color, and the other tabs leave it as it is.
                StatusBarUtil.setStatusBarColor(MainActivity.this,R.color.colorAccent);
                break;
            case R.id.main_ll_2:
                index = 1;
                break;
            case R.id.main_ll_3:
                index = 2;
                break;
            case R.id.main_ll_4:
                // The my tab needs a stored userId. Without one, the login screen opens and index
                // keeps its old value, which equals currentTabIndex, so fragmentControl switches
                // nothing.
                if (!TextUtils.isEmpty(SPUtils.getPreference(this, "userId")))
                    index = 3;
                else
                    goToActivity(LoginActivity.class);
                break;
        }

        fragmentControl();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If more than 2000 ms have passed since the last hint, the hint shows and the time is
            // stored. A press within that window closes all activities and stores serviceType "1".
            // Example: presses at 10000 ms and 11500 ms are 1500 apart, so the second one exits.
            // Either way the back event counts as handled.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showMessage("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ScreenManagerUtils.getInstance().finishAllActivityAndClose();
                SPUtils.savePreference(this,"serviceType","1");
            }
            onKeyDown = true;
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }

        return onKeyDown;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, then stops event delivery, so no event reaches setMainEvent
        // after this.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
