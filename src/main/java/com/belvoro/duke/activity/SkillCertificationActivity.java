/*
 * Collects a skill certification form with name, sex, age, phone, region, ID number, service type
 * and up to six photos, prefills it from a server fetch, checks it and uploads it as a multipart
 * request. onCreate configures the shared image picker, builds the fixed service type list, then
 * binds views and starts the fetch; fetched image paths are downloaded in the background, copied
 * into the public Pictures folder and appended to the photo list. The photo list is shared with
 * the grid adapter and, while canAdd is true, ends with an empty ImageItem that acts as the add
 * button. Submitting runs validation, compresses each real photo and posts everything to the
 * server, finishing with RESULT_OK on success.
 */
package com.belvoro.duke.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.imageloader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.ImagePickerAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.GetSkillInfoEntity;
import com.belvoro.duke.entity.ProvinceListBean;
import com.belvoro.duke.entity.ServiceTypeEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;
import com.belvoro.duke.view.PopSelectAddressG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 技能认证
 */

public class SkillCertificationActivity extends BaseActivity {


    /**
     * These fields are assigned by the generated binder in onCreate and nulled by its unbind, so
     * they must stay non-private.
     */
    @Bind(R.id.skill_certification_et_name)
    EditText etName;
    @Bind(R.id.skill_certification_tv_sex)
    TextView tvSex;
    @Bind(R.id.skill_certification_et_age)
    EditText evAge;
    @Bind(R.id.skill_certification_et_phone)
    EditText etPhone;
    @Bind(R.id.skill_certification_tv_location)
    TextView tvLocation;
    @Bind(R.id.room_register_et_idcard)
    EditText etIdcard;
    @Bind(R.id.skill_certification_tv_type)
    TextView tvType;
    @Bind(R.id.skill_certification_ngv_photo)
    NestingGridView ngvPhoto;
    @Bind(R.id.skill_certification_tv4)
    TextView skillCertificationTv4;
    @Bind(R.id.skill_certification_chb_agree)
    CheckBox chbAgree;
    /**
     * Three service types built in initData; position i holds the type whose id is i+1, which the
     * fetch callback relies on when mapping a code back to a position.
     */
    private ArrayList<ServiceTypeEntity> arrType;
    private CommonAdapter adapterType;

    /**
     * Caps the number of photos; the literal 6 in the delete handler and in copyToFile mirrors
     * this value, so they must change together.
     */
    private int maxImgCount = 6;
    /**
     * True while selImageList ends with the empty placeholder item; it decides whether the last
     * grid cell opens the picker and whether the last item is left out of preview and upload.
     */
    private boolean canAdd = true;
    ImagePickerAdapter mPickerAdapter;
    /**
     * Backs the photo grid adapter, so every change must be followed by notifyDataSetChanged on
     * the main thread.
     */
    private List<ImageItem> selImageList;

    /**
     * Region ids start empty, are filled by the fetch or the address popup, seed the popup's
     * initial selection and are sent as-is on submit.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    /**
     * Index into arrType of the chosen service type; -1 means none has been chosen yet.
     */
    private int selTypePosition = -1;

    /**
     * Holds the server code "1" or "2" rather than the label shown in tvSex.
     */
    private String sex = "";
    private String skillType = "";

    private String name = "";
    private String age = "";
    private String phone = "";


    private String idcard = "";
    private String type = "";

