/*
 * A form screen for publishing a service request: the user picks one of three service types, a
 * future time, addresses, up to six photos, a coupon and points use, and contact details, then
 * submits. Startup calls okhttpGetInfo to fill the contact fields, the deposit and the coupon
 * count; confirming a type calls deposit(), which stores the new deposit and then refreshes the
 * coupon count, and a coupon result triggers a points recalculation on the deposit minus the
 * coupon. Submit runs judgeEmply, which validates and then calls okhttpPublish to upload
 * compressed photos and the form; the reply opens PaymentActivity or a success dialog. Shared
 * state includes selTypePosition indexing arrType, the money strings, three sets of region codes,
 * and selImageList, which ends with an empty add tile while canAdd is true. isShow keeps a second
 * address popup from opening, and isPublish blocks repeat submits while a request is in flight.
 */
package com.belvoro.duke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.belvoro.duke.R;
import com.belvoro.duke.adpter.ImagePickerAdapter;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.DepositEntity;
import com.belvoro.duke.entity.GetInfoEntity;
import com.belvoro.duke.entity.GetScoreEntity;
import com.belvoro.duke.entity.ProvinceListBean;
import com.belvoro.duke.entity.PublishNeedEntity;
import com.belvoro.duke.entity.ServiceTypeEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.PicMethodUtil;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;
import com.belvoro.duke.view.PopSelectAddressG;
import com.belvoro.duke.view.PopSelectDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 发布需求
 */

public class PublishNeedActivity extends BaseActivity {

    @Bind(R.id.publish_need_edt_content)
    EditText publishNeedEdtContent;
    @Bind(R.id.publish_need_ngv_photo)
    NestingGridView publishNeedNgvPhoto;
    @Bind(R.id.publish_need_tv_type)
    TextView publishNeedTvType;
    @Bind(R.id.publish_need_tv_time)
    TextView publishNeedTvTime;
    @Bind(R.id.publish_need_tv_move_to_address)
    TextView publishNeedTvMoveToAddress;
    @Bind(R.id.publish_need_edt_move_to_details_address)
    EditText publishNeedEdtMoveToDetailsAddress;
    @Bind(R.id.publish_need_tv_in_address)
    TextView publishNeedTvInAddress;
    @Bind(R.id.publish_need_edt_in_details_address)
    EditText publishNeedEdtInDetailsAddress;
    @Bind(R.id.publish_need_ll_move)
    LinearLayout publishNeedLlMove;
    @Bind(R.id.publish_need_tv_deposit_price)
    TextView publishNeedTvDepositPrice;
    @Bind(R.id.publish_need_tv_coupon_sel)
    TextView publishNeedTvCouponSel;
    @Bind(R.id.publish_need_ll_coupon)
    LinearLayout publishNeedLlCoupon;
    @Bind(R.id.publish_need_tv_coupon_value)
    TextView publishNeedTvCouponValue;
    @Bind(R.id.publish_need_tv_coupon_num)
    TextView publishNeedTvCouponNum;
    @Bind(R.id.publish_need_tv_integral_value)
    TextView publishNeedTvIntegralValue;
    @Bind(R.id.publish_need_iv_integral_state)
    ImageView publishNeedIvIntegralState;
    @Bind(R.id.publish_need_ll_coupon_content)
    LinearLayout publishNeedLlCouponContent;
    @Bind(R.id.publish_need_tv_contacts_name)
    EditText publishNeedTvContactsName;
    @Bind(R.id.publish_need_edt_contacts_phone)
    EditText publishNeedEdtContactsPhone;
    @Bind(R.id.publish_need_tv_contacts_address)
    TextView publishNeedTvContactsAddress;
    @Bind(R.id.publish_need_edt_address_detail)
    EditText publishNeedEdtAddressDetail;
    @Bind(R.id.publish_need_ll_contacts_address)
    LinearLayout publishNeedLlContactsAddress;


    /**
     * With the trailing add tile counted, selImageList holds at most this many entries;
     * chooseFromAlbum, chooseFromCamera and setSelImageList derive their limits from it.
     */
    private int maxImgCount = 6;//允许选择图片最大数(当前)
    /**
     * True means the last entry of selImageList is an empty ImageItem acting as the add tile
     * rather than a photo; every count of real photos depends on this flag.
     */
    private boolean canAdd = true;//是否可以添加
    /**
     * Reused buffer handed to the previewer; previewPic clears it each time and refills it without
     * the add tile.
     */
    private List<ImageItem> imageItems = new ArrayList<>();//预览大图用
    /**
     * The most recent batch returned by the picker, consumed by setSelImageList.
     */
    private ArrayList<ImageItem> images = null;//返回
    private ImagePickerAdapter mPickerAdapter;
    /**
     * Shared with mPickerAdapter, so every change must be followed by notifyDataSetChanged;
     * initPic seeds it with one add tile.
     */
    private List<ImageItem> selImageList;//选中添加图片集合 添加最开始的一张

