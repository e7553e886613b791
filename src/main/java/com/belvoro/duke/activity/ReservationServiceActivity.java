/*
 * Screen for booking a service order: it loads the deposit, contact details, points discount and
 * coupon count for the service id it was started with. The user fills in contact data, time,
 * addresses and up to six photos, and everything is sent in one request with the photos attached
 * as files. The flag extra picks the service kind: "3" shows the move-out and move-in address
 * block, while "1" and "2" show a single contact address. Coupon and points discounts are stored
 * as strings and shown through setCouponMoney and setScoreMoney. Photos live in selImageList,
 * which ends with an empty placeholder item whenever canAdd is true, and every index calculation
 * on that list relies on this.
 */
package com.belvoro.duke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.belvoro.duke.entity.BeforeInfoEntity;
import com.belvoro.duke.entity.ConfirmOrderBean;
import com.belvoro.duke.entity.GetScoreEntity;
import com.belvoro.duke.entity.ProvinceListBean;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.CompressImageUtil;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.NestingGridView;
import com.belvoro.duke.view.PopSelectAddressG;
import com.belvoro.duke.view.PopSelectDate;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 预约服务
 */

public class ReservationServiceActivity extends BaseActivity {


    /**
     * Filled by the binder when ButterKnife.bind runs in onCreate and cleared by its unbind, so
     * these views are only valid between the two.
     */
    @Bind(R.id.reservation_service_edt_contacts_name)
    EditText edtContactsName;
    @Bind(R.id.reservation_service_edt_contacts_phone)
    EditText edtContactsPhone;
    @Bind(R.id.reservation_service_tv_contacts_phone_remark)
    TextView tvContactsPhoneRemark;
    @Bind(R.id.reservation_service_tv_contacts_address)
    TextView tvContactsAddress;
    @Bind(R.id.reservation_service_tv_type)
    TextView tvType;
    @Bind(R.id.reservation_service_tv_time)
    TextView tvTime;
    @Bind(R.id.reservation_service_ll_time)
    LinearLayout llTime;
    @Bind(R.id.reservation_service_tv_move_address)
    TextView tvMoveAddress;
    @Bind(R.id.reservation_service_ll_move_address)
    LinearLayout llMoveAddress;
    @Bind(R.id.reservation_service_edt_move_details_address)
    EditText edtMoveDetailsAddress;
    @Bind(R.id.reservation_service_tv_into_address)
    TextView tvIntoAddress;
    @Bind(R.id.reservation_service_ll_into_address)
    LinearLayout llIntoAddress;
    @Bind(R.id.reservation_service_edt_into_details_address)
    EditText edtIntoDetailsAddress;
    @Bind(R.id.reservation_service_tv_deposit_price)
    TextView tvDepositPrice;
    @Bind(R.id.reservation_service_tv_coupon_price)
    TextView tvCouponPrice;
    @Bind(R.id.reservation_service_ll_coupon)
    LinearLayout llCoupon;
    @Bind(R.id.reservation_service_tv_coupon_value)
    TextView tvCouponValue;
    @Bind(R.id.reservation_service_tv_coupon_num)
    TextView tvCouponNum;
    @Bind(R.id.reservation_service_tv_integral_value)
    TextView tvIntegralValue;
    @Bind(R.id.reservation_service_img_integral_state)
    ImageView imgIntegralState;
    @Bind(R.id.reservation_service_ll_coupon_content)
    LinearLayout llCouponContent;
    @Bind(R.id.reservation_service_ngv_photo)
    NestingGridView ngvPhoto;
    @Bind(R.id.reservation_service_ll_move)
    LinearLayout llMove;
    @Bind(R.id.reservation_service_edt_contacts_details_address)
    EditText edtContactsDetailsAddress;
    @Bind(R.id.reservation_service_ll_address)
    LinearLayout llAddress;
    @Bind(R.id.reservation_service_ll_coupon_content1)
    LinearLayout llCouponContent1;
    @Bind(R.id.reservation_service_edt_remark)
    EditText edtRemark;//备注
    @Bind(R.id.reservation_service_sv)
    ScrollView reservationServiceSv;
    @Bind(R.id.reservation_service_tv_confirm)
    TextView reservationServiceTvConfirm;
    @Bind(R.id.reservation_service_ll_confirm)
    LinearLayout llConfirm;

    /**
     * The contact address row also uses "2", so the contact and move-in addresses share address,
     * provinceId, cityId and countyId.
     */
    private String addressType = "1";// 判断 1显示的是移出地址 2显示的是移入地址
    /**
     * Recreated on every selectAddress call, preloaded with the region ids of the address being
     * edited.
     */
    private PopSelectAddressG popSelectAddressG;// 地址

