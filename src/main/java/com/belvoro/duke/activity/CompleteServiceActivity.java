/*
 * Lets a user attach up to six service photos from camera or album and submits them, compressed,
 * with the order id to complete a service. selImageList backs the grid and, while canAdd is true,
 * ends with an empty placeholder item that acts as the add tile; canAdd turns false once the list
 * reaches maxImgCount real photos. Picker results replace that placeholder, deletion restores it,
 * and okhttpSubmit leaves it out when counting photos to upload. A successful submission returns
 * RESULT_OK to the caller.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.ImagePickerAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.utils.PicMethodUtil;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完成服务
 */

public class CompleteServiceActivity extends BaseActivity {


    @Bind(R.id.complete_service_ngv)
    NestingGridView completeServiceNgv;
    @Bind(R.id.my_auth_tv_submit)
    TextView myAuthTvSubmit;
    private ImagePickerAdapter mPickerAdapter;
    private List<ImageItem> selImageList;
    /**
     * Upper bound on photos; also given to the adapter and used to size each picker selection.
     */
    private int maxImgCount = 6;
    private boolean canAdd = true;
    /**
     * Reused buffer of real photos handed to the previewer, cleared on each preview tap.
     */
    private List<ImageItem> imagePre = new ArrayList<>();
    private ArrayList<ImageItem> images = null;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_complete_service);
        ButterKnife.bind(this);
        initTitle();
        PicMethodUtil.initImagePicker(true);
        initPic();
        // Without an id extra, id stays empty and is sent as an empty order_id.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("完成服务");
    }

    @OnClick(R.id.my_auth_tv_submit)
    public void onViewClicked() {
        try {
            okhttpSubmit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPic() {
        selImageList = new ArrayList<>();
        // Seeds the list with the placeholder so an empty grid still shows one add tile.
        selImageList.add(new ImageItem());
        mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);
        completeServiceNgv.setAdapter(mPickerAdapter);
        completeServiceNgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the add tile only while canAdd holds; with two photos the
                // size is 3, so position 2 opens the source chooser while positions 0 and 1
                // preview.
                if (position == selImageList.size() - 1 && canAdd) { //第一个肯定为添加，可能为最后一个
                    showPopSex();
                } else {
                    imagePre.clear();
                    // The placeholder is cut off before previewing, so preview positions match
                    // photo positions.
                    if (canAdd) {
                        imagePre.addAll(selImageList.subList(0, selImageList.size() - 1));
                    } else {
                        imagePre.addAll(selImageList);
                    }
                    PicMethodUtil.previewMulti(CompleteServiceActivity.this, (ArrayList<ImageItem>) imagePre, position, true);

                }
            }
        });
        mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {
            @Override
            public void onClickListener(int position) {
                // Deleting from a full list leaves five photos and no add tile, so a placeholder
                // is appended before canAdd is set back to true.
                if (selImageList.size() > position) {
                    selImageList.remove(position);
                }
                if (!canAdd) {
                    selImageList.add(new ImageItem());
                }
                canAdd = true;
                mPickerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showPopSex() {
        final CustomDialog drawOutDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
        drawOutDialog.setCanceledOnTouchOutside(true);
        drawOutDialog.show();
        TextView tv1 = (TextView) drawOutDialog.findViewById(R.id.pop_sel_tv_1);
        TextView tv2 = (TextView) drawOutDialog.findViewById(R.id.pop_sel_tv_2);
        tv1.setText(getString(R.string.camera));
        tv2.setText(getString(R.string.album));
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromCamera();
                drawOutDialog.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromAlbum();
                drawOutDialog.dismiss();
            }
        });
        drawOutDialog.findViewById(R.id.pop_sel_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawOutDialog.dismiss();
            }
        });
    }

    /* 从相册中选 */
    private void chooseFromAlbum() {
        //设置最大选项
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        // The limit just set equals the free slots, since the list still holds the placeholder:
        // with two photos the size is 3 and 6 - 3 + 1 gives 4.
        Intent intent = new Intent(CompleteServiceActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /* 拍照 */
    private void chooseFromCamera() {
        //设置最大选项
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(CompleteServiceActivity.this, ImageGridActivity.class);
        // Uses the same request code 100 as the album, so onActivityResult handles both sources
        // alike.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 results append picked images after dropping the trailing placeholder; code 101
        // results from a preview replace the whole list.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picking starts only from the add tile, so the last item here is the
                    // placeholder.
                    selImageList.remove(selImageList.size() - 1);
                    setSelImageList();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    setSelImageList();
                }
            }
        }
    }

    private void setSelImageList() {
        selImageList.addAll(images);
        // Re-adds the placeholder only below six; with 2 photos plus 4 picked the list holds 6,
        // gets no tile and canAdd becomes false.
        if (selImageList.size() < maxImgCount) {
            selImageList.add(new ImageItem());
            canAdd = true;
        } else {
            canAdd = false;
        }
        mPickerAdapter.notifyDataSetChanged();
    }

    //压缩图片
    private File compressPic(int position) {
        return CompressImageUtil.radioImage(new File(selImageList.get(position).path));//压缩图片
    }

    public void okhttpSubmit() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.rentals.example/index.php?m=Api&c=TenantCenter&a=complete");
        commonOkhttp.putParams("order_id", id);
        int Size;
        // The photo count leaves out the trailing placeholder when canAdd is true.
        if (canAdd) {
            Size = selImageList.size() - 1;
        } else {
            Size = selImageList.size();
        }
        if (Size == 0) {
            showMessage("请上传服务照片");
        } else {
            for (int i = 0; i < Size; i++) {
                // Files go up as img1, img2 and so on in grid order, each compressed from its
                // original path.
                commonOkhttp.putFile("img" + (i + 1), compressPic(i).getName(), compressPic(i));
            }
            commonOkhttp.putCallback(new MyGenericsCallback<JsonResult>(this) {
                @Override
                public void onSuccessMessage(int code, String message, int extra) {
                    super.onSuccessMessage(code, message, extra);
                    // Only code 0 shows the message, returns RESULT_OK and closes; other codes
                    // leave the screen open.
                    if (code == 0) {//成功
                        showMessage(message);
                        setResult(RESULT_OK);
                        finishActivity();
                    }
                }
            });
            commonOkhttp.Execute();
        }
    }


}
