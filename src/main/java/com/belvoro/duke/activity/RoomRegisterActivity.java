/*
 * Runs the form for registering a new house listing or editing an existing one, chosen by the
 * launching intent's "type" extra: "1" prefills contact details via getContact and submits via
 * houseLogin, and "2" loads the listing via getHouseInfo and submits via houseEdit. Text inputs
 * are copied into string fields only when judgeEmple validates them on submit. Decoration,
 * orientation, facilities, region and map position are held as ids set by dialogs or by
 * onActivityResult from the screens this activity starts. Photos live in selImageList as picked
 * images followed by an empty placeholder slot, and an optional video is tracked by uri, path and
 * fileThumb; both submit calls send the same multipart fields plus compressed photos.
 */
package com.belvoro.duke.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.belvoro.duke.entity.GetHouseInfoEntity;
import com.belvoro.duke.entity.PersonInfoEntity;
import com.belvoro.duke.entity.ProvinceListBean;
import com.belvoro.duke.entity.ServiceTypeEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.utils.FileUtils;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.UriUtils;
import com.belvoro.duke.utils.VideoUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;
import com.belvoro.duke.view.PopSelectAddressG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源登记
 */

public class RoomRegisterActivity extends BaseActivity {
    @Bind(R.id.room_register_et_name)
    EditText etName;//小区名称
    @Bind(R.id.room_register_et_shi)
    EditText etShi;//室
    @Bind(R.id.room_register_et_ting)
    EditText etTing;//厅
    @Bind(R.id.room_register_et_wei)
    EditText etWei;//卫
    @Bind(R.id.room_register_et_acreage)
    EditText etAcreage;//房屋面积
    @Bind(R.id.room_register_tv_fixture)
    TextView tvFixture;//装修情况
    @Bind(R.id.room_register_tv_mating)
    TextView tvMating;//房屋配套
    @Bind(R.id.room_register_et_storey)
    EditText etStorey;//所在楼层
    @Bind(R.id.room_register_et_total)
    EditText etTotal;//总楼层
    @Bind(R.id.room_register_tv_orientation)
    TextView tvOrientation;//朝向
    @Bind(R.id.room_register_et_years)
    EditText etYears;//年代
    @Bind(R.id.room_register_tv_location)
    TextView tvLocation;//选择位置
    @Bind(R.id.room_register_et_address)
    EditText etAddress;//详细地址
    @Bind(R.id.room_register_ngv_photo)
    NestingGridView ngvPhoto;//图片
    @Bind(R.id.room_register_et_contacts)
    EditText etContacts;//联系人
    @Bind(R.id.room_register_et_phone)
    EditText etPhone;//联系电话
    @Bind(R.id.room_register_iv_video)
    ImageView ivVideo;//视频
    @Bind(R.id.room_register_rl_del)
    RelativeLayout ivDel;//删除视频


    /**
     * Renders selImageList in the photo grid; every change to that list is followed by
     * notifyDataSetChanged, either directly or through adapterHandler.
     */
    private ImagePickerAdapter mPickerAdapter;
    /**
     * Holds the chosen photos, followed by one empty ImageItem that acts as the "add" slot while
     * fewer than maxImgCount photos are held.
     */
    private List<ImageItem> selImageList;
    /**
     * Caps the number of photos; the literal 9 in the delete listener and in copyToFile holds the
     * same cap.
     */
    private int maxImgCount = 9;
    /**
     * True while the last grid entry is the add slot; it decides whether that entry is left out of
     * previews and uploads.
     */
    private boolean canAdd = true;
    /**
     * Scratch list refilled on every preview tap so the preview screen gets only real photos.
     */
    List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Region ids from the address popup or the loaded listing; they are also handed back to the
     * popup so it opens on the current choice.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    /**
     * These strings hold the values last read by judgeEmple or loaded by getHouseInfo; the submit
     * methods read only these, not the widgets.
     */
    private String contacts = "";
    private String phone = "";
    private String plotName = "";
    private String shi = "";
    private String ting = "";
    private String wei = "";
    private String acreage = "";
    private String fixture = "";
    private String storey = "";
    private String total = "";
    /**
     * Orientation id "1" to "8", set by ChooseCxActivity's result or the loaded listing.
     */
    private String cxId = "";
    private String years = "";
    private String address = "";
    private String videoDel = "0";//0不删除,1删除