    /**
     * Counts real photos only; the placeholder is appended only while the photo count is below
     * this limit.
     */
    private int maxImgCount = 6;//允许选择图片最大数

    /**
     * True while the last entry of selImageList is the add placeholder rather than a photo.
     */
    private boolean canAdd = true;//是否可以再添加

    /**
     * Scratch list rebuilt on each tap on a photo and handed to the preview screen; it never
     * includes the placeholder.
     */
    List<ImageItem> imageItems = new ArrayList<>();

    private ImagePickerAdapter mPickerAdapter;
    private List<ImageItem> selImageList; //当前选择的所有图片

    private CustomDialog mPaymentDialog;
    private CustomDialog selDialog;
    private String score;

    /**
     * Decides whether couponMoney is sent and whether the coupon section shows; it starts true to
     * match initView making llCouponContent visible.
     */
    private boolean isCouponOpen = true;
    /**
     * Points discount switch: scoreMoney is sent only while this is true. It is flipped by the
     * toggle image and forced on or off by the coupon picker's result.
     */
    private boolean isIntegralOpen = false;
    /**
     * Service type taken from the starting intent: "1" and "2" use the contact address, "3" uses
     * the move-out and move-in addresses.
     */
    private String flag = "";
    private String couponMoney = "";
    /**
     * couponId is sent as member_coupon_id on submit and is passed to the coupon picker together
     * with the deposit.
     */
    private String id = "", couponId = "-1";// 默认-1表示不使用优惠券
    /**
     * Set by okhttpBeforeInfo to a two-decimal string, e.g. "12.5" becomes "12.50" and an empty
     * value "0.00"; okhttpGetScoreMoney parses it again as a double.
     */
    private String deposit = "";
    /**
     * Region ids of the contact or move-in address. An empty string marks a level the user did not
     * pick.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    /**
     * Region ids of the move-out address, filled only when addressType is "1".
     */
    private String moveProvinceId = "";
    private String moveCityId = "";
    private String moveCountyId = "";

    private String address = "";
    private String moveAddress = "";
    /**
     * Current points discount; initScoreMoney keeps the first value from before-info so it can be
     * restored when the coupon is cleared (couponId "-1").
     */
    private String scoreMoney = "";
    private String initScoreMoney = "";

    private boolean isFree;// 为true时优惠券抵扣全部订金，积分抵扣不可用
    private boolean isOrderFirm = true;// 防止快速重复点击预约服务

