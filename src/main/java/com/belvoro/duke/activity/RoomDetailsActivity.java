/*
 * Shows one house listing's details and offers actions that depend on the listing's status string.
 * onCreate binds the views, initView reads the "id" extra into houseId and attaches two image
 * grids to adapters over mData and mList, and houseDetail then posts house_id to the detail
 * endpoint. Its success callback fills the text fields, shows or hides the timeline rows, refills
 * both image lists and stores status and video. onClick branches on those stored values. Child
 * screens started with request code 120 that return 121, 122 or 123 trigger a reload, and the back
 * key, the header back icon and a successful delete all set result 120 before finishing.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.HouseDetailEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.VideoUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailsActivity extends BaseActivity {


    @Bind(R.id.room_details_tv_type)
    TextView tvType;
    @Bind(R.id.room_details_tv_name)
    TextView tvName;
    @Bind(R.id.room_details_tv_housetype)
    TextView tvHousetype;
    @Bind(R.id.room_details_tv_acreage)
    TextView tvAcreage;
    @Bind(R.id.room_details_tv_floor)
    TextView tvFloor;
    @Bind(R.id.room_details_tv_orientation)
    TextView tvOrientation;
    @Bind(R.id.room_details_tv_fixture)
    TextView tvFixture;
    @Bind(R.id.room_details_tv_years)
    TextView tvYears;
    @Bind(R.id.room_details_tv_location)
    TextView tvLocation;
    @Bind(R.id.room_details_tv_mating)
    TextView tvMating;
    /**
     * Grid for the card_pic images, fed by mAdapter over mData.
     */
    @Bind(R.id.room_details_ngv_agreement)
    NestingGridView ngvAgreement;
    @Bind(R.id.room_details_ll_agreement)
    LinearLayout llAgreement;

    /**
     * Grid for the house_pic images, fed by picAdapter over mList.
     */
    @Bind(R.id.room_details_ngv_photo)
    NestingGridView ngvPhoto;

    @Bind(R.id.room_details_tv_contacts)
    TextView tvContacts;
    @Bind(R.id.room_details_tv_phone)
    TextView tvPhone;
    @Bind(R.id.room_details_tv_num)
    TextView tvNum;
    @Bind(R.id.room_details_tv_register)
    TextView tvRegister;
    @Bind(R.id.room_details_tv_assess)
    TextView tvAssess;
    @Bind(R.id.room_details_ll_assess)
    LinearLayout llAssess;
    @Bind(R.id.room_details_tv_perfect)
    TextView tvPerfect;
    @Bind(R.id.room_details_ll_perfect)
    LinearLayout llPerfect;
    @Bind(R.id.room_details_tv_adopt)
    TextView tvAdopt;
    @Bind(R.id.room_details_ll_adopt)
    LinearLayout llAdopt;
    @Bind(R.id.room_details_tv_sign)
    TextView tvSign;
    @Bind(R.id.room_details_ll_sign)
    LinearLayout llSign;
    @Bind(R.id.room_details_tv_reject)
    TextView tvReject;
    @Bind(R.id.room_details_ll_reject)
    LinearLayout llReject;

    /**
     * Container of the two action buttons. It is hidden for status "1" and "3" and shown for "2"
     * and "4" to "6".
     */
    @Bind(R.id.room_details_rl)
    RelativeLayout roomDetailsRl;
    /**
     * Action button whose label and target depend on status. onClick handles it only for "4", "5"
     * and "6".
     */
    @Bind(R.id.room_details_tv_republish)
    TextView tvRepublish;
    /**
     * Dual-purpose button: for status "2" it opens PerfectInfoActivity, and for "4" to "6" it asks
     * to confirm a deletion.
     */
    @Bind(R.id.room_details_tv_delete)
    TextView tvDelete;
    @Bind(R.id.room_details_fl_video)
    FrameLayout flVideo;
    @Bind(R.id.room_details_ll_shipin)
    LinearLayout llShipin;
    @Bind(R.id.room_details_iv_video)
    ImageView ivVideo;
    @Bind(R.id.room_details_ll_photo)
    LinearLayout llPhoto;

    /**
     * List adapter for ngvAgreement. houseDetail clears and refills mData, then calls
     * notifyDataSetChanged on it.
     */
    private CommonAdapter mAdapter;
    private List<String> mData;
    /**
     * List adapter for ngvPhoto, refreshed the same way from mList.
     */
    private CommonAdapter picAdapter;
    private List<String> mList;

    /**
     * Read from the "id" extra in initView. It is sent as house_id to both endpoints and passed as
     * "id" to child screens.
     */
    private String houseId;
    /**
     * Status string from the last successful detail load. It is assigned only in houseDetail's
     * callback and compared in onClick and in the visibility table.
     */
    private String status;
    /**
     * Relative video path from the last load. It is prefixed with the fixed host before playback.
     */
    private String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind, which fails on any
        // missing required id, and initView must create the lists and adapters before
        // houseDetail's callback fills them.
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_room_details);
        ButterKnife.bind(this);
        initView();
        houseDetail();
    }


    /**
     * One handler for the three clickable views, reached through the binder's debounced listeners.
     * Each branch depends on status and video having been loaded.
     */
    @OnClick({R.id.room_details_tv_republish, R.id.room_details_tv_delete, R.id.room_details_fl_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.room_details_tv_republish:
                // For status "4", url, is_sign and houseId are forwarded from this activity's own
                // launching intent, not from the loaded details. The screen is started for result
                // 120 so that a 121 to 123 reply reloads the page.
                if (status.equals("4")) {
                    Intent intent = new Intent(this, CommenWebviewActivity.class);
                    intent.putExtra("title", "签约合同");
                    intent.putExtra("url", getIntent().getStringExtra("url"));
                    intent.putExtra("is_sign", getIntent().getStringExtra("is_sign"));
                    intent.putExtra("houseId", getIntent().getStringExtra("houseId"));
                    intent.putExtra("isCookie", true);
                    startActivityForResult(intent, 120);
                } else if (status.equals("5")) {
                    // For status "5", the registration screen is opened with this house's id and
                    // type "2", also for result 120.
                    Intent intent = new Intent(this, RoomRegisterActivity.class);
                    intent.putExtra("id", houseId);
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 120);
                } else if (status.equals("6")) {
                    // For status "6", the view-only page is started without a result and without a
                    // houseId extra, so coming back from it never triggers a reload.
                    Intent intent = new Intent(this, CommenWebviewActivity.class);
                    intent.putExtra("title", "查看合同");
                    intent.putExtra("url", getIntent().getStringExtra("url"));
                    intent.putExtra("is_sign", getIntent().getStringExtra("is_sign"));
                    intent.putExtra("isCookie", true);
                    startActivity(intent);
                }
                // Any other status does nothing here. houseDetail hides tvRepublish for "2" and
                // hides the whole action bar for "1" and "3".
                break;
            case R.id.room_details_tv_delete:
                // The same button completes the listing for status "2" and deletes it for "4", "5"
                // or "6". Deletion always goes through the confirmation dialog first.
                if (status.equals("2")) {
                    Intent intent = new Intent(this, PerfectInfoActivity.class);
                    intent.putExtra("id", houseId);
                    startActivityForResult(intent, 120);
                } else if (status.equals("4") || status.equals("5") || status.equals("6")) {
                    dialogDelete(houseId);
                }

                break;
            case R.id.room_details_fl_video:
                // A null or empty video path makes the tap a no-op.
                if (!TextUtils.isEmpty(video)) {
                    // The stored path is appended directly to the host prefix with no separator.
                    // It must therefore begin with "/", as in "/v/1.mp4", to form a valid URL.
                    String url = "http://www.rental-host.example" + video;
                    VideoUtils.playNetwork(this, url);
                }
                break;
        }
    }

    /**
     * Reloads the details only for request 120 with result 121, 122 or 123. Cancel or any other
     * code leaves the current content as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120) {
            if (resultCode == 121 || resultCode == 122 || resultCode == 123) {
                houseDetail();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the key-down of BACK, so the matching key-up is not treated as a second
        // press. Every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Uses the same result code as the header back icon and a successful delete, so the
            // caller sees one uniform code whichever way the screen closes.
            setResult(120);
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        // Overrides the base header's back icon so that it also reports result 120 instead of just
        // closing.
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(120);
                finishActivity();
            }
        });
        setTvTitle("房源详情");
        // houseId has to be read here because houseDetail runs right after initView and sends it
        // as house_id.
        houseId = getIntent().getStringExtra("id");
        mData = new ArrayList<>();
        // Each item is one image path string. convert prefixes it with the host and loads it into
        // the row's ImageView through GlideUtils, e.g. "/p/a.jpg" becomes the host plus
        // "/p/a.jpg".
        mAdapter = new CommonAdapter(this, mData, R.layout.item_pic_show) {
            @Override
            public void convert(CommonViewHolder holder, Object item, int position) {
                ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.item_pic_show_iv);
                // item is typed as Object, so the concatenation relies on its toString, which for
                // the String entries added in houseDetail is the path itself.
                GlideUtils.loadImageView(RoomDetailsActivity.this, "http://www.rental-host.example" + item, img);
            }
        };
        ngvAgreement.setAdapter(mAdapter);


        // Second grid with the same row layout and loader, but its own list, so photos and card
        // images are refreshed independently.
        mList = new ArrayList<>();
        picAdapter = new CommonAdapter(this, mList, R.layout.item_pic_show) {
            @Override
            public void convert(CommonViewHolder holder, Object item, int position) {
                ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.item_pic_show_iv);
                GlideUtils.loadImageView(RoomDetailsActivity.this, "http://www.rental-host.example" + item, img);
            }
        };
        ngvPhoto.setAdapter(picAdapter);
    }

    /**
     * 房源详情
     */
    private void houseDetail() {
        // Builds a fresh request for each load by setting the URL, the house_id parameter and the
        // typed callback, and then calling Execute. It runs on first display and again after the
        // qualifying child-screen results.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-host.example/index.php?m=Api&c=MemberCenter&a=houseDetail");
        commonOkhttp.putParams("house_id", houseId);
        commonOkhttp.putCallback(new MyGenericsCallback<HouseDetailEntity>(this) {
            @Override
            public void onSuccess(HouseDetailEntity data, int code) {
                super.onSuccess(data, code);
                // The whole update sits in one try block. An exception stops the remaining updates
                // and is only printed, so the views already updated keep their new values and the
                // later ones keep their old ones.
                try {
                    // video is stored first, so playback still works if a later step throws.
                    video = data.getVideo();
                    // Text fields are overwritten only when the new value is non-empty. On a
                    // reload, an empty value leaves the previously shown text in place.
                    if (!TextUtils.isEmpty(data.getPlot_name()))
                        tvName.setText(data.getPlot_name());
                    if (!TextUtils.isEmpty(data.getType()))
                        tvHousetype.setText(data.getType());
                    // The value gets a "㎡" suffix, e.g. "89" is shown as "89㎡".
                    if (!TextUtils.isEmpty(data.getMj()))
                        tvAcreage.setText(data.getMj() + "㎡");
                    // Floor is shown only when both parts are present, e.g. floor "3" and total
                    // "18" give "3/18".
                    if (!TextUtils.isEmpty(data.getFloor()) && !TextUtils.isEmpty(data.getTotal_floor()))
                        tvFloor.setText(data.getFloor() + "/" + data.getTotal_floor());
                    if (!TextUtils.isEmpty(data.getDirection()))
                        tvOrientation.setText(data.getDirection());
                    if (!TextUtils.isEmpty(data.getDecoration()))
                        tvFixture.setText(data.getDecoration());
                    // The value gets a "年" suffix, e.g. "5" is shown as "5年".
                    if (!TextUtils.isEmpty(data.getFl()))
                        tvYears.setText(data.getFl() + "年");
                    if (!TextUtils.isEmpty(data.getAddress1()))
                        tvLocation.setText(data.getAddress1());
                    if (!TextUtils.isEmpty(data.getAllocation_name()))
                        tvMating.setText(data.getAllocation_name());
                    if (!TextUtils.isEmpty(data.getXingming()))
                        tvContacts.setText(data.getXingming());
                    if (!TextUtils.isEmpty(data.getLxdh()))
                        tvPhone.setText(data.getLxdh());
                    if (!TextUtils.isEmpty(data.getHorder_id()))
                        tvNum.setText(data.getHorder_id());

                    // Timestamps are formatted by DateUtils as "yyyy-MM-dd HH:mm". Unlike the five
                    // rows below, this row is never hidden; an empty value just leaves its old
                    // text.
                    if (!TextUtils.isEmpty(data.getLogintime())) {
                        tvRegister.setText(DateUtils.timeStampToData(data.getLogintime(), "yyyy-MM-dd HH:mm"));
                    }
                    // Each of the five timeline rows is shown with its formatted time when its
                    // timestamp is non-empty and hidden otherwise. This way a reload also hides
                    // rows whose value has since been cleared.
                    if (!TextUtils.isEmpty(data.getEvaluate_time())) {
                        llAssess.setVisibility(View.VISIBLE);
                        tvAssess.setText(DateUtils.timeStampToData(data.getEvaluate_time(), "yyyy-MM-dd HH:mm"));
                    } else {
                        llAssess.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getPerfect_time())) {
                        llPerfect.setVisibility(View.VISIBLE);
                        tvPerfect.setText(DateUtils.timeStampToData(data.getPerfect_time(), "yyyy-MM-dd HH:mm"));
                    } else {
                        llPerfect.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getPass_time())) {
                        llAdopt.setVisibility(View.VISIBLE);
                        tvAdopt.setText(DateUtils.timeStampToData(data.getPass_time(), "yyyy-MM-dd HH:mm"));
                    } else {
                        llAdopt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getSign_time())) {
                        llSign.setVisibility(View.VISIBLE);
                        tvSign.setText(DateUtils.timeStampToData(data.getSign_time(), "yyyy-MM-dd HH:mm"));
                    } else {
                        llSign.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getReject_time())) {
                        llReject.setVisibility(View.VISIBLE);
                        tvReject.setText(DateUtils.timeStampToData(data.getReject_time(), "yyyy-MM-dd HH:mm"));
                    } else {
                        llReject.setVisibility(View.GONE);
                    }
                    // mList is emptied and refilled in place, and the adapter is notified. When
                    // house_pic is null or empty, only the row is hidden and mList keeps its
                    // previous entries.
                    if (data.getHouse_pic() != null && data.getHouse_pic().size() > 0) {
                        llPhoto.setVisibility(View.VISIBLE);
                        mList.clear();
                        mList.addAll(data.getHouse_pic());
                        picAdapter.notifyDataSetChanged();
                    } else {
                        llPhoto.setVisibility(View.GONE);
                    }
                    // The agreement row's visibility set here stands only when status is empty or
                    // not "1" to "6". The status table below hides it for "1" to "4" and shows it
                    // for "5" and "6", even with no card images.
                    if (data.getCard_pic() != null && data.getCard_pic().size() > 0) {
                        llAgreement.setVisibility(View.VISIBLE);
                        mData.clear();
                        mData.addAll(data.getCard_pic());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        llAgreement.setVisibility(View.GONE);
                    }
                    // The video row depends on the video path. The thumbnail comes from the
                    // separate video_url field and is loaded only when that is also non-empty.
                    if (!TextUtils.isEmpty(data.getVideo())) {
                        llShipin.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(data.getVideo_url())) {
                            GlideUtils.loadImageView(RoomDetailsActivity.this, "http://www.rental-host.example" + data.getVideo_url(), ivVideo);
                        }
                    } else {
                        llShipin.setVisibility(View.GONE);
                    }
                    // status is read after all the fields above are filled, and it is what onClick
                    // later branches on.
                    status = data.getStatus();
                    // Maps each status to the action bar's layout, the button labels and tvType's
                    // text. A value outside "1" to "6" changes none of these, so the previous
                    // state stays on screen.
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("1")) {
                            llAgreement.setVisibility(View.GONE);
                            roomDetailsRl.setVisibility(View.GONE);
                            tvType.setText("待评估");
                        } else if (status.equals("2")) {
                            llAgreement.setVisibility(View.GONE);
                            roomDetailsRl.setVisibility(View.VISIBLE);
                            tvRepublish.setVisibility(View.GONE);
                            tvDelete.setVisibility(View.VISIBLE);
                            tvDelete.setText("去完善");
                            tvType.setText("待完善");
                        } else if (status.equals("3")) {
                            llAgreement.setVisibility(View.GONE);
                            roomDetailsRl.setVisibility(View.GONE);
                            tvType.setText("待审核");
                        } else if (status.equals("4")) {
                            llAgreement.setVisibility(View.GONE);
                            roomDetailsRl.setVisibility(View.VISIBLE);
                            tvRepublish.setVisibility(View.VISIBLE);
                            tvRepublish.setText("签约合同");
                            tvDelete.setVisibility(View.VISIBLE);
                            tvDelete.setText("删除");
                            tvType.setText("已通过");
                        } else if (status.equals("5")) {
                            llAgreement.setVisibility(View.VISIBLE);
                            roomDetailsRl.setVisibility(View.VISIBLE);
                            tvRepublish.setVisibility(View.VISIBLE);
                            tvRepublish.setText("重新发布");
                            tvDelete.setVisibility(View.VISIBLE);
                            tvDelete.setText("删除");
                            tvType.setText("已驳回");
                        } else if (status.equals("6")) {
                            llAgreement.setVisibility(View.VISIBLE);
                            roomDetailsRl.setVisibility(View.VISIBLE);
                            tvRepublish.setVisibility(View.VISIBLE);
                            tvRepublish.setText("查看合同");
                            tvDelete.setVisibility(View.VISIBLE);
                            tvDelete.setText("删除");
                            tvType.setText("已签约");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sends the request; the views change only when onSuccess runs.
        commonOkhttp.Execute();
    }

    /**
     * 房源删除
     */
    private void houseDel(String id) {
        // Posts house_id to the delete endpoint. The returned StateEntity is not read: reaching
        // onSuccess is enough to report result 120 and close this screen.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.rental-host.example/index.php?m=Api&c=MemberCenter&a=houseDel");
        commonOkhttp.putParams("house_id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    setResult(120);
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    private void dialogDelete(final String id) {
        // Builds the confirmation from the dialog_common layout. Cancel and a touch outside only
        // dismiss it, while OK runs the delete.
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_common);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvConte = (TextView) dialog.findViewById(R.id.dialog_tv);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.dialog_tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.dialog_tv_ok);
        tvConte.setText("确认删除？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deletion is requested before the dialog closes. The screen itself closes
                // later, only when houseDel's callback reports success.
                houseDel(id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