    @Bind(R.id.room_register_tv_location1)
    TextView roomRegisterTvLocation1;//位置
    private CustomDialog selDialog;
    /**
     * Index into arrType for the chosen decoration; -1 until the dialog or the loaded listing sets
     * it, and the submit methods need it to be valid.
     */
    private int selTypePosition = -1;//选择类型
    private ArrayList<ServiceTypeEntity> arrType;
    private CommonAdapter adapterType;
    /**
     * Non-null only for a video picked on this device; null when there is no video or when the
     * video shown is already stored on the server.
     */
    private Uri uri = null;
    /**
     * Local file path resolved from uri, uploaded as "video" when non-empty.
     */
    private String path;
    /**
     * JPEG of the video's first-frame thumbnail, uploaded as "video_pic".
     */
    private File fileThumb = null;
    /**
     * Created in initView on the main thread, so handleMessage runs there even when a background
     * copy posts to it.
     */
    Handler adapterHandler = null;
    /**
     * Server-relative path of an existing video; the host prefix is added before playback.
     */
    String getVideoUrl;
    /**
     * Map position from ChooseHouseAddressActivity or the loaded listing, sent as "weidu"
     * (latitude) and "jingdu" (longitude).
     */
    private String latitude;
    private String longitude = "";
    /**
     * Cleared while the region popup is open so a second tap cannot open another; every popup
     * callback sets it back.
     */
    private boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_room_register);
        ButterKnife.bind(this);
        initImagePicker();
        initView();
        initData();
    }

    @OnClick({R.id.room_register_iv_video, R.id.room_register_rl_del})
    public void onClickVideo(View view) {
        switch (view.getId()) {
            case R.id.room_register_iv_video:
                // With no local uri, a hidden delete overlay means there is no video yet, so a
                // picker opens with request code 1. A visible overlay means a server video loaded
                // by getHouseInfo, which is streamed instead.
                if (uri == null) {
                    if (ivDel.getVisibility() == View.GONE) {
                        Intent intentVideo = new Intent(Intent.ACTION_GET_CONTENT);
                        intentVideo.setType("video/*");
                        intentVideo.addCategory(Intent.CATEGORY_OPENABLE);//加上这一句可以对 Intent 进行过滤,过滤掉不可用的内容提供者
                        startActivityForResult(intentVideo, 1);
                    } else {
                        //播放网络视频
                        VideoUtils.playNetwork(RoomRegisterActivity.this, "http://www.house-app.example" + getVideoUrl);
                    }
                } else {
                    // A locally picked video opens in whatever app handles viewing video content.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                }
                break;
            case R.id.room_register_rl_del:
                // Deleting resets the slot to its empty state, so the next tap on the image opens
                // the picker again.
                ivDel.setVisibility(View.GONE);
                uri = null;
                ivVideo.setImageResource(R.mipmap.add_img);
                // Only edit mode records the deletion, so houseEdit can ask the server to drop the
                // stored video; new listings simply send no video.
                if (getIntent().getStringExtra("type").equals("2")) {
                    videoDel = "1";
                }
                // Clearing path and fileThumb stops either submit method from attaching the
                // removed video or its thumbnail.
                path = "";
                fileThumb = null;
                break;
        }
    }

    @OnClick({R.id.room_register_tv_location, R.id.room_register_tv_fixture, R.id.room_register_tv_mating, R.id.room_register_tv_orientation,
            R.id.room_register_tv_submit, R.id.room_register_tv_location1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.room_register_tv_location:
                // isShow is restored by the popup's callbacks, so repeated taps open at most one
                // region popup at a time.
                if (isShow) {
                    selectAddress(tvLocation);
                    isShow = false;
                }
                break;
            case R.id.room_register_tv_location1:
                // The current coordinates go to the map screen so it can start there; its answer
                // arrives as request 1000 with result 1001.
                Intent intentLocation = new Intent(this, ChooseHouseAddressActivity.class);
                intentLocation.putExtra("lat", latitude);
                intentLocation.putExtra("lng", longitude);
                startActivityForResult(intentLocation, 1000);
                break;
            case R.id.room_register_tv_fixture:
                showPopType();
                break;
            case R.id.room_register_tv_mating:
                // Passes the currently chosen facility ids so the screen can preselect them; the
                // answer is matched in onActivityResult by result code 5.
                Intent intent = new Intent(this, HousePeiTaoActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("style", getIntent().getStringExtra("type"));
                intent.putExtra("strId", strId);
                startActivityForResult(intent, 4);
                break;
            case R.id.room_register_tv_orientation:
                Intent intentCx = new Intent(this, ChooseCxActivity.class);
                // The current orientation text is passed for preselection; the answer comes back
                // with result code 3 carrying "cx" and "cxId".
                intentCx.putExtra("cx", tvOrientation.getText().toString());
                startActivityForResult(intentCx, 3);
                break;
            case R.id.room_register_tv_submit:
                judgeEmple();
                break;
        }
    }

    private void initView() {
        // The "type" extra must be present, since it is compared without a null check here and in
        // several other methods.
        setIvBack();
        setTvTitle("房源登记");
        if (getIntent().getStringExtra("type").equals("1")) {
            getContact();
        } else if (getIntent().getStringExtra("type").equals("2")) {
            getHouseInfo();
        }

        // The grid starts with only the empty add slot; getHouseInfo's downloads or the picker
        // fill it later.
        selImageList = new ArrayList<>();
        selImageList.add(new ImageItem());
        mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);
        ngvPhoto.setAdapter(mPickerAdapter);
        ngvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the last cell while it is the add slot opens the photo-source chooser;
                // any other tap previews the real photos.
                if (position == selImageList.size() - 1 && canAdd) {
                    showPopSex();
                } else {
                    imageItems.clear();
                    if (canAdd) {
                        // The add slot is cut off before previewing, so preview positions match
                        // real photos.
                        imageItems.addAll(selImageList.subList(0, selImageList.size() - 1));
                    } else {
                        imageItems.addAll(selImageList);
                    }
                    Intent intent = new Intent(RoomRegisterActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageItems);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    // The preview may delete photos; the edited list returns under request code
                    // 101.
                    startActivityForResult(intent, 101);
                }

            }
        });
        mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {
            @Override
            public void onClickListener(int position) {
                // Removes the tapped photo, then restores the add slot if the list is below the
                // cap and does not already end in one. Example: nine photos with canAdd false,
                // delete one, eight remain whose last has a path, so an add slot is appended,
                // giving nine entries with canAdd true.
                if (selImageList.size() > position) {
                    selImageList.remove(position);
                }
                if (selImageList.size() < 9 && !TextUtils.isEmpty(selImageList.get(selImageList.size() - 1).getPath())) {
                    selImageList.add(new ImageItem());
                }
                canAdd = true;
                mPickerAdapter.notifyDataSetChanged();
            }
        });
        // Lets background threads refresh the grid by posting a message instead of touching the
        // adapter directly.
        adapterHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mPickerAdapter.notifyDataSetChanged();
            }
        };

        etAcreage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Limits the area to two decimals by removing the first extra digit after the dot.
                // Example: "12.345" has its dot at 2 and three decimals, so delete(5, 6) leaves
                // "12.34"; the edit fires this listener again, which now finds two decimals and
                // stops.
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // A return here covers both no dot (-1) and a leading dot (0).
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void houseLogin(List<File> files) {
        // Sends a new listing as one multipart request; judgeEmple must already have filled the
        // string fields, and selTypePosition must index arrType.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-app.example/index.php?m=Api&c=MemberCenter&a=houseLogin");
        commonOkhttp.putParams("plot_name", plotName);
        commonOkhttp.putParams("shi", shi);
        commonOkhttp.putParams("ting", ting);
        commonOkhttp.putParams("wei", wei);
        commonOkhttp.putParams("mj", acreage);
        // Sends the decoration id ("1" to "3") from arrType, not the displayed name.
        commonOkhttp.putParams("decoration", arrType.get(selTypePosition).getId());
        // Facility ids from HousePeiTaoActivity or the loaded listing.
        commonOkhttp.putParams("allocation", strId);
        commonOkhttp.putParams("floor", storey);
        commonOkhttp.putParams("total_floor", total);
        commonOkhttp.putParams("direction", cxId);
        commonOkhttp.putParams("fl", years);
        commonOkhttp.putParams("province", provinceId);
        commonOkhttp.putParams("city", cityId);
        commonOkhttp.putParams("county", countyId);
        commonOkhttp.putParams("address", address);
        commonOkhttp.putParams("jingdu", longitude);
        commonOkhttp.putParams("weidu", latitude);
        // The map location text is read from the widget, not from a stored field.
        commonOkhttp.putParams("dingwei", roomRegisterTvLocation1.getText().toString());
        // The video is attached only when a local path exists, so a server-side video is not
        // re-uploaded.
        if (!TextUtils.isEmpty(path)) {//视频路径
            commonOkhttp.putFile("video", new File(path).getName(), new File(path));
        }
        if (fileThumb != null) {
            commonOkhttp.putFile("video_pic", fileThumb.getName(), fileThumb);
        }
        // Photos are keyed "file_0", "file_1" and so on in grid order, with the absolute path as
        // the part's file name.
        for (int i = 0; i < files.size(); i++) {
            commonOkhttp.putFile("file_" + i, files.get(i).getAbsolutePath(), files.get(i));
        }

        commonOkhttp.putParams("xingming", contacts);
        commonOkhttp.putParams("lxdh", phone);
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int code) {
                super.onSuccess(data, code);
                // Success returns RESULT_OK to the caller and closes the screen.
                setResult(RESULT_OK);
                finishActivity();
            }
        });
        commonOkhttp.Execute();
    }

    private void getContact() {
        // For a new listing, prefills the contact name and phone from the member's account,
        // leaving a field untouched when the server value is empty.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-app.example/index.php?m=Api&c=MemberCenter&a=getContact");
        commonOkhttp.putCallback(new MyGenericsCallback<PersonInfoEntity>(this) {
            @Override
            public void onSuccess(PersonInfoEntity data, int code) {
                super.onSuccess(data, code);
                if (!TextUtils.isEmpty(data.getMember_list_realname())) {
                    etContacts.setText(data.getMember_list_realname());
                }
                if (!TextUtils.isEmpty(data.getMember_list_account())) {
                    etPhone.setText(data.getMember_list_account());
                }
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * Comma-free opaque facility ids as returned by HousePeiTaoActivity; sent as "allocation".
     */
    private String strId;

    private void getHouseInfo() {
        // Loads an existing listing by the intent's "id" extra and writes each value both into its
        // field and into its widget, so an unchanged form can be resubmitted.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-app.example/index.php?m=Api&c=MemberCenter&a=getHouseInfo");
        commonOkhttp.putParams("house_id", getIntent().getStringExtra("id"));
        commonOkhttp.putCallback(new MyGenericsCallback<GetHouseInfoEntity>(this) {
            @Override
            public void onSuccess(GetHouseInfoEntity data, int code) {
                super.onSuccess(data, code);
                //视频
                if (!TextUtils.isEmpty(data.getVideo().getPic()) && !TextUtils.isEmpty(data.getVideo().getPic())) {
                    // Showing the server thumbnail with the delete overlay visible is what makes
                    // onClickVideo play this server video rather than open the picker.
                    GlideUtils.loadImageView(RoomRegisterActivity.this, "http://www.house-app.example" + data.getVideo().getPic(), ivVideo);
                    ivDel.setVisibility(View.VISIBLE);
                    getVideoUrl = data.getVideo().getVideo();
                }
                plotName = data.getInfo().getPlot_name();
                if (!TextUtils.isEmpty(plotName)) {
                    etName.setText(plotName);
                }
                shi = data.getInfo().getShi();
                if (!TextUtils.isEmpty(shi)) {
                    etShi.setText(shi);
                }
                ting = data.getInfo().getTing();
                if (!TextUtils.isEmpty(ting)) {
                    etTing.setText(ting);
                }
                wei = data.getInfo().getWei();
                if (!TextUtils.isEmpty(wei)) {
                    etWei.setText(wei);
                }
                acreage = data.getInfo().getMj();
                if (!TextUtils.isEmpty(acreage)) {
                    etAcreage.setText(acreage);
                }
                storey = data.getInfo().getFloor();
                if (!TextUtils.isEmpty(storey)) {
                    etStorey.setText(storey);
                }
                total = data.getInfo().getTotal_floor();
                if (!TextUtils.isEmpty(total)) {
                    etTotal.setText(total);
                }
                fixture = data.getInfo().getDecoration();
                // Decoration codes "1" to "3" map to arrType indexes 0 to 2 in the order initData
                // builds them; other codes leave selTypePosition at -1.
                if (fixture.equals("1")) {
                    selTypePosition = 0;
                    tvFixture.setText(arrType.get(selTypePosition).getName());
                } else if (fixture.equals("2")) {
                    selTypePosition = 1;
                    tvFixture.setText(arrType.get(selTypePosition).getName());
                } else if (fixture.equals("3")) {
                    selTypePosition = 2;
                    tvFixture.setText(arrType.get(selTypePosition).getName());
                }
                years = data.getInfo().getFl();
                if (!TextUtils.isEmpty(years)) {
                    etYears.setText(years);
                }
                address = data.getInfo().getAddress();
                if (!TextUtils.isEmpty(address)) {
                    etAddress.setText(address);
                }
                contacts = data.getInfo().getXingming();
                if (!TextUtils.isEmpty(contacts)) {
                    etContacts.setText(contacts);
                }
                phone = data.getInfo().getLxdh();
                if (!TextUtils.isEmpty(phone)) {
                    etPhone.setText(phone);
                }
                cxId = data.getInfo().getDirection();
                // Direction codes "1" to "8" map to east, south, west, north, southeast,
                // southwest, northeast and northwest; other codes leave the orientation text
                // empty.
                if (cxId.equals("1")) {
                    tvOrientation.setText("东");
                } else if (cxId.equals("2")) {
                    tvOrientation.setText("南");
                } else if (cxId.equals("3")) {
                    tvOrientation.setText("西");
                } else if (cxId.equals("4")) {
                    tvOrientation.setText("北");
                } else if (cxId.equals("5")) {
                    tvOrientation.setText("东南");
                } else if (cxId.equals("6")) {
                    tvOrientation.setText("西南");
                } else if (cxId.equals("7")) {
                    tvOrientation.setText("东北");
                } else if (cxId.equals("8")) {
                    tvOrientation.setText("西北");
                }
                // Region ids are stored without touching the popup, which reads them when it next
                // opens.
                provinceId = data.getInfo().getProvince();
                cityId = data.getInfo().getCity();
                countyId = data.getInfo().getCounty();
                if (!TextUtils.isEmpty(data.getInfo().getLocation())) {
                    tvLocation.setText(data.getInfo().getLocation());
                }
                if (data.getInfo().getAllocation() != null) {
                    strId = data.getInfo().getAllocation();
                }
                if (data.getInfo().getPeizhi() != null) {
                    tvMating.setText(data.getInfo().getPeizhi());
                }

                //图片
                List<String> listStr = data.getImgs();
                // Each stored photo is downloaded in the background and appended to the grid when
                // its copy finishes, so photos appear one by one.
                for (int i = 0; i < listStr.size(); i++) {
                    String img_str = listStr.get(i);
                    download("http://www.house-app.example" + img_str, RoomRegisterActivity.this);
                }
                mPickerAdapter.notifyDataSetChanged();
                // dt_0 is used as latitude and dt_1 as longitude.
                latitude = data.getInfo().getDt_0();
                longitude = data.getInfo().getDt_1();
                roomRegisterTvLocation1.setText(data.getInfo().getDingwei());
            }
        });
        commonOkhttp.Execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void download(final String url, final Context context) {
        new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File cacheFile = null;
                try {
                    FutureTarget<File> future = Glide
                            .with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // get() blocks, which is acceptable only because doInBackground runs off the
                    // main thread.
                    cacheFile = future.get();  // this will block until the image is present
                    File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File folder = new File(outputDir, "duke");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    // A millisecond timestamp names the copy; the copy's path, not Glide's cache
                    // file, is what enters selImageList.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File destFile = new File(folder, fileName);
                    copyToFile(cacheFile, destFile);
                } catch (Exception e) {
                }
                return cacheFile;
            }

            @Override
            protected void onPostExecute(File file) {

            }

            @Override
            protected void onProgressUpdate(Integer... x) {
                super.onProgressUpdate(x);
            }
        }.execute();

    }

    private void copyToFile(File source, File destFile) throws IOException {
        // Copies the whole source with one channel transfer, then adds the copy as a photo and
        // rebuilds the add slot.
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(destFile).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            // The new photo is appended first, then empty-path entries are removed, so the add
            // slot moves behind it.
            selImageList.add(new ImageItem("", destFile.getPath()));
            for (int i = 0; i < selImageList.size(); i++) {
                if (TextUtils.isEmpty(selImageList.get(i).getPath())) {
                    selImageList.remove(i);
                }
            }
            // The add slot is restored only below nine entries; canAdd is not changed here.
            if (selImageList.size() < 9) {
                selImageList.add(new ImageItem());
            }
            // Posting to adapterHandler refreshes the adapter on the main thread, since this
            // method runs on the AsyncTask's worker.
            Message message = new Message();
            adapterHandler.sendMessage(message);
        } catch (Exception e) {
            Log.d("", "");
        } finally {
            inputChannel.close();
            outputChannel.close();
        }
    }

    private void houseEdit(List<File> files) {
        // Sends the same fields as houseLogin plus the listing id and the video-deletion flag.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.house-app.example/index.php?m=Api&c=MemberCenter&a=houseEdit");
        commonOkhttp.putParams("house_id", getIntent().getStringExtra("id"));
        // "1" when the user removed the stored video in this session, otherwise "0".
        commonOkhttp.putParams("isDeleteVideo", videoDel);
        commonOkhttp.putParams("plot_name", plotName);
        commonOkhttp.putParams("shi", shi);
        commonOkhttp.putParams("ting", ting);
        commonOkhttp.putParams("wei", wei);
        commonOkhttp.putParams("mj", acreage);
        commonOkhttp.putParams("decoration", arrType.get(selTypePosition).getId());
        commonOkhttp.putParams("allocation", strId);
        commonOkhttp.putParams("floor", storey);
        commonOkhttp.putParams("total_floor", total);
        commonOkhttp.putParams("direction", cxId);
        commonOkhttp.putParams("fl", years);
        commonOkhttp.putParams("province", provinceId);
        commonOkhttp.putParams("city", cityId);
        commonOkhttp.putParams("county", countyId);
        commonOkhttp.putParams("address", address);
        commonOkhttp.putParams("jingdu", longitude);
        commonOkhttp.putParams("weidu", latitude);
        commonOkhttp.putParams("dingwei", roomRegisterTvLocation1.getText().toString());
        if (!TextUtils.isEmpty(path)) {//视频路径
            commonOkhttp.putFile("video", new File(path).getName(), new File(path));
        }
        if (fileThumb != null) {
            commonOkhttp.putFile("video_pic", fileThumb.getName(), fileThumb);
        }
        for (int i = 0; i < files.size(); i++) {
            commonOkhttp.putFile("file_" + i, files.get(i).getAbsolutePath(), files.get(i));
        }

        commonOkhttp.putParams("xingming", contacts);
        commonOkhttp.putParams("lxdh", phone);
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int code) {
                super.onSuccess(data, code);
                // The caller receives result code 123 instead of RESULT_OK, which lets it tell an
                // edit from a new listing.
                setResult(123);
                finishActivity();
            }
        });
        commonOkhttp.Execute();
    }

    private void judgeEmple() {
        // Validates fields in form order, stops at the first empty one with a message, and copies
        // each value into its field as it passes.
        plotName = etName.getText().toString();
        if (TextUtils.isEmpty(plotName)) {
            showMessage("请输入小区名称");
            return;
        }
        shi = etShi.getText().toString();
        if (TextUtils.isEmpty(shi)) {
            showMessage("请输入室");
            return;
        }
        ting = etTing.getText().toString();
        if (TextUtils.isEmpty(ting)) {
            showMessage("请输入厅");
            return;
        }
        wei = etWei.getText().toString();
        if (TextUtils.isEmpty(wei)) {
            showMessage("请输入卫");
            return;
        }
        acreage = etAcreage.getText().toString();
        if (TextUtils.isEmpty(acreage)) {
            showMessage("请输入房屋面积");
            return;
        }
        // Decoration, facilities, orientation and region are checked only by their displayed text;
        // their ids come from the dialogs or screens that set that text.
        fixture = tvFixture.getText().toString();
        if (TextUtils.isEmpty(fixture)) {
            showMessage("请选择装修情况");
            return;
        }
        String mating = tvMating.getText().toString();
        if (TextUtils.isEmpty(mating)) {
            showMessage("请选择房屋配套");
            return;
        }
        storey = etStorey.getText().toString();
        if (TextUtils.isEmpty(storey)) {
            showMessage("请输入所在楼层");
            return;
        }
        total = etTotal.getText().toString();
        if (TextUtils.isEmpty(total)) {
            showMessage("请输入总楼层");
            return;
        }
        String orientation = tvOrientation.getText().toString();
        if (TextUtils.isEmpty(orientation)) {
            showMessage("请选择朝向");
            return;
        }
        years = etYears.getText().toString();
        if (TextUtils.isEmpty(years)) {
            showMessage("请输入年代");
            return;
        }
        String location = tvLocation.getText().toString();
        if (TextUtils.isEmpty(location)) {
            showMessage("请选择位置");
            return;
        }
        address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showMessage("请输入详细地址");
            return;
        }
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入联系电话");
            return;
        }
        // The phone must be non-empty and then pass RegexUtils' mobile-number check.
        if (!RegexUtils.isMobilePhoneNumber(etPhone.getText().toString())) {
            showMessage("请输入正确手机号");
            return;
        }
        contacts = etContacts.getText().toString();
        if (TextUtils.isEmpty(contacts)) {
            showMessage("请输入联系人");
            return;
        }
        List<File> files = new ArrayList<>();
        int listSize;
        // The trailing add slot is left out of the upload. Example: three photos plus the slot
        // gives size 4 and listSize 3.
        if (canAdd) {
            listSize = selImageList.size() - 1;
        } else {
            listSize = selImageList.size();
        }
        for (int i = 0; i < listSize; i++) {
            //压缩
            File file = CompressImageUtil.radioImage(new File(selImageList.get(i).path));
            files.add(file);
        }
        // The same "type" extra that chose the loader at start now chooses the submit request.
        if (getIntent().getStringExtra("type").equals("1")) {
            houseLogin(files);
        } else if (getIntent().getStringExtra("type").equals("2")) {
            houseEdit(files);
        }
    }

    public void selectAddress(final TextView tv) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so it does not cover the popup.
        imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
        PopSelectAddressG popSelectAddressG = new PopSelectAddressG(this, this, getWindow(), provinceId, cityId, countyId);
        popSelectAddressG.showChoiceAddress();
        popSelectAddressG.setCallBack(new PopSelectAddressG.CallBackAddress() {

            @Override
            public void onClickOk(ProvinceListBean sltProvince, ProvinceListBean sltCity, ProvinceListBean sletZone) {
                // isShow is restored before the null check, so a confirm without a city or county
                // still allows reopening while keeping the previous region.
                isShow = true;
                if (sltCity == null || sletZone == null) return;
                tv.setText(sltProvince.getName() + "-" + sltCity.getName() + "-" + sletZone.getName());
                provinceId = sltProvince.getCityid();
                cityId = sltCity.getCityid();
                countyId = sletZone.getCityid();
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

    private void initData() {
        // Builds the three decoration choices (undecorated, standard, fine) with ids "1" to "3",
        // whose order getHouseInfo relies on.
        arrType = new ArrayList<>();
        arrType.add(new ServiceTypeEntity("未装修", "1"));
        arrType.add(new ServiceTypeEntity("普通装修", "2"));
        arrType.add(new ServiceTypeEntity("精装修", "3"));
    }

    //选择装修类型
    private void showPopType() {
        // Shows a single-choice list; selection flags live on the arrType entities, so reopening
        // the dialog shows the last highlight.
        final CustomDialog dialog = new CustomDialog(this, R.layout.pop_service_type, true);
        dialog.show();
        TextView tvTitle = (TextView) dialog.findViewById(R.id.pop_service_type_tv_title);
        tvTitle.setText("请选择装修类型");
        ListView lv = (ListView) dialog.findViewById(R.id.pop_service_type_lv);
        adapterType = new CommonAdapter<ServiceTypeEntity>(this,
                arrType, R.layout.pop_item_service_type) {
            @Override
            public void convert(CommonViewHolder holder, ServiceTypeEntity item, int position) {
                TextView textView = (TextView) holder.getView(R.id.pop_service_type_tv);
                textView.setTextColor(getResources().getColor(item.isSel() ? R.color.colorPrimary : R.color.c_333333));
                textView.setText(item.getName());
            }
        };
        lv.setAdapter(adapterType);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before setting the tapped one, so at most one entry is
                // selected.
                for (ServiceTypeEntity entity : arrType) {
                    entity.setSel(false);
                }
                arrType.get(position).setSel(true);
                adapterType.notifyDataSetChanged();
            }
        });
        //取消
        dialog.findViewById(R.id.pop_service_type_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确定
        dialog.findViewById(R.id.pop_service_type_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the index of the selected entry; if none is flagged, selTypePosition keeps
                // its earlier value.
                for (int i = 0; i < arrType.size(); i++) {
                    if (arrType.get(i).isSel()) {
                        selTypePosition = i;
                    }
                }
                // Stays open with a hint only while no decoration has ever been chosen.
                if (selTypePosition == -1) {
                    Toast.makeText(RoomRegisterActivity.this, "请选择装修类型", Toast.LENGTH_SHORT).show();
                } else {
                    String type = arrType.get(selTypePosition).getName();
                    tvFixture.setText(type);
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    public void initImagePicker() {
        // Configures the shared ImagePicker singleton for multi-select without camera or crop;
        // chooseFromAlbum and chooseFromCamera later overwrite the selection limit.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(false);        //是否允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);    //多选
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }

    private void chooseFromAlbum() {
        // The limit is the free slots counting the add slot as free. Example: three photos plus
        // the slot gives size 4, so 9 - 4 + 1 = 6 more may be picked.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    private void chooseFromCamera() {
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Uses the same request code 100 as the album, so both results are handled alike.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, 100);
    }

    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Expects the last entry to be the add slot, drops it, appends the picks and
                    // re-adds a slot below the cap. Example: two photos plus the slot, pick four,
                    // giving 2 + 4 = 6, below 9, so a slot is added and canAdd is true.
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
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full remaining list, so the grid is rebuilt from it
                    // rather than patched.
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
        } else if (resultCode == 3) {//朝向
            tvOrientation.setText(data.getStringExtra("cx"));
            cxId = data.getStringExtra("cxId");
        } else if (resultCode == 5) {//房屋配套
            tvMating.setText(data.getStringExtra("strName"));
            strId = data.getStringExtra("strId");
            System.out.println("++++++++++++++" + strId);
        } else if (requestCode == 1 && resultCode == -1) {
            uri = data.getData();
            // path changes only when the uri resolves to a file path; otherwise the previous path
            // is kept.
            if (!TextUtils.isEmpty(UriUtils.getPath(this, uri))) {
                path = UriUtils.getPath(this, uri);
                Log.i("----视频UriUtils", UriUtils.getPath(this, uri));
            }
            //视频缩略图一帧图片
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                ivVideo.setImageBitmap(bitmap);
                fileThumb = bitmapToFile(bitmap);
            } else {
                ivVideo.setImageResource(R.mipmap.img_160_160);
            }
            // Showing the delete overlay lets the user remove the picked video.
            ivDel.setVisibility(View.VISIBLE);
        } else if (requestCode == 1000 && resultCode == 1001) {//位置
            roomRegisterTvLocation1.setText(data.getStringExtra("location"));
            // Coordinates are stored as the strings the map screen returned and sent unchanged on
            // submit.
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
        }
    }

    private File bitmapToFile(Bitmap bitmap) {
        // Writes the bitmap as full-quality JPEG to the file FileUtils creates for "thumb.jpg";
        // the file is returned even if writing fails.
        File file = FileUtils.creatImgFile("thumb.jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private void showPopSex() {
        // Offers taking a photo or choosing from the album; each option launches its picker and
        // then closes the dialog.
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
            public void onClick(View view) {
                chooseFromCamera();
                selDialog.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseFromAlbum();
                selDialog.dismiss();
            }
        });
        selDialog.findViewById(R.id.pop_sel_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selDialog.dismiss();
            }
        });
    }
}