    /**
     * Created in initView on the main thread, so messages sent from the download worker run
     * notifyDataSetChanged on the UI thread.
     */
    Handler adapterHandler = null;
    /**
     * Guards against stacking address popups; cleared when the popup is opened and set again by
     * each of its callbacks.
     */
    private boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_skill_certification);
        // Binding must come before initView, which reads and configures the bound views.
        ButterKnife.bind(this);
        initImagePicker();
        // The type list has to exist before the type dialog is shown and before the fetch callback
        // indexes it.
        initData();
        initView();
    }

    private void initData() {
        arrType = new ArrayList<>();
        arrType.add(new ServiceTypeEntity("保洁", "1"));
        arrType.add(new ServiceTypeEntity("维修", "2"));
        arrType.add(new ServiceTypeEntity("搬家", "3"));
    }

    @OnClick({R.id.skill_certification_tv_sex, R.id.skill_certification_tv_location, R.id.skill_certification_tv_type,
            R.id.skill_certification_tv_agree, R.id.skill_certification_tv_submit})
    public void onClick(View view) {
        // Every click-bound view from the binder arrives here and is dispatched by its ID.
        switch (view.getId()) {
            case R.id.skill_certification_tv_sex:
                // false makes the shared two-option dialog offer the two sexes instead of photo
                // sources.
                showPopSex(false);
                break;
            case R.id.skill_certification_tv_location:
                // A second tap while the popup is open is ignored until one of its callbacks sets
                // isShow back to true.
                if (isShow) {
                    selectAddress(tvLocation);
                    isShow = false;
                }

                break;
            case R.id.skill_certification_tv_type:
                showPopType();
                break;
            case R.id.skill_certification_tv_agree:
                // Opens the rules page in the in-app web view, passing the page title and asking
                // it to send cookies.
                Intent intent = new Intent(this, CommenWebviewActivity.class);
                intent.putExtra("title", "技能认证规则");
                intent.putExtra("url", "http://www.lifeservice.example/index.php?m=Api&c=MemberCenter&a=user_agreement");
                intent.putExtra("isCookie", true);
                startActivity(intent);
                break;
            case R.id.skill_certification_tv_submit:
                // Validation shows the first failing message and returns; only a fully valid form
                // reaches the upload.
                judgeEmple();
                break;
        }
    }

    private void initView() {
        setIvBack();
        setTvTitle("技能认证");
        type = getIntent().getStringExtra("type");

        // The fetch is asynchronous, so the fields fill in later; an exception thrown while
        // building the request is printed and the screen still opens empty.
        try {
            getArtificersInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The agreement box starts checked, so submit only stops on it if the user unchecks it.
        chbAgree.setChecked(true);

        selImageList = new ArrayList<>();
        // The list starts with only the placeholder, so the grid first shows a single add cell.
        selImageList.add(new ImageItem());
        mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);
        ngvPhoto.setAdapter(mPickerAdapter);
        ngvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The last cell is the add button only while the placeholder is present; otherwise
                // every cell, including the last, is a real photo.
                if (position == selImageList.size() - 1 && canAdd) {
                    showPopSex(true);
                } else {
                    // 点击图片的时候，进入图片预览界面
                    imageItems.clear();
                    // The placeholder is cut off before preview; for example 3 photos plus
                    // placeholder gives size 4 and subList(0, 3) passes the three photos.
                    if (canAdd) {
                        imageItems.addAll(selImageList.subList(0, selImageList.size() - 1));
                    } else {
                        imageItems.addAll(selImageList);
                    }

                    Intent intentPreview = new Intent(SkillCertificationActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageItems);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    // The preview screen's edited list comes back through onActivityResult under
                    // REQUEST_CODE_PREVIEW.
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                }
            }
        });
        mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {

            @Override
            public void onClickListener(int position) {
                // Removal is skipped when the position is beyond the list.
                if (selImageList.size() > position) {
                    selImageList.remove(position);
                }
                // Re-adds the placeholder only when the list was full without one; for example
                // deleting one of 6 photos leaves 5 with a real path at the end, so an empty item
                // is appended.
                if (selImageList.size() < 6 && !TextUtils.isEmpty(selImageList.get(selImageList.size() - 1).getPath()))
                    selImageList.add(new ImageItem());
                // After any deletion there is room for at least one more photo.
                canAdd = true;
                mPickerAdapter.notifyDataSetChanged();

            }
        });
        // Each message, whatever its content, just refreshes the grid from selImageList.
        adapterHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mPickerAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * 技能认证接口
     */
    private void skillFirm(List<File> fileList) {
        // Text fields are read from the views at call time, while sex, region ids and service type
        // come from the fields kept by the dialogs and the fetch.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.lifeservice.example/index.php?m=Api&c=MemberCenter&a=skillFirm");
        commonOkhttp.putParams("name", etName.getText().toString());
        commonOkhttp.putParams("sex", sex);
        commonOkhttp.putParams("age", evAge.getText().toString());

        commonOkhttp.putParams("phone", etPhone.getText().toString());

        commonOkhttp.putParams("provinceid", provinceId);
        commonOkhttp.putParams("cityid", cityId);
        commonOkhttp.putParams("countyid", countyId);
        commonOkhttp.putParams("idcard", etIdcard.getText().toString());
        // judgeEmple requires tvType to be non-empty, and tvType is only set together with
        // selTypePosition, so the index is valid here.
        commonOkhttp.putParams("service_type", arrType.get(selTypePosition).getId());

        // Files are numbered from 1; two photos go up as skill_img1 and skill_img2.
        for (int i = 0; i < fileList.size(); i++) {
            commonOkhttp.putFile("skill_img" + (i + 1), fileList.get(i).getAbsolutePath(), fileList.get(i));
        }
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int d) {
                super.onSuccess(data, d);

                // The caller receives RESULT_OK before this screen closes.
                setResult(RESULT_OK);
                finishActivity();
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 获取技能认证信息
     */
    private void getArtificersInfo() {
        // Fetches any saved certification and copies each non-empty value into the form and its
        // backing fields.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.lifeservice.example/index.php?m=Api&c=MemberCenter&a=getArtificersInfo");
        commonOkhttp.putCallback(new MyGenericsCallback<GetSkillInfoEntity>(this) {
            @Override
            public void onSuccess(GetSkillInfoEntity data, int d) {
                super.onSuccess(data, d);
                name = data.getName();
                if (!TextUtils.isEmpty(name)) {
                    etName.setText(name);
                }
                sex = data.getSex();

                // Only codes "1" and "2" set the label; any other code leaves tvSex as it was,
                // which later fails the sex check on submit.
                if (sex.equals("1")) {
                    tvSex.setText("男");
                } else if (sex.equals("2")) {
                    tvSex.setText("女");
                }
                age = data.getAge();
                if (!TextUtils.isEmpty(age)) {
                    evAge.setText(age);
                }
                phone = data.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    etPhone.setText(phone);
                }
                idcard = data.getIdcard();
                if (!TextUtils.isEmpty(idcard)) {
                    etIdcard.setText(idcard);
                }
                skillType = data.getService_type();
                // Codes "1" to "3" map to positions 0 to 2 in arrType; the isSel flags used by the
                // type dialog are not updated here.
                if (!TextUtils.isEmpty(skillType) && skillType.equals("1")) {
                    selTypePosition = 0;
                    tvType.setText(arrType.get(0).getName());
                } else if (!TextUtils.isEmpty(skillType) && skillType.equals("2")) {
                    selTypePosition = 1;
                    tvType.setText(arrType.get(1).getName());
                } else if (!TextUtils.isEmpty(skillType) && skillType.equals("3")) {
                    selTypePosition = 2;
                    tvType.setText(arrType.get(2).getName());
                }

                // Region ids are copied even when empty, replacing whatever was held before.
                provinceId = data.getProvinceid();
                cityId = data.getCityid();
                countyId = data.getCountyid();
                if (!TextUtils.isEmpty(data.getAddress())) {
                    tvLocation.setText(data.getAddress());
                }
                // Each relative image path is joined to the server host and downloaded separately,
                // so photos join the grid in the order their downloads finish.
                List<String> imgs = data.getImg();
                if (imgs.size() > 0) {
                    for (int i = 0; i < imgs.size(); i++) {
                        final String img_str = imgs.get(i);
                        download("https://www.lifeservice.example" + img_str, SkillCertificationActivity.this);
                    }


                }


            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 下载图片
     */
    @SuppressLint("StaticFieldLeak")
    public void download(final String url, final Context context) {

        // Glide fetches the image at original size into its cache on a worker thread; a failure
        // anywhere is swallowed and that photo is simply not added.
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                try {
                    FutureTarget<File> future = Glide.with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    file = future.get();
                    // The copy goes to a duke folder under the shared Pictures directory, created
                    // on first use.
                    File pictureFolder = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File appDir = new File(pictureFolder, "duke");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // The name is the current time in milliseconds plus .jpg.
                    String fileName = System.currentTimeMillis() + ".jpg";

                    File destFile = new File(appDir, fileName);
                    // copyToFile also appends the copied file to the photo list and triggers the
                    // grid refresh.
                    copyToFile(file, destFile);
                } catch (Exception e) {

                }
                return file;
            }

            @Override
            protected void onPostExecute(File result) {

            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();


    }

    /**
     * 复制文件
     */
    private void copyToFile(File src, final File dst) throws IOException {
        // Runs on the download worker thread; the whole source is copied in one transferFrom call
        // from position 0 to its size.
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // The list is changed on the UI thread because the adapter reads it there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The new photo is appended after the placeholder, and the loop below then
                    // strips the empty item; for example [a, placeholder] plus b becomes [a,
                    // placeholder, b], then [a, b], then [a, b, placeholder] since 2 is under 6.
                    selImageList.add(new ImageItem("", dst.getPath()));

                    for (int i = 0;i<selImageList.size();i++){
                        if (TextUtils.isEmpty(selImageList.get(i).getPath())){
                            selImageList.remove(i);
                        }
                    }

                    canAdd = selImageList.size() < 6;
                    if (canAdd)
                        selImageList.add(new ImageItem());
                }
            });
            // Sent after the runnable was posted to the same main thread queue, so the refresh
            // runs after the list change.
            adapterHandler.sendMessage(new Message());
        } catch (Exception e) {
            Log.d("", "");
        } finally {
            inChannel.close();
            outChannel.close();
        }
    }

    /**
     * 校验是否能提交
     */
    private void judgeEmple() {
        // Checks run in form order, and the first empty or malformed field shows its message and
        // stops the submit.
        name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(tvSex.getText().toString())) {
            showMessage("请选择性别");
            return;
        }
        age = evAge.getText().toString();
        if (TextUtils.isEmpty(age)) {
            showMessage("请输入年龄");
            return;
        }

        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入电话");
            return;
        } else if (!RegexUtils.isMobilePhoneNumber(etPhone.getText().toString())) {
            showMessage("请输入正确手机号");
            return;
        }

        if (TextUtils.isEmpty(tvLocation.getText().toString())) {
            showMessage("请选择地区");
            return;
        }

        idcard = etIdcard.getText().toString();
        if (TextUtils.isEmpty(idcard)) {
            showMessage("请输入身份证号");
            return;
        } else if (!RegexUtils.isIdCard(etIdcard.getText().toString())) {
            showMessage("请输入正确的身份证号");
            return;
        }

        if (TextUtils.isEmpty(tvType.getText().toString())) {
            showMessage("请选择技能类型");
            return;
        }


        if (!chbAgree.isChecked()) {
            showMessage("请阅读并勾选《技能认证规则》");
            return;
        }

        List<File> fileList = new ArrayList<>();
        int size;
        // The placeholder is left out of the count; with no photos the loop does not run and the
        // request is sent without images.
        if (canAdd) {
            size = selImageList.size() - 1;
        } else {
            size = selImageList.size();
        }

        for (int i = 0; i < size; i++) {
            // Each photo is compressed before upload, and the compressed file is what gets sent.
            File file = CompressImageUtil.radioImage(new File(selImageList.get(i).path));
            fileList.add(file);
        }


        try {
            skillFirm(fileList);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void selectAddress(final TextView tv) {
        // The soft keyboard is hidden first so it does not cover the popup.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);

        // The popup opens on the currently held region ids, so a prefilled or earlier choice is
        // preselected.
        PopSelectAddressG popSelectAddressG = new PopSelectAddressG(this, SkillCertificationActivity.this, getWindow(), provinceId, cityId, countyId);
        popSelectAddressG.showChoiceAddress();
        popSelectAddressG.setCallBack(new PopSelectAddressG.CallBackAddress() {
            @Override
            public void onClickOk(ProvinceListBean selProvince, ProvinceListBean selCity, ProvinceListBean selZone) {
                isShow = true;
                // Without a city or zone the label and ids keep their previous values.
                if (selCity == null || selZone == null) return;
                // The label reads province-city-zone, while the ids come from each entry's
                // getCityid.
                tv.setText(selProvince.getName() + "-" + selCity.getName() + "-" + selZone.getName());
                provinceId = selProvince.getCityid();
                cityId = selCity.getCityid();
                countyId = selZone.getCityid();

            }

            @Override
            public void onClickCancel(PopupWindow popAddress) {
                popAddress.dismiss();
                isShow = true;
            }

            @Override
            public void onClickDismiss(PopupWindow popAddress) {
                popAddress.dismiss();
                isShow = true;
            }
        });

    }

    private void showPopType() {
        // The isSel flags live on the shared arrType entries, so a choice highlighted in one
        // opening is still highlighted the next time.
        final CustomDialog dialog = new CustomDialog(this, R.layout.pop_service_type, true);
        dialog.show();
        ListView lv = ((ListView) dialog.findViewById(R.id.pop_service_type_lv));
        adapterType = new CommonAdapter<ServiceTypeEntity>(this, arrType, R.layout.pop_item_service_type) {
            @Override
            public void convert(CommonViewHolder h, ServiceTypeEntity item, int position) {
                TextView tv = h.getView(R.id.pop_service_type_tv);
                tv.setTextColor(getResources().getColor(item.isSel() ? R.color.colorPrimary : R.color.c_333333));
                tv.setText(item.getName());
            }
        };
        lv.setAdapter(adapterType);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting one keeps exactly one type highlighted.
                for (Iterator<ServiceTypeEntity> iterator = arrType.iterator(); iterator.hasNext(); ) {
                    ServiceTypeEntity entity = iterator.next();
                    entity.setSel(false);
                }
                arrType.get(position).setSel(true);
                adapterType.notifyDataSetChanged();
            }
        });
        dialog.findViewById(R.id.pop_service_type_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.pop_service_type_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last flagged index wins; if nothing is flagged, selTypePosition keeps its
                // earlier value.
                for (int i = 0; i < arrType.size(); i++) {
                    if (arrType.get(i).isSel()) {
                        selTypePosition = i;
                    }
                }
                // With no earlier choice and none flagged, a toast asks for a type and the dialog
                // stays open.
                if (selTypePosition == -1) {
                    Toast.makeText(SkillCertificationActivity.this, "请选择服务类型", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    String type = arrType.get(selTypePosition).getName();
                    tvType.setText(type);
                }


                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (selTypePosition != -1) {
                    dialog.dismiss();
                }

            }
        });

    }


    //多选
    public void initImagePicker() {
        // The picker is a shared singleton, so this setup applies to every picker launched from
        // this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(false);        //是否允许裁剪
        imagePicker.setMultiMode(true);
        // chooseFromAlbum and chooseFromCamera later lower this limit to the slots still free.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }

    private final static int REQUEST_CODE_SELECT = 100;
    private final static int REQUEST_CODE_PREVIEW = 101;

    /**
     * Holds the photos handed to the preview screen, without the placeholder.
     */
    List<ImageItem> imageItems = new ArrayList<>();

    private void chooseFromAlbum() {
        // The list size includes the placeholder, hence the +1; for example 2 photos plus
        // placeholder gives 6 - 3 + 1 = 4 free slots.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void chooseFromCamera() {
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The same grid screen is asked to open the camera straight away.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // New picks replace the placeholder, assumed to be the last item, then a
                // placeholder is appended again if the total is under the cap.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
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
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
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

    private void showPopSex(final boolean isPic) {
        // One dialog layout serves two uses; isPic chooses photo source options or sex options,
        // and each branch sets its own click behaviour.
        final CustomDialog selDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
        selDialog.setCanceledOnTouchOutside(true);
        selDialog.show();
        final TextView tv1 = ((TextView) selDialog.findViewById(R.id.pop_sel_tv_1));
        final TextView tv2 = ((TextView) selDialog.findViewById(R.id.pop_sel_tv_2));
        if (isPic) {
            tv1.setText("拍照");
            tv2.setText("从相册选择");
            tv1.setTextColor(getResources().getColor(R.color.c_333333));
        } else {
            tv1.setText("男");
            tv2.setText("女");
        }
        tv1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //相机选择
                if (isPic) {
                    // The dialog is closed after the camera picker is launched.
                    chooseFromCamera();
                    selDialog.dismiss();
                } else {
                    // The label shows the dialog text while sex stores code "1" for the first
                    // option; the second option below stores "2".
                    tvSex.setText(tv1.getText().toString());
                    sex = "1";
                    selDialog.dismiss();
                }

            }
        });
        tv2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //相册选择
                if (isPic) {
                    chooseFromAlbum();
                    selDialog.dismiss();
                } else {
                    tvSex.setText(tv2.getText().toString());
                    sex = "2";
                    selDialog.dismiss();
                }

            }
        });
        // Cancel just closes the dialog and leaves the current sex and photos unchanged.
        selDialog.findViewById(R.id.pop_sel_tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selDialog.dismiss();
            }
        });
    }


}
