/*
 * Runs a feedback screen where the user writes text, attaches up to six photos from the camera or
 * album, and submits them in one upload. At start it fetches the phone and QQ contacts and shows
 * them. selImageList ends with an empty placeholder item whenever another photo may be added, and
 * canAdd tracks that placeholder. The grid clicks, deletes, picker limits, result handling and
 * upload all depend on this pairing. A successful submit shows a dialog whose button closes the
 * screen.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.belvoro.duke.entity.GetTelphoneEntity;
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

public class RecommendActivity extends BaseActivity {


	@Bind(R.id.recommend_tv_tel)
	TextView recommendTvTel;
	@Bind(R.id.recommend_ll_tel)
	LinearLayout recommendLlTel;
	@Bind(R.id.recommend_tv_qq)
	TextView recommendTvQq;
	@Bind(R.id.recommend_ll_qq)
	LinearLayout recommendLlQq;
	@Bind(R.id.recommend_tv_submit)
	TextView recommendTvSubmit;
	@Bind(R.id.recommend_edt_content)
	EditText recommendEdtContent;
	@Bind(R.id.recommend_ngv)
	NestingGridView recommendNgv;
	/**
	 * Upper bound on attached photos; it also sets the picker's selection limit and is passed to
	 * the adapter.
	 */
	private int maxImgCount = 6;

	/**
	 * Set true whenever a placeholder item is appended to selImageList, and false when the list
	 * fills up without one.
	 */
	private boolean canAdd = true;

	private ImagePickerAdapter mPickerAdapter;
	private List<ImageItem> imagePre = new ArrayList<>();
	private List<ImageItem> selImageList;
	private ArrayList<ImageItem> images = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContentView(R.layout.activity_recommend);
		// Binding must come before initTitle and initPic, because both use the bound grid.
		ButterKnife.bind(this);

		initTitle();

		PicMethodUtil.initImagePicker(true);
		initPic();

		okhttpGet();
	}

	private void initTitle() {
		setIvBack();
		setTvTitle("投诉建议");
		recommendNgv.setNumColumns(3);
	}

	@OnClick({R.id.recommend_ll_tel, R.id.recommend_ll_qq, R.id.recommend_tv_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.recommend_tv_submit:
				// An empty message is not sent; the field's hint text is shown as the prompt
				// instead.
				if (TextUtils.isEmpty(recommendEdtContent.getText())){
					showMessage(recommendEdtContent.getHint().toString());
				}else {
					// Failures while building the upload, such as compressing a photo, are caught
					// here and reported as an image problem.
					try {
						okhttpSubmit();
					} catch (Exception e) {
						e.printStackTrace();
						showMessage("图片处理失败，请重新选择图片");
					}
				}
				break;
		}
	}

	private void initPic() {
		selImageList = new ArrayList<>();
		// The list starts with only the placeholder, so the grid shows a single add cell.
		selImageList.add(new ImageItem());
		mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);
		recommendNgv.setAdapter(mPickerAdapter);
		recommendNgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Tapping the last cell while it is the placeholder opens the camera/album
				// chooser. Any other tap previews the real photos, and the placeholder is left out
				// of the copy when present.
				if (position == selImageList.size() - 1 && canAdd) {
					showPopSex();
				} else {
					imagePre.clear();
					if (canAdd) {
						imagePre.addAll(selImageList.subList(0, selImageList.size() - 1));
					} else {
						imagePre.addAll(selImageList);
					}
					PicMethodUtil.previewMulti(RecommendActivity.this, (ArrayList<ImageItem>) imagePre, position,true);
				}
			}
		});
		mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {
			@Override
			public void onClickListener(int position) {
				// Deleting a photo always frees a slot. If the list was full and had no
				// placeholder, one is appended again, so six photos minus one becomes five plus
				// the add cell.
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

	private void showPop() {
		final CustomDialog dialog = new CustomDialog(this, R.layout.pop_recommend);
		dialog.show();
		dialog.findViewById(R.id.pop_recommend_tv_know).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// Acknowledging the confirmation also closes this screen.
				finishActivity();
			}
		});
	}

	private void showPopSex() {
		final CustomDialog selDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
		selDialog.setCanceledOnTouchOutside(true);
		selDialog.show();
		TextView tv1 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_1);
		TextView tv2 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_2);
		tv1.setText(getString(R.string.camera));
		tv2.setText(getString(R.string.album));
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

	private void chooseFromAlbum() {
		// The size includes the placeholder, hence the +1. With two photos plus the placeholder,
		// size is 3 and 6 - 3 + 1 = 4 more may be chosen, reaching six.
		ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
		Intent intent = new Intent(RecommendActivity.this, ImageGridActivity.class);
		startActivityForResult(intent, 100);
	}

	/**
	 * 选择相机
	 */
	private void chooseFromCamera() {
		ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
		Intent intent = new Intent(RecommendActivity.this, ImageGridActivity.class);
		intent.putExtra("TAKE", true);
		startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			if (data != null && requestCode == 100) {
				images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				if (images != null) {
					// New photos go after the existing ones, so the trailing placeholder is
					// removed first; setSelImageList re-adds it if there is room.
					selImageList.remove(selImageList.size() - 1);
					setSelImageList();
				}
			}
		} else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
			//预览图片返回
			if (data != null && requestCode == 101) {
				images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
				if (images != null) {
					// A preview result with request code 101 carries the whole remaining list, so
					// it replaces the current one.
					selImageList.clear();
					setSelImageList();
				}
			}
		}
	}

	private void setSelImageList() {
		selImageList.addAll(images);
		// Example: four photos plus two picked gives six, which is not below the limit, so no
		// placeholder is added and canAdd becomes false.
		if (selImageList.size() < maxImgCount) {
			selImageList.add(new ImageItem());
			canAdd = true;
		} else {
			canAdd = false;
		}
		mPickerAdapter.notifyDataSetChanged();
	}

	public void okhttpGet() {
		CommonOkhttp commonOkhttp = new CommonOkhttp();
		commonOkhttp.putUrl("http://www.shop-service.example/index.php?m=Api&c=TenantCenter&a=getTelphone");
		commonOkhttp.putCallback(new MyGenericsCallback<GetTelphoneEntity>(this) {
			@Override
			public void onSuccess(GetTelphoneEntity data, int id) {
				super.onSuccess(data, id);
				try {
					// The text updates are wrapped so that a failure with the response data stays
					// inside the callback.
					recommendTvTel.setText(data.getTelphone());
					recommendTvQq.setText(data.getQq());
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
		commonOkhttp.Execute();
	}

	private File compressPic(int position) {
		File file = new File(selImageList.get(position).path);
		return CompressImageUtil.radioImage(file);
	}

	public void okhttpSubmit() {
		CommonOkhttp commonOkhttp = new CommonOkhttp();
		commonOkhttp.putUrl("http://www.shop-service.example/index.php?m=Api&c=TenantCenter&a=complaint");

		commonOkhttp.putParams("content", recommendEdtContent.getText().toString().trim());

		int length;
		// Only real photos are uploaded; counting one fewer excludes the trailing placeholder.
		if (canAdd) {
			length = selImageList.size() - 1;
		} else {
			length = selImageList.size();
		}
		for (int i = 0; i < length; i++) {
			// Each photo is compressed and attached under numbered keys img1, img2 and so on, in
			// list order.
			commonOkhttp.putFile("img" + (i + 1), compressPic(i).getName(), compressPic(i));
		}
		commonOkhttp.putCallback(new MyGenericsCallback<JsonResult>(this) {
			@Override
			public void onSuccessMessage(int code, String message, int id) {
				super.onSuccessMessage(code, message, id);
				// Only response code 0 counts as success and shows the confirmation dialog.
				if(code == 0){
					showPop();
				}
			}
		});

		commonOkhttp.Execute();
	}

}