    /**
     * Filled once by initData; the confirmed choice is kept as an index in selTypePosition, and
     * requests send that entry's id.
     */
    private ArrayList<ServiceTypeEntity> arrType;
    private CommonAdapter adapterType;
    /**
     * Starts true, meaning the coupon panel is expanded; okhttpPublish sends the coupon amount
     * only while this is true, so collapsing the panel also drops the coupon from the request.
     */
    private boolean isCouponOpen = true;
    /**
     * Overwritten to false in initTitle before first display; okhttpPublish sends score_money only
     * while this is true.
     */
    private boolean isIntegralOpen = true;
    /**
     * The deposit comes from the server as a string and is parsed as a double in
     * okhttpGetScoreMoney; couponId stays empty until the coupon screen returns one.
     */
    private String deposit, couponId = "";
    private String couponMoney, scoreMoney;
    /**
     * -1 until a type is confirmed in the type dialog; anything that indexes arrType with it must
     * run after that.
     */
    private int selTypePosition = -1;
    /**
     * okhttpGetInfo sets all four to empty strings, and changeViewfollowType copies them back into
     * the service address when the moving type is chosen.
     */
    private String getProvinceId, getCityId, province, city;//默认地址
    private String serviceProvinceCode, serviceCityCode, serviceZoneCode;//服务地址
    private String inProvinceCode, inCityCode, inZoneCode;//入户地址
    private String outProvinceCode, outCityCode, outZoneCode;//出户地址
    /**
     * Scratch values loaded by getAddressId just before a popup opens, so the popup can preselect
     * the region last chosen for that particular field.
     */
    private String provinceId = "", cityId = "", countyId = "";

    private CustomDialog mPaymentDialog;

    /**
     * True when the confirmed type is the moving entry; it switches validation, visible sections
     * and request parameters between the move-out/move-in pair and the single service address.
     */
    private boolean isBan;
    private boolean isFree;       //是否免费
    private boolean isShow = true;//地址弹框是否可弹出

    /**
     * ButterKnife.bind must run before initTitle, because setIntegralState touches bound views;
     * initPic likewise needs the grid field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_publish_need);
        ButterKnife.bind(this);
        initTitle();
        initData();
        PicMethodUtil.initImagePicker(true);
        initPic();
        okhttpGetInfo();
    }

    /**
     * Also forces points off so the switch first shows the closed icon with the value hidden.
     */
    private void initTitle() {
        setIvBack();
        setTvTitle("发布需求");
        isIntegralOpen = false;
        setIntegralState();
    }

    /**
     * Checks fields in screen order, shows the first failure and stops, so only one message
     * appears per tap; the request is sent only when every check passes and no submit is pending.
     */
    private void judgeEmply() {
        //服务类型
        if (TextUtils.isEmpty(publishNeedTvType.getText())) {
            showMessage("请选择服务类型");
            return;
        }

        //服务时间
        String time = publishNeedTvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            showMessage("请选择服务时间");
            return;
        }

        // Moving requires both addresses with details; the other types require only the service
        // address.
        if (isBan) {
            //搬出地址
            if (TextUtils.isEmpty(publishNeedTvMoveToAddress.getText().toString())) {
                showMessage("请选择搬出地址");
                return;
            }

            //搬出详细地址
            if (TextUtils.isEmpty(publishNeedEdtMoveToDetailsAddress.getText().toString())) {
                // The field's hint text doubles as the error message, so the prompt and the
                // warning always match.
                showMessage(publishNeedEdtMoveToDetailsAddress.getHint().toString());
                return;
            }

            //搬入地址
            if (TextUtils.isEmpty(publishNeedTvInAddress.getText().toString())) {
                showMessage("请选择搬入地址");
                return;
            }

            //搬入详细地址
            String inHomeAddress = publishNeedEdtInDetailsAddress.getText().toString().trim();
            if (TextUtils.isEmpty(inHomeAddress)) {
                showMessage(publishNeedEdtInDetailsAddress.getHint().toString());
                return;
            }
        } else {
            //服务地址
            if (TextUtils.isEmpty(publishNeedTvContactsAddress.getText().toString())) {
                showMessage("请选择服务地址");
                return;
            }

            //服务详细
            String serviceDetailAdress = publishNeedEdtAddressDetail.getText().toString().trim();
            if (TextUtils.isEmpty(serviceDetailAdress)) {
                showMessage(publishNeedEdtAddressDetail.getHint().toString());
                return;
            }
        }


