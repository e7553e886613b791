/*
 * Shows a user's verification record: name, sex, ID number and an optional photo grid, all fetched
 * once from the server in onCreate. The views must be bound before initPic and okhttpGetInfo run,
 * because both use the grid and the response handler writes to the bound text views. setDataInView
 * fills mDataPic for the grid adapter and builds the parallel mDataPre list for full-screen
 * preview. It also stores the two card image URLs, which the auth button passes to
 * MyAuthCardActivity with isEdit false.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.MyAuthInfoEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.PicMethodUtil;
import com.belvoro.duke.view.NestingGridView;

import java.util.ArrayList;
import java.util.List;

public class MyAuthYesActivity extends BaseActivity {

    @Bind(R.id.my_auth_yes_tv_name)
    TextView myAuthYesTvName;
    @Bind(R.id.my_auth_yes_tv_sex)
    TextView myAuthYesTvSex;
    @Bind(R.id.my_auth_yes_tv_code)
    TextView myAuthYesTvCode;
    @Bind(R.id.my_auth_yes_tv_auth)
    TextView myAuthYesTvAuth;
    @Bind(R.id.my_auth_yes_ngv)
    NestingGridView myAuthYesNgv;
    @Bind(R.id.my_auth_yes_ll_zanzhu)
    LinearLayout myAuthLlZanZhu;

    /**
     * These hold full URLs built in setDataInView from the server base address plus the returned
     * path; until the response arrives they are null, and a click passes null extras.
     */
    private String zmPath;//正面照
    private String fmPath;//反面照

    private CommonAdapter mAdapterPic;//照片适配器
    /**
     * This list is cleared and refilled in place, never reassigned, and each refill is followed by
     * notifyDataSetChanged.
     */
    private List<String> mDataPic;//照片数据

    /**
     * 照片预览数据集合
     */
    private ArrayList<ImageItem> mDataPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setBaseContentView comes from BaseActivity, and ButterKnife.bind must follow it so the
        // layout's views exist when they are looked up.
        setBaseContentView(R.layout.activity_my_auth_yes);
        ButterKnife.bind(this);
        initTitle();
        initPic();
        okhttpGetInfo();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的认证");
        // The photo grid shows three columns.
        myAuthYesNgv.setNumColumns(3);
    }

    private void initPic() {
        mDataPic = new ArrayList<>();
        mAdapterPic = new CommonAdapter<String>(this, mDataPic, R.layout.item_pic_show) {
            @Override
            public void convert(CommonViewHolder holder, String item, int position) {

                ImageView iv = (ImageView) holder.getView(R.id.item_pic_show_iv);
                // Items are server-relative paths, so the base address is prepended here; mDataPre
                // uses the same prefix, which keeps grid positions and preview indexes pointing at
                // the same image.
                GlideUtils.loadImageView(MyAuthYesActivity.this, "http://www.rental-app.example" + item, iv);
            }
        };
        myAuthYesNgv.setAdapter(mAdapterPic);
        myAuthYesNgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataPre, which holds one entry per mDataPic item in the same
                // order, so the tapped photo opens first in the preview.
                PicMethodUtil.previewMulti(MyAuthYesActivity.this, mDataPre, position);
            }
        });
    }

    /**
     * 发请求获取数据
     */
    public void okhttpGetInfo() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-app.example/index.php?m=Api&c=TenantCenter&a=attesInfo");
        commonOkhttp.putCallback(new MyGenericsCallback<MyAuthInfoEntity>(this) {
            @Override
            public void onSuccess(MyAuthInfoEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Any exception from filling the views, such as a null field in the response,
                    // is caught and printed; the screen is then left partly filled instead of
                    // crashing.
                    setDataInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    private void setDataInView(MyAuthInfoEntity data) {
        zmPath = "http://www.rental-app.example" + data.getShenfen_img1();
        fmPath = "http://www.rental-app.example" + data.getShenfen_img2();

        myAuthYesTvName.setText(data.getMember_list_realname());
        // A sex code of "1" shows male and any other value shows female; a null code throws here
        // and is caught in onSuccess.
        myAuthYesTvSex.setText(data.getMember_list_sex().equals("1") ? "男" : "女");
        myAuthYesTvCode.setText(data.getIdcardno());

        // When there are no photos, the whole photo section is hidden and mDataPre is not built.
        if (data.getZanzhu_img() != null && data.getZanzhu_img().size() != 0) {
            mDataPic.clear();
            mDataPic.addAll(data.getZanzhu_img());
            mAdapterPic.notifyDataSetChanged();

            //设置照片预览数据集合
            mDataPre = new ArrayList<>();
            for (String item : mDataPic) {
                // The first argument is left empty and the second is the full URL; for example,
                // item "/a.jpg" becomes the base address followed by "/a.jpg".
                mDataPre.add(new ImageItem("", "http://www.rental-app.example" + item));
            }

        } else {
            myAuthLlZanZhu.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.my_auth_yes_tv_auth)
    public void onViewClicked() {
        // isEdit false opens the card screen for viewing only, with the two stored image URLs.
        startActivity(new Intent(this, MyAuthCardActivity.class)
                .putExtra("isEdit", false)
                .putExtra("zmPath", zmPath)
                .putExtra("fmPath", fmPath));
    }
}
