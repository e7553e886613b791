/*
 * Shows a worker's skill-certification record fetched from the server: text fields for name, sex,
 * age, phone, address, id card and service type, plus a grid of photos. onCreate binds views, sets
 * the title, starts the request and then builds the photo adapter over the shared imgs list. The
 * success callback refills imgs, refreshes the adapter and rebuilds mDataPre with one preview item
 * per photo, in the same order, so a tapped grid position opens the matching picture in the
 * multi-image preview.
 */
package com.belvoro.duke.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.imagepicker.bean.ImageItem;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.GetSkillEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.PicMethodUtil;
import com.belvoro.duke.view.NestingGridView;

import java.util.ArrayList;
import java.util.List;

public class SkillShowActivity extends BaseActivity {
    @Bind(R.id.skill_show_tv_name)
    TextView tvName;
    @Bind(R.id.skill_show_tv_sex)
    TextView tvSex;
    @Bind(R.id.skill_show_tv_age)
    TextView tvAge;
    @Bind(R.id.skill_show_tv_phone)
    TextView tvPhone;
    @Bind(R.id.skill_show_tv_location)
    TextView tvLocation;
    @Bind(R.id.skill_show_tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.skill_show_tv_type)
    TextView tvType;
    @Bind(R.id.skill_show_ngv_photo)
    NestingGridView ngvPhoto;

    /**
     * Relative picture paths from the server; the adapter holds this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<String> imgs;
    private photoAdapter mAdapter;
    /**
     * Full-URL preview items kept index-aligned with imgs; null until the first successful
     * response.
     */
    private ArrayList<ImageItem> mDataPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_skill_show);
        ButterKnife.bind(this);
        initTitle();
        try {
            getSkill();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickPhoto();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("技能认证");
    }

    private void getSkill() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app.example/index.php?m=Api&c=MemberCenter&a=getSkill");
        commonOkhttp.putCallback(new MyGenericsCallback<GetSkillEntity>(this) {
            @Override
            public void onSuccess(GetSkillEntity data, int tag) {
                super.onSuccess(data, tag);
                if (!TextUtils.isEmpty(data.getName())) {
                    tvName.setText(data.getName());
                }
                // Sex arrives as a code: "1" and "2" each map to a label, and any other or empty
                // value leaves the view's layout text unchanged.
                if (!TextUtils.isEmpty(data.getSex()) && data.getSex().equals("1")) {
                    tvSex.setText("男");
                } else if (!TextUtils.isEmpty(data.getSex()) && data.getSex().equals("2")) {
                    tvSex.setText("女");
                }
                if (!TextUtils.isEmpty(data.getAge())) {
                    tvAge.setText(data.getAge());
                }
                if (!TextUtils.isEmpty(data.getPhone())) {
                    tvPhone.setText(data.getPhone());
                }
                if (!TextUtils.isEmpty(data.getAddress())) {
                    tvLocation.setText(data.getAddress());
                }
                if (!TextUtils.isEmpty(data.getIdcard())) {
                    tvIdcard.setText(data.getIdcard());
                }
                // Service type codes "1", "2" and "3" each pick a label; the later branches call
                // equals on the literal, which gives false for null, so an absent value matches
                // nothing and the view keeps its layout text.
                if (!TextUtils.isEmpty(data.getService_type()) && data.getService_type().equals("1")) {
                    tvType.setText("保洁");
                } else if ("2".equals(data.getService_type())) {
                    tvType.setText("维修");
                } else if ("3".equals(data.getService_type())) {
                    tvType.setText("搬家");
                }

                imgs.clear();
                imgs.addAll(data.getPic());
                mAdapter.notifyDataSetChanged();

                mDataPre = new ArrayList<>();
                for (String item : imgs) {
                    mDataPre.add(new ImageItem("", "http://www.app.example" + item));
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 　点击　图片
     */
    private void clickPhoto() {

        imgs = new ArrayList<>();

        mAdapter = new photoAdapter(this, imgs, R.layout.item_pic_show);
        ngvPhoto.setAdapter(mAdapter);
        ngvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataPre directly, which works because it holds one entry per
                // imgs element in the same order.
                PicMethodUtil.previewMulti(SkillShowActivity.this, mDataPre,position);
            }
        });
    }

    class photoAdapter extends CommonAdapter<String> {
        public photoAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, R.layout.item_pic_show);
        }

        @Override
        public void convert(CommonViewHolder holder, String item, int position) {
            ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.item_pic_show_iv);
            // Items are relative paths, so the same host prefix used for the preview list is added
            // before the image is loaded into the cell.
            GlideUtils.loadImageView(context, "http://www.app.example" + item, img);
        }

    }
}
