/*
 * Shows the wallet balance above two tabbed pages, account detail and account. onCreate binds the
 * views and calls initDate, which hides the base title bar, takes over the back button, fills the
 * pager with two fragments and their titles, and asks the server for the balance. myWallet shows
 * that balance cut to two decimals. Tapping withdraw opens WithdrawalsActivity with the shown
 * amount, and a RESULT_OK return for request 1009 fetches the balance again.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.FragmentPagerAdapter;
import com.belvoro.duke.entity.MyWalletEntity;
import com.belvoro.duke.fragment.MyAccountFragment;
import com.belvoro.duke.fragment.MyWalletListfragment;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.ScreenManagerUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 用于显示我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.title_ibtn_back)
    ImageButton titleIbtnBack;
    @Bind(R.id.my_wallet_tv_money)
    TextView myWalletTvMoney;
    @Bind(R.id.my_walle_tl_tab)
    XTabLayout myWalleTlTab;
    @Bind(R.id.my_wallet_vp_list)
    ViewPager myWalletVpList;

    /**
     * fragmentlist and mDataIndicator are parallel: the fragment at index i is shown under the
     * title at index i, and list order is tab order.
     */
    private List<Fragment> fragmentlist = new ArrayList<>();//存放fragment的集合
    private ArrayList<String> mDataIndicator = new ArrayList<>();//标题数据
    private MyWalletListfragment myWalletListfragment;
    private MyAccountFragment myAccountFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        initDate();
    }

    private void initDate() {
        getRlTitle().setVisibility(View.GONE);
        // This replaces the debounced listener ButterKnife put on the button, so back removes the
        // activity through ScreenManagerUtils and never reaches onViewClicked.
        titleIbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManagerUtils.getInstance().removeActivity(MyWalletActivity.this);
            }
        });
        // Titles are added in the same order as the fragments below: detail first, account second.
        mDataIndicator.add("账户明细");
        mDataIndicator.add("账户");
        myWalletListfragment = new MyWalletListfragment();
        myAccountFragment = new MyAccountFragment();
        fragmentlist.add(myWalletListfragment);
        fragmentlist.add(myAccountFragment);
        myWalletVpList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragmentlist, mDataIndicator));
        myWalleTlTab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        myWalleTlTab.setupWithViewPager(myWalletVpList);
        //获取资金数据

        myWallet();
    }

    /**
     * Any message, whatever its content, moves the pager back to the first page; the null check
     * skips this when the pager is not bound.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (myWalletVpList != null) {
                myWalletVpList.setCurrentItem(0);
            }
        }
    };


    /**
     * Back is listed too, but initDate replaced its listener, so only withdraw clicks reach this
     * switch.
     */
    @OnClick({R.id.title_ibtn_back, R.id.my_wallet_tv_withdrawals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Whatever text the balance label shows at that moment is passed on, e.g. "12.34"
            // after a load; before the request returns it is the layout's initial text.
            case R.id.my_wallet_tv_withdrawals:
                //提现
                startActivityForResult(new Intent(MyWalletActivity.this, WithdrawalsActivity.class)
                        .putExtra("totalMoney", myWalletTvMoney.getText().toString()), 1009);
                break;
        }
    }


    /*
    * 我的钱包
    * */
    private void myWallet() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        // The request goes only to this fixed URL; the callback below handles the reply.
        commonOkhttp.putUrl("http://www.server.example/index.php?m=Api&c=Center&a=walletYe");
        commonOkhttp.putCallback(new MyGenericsCallback<MyWalletEntity>(MyWalletActivity.this) {
            @Override
            public void onSuccess(MyWalletEntity data, int code) {
                super.onSuccess(data, code);
                //设置金额
                try {
                    // An empty or null money value leaves the label as it was. ROUND_DOWN
                    // truncates toward zero, so "12.349" shows as "12.34" and "-1.005" as "-1.00".
                    // A non-numeric string makes the BigDecimal constructor throw, which the catch
                    // swallows, leaving the label unchanged.
                    if (data.getMoney() != null && !"".equals(data.getMoney())) {
                        BigDecimal readTotalb = new BigDecimal(data.getMoney());
                        myWalletTvMoney.setText(readTotalb.setScale(2, BigDecimal.ROUND_DOWN).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors and other result codes are only passed to the base callback; the label keeps
            // its previous value.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public void onOther(JsonResult data, int code) {
                super.onOther(data, code);

            }
        });
        // The URL and callback have to be set before this call, because it sends the request.
        commonOkhttp.Execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1009 is the request code used when starting WithdrawalsActivity; any other code or a
        // cancelled result leaves the balance as it is.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            //刷新数据
            myWallet();
        }
    }
}
