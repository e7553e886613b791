/*
 * Shows and edits the user's profile. onCreate sets the layout, binds the views, configures the
 * shared image picker and fetches the profile. setDataInView fills the screen and stores the
 * loaded sex and birthday text in getSex and getBirth. Taps on the header, sex and birthday rows
 * open dialogs that change only what is shown on screen; a picked photo is compressed into
 * fileAvatar. The title bar's save button calls okhttpInfoSave. It sends only the avatar and the
 * values that differ from those stored at load time, then returns RESULT_OK and closes the screen
 * on success.
 */
package com.belvoro.duke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.imageloader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.PersonInfoEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.StaticDataUtils;
import com.belvoro.duke.view.CircleImageView;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.SelectBirthDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 个人资料
 */

public class PersonInfoActivity extends BaseActivity {

    /**
     * Compressed avatar chosen in this session. It stays null until onActivityResult receives a
     * picture, and a null value means no image is uploaded.
     */
    private File fileAvatar;
    private ArrayList<ImageItem> images = null;

    @Bind(R.id.person_info_iv_avatar)
    CircleImageView personInfoIvAvatar;
    @Bind(R.id.person_info_ll_head)
    LinearLayout personInfoLlHead;
    @Bind(R.id.person_info_edt_name)
    TextView personInfoEdtName;
    @Bind(R.id.person_info_tv_phone)
    TextView personInfoTvPhone;
    @Bind(R.id.person_info_tv_sex)
    TextView personInfoTvSex;
    @Bind(R.id.person_info_tv_birth)
    TextView personInfoTvBirth;
    @Bind(R.id.person_info_tv_age)
    TextView personInfoTvAge;
    @Bind(R.id.person_info_tv_code)
    TextView personInfoTvCode;
    @Bind(R.id.person_info_tv_zone)
    TextView personInfoTvZone;
    @Bind(R.id.person_info_tv_skill)
    TextView personInfoTvSkill;
    @Bind(R.id.person_info_tv_invite_code)
    TextView personInfoTvInviteCode;
    /**
     * Sex text as first shown from the server, either 男 or 女. okhttpInfoSave compares the current
     * text with it to detect a change. It is null if the server sent no sex.
     */
    private String getSex;
    /**
     * Birthday as first shown, formatted yyyy-MM-dd, used by okhttpInfoSave in the same way. It
     * stays null when the server sent an empty value or "0".
     */
    private String getBirth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_person_info);
        // Must follow setBaseContentView, since binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);

        initTitle();
        initImagePicker();
        // Runs after initImagePicker and binding, because the response callback writes into the
        // bound views.
        okhttpGetInfo();
    }


    private void initImagePicker() {
        // ImagePicker is a single shared instance, so these settings carry over to the
        // ImageGridActivity started later. The crop box and output are both a
        // StaticDataUtils.width square.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());                                              //设置图片加载器
        imagePicker.setShowCamera(true);                                                                    //显示拍照按钮
        imagePicker.setCrop(true);                                                                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false);                                                              //是否按矩形区域保存
        imagePicker.setMultiMode(false);                                                               //是否多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);                                          //裁剪框的形状
        imagePicker.setFocusWidth(StaticDataUtils.width);                                                          //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(StaticDataUtils.width);                                                          //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(StaticDataUtils.width);                                                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(StaticDataUtils.width);                                                          //保存文件的高度。单位像素
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("个人资料");
        // The right-hand title text becomes the save button. Any exception while building the
        // request is printed, and the screen stays open.
        getTvRight().setText("保存");
        getTvRight().setTextColor(getResources().getColor(R.color.colorPrimary));
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    okhttpInfoSave();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.person_info_ll_head, R.id.person_info_tv_sex, R.id.person_info_tv_birth})
    public void onViewClicked(View view) {
        // The header row reuses the sex dialog with isPic true, so it offers camera or album
        // instead of 男/女.
        switch (view.getId()) {
            case R.id.person_info_ll_head:
                showPopSex(true);
                break;
            case R.id.person_info_tv_sex:
                showPopSex(false);
                break;
            case R.id.person_info_tv_birth:
                showBirthday();
                break;
        }
    }

    private void showBirthday() {
        // The dialog receives the birthday view and this window. The callback below writes the
        // result back to the screen.
        SelectBirthDialog dataDialog = new SelectBirthDialog(this, getWindow(), personInfoTvBirth);
        dataDialog.setCallBack(new SelectBirthDialog.CallBack() {
            @Override
            public void onClick(View view, String birth, int year) {
                personInfoTvBirth.setText(birth);

                // Subtraction binds before the string concatenation, so this is (current year −
                // picked year) as text. For example, a birth year 30 years before the current one
                // shows "30". Only the year is used, so month and day do not change the age.
                personInfoTvAge.setText(Calendar.getInstance().get(Calendar.YEAR) - year + "");
            }
        });
    }

    private void showPopSex(final boolean isPic) {
        // The same two-option layout serves both modes. isPic decides the labels and what each
        // option does.
        final CustomDialog selDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
        selDialog.setCanceledOnTouchOutside(true);
        selDialog.show();
        final TextView tv1 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_1);
        final TextView tv2 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_2);
        if (isPic) {
            tv1.setText(getString(R.string.camera));
            tv2.setText(getString(R.string.album));
        } else {
            tv1.setText("男");
            tv2.setText("女");
        }
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In picture mode the first option starts the camera flow. In sex mode it copies
                // its own label, 男 or 女, into the sex view, which okhttpInfoSave later compares
                // with getSex.
                if (isPic) {
                    chooseFromCamera();
                    selDialog.dismiss();
                } else {
                    personInfoTvSex.setText(tv1.getText().toString());
                    selDialog.dismiss();
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPic) {
                    chooseFromAlbum();
                    selDialog.dismiss();
                } else {
                    personInfoTvSex.setText(tv2.getText().toString());
                    selDialog.dismiss();
                }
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
     * 从相册选取照片
     */
    private void chooseFromAlbum() {
        ImagePicker.getInstance().setSelectLimit(1);    //选中图片数量:1
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 100 is the only one onActivityResult accepts for a picked image.
        startActivityForResult(intent, 100);
    }

    /**
     * 从相机选取照片
     */
    private void chooseFromCamera() {
        ImagePicker.getInstance().setSelectLimit(1);    //选中图片数量:1
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The TAKE extra is the only difference from chooseFromAlbum. The request code is the
        // same, so both results take one path.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports a selection with its own RESULT_CODE_ITEMS, not RESULT_OK. Other
        // results, such as a cancel, leave the avatar unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The select limit is 1, so only the first item is used. It is shown at once
                    // from its local path and compressed into fileAvatar for the next save.
                    GlideUtils.loadImageView(this, images.get(0).path, personInfoIvAvatar);
                    fileAvatar = CompressImageUtil.radioImage(new File(images.get(0).path));
                }
            }
        }
    }

    public void okhttpGetInfo() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service.example/index.php?m=Api&c=TenantCenter&a=myInfo");
        commonOkhttp.putCallback(new MyGenericsCallback<PersonInfoEntity>(this) {
            @Override
            public void onSuccess(PersonInfoEntity data, int id) {
                // The parent handler runs first. Any exception while filling views is printed, and
                // views not yet reached keep their layout text.
                super.onSuccess(data, id);
                try {
                    setDataInView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    private void setDataInView(PersonInfoEntity data) {
        // The server gives a path relative to its host, so the host is prepended to form the image
        // address.
        GlideUtils.loadImageViewHead(this, "http://www.service.example" + data.getMember_list_headpic(), personInfoIvAvatar);
        personInfoEdtName.setText(data.getMember_list_realname());
        personInfoTvPhone.setText(data.getMember_list_account());
        if (!TextUtils.isEmpty(data.getMember_list_sex())) {
            // "1" maps to 男, and any other non-empty value maps to 女. The text is kept in getSex
            // as the unchanged baseline.
            getSex = data.getMember_list_sex().equals("1") ? "男" : "女";
            personInfoTvSex.setText(getSex);
        }
        if (!TextUtils.isEmpty(data.getMember_list_birthday())) {
            // "0" is treated as no birthday, like an empty value. Otherwise the timestamp becomes
            // yyyy-MM-dd, is shown, and is kept in getBirth.
            if (!data.getMember_list_birthday().equals("0")) {
                getBirth = DateUtils.timeStampToData(data.getMember_list_birthday(), "yyyy-MM-dd");
                personInfoTvBirth.setText(getBirth);
            }
        }
        personInfoTvAge.setText(data.getMember_list_age());
        String idCardNo;
        // An empty ID number shows the "not real-name verified" placeholder instead.
        if (TextUtils.isEmpty(data.getIdcardno()))
            idCardNo = "未实名认证";
        else
            idCardNo = data.getIdcardno();
        personInfoTvCode.setText(idCardNo);
        String address;
        // TextUtils.equals also handles a null flag. Only "1" shows the address; anything else
        // shows the "not technician-certified" placeholder.
        if (!TextUtils.equals(data.getIs_jishi(), "1"))
            address = "未技师认证";
        else
            address = data.getAddress();
        personInfoTvZone.setText(address);
        if (!TextUtils.isEmpty(data.getSkill()))
            switch (data.getSkill()) {
                case "1":
                    personInfoTvSkill.setText("保洁");
                    break;
                case "2":
                    personInfoTvSkill.setText("维修");
                    break;
                case "3":
                    personInfoTvSkill.setText("搬家");
                    break;
            }
        personInfoTvInviteCode.setText(data.getCode());
    }

    public void okhttpInfoSave() {
        // Tracks whether the request carries anything. Without an avatar or a changed field, no
        // request is sent.
        boolean isHaveParam = false;
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service.example/index.php?m=Api&c=TenantCenter&a=saveMyInfo");
        if (fileAvatar != null) {
            commonOkhttp.putFile("img", fileAvatar.getName(), fileAvatar);
            isHaveParam = true;
        }
        String sex = personInfoTvSex.getText().toString();
        // A change means non-empty text that differs from the loaded value. If the server sent sex
        // "1" and the user chose 女, "女" ≠ "男", so member_list_sex=2 is sent. If getSex is null,
        // any chosen value counts as a change.
        if (!TextUtils.isEmpty(sex) && !(sex.equals(getSex))) {
            isHaveParam = true;
            // The text is mapped back to the server's codes: 男 becomes "1", and anything else
            // becomes "2".
            commonOkhttp.putParams("member_list_sex", personInfoTvSex.getText().toString().equals("男") ? "1" : "2");
        }
        String birth = personInfoTvBirth.getText().toString();
        if (!TextUtils.isEmpty(birth) && !(birth.equals(getBirth))) {
            isHaveParam = true;
            // The yyyy-MM-dd text is turned back into the timestamp form the server sends, the
            // reverse of setDataInView.
            commonOkhttp.putParams("member_list_birthday", DateUtils.dateToTimeStamp(birth, "yyyy-MM-dd") + "");
        }

        if (!isHaveParam)
            showMessage("无修改内容");
        else {
            commonOkhttp.putCallback(new MyGenericsCallback<JsonResult>(this) {
                @Override
                public void onSuccessMessage(int code, String message, int id) {
                    super.onSuccessMessage(code, message, id);
                    showMessage(message);
                    // The result is set before finishing, so the calling screen receives RESULT_OK
                    // and can reload its data.
                    setResult(Activity.RESULT_OK);
                    finishActivity();
                }
            });
            commonOkhttp.Execute();
        }
    }
}
