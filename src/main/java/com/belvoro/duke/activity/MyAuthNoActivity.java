/*
 * Collects a user's real name, sex and ID number, two ID card images taken on MyAuthCardActivity,
 * and up to six extra photos shown in a grid, then uploads them as one multipart request. When the
 * launching intent has a non-empty "type" extra, the saved record is fetched first. Its images are
 * downloaded through Glide and copied into app storage, then fed into the same state the manual
 * flow uses: zmPath, fmPath and selImageList. selImageList keeps a trailing empty ImageItem as the
 * add tile while canAdd is true. Item clicks, deletes, picker results, download copies and
 * submission all rely on that rule.
 */
package com.belvoro.duke.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.ImagePickerAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.MyAuthInfoEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.utils.PicMethodUtil;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class MyAuthNoActivity extends BaseActivity {

    @Bind(R.id.my_auth_edt_name)
    EditText myAuthEdtName;
    @Bind(R.id.my_auth_tv_sex)
    TextView myAuthTvSex;
    @Bind(R.id.my_auth_edt_code)
    EditText myAuthEdtCode;
    @Bind(R.id.my_auth_tv_auth)
    TextView myAuthTvAuth;
    @Bind(R.id.my_auth_ngv)
    NestingGridView myAuthNgv;
    @Bind(R.id.my_auth_tv_submit)
    TextView myAuthTvSubmit;
    @Bind(R.id.my_auth_no_ll_zanzhu)
    LinearLayout myAuthNoLLZanzhu;
    //上传图片
    private int maxImgCount = 6;               //允许选择图片最大数
    private ImagePickerAdapter mPickerAdapter;
    /**
     * selImageList is the grid adapter's backing list, including the add tile. imagePre is rebuilt
     * on each preview tap with real images only.
     */
    private List<ImageItem> selImageList, imagePre;
    private boolean canAdd = true;                              //是否能再添加照片
    private ArrayList<ImageItem> images = null;     //选择后返回的数组

    /**
     * Created on the main thread in initPic. Background download copies send it a message so the
     * adapter refresh runs on the UI thread.
     */
    private Handler adapterHandler = null;

    /**
     * Local file paths of the two ID card images. They are set by downloads of type 1 and 2 or by
     * the result of request 1005, and submit requires both.
     */
    private String zmPath, fmPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_auth_no);
        // Binding must come before initTitle, which configures the bound views.
        ButterKnife.bind(this);
        initTitle();
        PicMethodUtil.initImagePicker(true);
        initPic();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("我的认证");
        myAuthNgv.setNumColumns(3);
        imagePre = new ArrayList<>();
        myAuthEdtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // The saved record is fetched only when the intent carries a non-empty "type" extra.
        // Otherwise the form starts empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            okhttpGetInfo();
        }
    }

    //图片选择初始化
    private void initPic() {
        selImageList = new ArrayList<>();
        // The list starts with just the empty placeholder, so the grid shows only the add tile.
        selImageList.add(new ImageItem());
        mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);
        myAuthNgv.setAdapter(mPickerAdapter);
        myAuthNgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击最后的加号时添加图片，否则预览
                if ((position == selImageList.size() - 1) && canAdd) {
                    showPopSex(true);
                } else {
                    // The preview excludes the trailing placeholder so positions still line up.
                    // For example, with three photos plus the add tile, tapping position 1
                    // previews [p0, p1, p2] starting at index 1.
                    imagePre.clear();
                    if (canAdd)
                        imagePre.addAll(selImageList.subList(0, selImageList.size() - 1));
                    else
                        imagePre.addAll(selImageList);
                    PicMethodUtil.previewMulti(MyAuthNoActivity.this, (ArrayList<ImageItem>) imagePre, position, true);
                }
            }
        });

        mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {
            @Override
            public void onClickListener(int position) {
                // The size check skips a stale position.
                if (selImageList.size() > position) selImageList.remove(position);
                // If the list was full and had no add tile, deleting restores one. For example,
                // six photos become five photos plus the add tile.
                if (!canAdd)
                    selImageList.add(new ImageItem());                //有加号，可再加
                canAdd = true;
                mPickerAdapter.notifyDataSetChanged();
            }
        });
        adapterHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mPickerAdapter.notifyDataSetChanged();
            }
        };
    }

    //查看认证信息
    public void okhttpGetInfo()
    {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app-server.example/index.php?m=Api&c=TenantCenter&a=attesInfo");
        // The response is parsed into MyAuthInfoEntity. Any exception while filling the views is
        // printed and swallowed, so a bad field leaves the form partly filled rather than
        // crashing.
        commonOkhttp.putCallback(new MyGenericsCallback<MyAuthInfoEntity>(this) {
            @Override
            public void onSuccess(MyAuthInfoEntity data, int id) {
                super.onSuccess(data, id);
                try
                {
                    setDataInView(data);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 赋值给控件
     */
    private void setDataInView(MyAuthInfoEntity data)
    {
        // The image paths are relative and are prefixed with the server base. Type 1 and type 2
        // tell copyToFile to store the copy's path in zmPath or fmPath.
        if(!TextUtils.isEmpty(data.getShenfen_img1()))
        {
            myAuthTvAuth.setText("已添加");
            download("http://www.app-server.example" + data.getShenfen_img1(),this,1);
        }

        if(!TextUtils.isEmpty(data.getShenfen_img2()))
        {
            myAuthTvAuth.setText("已添加");
            download("http://www.app-server.example" + data.getShenfen_img2(),this,2);
        }

        myAuthEdtName.setText(data.getMember_list_realname());
        // A sex value of "1" shows the first label and any other value the second. A null value
        // throws, and the catch in onSuccess absorbs it.
        myAuthTvSex.setText(data.getMember_list_sex().equals("1")?"男":"女");
        myAuthEdtCode.setText(data.getIdcardno());

        // When there are no extra images, the container is hidden and the rest of the fill is
        // skipped.
        if(data.getZanzhu_img() == null || data.getZanzhu_img().size() == 0)
        {
            myAuthNoLLZanzhu.setVisibility(View.GONE);
            return;
        }

        List<String> imgs = data.getZanzhu_img();
        if(imgs.size() > 0)
        {
            // size counts only non-empty paths. Each one starts a type 0 download that appends to
            // the grid later, on its own thread.
            int size = 0;
            for(int i = 0; i < imgs.size(); i++)
            {
                String img_str = imgs.get(i);
                if(!TextUtils.isEmpty(img_str))
                {
                    size = size + 1;
                    download("http://www.app-server.example" + img_str,this,0);
                }
            }
            // With six or more extra images, canAdd is cleared so the list is treated as full,
            // with no add tile.
            if(size >= 6)
            {
                canAdd = false;
            }
        }
    }

    @OnClick({R.id.my_auth_tv_submit, R.id.my_auth_tv_sex, R.id.my_auth_tv_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_auth_tv_submit:
                submit();
                break;
            case R.id.my_auth_tv_sex:
                showPopSex(false);
                break;
            case R.id.my_auth_tv_auth:
                // Passes the current card paths so the card screen can show them. Its result
                // returns as request 1005 in onActivityResult.
                startActivityForResult(new Intent(this, MyAuthCardActivity.class).putExtra("zmPath", zmPath).putExtra("fmPath", fmPath), 1005);
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void download(final String url, final Context context, final int type) {
        new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                try {
                    FutureTarget<File> future = Glide.with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // future.get blocks until Glide finishes, which is acceptable only because
                    // this runs in doInBackground.
                    file = future.get();
                    Log.i("---", file.getAbsolutePath());
                    //将Glide缓存中的文件复制到应用私有图片目录下的duke文件夹
                    File piturnDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    // getExternalFilesDir can return null when external storage is unavailable, so
                    // the internal files directory is used instead.
                    if (piturnDir == null)
                        piturnDir = context.getFilesDir();
                    piturnDir = piturnDir.getAbsoluteFile();
                    File tempFile = new File(piturnDir, "duke");
                    if (!tempFile.exists())
                        tempFile.mkdirs();
                    String tempName = System.currentTimeMillis() + ".jpg";
                    File file1 = new File(tempFile, tempName);
                    // This runs off the main thread, so the grid update in copyToFile must go
                    // through adapterHandler.
                    copyToFile(file, file1, type);
                } catch (Exception e) {
                }
                // The returned file is Glide's cached copy, not the new one, and onPostExecute
                // does not use it.
                return file;
            }

            @Override
            protected void onPostExecute(File result) {
                super.onPostExecute(result);

            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    //缓存文件复制
    private void copyToFile(File resource, File dest, int type) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(resource).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            // Copies the whole source, from position 0 up to its full size.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            if (type == 1)
                zmPath = dest.getPath();
            else if (type == 2)
                fmPath = dest.getPath();
            else {
                // The copy is appended after the add tile, empty-path items are stripped, and the
                // tile is re-added if fewer than six remain. For example, [a, tile] becomes [a,
                // tile, b], then [a, b], then [a, b, tile].
                selImageList.add(new ImageItem("", dest.getPath()));
                for(int i = 0; i < selImageList.size(); i++)
                {
                    if(TextUtils.isEmpty(selImageList.get(i).getPath()))
                        selImageList.remove(i);
                }
                if (selImageList.size() < 6)
                    selImageList.add(new ImageItem());
                adapterHandler.sendMessage(new Message());
            }
        } catch (Exception e) {
            // Copy errors are logged without detail. finally still closes both channels.
            Log.d("","");
        } finally {
            if (inputChannel != null)
                inputChannel.close();
            if (outputChannel != null)
                outputChannel.close();
        }
    }

    //提交
    private void submit() {
        // Checks run in order and only the first failure is shown. An empty field reports its own
        // hint text.
        if (TextUtils.isEmpty(myAuthEdtName.getText()))
            showMessage(myAuthEdtName.getHint().toString());
        else if (TextUtils.isEmpty(myAuthTvSex.getText()))
            showMessage(myAuthTvSex.getHint().toString() + "性别");
        else if (TextUtils.isEmpty(myAuthEdtCode.getText()))
            showMessage(myAuthEdtCode.getHint().toString());
        else if (!RegexUtils.isIdCard(myAuthEdtCode.getText().toString().trim()))
            showMessage("请正确输入身份证号");
        else if (TextUtils.isEmpty(zmPath) || TextUtils.isEmpty(fmPath))
            showMessage("请上传身份证");
        else {
            try {
                okhttpSubmit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //拍照/相册或性别选择View
    private void showPopSex(final boolean isPic) {
        // One dialog layout serves two uses. isPic switches the two options between camera/album
        // and the two sex labels.
        final CustomDialog selDialog = new CustomDialog(MyAuthNoActivity.this, R.layout.pop_sel_pic_sex, true);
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
            public void onClick(View view) {
                //拍照
                if (isPic) {
                    chooseFromCamera();
                    selDialog.dismiss();
                } else {
                    // The chosen label is copied as-is. okhttpSubmit later maps "男" to "1" and
                    // anything else to "2".
                    myAuthTvSex.setText(tv1.getText().toString());
                    selDialog.dismiss();
                }
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //相册
                if (isPic) {
                    chooseFromAlbum();
                    selDialog.dismiss();
                } else {
                    myAuthTvSex.setText(tv2.getText().toString());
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

    //相册
    private void chooseFromAlbum() {
        // The limit adds 1 back because the list includes the add tile. For example, two photos
        // plus the tile give size 3, so 6 - 3 + 1 = 4 more can be picked.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    //拍照
    private void chooseFromCamera() {
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // This extra makes ImageGridActivity open the camera directly.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, 100);
    }

    /**
     * 图片选择后返回事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images from request 100: the trailing add tile is removed first, which is safe
        // because picking is reachable only while the tile exists.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.remove(selImageList.size() - 1);
                    setSelImageList();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // Items returned from the picker's preview under request 101 replace the whole list.
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    setSelImageList();
                }
            }
        } else {
            // The card screen's result supplies both card paths and marks the card images as
            // added.
            if (requestCode == 1005 && resultCode == RESULT_OK) {
                zmPath = data.getStringExtra("zmPath");
                fmPath = data.getStringExtra("fmPath");
                myAuthTvAuth.setText("已添加");
            }
        }
    }

    /**
     * Appends the returned images and restores the add tile only below maxImgCount. For example, 4
     * + 2 = 6 leaves no tile and clears canAdd.
     */
    private void setSelImageList() {
        selImageList.addAll(images);
        if (selImageList.size() < maxImgCount) {              //未达到最大数时保留加号
            selImageList.add(new ImageItem());
            canAdd = true;
        } else {
            canAdd = false;
        }
        mPickerAdapter.notifyDataSetChanged();
    }

    //压缩图片
    private File compressPic(int position) {
        // Compresses the photo at that grid position through CompressImageUtil.radioImage and
        // returns the resulting file.
        File newFile = new File(selImageList.get(position).path);
        return CompressImageUtil.radioImage(newFile);
    }

    public void okhttpSubmit()
    {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app-server.example/index.php?m=Api&c=TenantCenter&a=attestation");
        commonOkhttp.putParams("member_list_realname",myAuthEdtName.getText().toString());
        // The sex label is sent as "1" for "男" and "2" otherwise.
        commonOkhttp.putParams("member_list_sex",myAuthTvSex.getText().toString().equals("男")?"1":"2");
        commonOkhttp.putParams("idcardno",myAuthEdtCode.getText().toString());
        commonOkhttp.putFile("shenfen_img1",new File(zmPath).getName(),new File(zmPath));
        commonOkhttp.putFile("shenfen_img2",new File(fmPath).getName(),new File(fmPath));
        int size;
        // The trailing add tile is excluded when present. Photos are posted as zanzhu_img1 to
        // zanzhu_imgN in grid order.
        if (canAdd)
            size = selImageList.size() - 1;
        else
            size = selImageList.size();
        for (int i = 0; i < size; i++) {
            commonOkhttp.putFile("zanzhu_img" + (i + 1),compressPic(i).getName(),compressPic(i));
        }
        commonOkhttp.putCallback(new MyGenericsCallback<JsonResult>(this) {
            @Override
            public void onSuccessMessage(int code, String message, int id) {
                super.onSuccessMessage(code, message, id);
                if(!TextUtils.isEmpty(message))
                    showMessage(message);
                // On success the message is shown, RESULT_OK is set for the caller, and the screen
                // closes.
                setResult(RESULT_OK);
                finishActivity();
            }
        });
        commonOkhttp.Execute();
    }
}
