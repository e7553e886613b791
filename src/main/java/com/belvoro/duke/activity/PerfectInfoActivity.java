/*
 * Collects up to maxImgCount photos and a rental period for a house, then uploads them.
 * selImageList feeds the grid adapter and, while canAdd is true, ends with an empty ImageItem that
 * serves as the add tile. The add, delete and preview paths all keep that placeholder and canAdd
 * in step. Photos are picked through ImagePicker (request 100) and previewed through
 * ImagePreviewDelActivity (request 101), and onActivityResult merges or replaces the list. On
 * submit, each real photo is compressed and posted with house_id and rentType, and success
 * finishes with result 122.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.imageloader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.ImagePickerAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善房屋信息
 */
public class PerfectInfoActivity extends BaseActivity {
    
    
    private ImagePickerAdapter mPickerAdapter;
    
    /**
     * The cap on photos; it also sets the picker's selection limit.
     */
    private int maxImgCount = 6;
    @Bind(R.id.perfect_info_ngv)
    NestingGridView perfectInfoNgv;
    @Bind(R.id.perfect_info_rg)
    RadioGroup perfectInfoRg;
    private List<ImageItem> selImageList;
    /**
     * True while the last entry of selImageList is the placeholder, so loops over real photos skip
     * that last entry.
     */
    private boolean canAdd = true;
    private CustomDialog selDialog;
    /**
     * A reused buffer holding only the real photos, passed to the preview screen.
     */
    List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Starts as the first radio option and is changed by the radio group listener.
     */
    private String rentType = "三个月";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_perfect_info);
        ButterKnife.bind(this);
        initImagePicker();
        initView();
    }
    
    @OnClick(R.id.perfect_info_tv_submit)
    public void onClick() {
        List<File> fileList = new ArrayList<>();
        int size;
        // Leaves out the trailing placeholder when present: 3 photos plus the placeholder give
        // size 4, so indices 0 to 2 are uploaded.
        if (canAdd) {
            size = selImageList.size() - 1;
        } else {
            size = selImageList.size();
        }
        for (int i = 0; i < size; i++) {
            File file = CompressImageUtil.radioImage(new File(selImageList.get(i).path));
            fileList.add(file);
        }
        // An exception while building the request is only printed, and the screen stays open.
        try {
            housePerfect(fileList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    private void initView() {
        setIvBack();
        setTvTitle("完善信息");
    
        //初始化自定义GridView
        selImageList = new ArrayList<>();
        // Starts with just the placeholder, so the grid first shows only the add tile.
        selImageList.add(new ImageItem());
        mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);
        perfectInfoNgv.setAdapter(mPickerAdapter);
        perfectInfoNgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        
        
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell opens the camera or album choice only while it is the placeholder;
                // any other cell opens the preview at that position.
                if (position == selImageList.size() - 1 && canAdd) {//弹出拍照/相册选择
                    showPopSex();
                } else {
                    //打开预览
                    imageItems.clear();
                    if (canAdd) {
                        // position still indexes correctly into the preview list, because the
                        // placeholder is always last and is the only entry left out.
                        imageItems.addAll(selImageList.subList(0, selImageList.size() - 1));
                    } else {
                        imageItems.addAll(selImageList);
                    }
                    Intent intentPreview = new Intent(PerfectInfoActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, 101);
                }
            }
        });
        mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {
        
            @Override
            public void onClickListener(int position) {
                // An out-of-range position removes nothing, but the placeholder check below still
                // runs.
                if (selImageList.size() > position) {
                    selImageList.remove(position);
                }
                // A placeholder is appended again only when the new last entry has a path, that
                // is, when it is a real photo.
                if ((selImageList.size() < 9) && !TextUtils.isEmpty(selImageList.get(selImageList.size() - 1).getPath())) {
                    //添加一个空对象占位
                    selImageList.add(new ImageItem());
                }
                canAdd = true;
                mPickerAdapter.notifyDataSetChanged();
            }
        });
        perfectInfoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        
        
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside the three buttons leave rentType unchanged.
                switch (checkedId) {
                    case R.id.perfect_info_rb1:
                        rentType = "三个月";
                        break;
                    case R.id.perfect_info_rb2:
                        rentType = "半年";
                        break;
                    case R.id.perfect_info_rb3:
                        rentType = "一年";
                        break;
                }
            }
        });
    }
    
    private void housePerfect(List<File> fileList) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.api-host.example/index.php?m=Api&c=MemberCenter&a=housePerfect");
        commonOkhttp.putParams("house_id", getIntent().getStringExtra("id"));
        commonOkhttp.putParams("rent_type", rentType);
        // Files are sent under keys file_1, file_2 and so on, numbered from 1 in list order.
        for (int i = 0; i < fileList.size(); i++) {
            commonOkhttp.putFile("file_" + (i + 1), fileList.get(i).getAbsolutePath(), fileList.get(i));
        }
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int id) {
                super.onSuccess(data, id);
                // Result 122 tells the caller that the upload succeeded; failures leave the screen
                // open.
                setResult(122);
                finishActivity();
            }
        });
        commonOkhttp.Execute();
    }
    
    /**
     * Sets up the shared ImagePicker once; chooseFromAlbum and chooseFromCamera later overwrite
     * its selection limit.
     */
    public void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }
    
    /**
     * Limits the selection to the free slots: with 2 photos plus the placeholder (size 3), 6 - 3 +
     * 1 gives 4.
     */
    private void chooseFromAlbum() {
        // 用户点击了从相册选择
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }
    
    /**
     * Same slot arithmetic as chooseFromAlbum; the TAKE extra is the only difference.
     */
    private void chooseFromCamera() {
        // 用户点击了从相机选择
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 100);
    }
    
    /**
     * The last list returned by either picker screen.
     */
    ArrayList<ImageItem> images = null;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Drops the placeholder, appends the picks, then re-adds it if room remains: 2
                    // photos plus 3 picks give 5, below 6, so a placeholder is added; reaching 6
                    // sets canAdd to false.
                    selImageList.remove(selImageList.size() - 1);
                    selImageList.addAll(images);
                    if (selImageList.size() < maxImgCount) {
                        selImageList.add(new ImageItem());
                        canAdd = true;
                    } else {
                        canAdd = false;
                    }
                    mPickerAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview screen returns the full remaining list, so it replaces
                    // selImageList instead of merging, and then the placeholder rule is applied
                    // again.
                    selImageList.clear();
                    selImageList.addAll(images);
                    if (selImageList.size() < maxImgCount) {
                        selImageList.add(new ImageItem());
                        canAdd = true;
                    } else {
                        canAdd = false;
                    }
                    mPickerAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * 显示选择
     */
    private void showPopSex() {
        // A new dialog is built on each tap of the add tile; each option starts its picker before
        // dismissing the dialog, and cancel only dismisses it.
        final CustomDialog selDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
        selDialog.setCanceledOnTouchOutside(true);
        selDialog.show();
        TextView tv1 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_1);
        TextView tv2 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_2);
        
        tv1.setText("拍照");
        tv2.setText("从相册选择");
        tv1.setTextColor(getResources().getColor(R.color.c_333333));
        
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
}
