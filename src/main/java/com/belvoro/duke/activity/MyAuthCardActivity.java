/*
 * Lets the user supply two ID-card photos, one per image view, kept as zmPath and fmPath, and
 * returns both to the caller as a result. Paths can come from the launching intent, from saved
 * instance state, or from the image picker opened through a camera/album dialog, and each source
 * loads the path into its view with GlideUtils. If the intent's isEdit extra is false, the screen
 * is read-only: confirm and explain are hidden, and tapping a photo previews it. clickView records
 * which view opened the picker so that onActivityResult knows which path to fill.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.PicMethodUtil;
import com.belvoro.duke.view.CustomDialog;

import java.util.ArrayList;

/**
 * 描述：身份证明照片
 */

public class MyAuthCardActivity extends BaseActivity {
    @Bind(R.id.my_auth_card_iv_zm)
    ImageView myAuthCardIvZm;
    @Bind(R.id.my_auth_card_iv_fm)
    ImageView myAuthCardIvFm;
    @Bind(R.id.my_auth_card_tv_confirm)
    TextView myAuthCardTvConfirm;
    @Bind(R.id.my_auth_card_tv_explain)
    TextView myAuthCardTvExplain;
    /**
     * 正面：
     */
    private String zmPath;
    /**
     * 反面：
     */
    private String fmPath;
    /**
     * 当前点击的view
     */
    private View clickView;
    /**
     * 是否能编辑
     */
    private boolean isEdit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_auth_card);
        // Binding must happen before getIntentData and the restore block below, because both load
        // images into the bound views or hide them.
        ButterKnife.bind(this);
        initTitle();
        PicMethodUtil.initImagePicker(false);
        getIntentData();
        // Intent data is applied first and saved state second, so a photo picked before recreation
        // replaces the intent's path: an intent zmPath A plus a saved zmPath B leaves B shown.
        // isEdit is not saved and is read again from the intent each time.
        if (savedInstanceState != null) {
            // Restoring clickView lets a picker result that arrives after recreation still reach
            // the right image; a saved 0 matches neither id, so clickView stays null.
            int clickId = savedInstanceState.getInt("clickViewId");
            if (clickId == R.id.my_auth_card_iv_zm) {
                clickView = myAuthCardIvZm;
            } else if (clickId == R.id.my_auth_card_iv_fm) {
                clickView = myAuthCardIvFm;
            }
            if (!TextUtils.isEmpty(savedInstanceState.getString("zmPath"))) {
                zmPath = savedInstanceState.getString("zmPath");
                GlideUtils.loadImageView(this, zmPath, myAuthCardIvZm);
            }
            if (!TextUtils.isEmpty(savedInstanceState.getString("fmPath"))) {
                fmPath = savedInstanceState.getString("fmPath");
                GlideUtils.loadImageView(this, fmPath, myAuthCardIvFm);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is stored rather than the view because a recreated activity has new view objects;
        // 0 means no pick is pending.
        outState.putInt("clickViewId", clickView != null ? clickView.getId() : 0);
        outState.putString("zmPath", zmPath);
        outState.putString("fmPath", fmPath);
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("身份证正反面照片");
    }


    /**
     * 接收intent数据
     */
    private void getIntentData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("zmPath"))) {
            zmPath = getIntent().getStringExtra("zmPath");
            GlideUtils.loadImageView(this, zmPath, myAuthCardIvZm);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("fmPath"))) {
            fmPath = getIntent().getStringExtra("fmPath");
            GlideUtils.loadImageView(this, fmPath, myAuthCardIvFm);
        }
        // isEdit defaults to true when the extra is absent, so only an explicit false makes the
        // screen read-only.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (!isEdit) {
            myAuthCardTvConfirm.setVisibility(View.GONE);
            myAuthCardTvExplain.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.my_auth_card_iv_zm, R.id.my_auth_card_iv_fm, R.id.my_auth_card_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*正面：*/
            case R.id.my_auth_card_iv_zm:
                // In edit mode the tapped view is recorded before the dialog opens, because
                // onActivityResult uses it to decide which path to set.
                if (isEdit) {
                    clickView = myAuthCardIvZm;
                    showPopPic();
                } else {
                    // In read-only mode the current path is shown as a one-item preview list.
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    ImageItem imageItem = new ImageItem("", zmPath);
                    imageItems.add(imageItem);
                    PicMethodUtil.preview(this,imageItems);
                }
                break;
            /*反面*/
            case R.id.my_auth_card_iv_fm:
                if (isEdit) {
                    clickView = myAuthCardIvFm;
                    showPopPic();
                } else {
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    ImageItem imageItem = new ImageItem("", fmPath);
                    imageItems.add(imageItem);
                    PicMethodUtil.preview(this,imageItems);
                }
                break;
            /*确认*/
            case R.id.my_auth_card_tv_confirm:
                // Both paths must be non-empty before the result is returned; each missing path
                // shows its own message and leaves the screen open.
                if (TextUtils.isEmpty(zmPath)) {
                    showMessage("请上传身份证正面照片");
                    break;
                }
                if (TextUtils.isEmpty(fmPath)) {
                    showMessage("请上传身份证反面照片");
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("zmPath", zmPath);
                intent.putExtra("fmPath", fmPath);
                // The caller receives both paths under the same zmPath and fmPath keys that this
                // activity reads from its own intent.
                setResult(RESULT_OK, intent);
                finishActivity();
                break;
        }
    }

    /**
     * 拍照相册选择弹窗
     */
    private void showPopPic() {
        final CustomDialog selDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
        // Tapping outside, cancel, or either option dismisses the dialog, and each option starts
        // its pick before dismissing.
        selDialog.setCanceledOnTouchOutside(true);
        selDialog.show();
        TextView tv1 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_1);
        TextView tv2 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_2);
        tv1.setText(getString(R.string.camera));
        tv2.setText(getString(R.string.album));
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromCamera();
                selDialog.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromAlbum();
                selDialog.dismiss();
            }
        });
        selDialog.findViewById(R.id.pop_sel_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selDialog.dismiss();
            }
        });
    }


    /**
     * 选择相册照片上传
     */
    private void chooseFromAlbum() {
        // A limit of one image matches onActivityResult, which reads only the first returned item.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * 选择拍照照片上传
     */
    private void chooseFromCamera() {
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The TAKE extra is the only difference from chooseFromAlbum, and both use request code
        // 100.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album share request code 100, so the result is routed by clickView rather
        // than by request code; a result with another code, null data or a null item list changes
        // nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // If clickView is null, for example after a saved 0 is restored, the picked image
                // is dropped.
                if (clickView == myAuthCardIvZm) {
                    GlideUtils.loadImageView(this, images.get(0).path, myAuthCardIvZm);
                    zmPath = images.get(0).path;
                } else if (clickView == myAuthCardIvFm) {
                    GlideUtils.loadImageView(this, images.get(0).path, myAuthCardIvFm);
                    fmPath = images.get(0).path;
                }
            }
        }

    }
}
