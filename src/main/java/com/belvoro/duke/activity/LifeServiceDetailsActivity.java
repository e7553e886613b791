/*
 * Shows one life-service item as a top and a bottom fragment inside a DragLayout, and lets the
 * user book it. onCreate reads the serviceType and id extras, then okhttpServiceDetail loads the
 * detail for that id. On success it recomputes flag from the service type and builds both
 * fragments from the same entity into first and second. It also makes dragging to the next page
 * initialise the bottom fragment. The booking views pass flag and id to ReservationServiceActivity
 * when a userId is stored, and otherwise open login.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.ServiceDetailEntity;
import com.belvoro.duke.fragment.LifeBottomFragment;
import com.belvoro.duke.fragment.LifeTopFragment;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.DragLayout;

public class LifeServiceDetailsActivity extends BaseActivity {

    @Bind(R.id.first)
    FrameLayout first;
    @Bind(R.id.second)
    FrameLayout second;
    @Bind(R.id.draglayout)
    DragLayout draglayout;
    private LifeBottomFragment lifeBottomFragment;
    private LifeTopFragment lifeTopFragment;
    private ServiceDetailEntity detailEntity;
    /**
     * Starts as the serviceType extra, which is null if the extra is absent, and is replaced by
     * the mapped type once the detail loads; a booking tap before that sends the extra's value.
     */
    private String flag = "";
    private String id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_life_service_details);
        ButterKnife.bind(LifeServiceDetailsActivity.this);
        setIvBack();
        // The extras must be read before initView, because the detail request sends id as
        // service_id.
        flag = getIntent().getStringExtra("serviceType");
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        okhttpServiceDetail();
    }

    @OnClick({R.id.my_service_demand_tv_order, R.id.my_service_demand_ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_service_demand_tv_order://预约
            case R.id.my_service_demand_ll_order://预约
                // The user counts as logged in when a non-empty userId is stored; an empty or
                // missing value goes to LoginActivity instead.
                String userId = SPUtils.getPreference(LifeServiceDetailsActivity.this, "userId");
                if (!TextUtils.isEmpty(userId)) {
                    Intent it=new Intent(LifeServiceDetailsActivity.this,ReservationServiceActivity.class);
                    it.putExtra("flag",flag);
                    it.putExtra("id",id);
                    // Request code 108 is used, but onActivityResult only calls super, so the
                    // booking result is not acted on here.
                    startActivityForResult(it, 108);

                } else {
                    goToActivity(LoginActivity.class);
                }
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void okhttpServiceDetail() {

        CommonOkhttp mOkHttpHelper = new CommonOkhttp();
        mOkHttpHelper.putUrl("http://www.rental-app.example/index.php?m=Api&c=Service&a=serviceDetail");
        mOkHttpHelper.putParams("service_id", id);
        mOkHttpHelper.putCallback(new MyGenericsCallback<ServiceDetailEntity>(LifeServiceDetailsActivity.this) {

            @Override
            public void onSuccess(ServiceDetailEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    if (data != null) {
                        detailEntity = data;

                        // Overwrites the entity's id with the one this screen requested, so both
                        // fragments receive that id.
                        detailEntity.setId(LifeServiceDetailsActivity.this.id);
                        // Maps the Chinese type name to a code, so "保洁" gives "1", "维修" gives "2"
                        // and "搬家" gives "3"; any other type string is passed through unchanged.
                        if (TextUtils.equals(detailEntity.getService_type(), "保洁")) {
                            flag = "1";
                        } else if (TextUtils.equals(detailEntity.getService_type(), "维修")) {
                            flag = "2";
                        } else if (TextUtils.equals(detailEntity.getService_type(), "搬家")) {
                            flag = "3";
                        } else {
                            flag = detailEntity.getService_type();
                        }
                        lifeTopFragment = LifeTopFragment.newInstance(detailEntity);
                        lifeBottomFragment = LifeBottomFragment.newInstance(detailEntity);

                        // commitAllowingStateLoss lets a response that arrives after the activity
                        // saved its state still commit without an IllegalStateException, at the
                        // cost that this change may not be restored.
                        getSupportFragmentManager().beginTransaction().replace(R.id.first, lifeTopFragment).replace(R.id.second, lifeBottomFragment).commitAllowingStateLoss();

                        DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {

                            @Override
                            public void onDragNext() {
                                // The bottom fragment's initView is deferred until the user drags
                                // through to the second page.
                                lifeBottomFragment.initView();
                            }
                        };
                        draglayout.setNextPageListener(nextIntf);
                        String title = data.getTitle();
                        // The title bar text is replaced only when the response carries a
                        // non-empty title.
                        if (!TextUtils.isEmpty(title)){
                            setTvTitle(title);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the screen shows a parse-failure toast; null
                    // data, by contrast, is skipped silently and the screen stays empty.
                    ToastUtils.getInstance(LifeServiceDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }

            }
        });
        mOkHttpHelper.Execute();

    }


}