    /**
     * Cleared when the region picker opens and set back only by the picker's ok, cancel or dismiss
     * callbacks, so further taps while it is open do nothing.
     */
    private boolean isShow = true;// 控制防止快速点击添加地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_reservation_service);
        // Binding must follow setBaseContentView because the binder looks the ids up in the
        // inflated layout; initView then relies on the bound views.
        ButterKnife.bind(this);
        // The picker singleton is set up before initView wires the grid that can launch it.
        initImagePicker();
        initView();
    }

    @OnClick({R.id.reservation_service_ll_confirm, R.id.reservation_service_tv_contacts_address, R.id.reservation_service_ll_time, R.id.reservation_service_tv_time, R.id.reservation_service_ll_move_address, R.id.reservation_service_tv_move_address, R.id.reservation_service_ll_into_address, R.id.reservation_service_tv_into_address, R.id.reservation_service_ll_coupon, R.id.reservation_service_tv_coupon_price, R.id.reservation_service_ll_coupon_content1, R.id.reservation_service_tv_confirm, R.id.reservation_service_img_integral_state})
    public void onViewClicked(View view) {

        // One handler serves every clickable id. A row and its inner text view share a case, so
        // either tap has the same effect.
        switch (view.getId()) {
            case R.id.reservation_service_ll_confirm://确认提交
            case R.id.reservation_service_tv_confirm://确认提交
                judgeEmpty();
                break;
            case R.id.reservation_service_tv_contacts_address:// 联系人地址
                // The contact address reuses the move-in slot "2", so picking it also fills
                // tvIntoAddress and the in_* ids sent on submit.
                addressType = "2";
                if (isShow) {
                    selectAddress();
                    isShow = false;
                }
                break;
            case R.id.reservation_service_ll_time:// 预约时间
            case R.id.reservation_service_tv_time:// 预约时间
                showDataDialog();
                break;
            case R.id.reservation_service_ll_move_address:// 移出地址
            case R.id.reservation_service_tv_move_address:// 移出地址
                addressType = "1";
                if (isShow) {
                    selectAddress();
                    isShow = false;
                }
                break;
            case R.id.reservation_service_ll_into_address:// 移入地址
            case R.id.reservation_service_tv_into_address:// 移入地址
                addressType = "2";
                if (isShow) {
                    selectAddress();
                    isShow = false;
                }
                break;

            case R.id.reservation_service_ll_coupon:// 使用优惠券
            case R.id.reservation_service_tv_coupon_price:// 使用优惠券
                openCoupon();
                break;
            case R.id.reservation_service_ll_coupon_content1:// 选择优惠券
                // The coupon list opens only when couponId and flag are non-empty. It gets the
                // current coupon and the deposit, and its answer comes back on request code 98,
                // which onActivityResult handles when the result is 99.
                if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(flag))
                    startActivityForResult(new Intent(this, CouponSelectListActivity.class).putExtra("whereFrom", "2")
                            .putExtra("service_type", flag).putExtra("coupon_id", couponId).putExtra("deposit", deposit), 98);
                break;

            case R.id.reservation_service_img_integral_state:
                // The toggle only changes the switch and the display; the points amount itself
                // stays stored in scoreMoney.
                isIntegralOpen = !isIntegralOpen;
                setIntegralState();
                break;
        }
    }

    /**
     * 判断是否为空
     */
    private void judgeEmpty() {
        // Checks fields in screen order and stops at the first problem, showing a message: name,
        // phone presence, phone format, time, then the addresses that depend on flag.
        String name = edtContactsName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入联系人");
        } else {
            String phone = edtContactsPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showMessage("请输入联系电话");
            } else {
                if (!RegexUtils.isMobilePhoneNumber(phone)) {
                    showMessage("请输入正确手机号");
                } else {
                    String time = tvTime.getText().toString();
                    if (TextUtils.isEmpty(time)) {
                        showMessage("请选择服务时间");
                    } else {
                        // A move ("3") needs both region picks and both detail lines; the
                        // detail-line messages reuse each field's hint text.
                        if (TextUtils.equals(flag, "3")) {
                            if (TextUtils.isEmpty(tvMoveAddress.getText().toString())) {
                                showMessage("请选择搬出地址");
                                return;
                            }
                            if (TextUtils.isEmpty(edtMoveDetailsAddress.getText().toString())) {
                                showMessage(edtMoveDetailsAddress.getHint().toString());
                                return;
                            }
                            if (TextUtils.isEmpty(tvIntoAddress.getText().toString())) {
                                showMessage("请选择搬入地址");
                                return;
                            }
                            String detailAddress = edtIntoDetailsAddress.getText().toString().trim();
                            if (TextUtils.isEmpty(detailAddress)) {
                                showMessage(edtIntoDetailsAddress.getHint().toString());
                                return;
                            }
                        } else if (TextUtils.equals(flag, "1") || TextUtils.equals(flag, "2")) {
                            String detailAddress = edtContactsDetailsAddress.getText().toString().trim();
                            if (TextUtils.isEmpty(detailAddress)) {
                                showMessage(edtContactsDetailsAddress.getHint().toString());
                                return;
                            }
                        }
                        // Guards against a second submission. It is set back to true in the
                        // request callbacks once the server answers, or at once when building the
                        // request fails.
                        if (isOrderFirm) {
                            isOrderFirm = false;
                            try {
                                okhttpOrderFirm();
                            } catch (Exception e) {
                                e.printStackTrace();
                                isOrderFirm = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 预约确认提交
     */
    public void okhttpOrderFirm() {
        // Sends the order with the service and contact fields, any discounts and remarks, the
        // compressed photos and the address data, then handles the server's answer in the
        // callback.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.service.example/index.php?m=Api&c=Services&a=orderFirm");
        commonOkhttp.putParams("service_id", id);
        // Uses the same "yyyy-MM-dd HH:mm" conversion that showDataDialog compares against the
        // current time in seconds.
        commonOkhttp.putParams("service_time", DateUtils.dateToTimeStamp(tvTime.getText().toString(), "yyyy-MM-dd HH:mm") + "");
        // A discount is sent only when it has a value and its switch is on, so turning a switch
        // off leaves the amount out without clearing it.
        if (!TextUtils.isEmpty(couponMoney) && isCouponOpen) {
            commonOkhttp.putParams("coupon", couponMoney);
        }
        if (!TextUtils.isEmpty(scoreMoney) && isIntegralOpen) {
            commonOkhttp.putParams("score_money", scoreMoney);
        }
        String content = edtRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            commonOkhttp.putParams("remarks", content);
        }
        commonOkhttp.putParams("member_list_name", edtContactsName.getText().toString().trim());
        commonOkhttp.putParams("member_list_phone", edtContactsPhone.getText().toString().trim());
        commonOkhttp.putParams("service_type", flag);
        int size;
        // Leaves out the trailing placeholder: with 3 photos and canAdd true the list holds 4
        // items and size is 3; with six photos there is no placeholder and all six are sent.
        if (canAdd) {
            size = selImageList.size() - 1;
        } else {
            size = selImageList.size();
        }
        for (int i = 0; i <
                size; i++) {
            // Each form key starts counting at img1 for index 0, and the attached file is the
            // compressed copy with that copy's file name.
            commonOkhttp.putFile("img" + (i + 1), compressPic(i).getName(), compressPic(i));
        }
        String detailAddress;
        // A move sends the move-in detail line as in_address, and other types send the contact
        // detail line. In both cases the in_* region ids come from the shared contact and move-in
        // fields.
        if (TextUtils.equals(flag, "3")) {
            detailAddress = edtIntoDetailsAddress.getText().toString().trim();
        } else {
            detailAddress = edtContactsDetailsAddress.getText().toString().trim();
        }
        // The out_* fields exist only for a move and come from the move-out picker and detail
        // line.
        if (TextUtils.equals(flag, "3")) {
            commonOkhttp.putParams("out_provinceid", moveProvinceId);
            commonOkhttp.putParams("out_cityid", moveCityId);
            commonOkhttp.putParams("out_countyid", moveCountyId);
            commonOkhttp.putParams("out_address", edtMoveDetailsAddress.getText().toString().trim());
        }

        commonOkhttp.putParams("in_address", detailAddress);
        commonOkhttp.putParams("in_provinceid", provinceId);
        commonOkhttp.putParams("in_cityid", cityId);
        commonOkhttp.putParams("in_countyid", countyId);
        commonOkhttp.putParams("deposit", deposit);
        // couponId is "-1" when no coupon is chosen, so this field is always present.
        commonOkhttp.putParams("member_coupon_id", couponId);
        commonOkhttp.putCallback(new MyGenericsCallback<ConfirmOrderBean>(this) {
            @Override
            public void onSuccess(ConfirmOrderBean data, int requestId) {
                super.onSuccess(data, requestId);
                if (data != null) {
                    isOrderFirm = true;
                    // Status 1 opens the payment screen on request code 98, and its results 107 or
                    // 104 close this screen in onActivityResult. Status 2 means already paid and
                    // shows the success dialog without the evaluate link.
                    if (data.getStatus() == 1) {//1代表待支付
                        startActivityForResult(new Intent(ReservationServiceActivity.this, PaymentActivity.class).putExtra("type", "2").putExtra("isEvaluate", "1").putExtra("orderId", data.getOrder_id()).putExtra("money", data.getMoney() + ""), 98);
                    } else if (data.getStatus() == 2) {//2代表支付成功
                        initPaymentDialog(false, data.getOrder_id());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isOrderFirm = true;
            }

            @Override
            public void onOther(JsonResult<ConfirmOrderBean> data, int requestId) {
                super.onOther(data, requestId);
                isOrderFirm = true;
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * 初始化支付成功对话框
     */
    private void initPaymentDialog(boolean isHaveEvalu, final String orderId) {
        // The evaluate link shows only when isHaveEvalu is true. The one call in this screen
        // passes false, so the link stays invisible but still takes up its space.
        mPaymentDialog = new CustomDialog(this, R.layout.dialog_payment_success);
        mPaymentDialog.setCancelable(true);
        mPaymentDialog.show();
        ImageView ivClose = (ImageView) mPaymentDialog.findViewById(R.id.dialog_payment_success_iv_close);
        TextView tvEvaluate = (TextView) mPaymentDialog.findViewById(R.id.dialog_payment_success_tv_evaluate);
        //是否显示评价跳转（true显示 反之不显示）
        tvEvaluate.setVisibility(isHaveEvalu ? View.VISIBLE : View.INVISIBLE);

        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();
            }
        });

        //评价跳转
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaymentDialog.dismiss();

                startActivityForResult(new Intent(ReservationServiceActivity.this, EvaluateActivity.class).putExtra("id", orderId), 107);
            }
        });

        // Every close path ends here: the close icon, a back press allowed by setCancelable(true),
        // and the evaluate tap. It reports result code 98 to the caller and finishes this
        // activity.
        mPaymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPaymentDialog.dismiss();
                setResult(98);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(ReservationServiceActivity.this);
            }
        });
    }


    //压缩图片
    private File compressPic(int position) {
        // Compresses the photo at the given index, which must point at a real photo; the
        // placeholder item has no path.
        File file = CompressImageUtil.radioImage(new File(selImageList.get(position).path));
        return file;
    }

    /**
     * 使用优惠券开启关闭控制
     */
    private void openCoupon() {
        // Shows or hides the coupon section and swaps the arrow drawable on the price row to match
        // isCouponOpen. setBounds is required because setCompoundDrawables draws a drawable only
        // at bounds already set on it.
        Drawable drawable;
        isCouponOpen = !isCouponOpen;
        if (isCouponOpen) {
            drawable = getResources().getDrawable(R.mipmap.more_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            llCouponContent.setVisibility(View.VISIBLE);
        } else {
            drawable = getResources().getDrawable(R.mipmap.more_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            llCouponContent.setVisibility(View.GONE);
        }
        tvCouponPrice.setCompoundDrawables(null, null, drawable, null);

    }

    /**
     * 选择地址
     */
    public void selectAddress() {
        // addressType is always "1" or "2" here, as every caller in onViewClicked sets it, so one
        // branch always creates a fresh picker.
        if (TextUtils.equals(addressType, "1")) {
            popSelectAddressG = new PopSelectAddressG(this, ReservationServiceActivity.this, getWindow()
                    , moveProvinceId, moveCityId, moveCountyId);
        } else if (TextUtils.equals(addressType, "2")) {
            popSelectAddressG = new PopSelectAddressG(this, ReservationServiceActivity.this, getWindow()
                    , provinceId, cityId, countyId);
        }

        popSelectAddressG.showChoiceAddress();
        popSelectAddressG.setCallBack(new PopSelectAddressG.CallBackAddress() {
            @Override
            public void onClickOk(ProvinceListBean selProvince, ProvinceListBean selCity,
                                  ProvinceListBean selZone) {

                isShow = true;

                // The picker can leave levels null. Each branch joins the picked names with "-"
                // and blanks the ids of missing levels; e.g. a province and city with no zone
                // gives "Province-City" and an empty county id. This first branch reads both city
                // and zone, so it expects both to be set.
                if (selProvince == null) {
                    if (TextUtils.equals(addressType, "1")) {
                        moveAddress = selCity.getName() + "-" + selZone.getName();
                        moveProvinceId = "";
                        moveCityId = selCity.getCityid();
                        moveCountyId = selZone.getCityid();
                    } else if (TextUtils.equals(addressType, "2")) {
                        address = selCity.getName() + "-" + selZone.getName();
                        provinceId = "";
                        cityId = selCity.getCityid();
                        countyId = selZone.getCityid();
                    }
                } else if (selCity == null) {
                    if (TextUtils.equals(addressType, "1")) {
                        moveAddress = selProvince.getName();
                        moveProvinceId = selProvince.getCityid();
                        moveCityId = "";
                        moveCountyId = "";
                    } else if (TextUtils.equals(addressType, "2")) {
                        address = selProvince.getName();
                        provinceId = selProvince.getCityid();
                        cityId = "";
                        countyId = "";
                    }
                } else if (selZone == null) {

                    if (TextUtils.equals(addressType, "1")) {
                        moveAddress = selProvince.getName() + "-" + selCity.getName();
                        moveProvinceId = selProvince.getCityid();
                        moveCityId = selCity.getCityid();
                        moveCountyId = "";
                    } else if (TextUtils.equals(addressType, "2")) {
                        address = selProvince.getName() + "-" + selCity.getName();
                        provinceId = selProvince.getCityid();
                        cityId = selCity.getCityid();
                        countyId = "";
                    }
                } else {
                    if (TextUtils.equals(addressType, "1")) {
                        moveAddress = selProvince.getName() + "-" + selCity.getName() + "-" + selZone.getName();
                        moveProvinceId = selProvince.getCityid();
                        moveCityId = selCity.getCityid();
                        moveCountyId = selZone.getCityid();
                    } else if (TextUtils.equals(addressType, "2")) {
                        address = selProvince.getName() + "-" + selCity.getName() + "-" + selZone.getName();
                        provinceId = selProvince.getCityid();
                        cityId = selCity.getCityid();
                        countyId = selZone.getCityid();
                    }
                }
                // A pick in slot "2" writes both the move-in and the contact address text, since
                // the two share the same data.
                if (TextUtils.equals(addressType, "1")) {
                    tvMoveAddress.setText(moveAddress);
                } else if (TextUtils.equals(addressType, "2")) {
                    tvIntoAddress.setText(address);
                    tvContactsAddress.setText(address);
                }
            }

            @Override
            public void onClickCancel(PopupWindow popAddress) {
                // Both cancel and outside dismissal re-enable opening the picker through isShow.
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


    /**
     * 选择服务时间
     */
    public void showDataDialog() {
        // PopSelectDate receives tvTime. The callback only accepts a time later than now, compared
        // in seconds: a time one minute ahead passes, while the current minute fails because its
        // seconds part is zero.
        PopSelectDate dataDialog = new PopSelectDate(this, getWindow(), tvTime, R.layout.dialog_choice_date, true);
        dataDialog.setCallBack(new PopSelectDate.CallBack() {
            @Override
            public void onClick(View v, String date) {
                long mTime = new Date().getTime() / 1000;

                if (mTime < DateUtils.dateToTimeStamp(date, "yyyy-MM-dd HH:mm")) {
                    tvTime.setText(date);
                } else {
                    showMessage("服务时间不能早于当前时间");
                }
            }
        });
    }

    private void initView() {

        setIvBack();
        setTvTitle("预约服务");

        // id and flag come from the starting intent; flag must be non-null because the switch
        // below calls equals on it.
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        // The before-info response fills deposit, the suggested contact data, points and the
        // coupon count, and can override the type label set below.
        okhttpBeforeInfo();
        //添加数据源
        selImageList = new ArrayList<>();
        // Seeds the list with the add placeholder, matching canAdd's starting value of true.
        selImageList.add(new ImageItem());

        mPickerAdapter = new ImagePickerAdapter(selImageList, this, R.layout.item_show_photo, maxImgCount);


        ngvPhoto.setAdapter(mPickerAdapter);


        ngvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell acts as the add button only while canAdd is true; any other tap
                // previews the real photos, starting at the tapped position.
                if (position == selImageList.size() - 1 && canAdd) {
                    showPopSex(true);
                } else {
                    imageItems.clear();
                    if (canAdd) {
                        imageItems.addAll(selImageList.subList(0, selImageList.size() - 1));
                    } else {
                        imageItems.addAll(selImageList);
                    }

                    Intent intentPreview = new Intent(ReservationServiceActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, 101);
                }
            }
        });


        // Removes the photo and, if the grid was full with no placeholder, appends one so the add
        // cell comes back; e.g. six photos minus one leaves five photos plus the placeholder.
        mPickerAdapter.setOnclickListener(new ImagePickerAdapter.DelListener() {
            @Override
            public void onClickListener(int position) {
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

        // flag picks the type label and which address block shows; any other value leaves the
        // layout's default visibility.
        switch (flag) {
            case "1":
                tvType.setText("保洁");
                llMove.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                break;

            case "2":
                tvType.setText("维修");
                llMove.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                break;

            case "3":
                tvType.setText("搬家");
                llMove.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.GONE);
                break;
        }

        llCouponContent.setVisibility(View.VISIBLE);

    }

    /**
     * Last list returned by the picker or the preview screen.
     */
    ArrayList<ImageItem> images = null;


    /**
     * Configures the shared ImagePicker singleton; chooseFromAlbum and chooseFromCamera narrow the
     * selection limit again before each launch.
     */
    public void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                  //不显示拍照按钮
        imagePicker.setCrop(false);                        //不裁剪
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(maxImgCount);                //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }


    /**
     * 从相册选择图片
     */
    private void chooseFromAlbum() {
        // The limit is the number of free slots, maxImgCount minus the real photos; e.g. 2 photos
        // plus the placeholder give 6 - 3 + 1 = 4.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * 拍照
     */
    private void chooseFromCamera() {
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size() + 1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The TAKE extra is the only difference from chooseFromAlbum; both return on request code
        // 100.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 appends new picks in place of the placeholder, and request 101 replaces the
        // list with what is left after preview. Both add the placeholder back only while the photo
        // count is under the limit.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The placeholder is dropped before appending so the photos stay together at
                    // the front; e.g. 2 photos plus placeholder and 3 new picks give 5 photos and
                    // a new placeholder.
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
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {    //预览图片返回
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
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
        // Result from the coupon picker. isFree is overwritten only when the extra is present, so
        // otherwise the earlier value carries over.
        if (requestCode == 98 && resultCode == 99 && data != null) {
            couponId = data.getStringExtra("coupon_id");
            if (!TextUtils.isEmpty(data.getStringExtra("isFree"))) {
                isFree = data.getStringExtra("isFree").equals("1");
            }

            // A free coupon uses the whole deposit as the coupon amount and turns points off.
            // Otherwise points turn on, and the amount is either restored to the before-info value
            // when no coupon is chosen ("-1") or fetched again for the deposit left over.
            if (isFree) {
                setCouponMoney(deposit);
                isIntegralOpen = false;
            } else {
                isIntegralOpen = true;
                setCouponMoney(data.getStringExtra("couponMoney"));
                if (TextUtils.equals(couponId, "-1")) {
                    setScoreMoney(initScoreMoney);
                } else {
                    try {
                        okhttpGetScoreMoney();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Updates the toggle image, the points amount visibility and whether the toggle can be
            // tapped.
            setIntegralState();
        }
        // The payment screen's results 107 and 104 close this screen and report 98 to the caller,
        // as the success dialog does.
        if (requestCode == 98 && (resultCode == 107 || resultCode == 104)) {
            setResult(98);
            finishActivity();
            ScreenManagerUtils.getInstance().removeActivity(this);
        }
    }


    /**
     * 设置积分钱数
     */
    public void setScoreMoney(String scoreMoney) {
        // An empty value hides the amount. Any zero form shows "0.00", even while points are off.
        // Other values get a leading "-" and the unit suffix.
        this.scoreMoney = scoreMoney;
        if (TextUtils.isEmpty(scoreMoney)) {
            tvIntegralValue.setVisibility(View.INVISIBLE);
        } else {
            if (isIntegralOpen) {
                tvIntegralValue.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(scoreMoney, "0.00") || TextUtils.equals(scoreMoney, "0") || TextUtils.equals(scoreMoney, "0.0")) {
                tvIntegralValue.setVisibility(View.VISIBLE);
                tvIntegralValue.setText("0.00");

            } else {
                // A whole part of "0" is shown as given, because the "#.00" pattern would turn 0.5
                // into ".50". Larger values are formatted, e.g. "12.5" becomes "-12.50".
                if (!TextUtils.isEmpty(scoreMoney.split("\\.")[0])) {
                    if (TextUtils.equals(scoreMoney.split("\\.")[0], "0")) {
                        tvIntegralValue.setText("-" + scoreMoney + "元");
                    } else {
                        tvIntegralValue.setText("-" + new DecimalFormat("#.00").format(Double.valueOf(scoreMoney)) + "元");
                    }
                }
            }

        }
    }

    /**
     * 设置优惠券钱数
     */
    public void setCouponMoney(String couponMoney) {
        // An empty value or any zero form hides the coupon amount; any other value is formatted
        // with two decimals, e.g. "5" shows as "-5.00" with the unit suffix.
        this.couponMoney = couponMoney;
        if (!TextUtils.isEmpty(couponMoney)) {
            tvCouponValue.setVisibility(View.VISIBLE);
            if (TextUtils.equals(couponMoney, "0") || TextUtils.equals(couponMoney, "0.00") || TextUtils.equals(couponMoney,
                    "0.0")) {
                tvCouponValue.setVisibility(View.INVISIBLE);
            } else {

                tvCouponValue.setText("-" + new DecimalFormat("#.00").format(Double.valueOf(couponMoney)) + "元");
            }
        } else {
            tvCouponValue.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Matches the toggle image and the points amount visibility to isIntegralOpen. While a free
     * coupon is applied the toggle cannot be tapped, so points cannot be turned back on.
     */
    private void setIntegralState() {
        int resourcesId;
        if (isIntegralOpen) {
            resourcesId = R.mipmap.open;
        } else {
            resourcesId = R.mipmap.ciose;
        }
        imgIntegralState.setImageResource(resourcesId);
        tvIntegralValue.setVisibility(isIntegralOpen ? View.VISIBLE : View.INVISIBLE);
        if (isFree) {
            imgIntegralState.setClickable(false);
        } else {
            imgIntegralState.setClickable(true);
        }
    }

    /**
     * Asks the server for the points discount on the deposit left after the coupon, e.g. deposit
     * "50.00" and coupon "20" send money "30.0"; the reply goes to setScoreMoney.
     */
    public void okhttpGetScoreMoney() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service.example/index.php?m=Api&c=Renting&a=scoreMoney");

        // An empty couponMoney is stored as "0" so it parses. deposit must already be a number, or
        // parseDouble throws, which the caller in onActivityResult catches.
        if (TextUtils.isEmpty(couponMoney)) {
            couponMoney = "0";
        }
        commonOkhttp.putParams("money", (Double.parseDouble(deposit) - Double.parseDouble(couponMoney)) + "");
        commonOkhttp.putParams("type", "2");
        commonOkhttp.putCallback(new MyGenericsCallback<GetScoreEntity>(this) {
            @Override
            public void onSuccess(GetScoreEntity data, int requestId) {
                super.onSuccess(data, requestId);
                try {
                    setScoreMoney(data.getScore_money());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * Builds a two-choice dialog. Only photo mode (isPic true) attaches actions to the two
     * choices, and this screen always calls it with true. Each choice opens the picker and then
     * closes the dialog.
     */
    private void showPopSex(final boolean isPic) {
        CustomDialog selDialog = new CustomDialog(this, R.layout.pop_sel_pic_sex, true);
        selDialog.setCanceledOnTouchOutside(true);
        selDialog.show();
        final TextView tv1 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_1);
        TextView tv2 = (TextView) selDialog.findViewById(R.id.pop_sel_tv_2);
        if (isPic) {
            tv1.setText("拍照");
            tv2.setText("从相册选择");
            tv1.setTextColor(getResources().getColor(R.color.c_333333));
        } else {
            tv1.setText("男");
            tv2.setText("女");
        }
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPic) {
                    //拍照
                    chooseFromCamera();
                    selDialog.dismiss();
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPic) {
                    //从相册选择
                    chooseFromAlbum();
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

    public void okhttpBeforeInfo() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        // Loads the booking defaults for the service id: deposit, member name and phone, region,
        // points amount and number of usable coupons.
        commonOkhttp.putUrl("https://www.service.example/index.php?m=Api&c=Services&a=beforeInfo");
        commonOkhttp.putParams("id", id);

        commonOkhttp.putCallback(new MyGenericsCallback<BeforeInfoEntity>(this) {
            @Override
            public void onSuccess(BeforeInfoEntity data, int requestId) {
                super.onSuccess(data, requestId);

                try {
                    if (data != null) {
                        if (TextUtils.isEmpty(data.getMoney())) {
                            deposit = "0.00";
                        } else {
                            deposit = new DecimalFormat("#.00").format(Double.parseDouble(data.getMoney()));
                        }

                        String memberListName = data.getMember_list_realname();
                        String memberListPhone = data.getMember_list_account();
                        String count = data.getCount();
                        String serviceType = data.getService_type();
                        String province = data.getProvince();
                        String city = data.getCity();
                        scoreMoney = data.getScore_money();
                        // initScoreMoney keeps this first value so it can be restored when the
                        // coupon is cleared.
                        initScoreMoney = scoreMoney;
                        setScoreMoney(scoreMoney);


                        // Types other than a move use the member's province and city ids as the
                        // in_* region, with no county. A null serviceType throws here and ends in
                        // the catch, which shows the parse-failure toast.
                        if (!serviceType.equals("3")) {
                            provinceId = data.getProvinceid();
                            cityId = data.getCityid();
                            countyId = "";
                        }

                        if (!TextUtils.isEmpty(deposit)) {
                            tvDepositPrice.setText(deposit + "元");
                        }

                        if (!TextUtils.isEmpty(memberListName)) {

                            edtContactsName.setText(memberListName);
                        }
                        if (!TextUtils.isEmpty(memberListPhone)) {
                            edtContactsPhone.setText(memberListPhone);
                        }
                        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                            // Province and city are joined without a separator here, unlike the
                            // "-" joins used in selectAddress.
                            tvContactsAddress.setText(province + city);
                        }

                        // The server's type label replaces the one initView set from flag.
                        if (!TextUtils.isEmpty(serviceType)) {
                            if (TextUtils.equals(serviceType, "1")) {
                                tvType.setText("保洁");
                            } else if (TextUtils.equals(serviceType, "2")) {
                                tvType.setText("维修");
                            } else if (TextUtils.equals(serviceType, "3")) {
                                tvType.setText("搬家");
                            }
                        }

                        if (!TextUtils.isEmpty(count)) {
                            tvCouponNum.setText(count + "个可用");
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the response, including a missing field, shows one
                    // toast and leaves the fields filled so far as they are.
                    ToastUtils.getInstance(ReservationServiceActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }

            }
        });
        commonOkhttp.Execute();
    }
}