        //联系人
        String linkman = publishNeedTvContactsName.getText().toString().trim();
        if (TextUtils.isEmpty(linkman)) {
            showMessage("请输入联系人");
            return;
        }

        //联系电话
        String phone = publishNeedEdtContactsPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入联系电话");
            return;
        } else {
            // A non-empty number must also pass RegexUtils.isMobilePhoneNumber before submission.
            if (!RegexUtils.isMobilePhoneNumber(phone)) {
                showMessage("请输入正确手机号");
                return;
            }
        }

        // The flag is cleared only after okhttpPublish has queued the request, and the callbacks
        // set it back; if building the request throws, it is restored at once so the user can tap
        // submit again.
        if (isPublish) {
            try {
                okhttpPublish();
                isPublish = false;
            } catch (Exception e) {
                isPublish = true;
                e.printStackTrace();
            }
        }
    }

    /**
     * Positions 0 to 2 map to server ids "1" to "3"; changeViewfollowType recognises the moving
     * type by comparing the entry's name, so renaming an entry changes which type is treated as
     * moving.
     */
    private void initData() {
        arrType = new ArrayList<>();
        arrType.add(new ServiceTypeEntity("保洁", "1"));
        arrType.add(new ServiceTypeEntity("维修", "2"));
        arrType.add(new ServiceTypeEntity("搬家", "3"));
    }

    /**
     * Debounced click handler for all nine ids; the binder class routes the same ids here.
     */
    @OnClick({R.id.publish_need_tv_type, R.id.publish_need_tv_time, R.id.publish_need_tv_move_to_address, R.id.publish_need_tv_in_address, R.id.publish_need_tv_coupon_sel, R.id.publish_need_tv_coupon_num, R.id.publish_need_iv_integral_state, R.id.publish_need_tv_contacts_address, R.id.my_publish_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_need_tv_type://服务类型
                showPopType();
                break;
            case R.id.publish_need_tv_time://服务时间
                showDataDialog();
                break;
            case R.id.publish_need_tv_move_to_address://搬出地址
                // The popup is opened only when none is showing; its callbacks set isShow back to
                // true on OK, cancel and dismiss.
                if (isShow) {
                    selectAddress(publishNeedTvMoveToAddress);
                    isShow = false;
                }
                break;
            case R.id.publish_need_tv_in_address://搬入地址
                if (isShow) {
                    selectAddress(publishNeedTvInAddress);
                    isShow = false;
                }
                break;
            case R.id.publish_need_tv_coupon_sel://展开选择优惠
                openCoupon();
                break;
            case R.id.publish_need_tv_coupon_num://选择优惠券
                // The type text is set only in changeViewfollowType, which runs only when
                // selTypePosition is not -1, so a non-empty text guarantees the arrType lookup
                // below is in range.
                if (TextUtils.isEmpty(publishNeedTvType.getText())) {
                    showMessage("请选择服务类型");
                    return;
                }
                // Request code 1003 is answered in onActivityResult with result code 99; the
                // current couponId and deposit are passed so the list can mark the selection and
                // filter by amount.
                startActivityForResult(new Intent(PublishNeedActivity.this, CouponSelectListActivity.class)
                        .putExtra("whereFrom", "2")
                        .putExtra("coupon_id", couponId)
                        .putExtra("deposit", deposit)
                        .putExtra("service_type", arrType.get(selTypePosition).getId()), 1003);
                break;
            case R.id.publish_need_iv_integral_state://使用积分
                // Once a coupon has made the service free, the points switch stops responding and
                // stays off.
                if (!isFree) {
                    isIntegralOpen = !isIntegralOpen;
                    setIntegralState();
                }
                break;
            case R.id.publish_need_tv_contacts_address://服务地址
                if (isShow) {
                    selectAddress(publishNeedTvContactsAddress);
                    isShow = false;
                }
                break;
            case R.id.my_publish_tv_submit://提交保存
                judgeEmply();
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the row's layout from shifting when points are turned off.
     */
    private void setIntegralState() {
        int resouceId = isIntegralOpen ? R.mipmap.open : R.mipmap.ciose;
        publishNeedIvIntegralState.setImageResource(resouceId);
        publishNeedTvIntegralValue.setVisibility(isIntegralOpen ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Because isCouponOpen starts true, the first tap collapses the panel; the arrow icon and the
     * panel visibility are flipped together.
     */
    private void openCoupon() {
        Drawable drawable;
        isCouponOpen = !isCouponOpen;
        if (isCouponOpen) {
            drawable = getResources().getDrawable(R.mipmap.more_on);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first or the arrow is not drawn at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            publishNeedLlCouponContent.setVisibility(View.VISIBLE);
        } else {
            drawable = getResources().getDrawable(R.mipmap.more_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            publishNeedLlCouponContent.setVisibility(View.GONE);
        }
        publishNeedTvCouponSel.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The value is stored for okhttpPublish and shown as a deduction, e.g. "5" displays as "-5元".
     */
    public void setScoreMoney(String scoreMoney) {
        this.scoreMoney = scoreMoney;
        publishNeedTvIntegralValue.setText("-" + scoreMoney + "元");
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;

        // A coupon worth "0" hides the deduction label; any other value, e.g. "10", is shown as
        // "-10元".
        if ("0".equals(couponMoney)) {
            publishNeedTvCouponValue.setVisibility(View.INVISIBLE);
        } else {
            publishNeedTvCouponValue.setVisibility(View.VISIBLE);
            publishNeedTvCouponValue.setText("-" + couponMoney + "元");
        }
    }

    /**
     * 获取信息 默认信息
     */
    public void okhttpGetInfo() {
        // Called once from onCreate; the request runs asynchronously and every field is filled in
        // the callback, with failures in the mapping only printed.
        CommonOkhttp commonOkhttp = new CommonOkhttp();

        commonOkhttp.putUrl("http://www.service-host.example/index.php?m=Api&c=SignCenter&a=getInfo");
        commonOkhttp.putCallback(new MyGenericsCallback<GetInfoEntity>(PublishNeedActivity.this) {
            @Override
            public void onSuccess(GetInfoEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    setScoreMoney(data.getScore_money());//积分抵现 默认 无需重新计算
                    deposit = data.getDeposit();
                    publishNeedTvContactsName.setText(data.getMember_list_realname());
                    publishNeedEdtContactsPhone.setText(data.getMember_list_account());
                    publishNeedTvDepositPrice.setText(deposit + "元");
                    publishNeedTvCouponNum.setText(data.getCoupon_nums() + "个可用");

                    // The default province, city and their ids are set to empty strings, so the
                    // service address starts blank and the service codes start empty.
                    province = "";
                    city = "";
                    publishNeedTvContactsAddress.setText(province + city);

                    getProvinceId = "";
                    getCityId = "";
                    //默认服务地址
                    serviceProvinceCode = getProvinceId;
                    serviceCityCode = getCityId;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 定金
     */
    private void deposit() {
        // Requires a confirmed type because it reads arrType at selTypePosition; the type dialog
        // calls it only after that index is set.
        CommonOkhttp commonOkhttp = new CommonOkhttp();

        commonOkhttp.putUrl("http://www.service-host.example/index.php?m=Api&c=Renting&a=deposit");
        commonOkhttp.putParams("service_type", arrType.get(selTypePosition).getId());
        commonOkhttp.putCallback(new MyGenericsCallback<DepositEntity>(PublishNeedActivity.this) {
            @Override
            public void onSuccess(DepositEntity data, int id) {
                super.onSuccess(data, id);
                deposit = data.getMoney();//定金
                publishNeedTvDepositPrice.setText(deposit + "元");
                // The coupon count depends on the deposit, so it is requested only after the new
                // deposit has been stored.
                okhttpGetCouponNum();
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 获取优惠券数量 重新计算
     */
    public void okhttpGetCouponNum() {
        // The reply is a plain count string, e.g. "3", shown as "3个可用"; it sends the current type
        // id and deposit, so it must follow deposit().
        CommonOkhttp commonOkhttp = new CommonOkhttp();

        commonOkhttp.putUrl("http://www.service-host.example/index.php?m=Api&c=Renting&a=couponNum");
        commonOkhttp.putParams("service_type", arrType.get(selTypePosition).getId());
        commonOkhttp.putParams("money", deposit);
        commonOkhttp.putCallback(new MyGenericsCallback<String>(PublishNeedActivity.this) {
            @Override
            public void onSuccess(String data, int id) {
                super.onSuccess(data, id);
                try {
                    publishNeedTvCouponNum.setText(data + "个可用");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();

    }

    private File compressPic(int position) {
        // Compresses the photo at this list position and returns the resulting file for upload.
        File file = CompressImageUtil.radioImage(new File(selImageList.get(position).path));
        return file;
    }

    /**
     * True means no submit request is in flight; judgeEmply clears it and the publish callbacks
     * set it back.
     */
    private boolean isPublish = true;

    /**
     * 发布需求
     */
    public void okhttpPublish() {
        // Builds a multipart request from the current form state; reached only through judgeEmply
        // after validation.
        CommonOkhttp commonOkhttp = new CommonOkhttp();

        commonOkhttp.putUrl("http://www.service-host.example/index.php?m=Api&c=SignCenter&a=addRequirements");

        String content = publishNeedEdtContent.getText().toString().trim();
        // The description text is optional and omitted when blank.
        if (!TextUtils.isEmpty(content)) {
            commonOkhttp.putParams("content", content);
        }
        // The add tile is not a photo, so it is left out while canAdd is true: two photos give
        // [p1, p2, tile] and size 2; six photos give no tile, canAdd false and size 6.
        int size;
        if (canAdd) {
            size = selImageList.size() - 1;
        } else {
            size = selImageList.size();
        }
        for (int i = 0; i < size; i++) {
            // Upload keys start at img1 and follow list order.
            commonOkhttp.putFile("img" + (i + 1), compressPic(i).getName(), compressPic(i));
        }

        commonOkhttp.putParams("service_type", arrType.get(selTypePosition).getId());
        commonOkhttp.putParams("deposit", deposit);
        // The shown text in "yyyy-MM-dd HH:mm" format is converted to a timestamp, the same
        // conversion showDataDialog used to reject past times.
        commonOkhttp.putParams("service_time", "" + DateUtils.dateToTimeStamp(publishNeedTvTime.getText().toString(), "yyyy-MM-dd HH:mm"));

        // The in_* parameters carry the move-in address for moving and the service address for the
        // other types.
        commonOkhttp.putParams("in_provinceid", isBan ? inProvinceCode : serviceProvinceCode);
        commonOkhttp.putParams("in_cityid", isBan ? inCityCode : serviceCityCode);
        commonOkhttp.putParams("in_countyid", isBan ? inZoneCode : serviceZoneCode);
        String inAddr;
        if (isBan) {
            inAddr = publishNeedEdtInDetailsAddress.getText().toString().trim();
        } else {
            inAddr = publishNeedEdtAddressDetail.getText().toString().trim();
        }
        commonOkhttp.putParams("in_address", inAddr);

        // The out_* parameters are sent only for moving.
        if (isBan) {
            commonOkhttp.putParams("out_provinceid", outProvinceCode);
            commonOkhttp.putParams("out_cityid", outCityCode);
            commonOkhttp.putParams("out_countyid", outZoneCode);
            commonOkhttp.putParams("out_address", publishNeedEdtMoveToDetailsAddress.getText().toString().trim());
        }
        // The coupon amount goes only when one is known and the panel is expanded; points only
        // when an amount is known and the switch is on.
        if (!TextUtils.isEmpty(couponMoney) && isCouponOpen) {

            commonOkhttp.putParams("coupon", couponMoney);
        }
        if (!TextUtils.isEmpty(scoreMoney) && isIntegralOpen) {
            commonOkhttp.putParams("score_money", scoreMoney);
        }
        commonOkhttp.putParams("name", publishNeedTvContactsName.getText().toString().trim());
        commonOkhttp.putParams("phone", publishNeedEdtContactsPhone.getText().toString().trim());
        // Sent even when no coupon was chosen, as the empty initial value.
        commonOkhttp.putParams("member_coupon_id", couponId);
        commonOkhttp.putCallback(new MyGenericsCallback<PublishNeedEntity>(PublishNeedActivity.this) {
            @Override
            public void onSuccess(PublishNeedEntity data, int id) {
                super.onSuccess(data, id);
                // Any non-null reply, onOther or onError re-enables submitting; status 1 opens
                // payment, status 2 means a free service and shows the success dialog, other
                // statuses only re-enable.
                if (data != null) {
                    isPublish = true;
                    if (data.getStatus() == 1) {
                        // Request code 115 is matched in onActivityResult, which closes this
                        // screen when payment returns 107 or 104.
                        startActivityForResult(new Intent(PublishNeedActivity.this, PaymentActivity.class)
                                .putExtra("type", "2")
                                .putExtra("isEvaluate", "1")
                                .putExtra("orderId", data.getOrder_id())
                                .putExtra("money", data.getMoney()), 115);
                    } else if (data.getStatus() == 2) {
                        initPaymentDialog(false, data.getOrder_id());//免费服务
                    }
                }
            }

            @Override
            public void onOther(JsonResult<PublishNeedEntity> data, int id) {
                super.onOther(data, id);
                isPublish = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isPublish = true;
            }
        });
        commonOkhttp.Execute();

    }

    /**
     * Every way the dialog closes, whether the close icon, back or outside touch since it is
     * cancelable, or the evaluate link, goes through the dismiss listener, which reports result
     * 115 and finishes this screen.
     */
    private void initPaymentDialog(boolean isHaveEvalu, final String orderId) {
        mPaymentDialog = new CustomDialog(this, R.layout.dialog_payment_success);
        mPaymentDialog.setCancelable(true);
        mPaymentDialog.show();
        ImageView ivClose = (ImageView) mPaymentDialog.findViewById(R.id.dialog_payment_success_iv_close);
        TextView tvEvaluate = (TextView) mPaymentDialog.findViewById(R.id.dialog_payment_success_tv_evaluate);
        // The evaluate link is hidden for isHaveEvalu false, which is the only value passed here.
        tvEvaluate.setVisibility(isHaveEvalu ? View.VISIBLE : View.INVISIBLE);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
            }
        });
        // Tapping evaluate dismisses the dialog first and then starts EvaluateActivity with
        // request code 107.
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
                startActivityForResult(new Intent(PublishNeedActivity.this, EvaluateActivity.class).putExtra("id", orderId), 107);
            }
        });
        mPaymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPaymentDialog.dismiss();
                setResult(115);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(PublishNeedActivity.this);
            }
        });
    }

    /**
     * 积分抵现
     */
    public void okhttpGetScoreMoney() {
        // Sends the amount still owed after the coupon, e.g. deposit "50" and coupon "10" send
        // "40.0"; if either string is null or not numeric, parseDouble throws before any request,
        // and the caller in onActivityResult catches it.
        CommonOkhttp commonOkhttp = new CommonOkhttp();

        commonOkhttp.putUrl("http://www.service-host.example/index.php?m=Api&c=Renting&a=scoreMoney");
        commonOkhttp.putParams("money", "" + (Double.parseDouble(deposit) - Double.parseDouble(couponMoney)));
        commonOkhttp.putParams("type", "2");
        commonOkhttp.putCallback(new MyGenericsCallback<GetScoreEntity>(PublishNeedActivity.this) {
            @Override
            public void onSuccess(GetScoreEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // Replaces the displayed and stored points deduction with the recalculated
                    // amount.
                    setScoreMoney(data.getScore_money());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();

    }

    /**
     * The list starts as a single add tile; the adapter shares it, so the delete listener and the
     * picker results edit it in place and then refresh.
     */
    private void initPic() {
        selImageList = new ArrayList<>();
        selImageList.add(new ImageItem());
        mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);
        publishNeedNgvPhoto.setAdapter(mPickerAdapter);

        publishNeedNgvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewPic(position);
            }
        });
        mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {
            @Override
            public void onClickListener(int position) {
                // The size check ignores a stale position instead of throwing.
                if (selImageList.size() > position) {
                    selImageList.remove(position);     //删除该图片
                }
                // A full list has no add tile, so deleting one photo restores it: six photos
                // become five plus the tile, and the flag is then true in every case.
                if (!canAdd) {                         //补回添加按钮
                    selImageList.add(new ImageItem());
                }
                canAdd = true;
                mPickerAdapter.notifyDataSetChanged();  //执行自定义adpter重新刷新解放图片正确显示
            }
        });
    }

    /**
     * 照片预览
     *
     * @param position
     */
    private void previewPic(int position) {
        //判断如果是添加图片的图标就弹框选择图片来源
        if (position == selImageList.size() - 1 && canAdd) {
            //图片来源选择
            showPopSex(true);
        } else {
            // A tap on the trailing tile while canAdd opens the source chooser; otherwise the
            // photos, without the tile, are previewed. Because the tile is last, the tapped
            // position is also the photo's index in the preview list.
            imageItems.clear();
            if (canAdd) {
                imageItems.addAll(selImageList.subList(0, selImageList.size() - 1));
            } else {
                imageItems.addAll(selImageList);
            }
            //预览图片
            PicMethodUtil.previewMulti(PublishNeedActivity.this, (ArrayList<ImageItem>) imageItems, position, true);
        }
    }

    /**
     * Taps in the list only mark an entry; OK copies the marked index into selTypePosition and
     * fetches the deposit, and the dismiss listener then updates the form. OK with nothing marked
     * shows a toast and keeps the dialog open.
     */
    private void showPopType() {
        final CustomDialog dialog = new CustomDialog(this, R.layout.pop_service_type, true);
        dialog.show();
        ListView lv = (ListView) dialog.findViewById(R.id.pop_service_type_lv);

        adapterType = new CommonAdapter<ServiceTypeEntity>(this, arrType, R.layout.pop_item_service_type) {
            @Override
            public void convert(CommonViewHolder h, ServiceTypeEntity item, int position) {
                TextView tv = (TextView) h.getView(R.id.pop_service_type_tv);
                tv.setTextColor(getResources().getColor(item.isSel() ? R.color.colorPrimary : R.color.c_333333));
                tv.setText(item.getName());
            }
        };
        lv.setAdapter(adapterType);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps the selection single, which the OK loop relies
                // on.
                for (ServiceTypeEntity entity : arrType) {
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
                // At most one entry is marked, so this finds it; if none is marked, the index from
                // an earlier confirmation is kept.
                for (int i = 0; i < arrType.size(); i++) {
                    if (arrType.get(i).isSel()) {
                        selTypePosition = i;
                    }
                }
                if (selTypePosition == -1) {
                    Toast.makeText(PublishNeedActivity.this, "请选择服务类型", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        // deposit() runs before dismissal, and the dismiss listener then calls
                        // changeViewfollowType.
                        deposit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });

        // Runs after cancel as well as OK, reapplying the last confirmed type if there is one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (selTypePosition != -1) {
                    changeViewfollowType();
                }
            }
        });
    }

    /**
     * Switching to moving resets the service address to the defaults from okhttpGetInfo with an
     * empty zone; switching to another type clears all move-out and move-in text and codes.
     * Changing type therefore discards the addresses of the other mode.
     */
    private void changeViewfollowType() {
        String type = arrType.get(selTypePosition).getName();
        publishNeedTvType.setText(type);//搬家或维修或保洁
        if (type.equals("搬家")) {
            isBan = true;
            publishNeedLlMove.setVisibility(View.VISIBLE);
            publishNeedLlContactsAddress.setVisibility(View.GONE);
            publishNeedTvContactsAddress.setText(province + city);
            publishNeedEdtAddressDetail.setText("");
            serviceProvinceCode = getProvinceId;
            serviceCityCode = getCityId;
            serviceZoneCode = "";

        } else {
            isBan = false;
            publishNeedLlMove.setVisibility(View.GONE);
            publishNeedLlContactsAddress.setVisibility(View.VISIBLE);

            publishNeedTvInAddress.setText("");
            publishNeedEdtInDetailsAddress.setText("");
            publishNeedTvMoveToAddress.setText("");
            publishNeedEdtMoveToDetailsAddress.setText("");
            inProvinceCode = "";
            inCityCode = "";
            inZoneCode = "";
            outProvinceCode = "";
            outCityCode = "";
            outZoneCode = "";
        }
    }


    /**
     * 选择地址
     *
     * @param tv
     */
    public void selectAddress(final TextView tv) {
        // Loads this field's saved codes into the scratch ids first so the popup opens on the
        // region last chosen for it; the keyboard is hidden because the popup covers the input
        // area.
        getAddressId(tv);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
        PopSelectAddressG popSelectAddressG = new PopSelectAddressG(this, this, getWindow(), provinceId, cityId, countyId);
        popSelectAddressG.showChoiceAddress();
        popSelectAddressG.setCallBack(new PopSelectAddressG.CallBackAddress() {
            @Override
            public void onClickOk(ProvinceListBean selProvince, ProvinceListBean selCity, ProvinceListBean selZone) {
                isShow = true;
                // isShow is already reset, but a pick without a city or zone leaves the field's
                // text and codes unchanged.
                if (selCity == null || selZone == null) return;
                // The text is shown as province-city-zone, while the three region ids are stored
                // separately for the request.
                tv.setText(selProvince.getName() + "-" + selCity.getName() + "-" + selZone.getName());
                setAddressId(tv, selProvince.getCityid(), selCity.getCityid(), selZone.getCityid());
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

    //获取省市区ID
    private void getAddressId(TextView tv) {
        // Maps each address field to its own trio of codes; an unmatched id leaves the scratch
        // values as they were.
        switch (tv.getId()) {
            case R.id.publish_need_tv_move_to_address:
                provinceId = outProvinceCode;
                cityId = outCityCode;
                countyId = outZoneCode;
                break;
            case R.id.publish_need_tv_in_address:
                provinceId = inProvinceCode;
                cityId = inCityCode;
                countyId = inZoneCode;
                break;
            case R.id.publish_need_tv_contacts_address:
                provinceId = serviceProvinceCode;
                cityId = serviceCityCode;
                countyId = serviceZoneCode;
                break;
        }
    }

    //设置省市区ID
    private void setAddressId(TextView tv, String provinceCode, String cityCode, String zoneCode) {
        // The reverse of getAddressId: stores the picked codes into the trio that belongs to the
        // field.
        switch (tv.getId()) {
            case R.id.publish_need_tv_move_to_address:
                outProvinceCode = provinceCode;
                outCityCode = cityCode;
                outZoneCode = zoneCode;
                break;
            case R.id.publish_need_tv_in_address:
                inProvinceCode = provinceCode;
                inCityCode = cityCode;
                inZoneCode = zoneCode;
                break;
            case R.id.publish_need_tv_contacts_address:
                serviceProvinceCode = provinceCode;
                serviceCityCode = cityCode;
                serviceZoneCode = zoneCode;
                break;
        }
    }


    //日期弹框
    public void showDataDialog() {
        // A picked time is accepted only when it is strictly later than now; the current
        // milliseconds are divided by 1000, so dateToTimeStamp is compared in seconds, and a time
        // equal to the current second is rejected.
        PopSelectDate dataDialog = new PopSelectDate(this, getWindow(), publishNeedTvTime,
                R.layout.dialog_choice_date, true);
        dataDialog.setCallBack(new PopSelectDate.CallBack() {
            @Override
            public void onClick(View view, String str) {
                if (new Date().getTime() / 1000 < DateUtils.dateToTimeStamp(str, "yyyy-MM-dd HH:mm")) {
                    publishNeedTvTime.setText(str);
                } else {
                    showMessage("服务时间不能早于当前时间");
                }
            }
        });
    }


    /**
     * Offers camera or album in one dialog; each choice launches the picker and then closes the
     * dialog.
     */
    private void showPopSex(boolean isPic) {
        final CustomDialog selDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
        selDialog.setCanceledOnTouchOutside(true);
        selDialog.show();

        TextView tv1 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_1);
        TextView tv2 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_2);

        tv1.setText(getString(R.string.camera));
        tv2.setText(getString(R.string.album));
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
        selDialog.findViewById(R.id.pop_sel_tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selDialog.dismiss();
                    }
                });
    }

    private void chooseFromAlbum() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // The add tile is counted in selImageList.size(), hence the +1: two photos plus the tile
        // give 6 - 3 + 1 = 4 more allowed.
        imagePicker.setSelectLimit(maxImgCount - selImageList.size() + 1);      //改变选中上限
        Intent intent = new Intent(this, ImageGridActivity.class);               //打开集合界面
        startActivityForResult(intent, 100);

    }

    /**
     * Uses the same limit and request code as the album path, so both results are handled by the
     * same branch.
     */
    private void chooseFromCamera() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(maxImgCount - selImageList.size() + 1);             //改变选中上限
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);   //直接跳转到相机界面
        startActivityForResult(intent, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (images != null) {
                    selImageList.remove(selImageList.size() - 1);
                    setSelImageList();
                }

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    setSelImageList();
                }

            }
        }
        // Coupon result: couponId is always replaced and isFree is reset, then set only by an
        // "isFree" extra of "1". This branch reads data without a null check.
        if (requestCode == 1003 && resultCode == 99) { //优惠券返回
            isFree = false;
            couponId = data.getStringExtra("coupon_id");
            if (!TextUtils.isEmpty(data.getStringExtra("isFree"))) {
                isFree = data.getStringExtra("isFree").equals("1") ? true : false;
            }
            // A free service deducts the whole deposit and forces points off; the switch stays
            // locked through isFree. Otherwise the coupon value is shown and points are
            // recalculated on the remaining amount.
            if (isFree) {
                setCouponMoney(deposit);
                isIntegralOpen = false;
                setIntegralState();
            } else {
                setCouponMoney(data.getStringExtra("couponMoney"));
                try {
                    okhttpGetScoreMoney();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Payment returning 107 or 104 closes this screen and removes it from the screen manager.
        if (requestCode == 115 && (resultCode == 107 || resultCode == 104)) {//关闭页面
            finishActivity();
            ScreenManagerUtils.getInstance().removeActivity(this);
        }
    }

    /**
     * Expects the add tile to be already removed or the list cleared; the tile comes back only
     * below the limit. For example, 2 + 2 photos give 4, so the tile is appended, while 3 + 3 give
     * 6, so canAdd becomes false.
     */
    private void setSelImageList() {
        selImageList.addAll(images);
        if (selImageList.size() < maxImgCount) {                 //判断是否达到允许数量 增加一张添加图
            selImageList.add(new ImageItem());
            canAdd = true;
        } else {
            canAdd = false;
        }
        mPickerAdapter.notifyDataSetChanged();
    }


}
