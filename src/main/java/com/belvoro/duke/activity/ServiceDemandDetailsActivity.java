/*
 * Shows one service order's details, fetched by the id passed in the intent, and offers the single
 * action that the order's status allows. onCreate binds the views, reads the id and calls
 * okhttpServeDetails. Its callback fills the views, stores the status in type along with
 * isEvaluate and isFuwu, then calls setServiceDemandState to style the action button and shows
 * rows by status. onViewClicked reads those fields to open a dialog or another screen. The dialogs
 * call the request methods; on success, cancel, delete, confirm and refuse each dismiss their
 * dialog, set result 106 and remove this activity from ScreenManagerUtils.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.ServeDetailsEntity;
import com.belvoro.duke.entity.ServerInfoEntity;
import com.belvoro.duke.entity.SuccessEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.CircleImageView;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.DialogCommon;
import com.belvoro.duke.view.NestingGridView;

import java.util.List;

/**
 * 服务需求详情
 */
public class ServiceDemandDetailsActivity extends BaseActivity {
    @Bind(R.id.service_demand_details_tv_state)
    TextView tvState;//订单状态
    @Bind(R.id.service_demand_details_tv_content)
    TextView tvContent;//订单内容
    @Bind(R.id.service_demand_details_tv_type)
    TextView tvType;//类型
    @Bind(R.id.service_demand_details_tv_contacts)
    TextView tvContacts;//联系人
    @Bind(R.id.service_demand_details_tv_contacts_phone)
    TextView tvContactsPhone;//联系电话
    @Bind(R.id.service_demand_details_tv_address)
    TextView tvAddress;//服务地址
    @Bind(R.id.service_demand_details_tv_time)
    TextView tvTime;//预约或发布时间
    @Bind(R.id.service_demand_details_ngv_photo)
    NestingGridView ngvPhoto;//照片
    @Bind(R.id.service_demand_details_cimg_head)
    CircleImageView cimgHead;//师傅头像
    @Bind(R.id.service_demand_details_tv_name)
    TextView tvName;//师傅
    @Bind(R.id.service_demand_details_ngv_technician_photo)
    NestingGridView ngvTechnicianPhoto;//师傅图片
    @Bind(R.id.service_demand_details_tv_coupon_price)
    TextView tvCouponPrice;//优惠金额
    @Bind(R.id.service_demand_details_tv_deposit_price)
    TextView tvDepositPrice;//定金
    @Bind(R.id.service_demand_details_tv_total_price)
    TextView tvTotalPrice;//费用
    @Bind(R.id.service_demand_details_tv_order_num)
    TextView tvOrderNum;//订单编号
    @Bind(R.id.service_demand_details_tv_public_time)
    TextView tvPublicTime;//发布时间
    @Bind(R.id.service_demand_details_tv_accept_time)
    TextView tvAcceptTime;//受理时间
    @Bind(R.id.service_demand_details_tv_serve_time)
    TextView tvServeTime;//服务时间
    @Bind(R.id.service_demand_details_tv_payment_time)
    TextView tvPaymentTime;//支付时间
    @Bind(R.id.service_demand_details_tv_time_name)
    TextView tvTimeName;//时间标题
    @Bind(R.id.service_demand_details_tv_evaluate_time)
    TextView tvEvaluateTime;//评价时间
    @Bind(R.id.service_demand_details_tv_refuse_time)
    TextView tvRefuseTime;//拒绝或取消时间
    @Bind(R.id.what_service_demand_details_tv_refuse_time)
    TextView tvRefuseTimeName;//拒绝或取消时间标题
    @Bind(R.id.service_demand_details_tv_state_show)
    TextView tvStateShow;//操作按钮
    @Bind(R.id.service_demand_details_ll_state_show)
    LinearLayout llStateShow;//操作按钮布局
    @Bind(R.id.service_demand_details_ll_public_time)
    LinearLayout llPublicTime;//发布时间
    @Bind(R.id.service_demand_details_ll_accept_time)
    LinearLayout llAcceptTime;//受理时间
    @Bind(R.id.service_demand_details_ll_serve_time)
    LinearLayout llServeTime;//服务时间
    @Bind(R.id.service_demand_details_ll_payment_time)
    LinearLayout llPaymentTime;//支付时间
    @Bind(R.id.service_demand_details_ll_evaluate_time)
    LinearLayout llEvaluateTime;//评价时间
    @Bind(R.id.service_demand_details_ll_refuse_time)
    LinearLayout llRefuseTime;//拒绝时间
    @Bind(R.id.service_demand_details_tv_address_name)
    TextView tvAddressName;//地址名
    @Bind(R.id.service_demand_details_tv_move_address)
    TextView tvMoveAddress;//搬入地址名
    @Bind(R.id.service_demand_details_ll_move_address)
    LinearLayout lllMoveAddress;//搬入地址布局
    @Bind(R.id.service_demand_details_tv_integral_price)
    TextView tvIntegralPrice;//积分价格
    @Bind(R.id.service_demand_details_ll_photo)
    LinearLayout llPhoto;//照片
    @Bind(R.id.service_demand_details_ll_people)
    LinearLayout llPeople;//师傅
    @Bind(R.id.service_demand_details_ll_technician_photo)
    LinearLayout llTechnicianPhoto;//师傅拍照照片
    @Bind(R.id.service_demand_details_ll_total_price)
    LinearLayout llTotalPrice;//费用


    /**
     * Created in initDialog when the confirmation info arrives. okhttpQrServerInfo and
     * okhttpRefuseServer dismiss it; they are only called from that dialog's buttons, so it is set
     * by then.
     */
    private CustomDialog mDialog;
    /**
     * Replaced by each showDialog call. okhttpQxServerInfo and okhttpDelServer dismiss whichever
     * instance showDialog last created.
     */
    private DialogCommon dialogCommon;
    /**
     * Holds the order status from the details response. It starts as "0", which matches no case in
     * setServiceDemandState, onViewClicked or showDialog, so the action button does nothing until
     * the response has arrived.
     */
    private String type = "0";
    /**
     * Read from the details response and consulted only when the status is "2": "1" hides the
     * action button and "2" shows it.
     */
    private String isFuwu = "";//功能标识
    /**
     * Read from the details response. For completed orders (status "5" or "6"), "1" selects
     * evaluate and "2" selects delete; the value also decides whether the evaluate-time row
     * appears.
     */
    private String isEvaluate = "";//是否评价
    /**
     * Order id from the intent extra "id"; a missing extra leaves it null. It is sent as the "id"
     * parameter of the details, cancel and delete requests. Confirm and refuse send the id from
     * the confirmation info instead.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that every required view exists when the
        // binder looks it up.
        setBaseContentView(R.layout.activity_service_demand_details);
        ButterKnife.bind(this);
        setTvTitle("服务订单详情");
        // The back icon and the hardware back key in onKeyDown take the same path. When the intent
        // carries a non-empty "isSuccess" extra, result 106 is set first; then the activity
        // finishes and is dropped from ScreenManagerUtils.
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("isSuccess"))) {
                    setResult(106);
                }
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
            }
        });
        // The id must be read before okhttpServeDetails runs, because that request sends it.
        id = getIntent().getStringExtra("id");
        // Both photo grids are made non-focusable so that they do not take focus from the rest of
        // the screen.
        ngvTechnicianPhoto.setFocusable(false);
        ngvPhoto.setFocusable(false);

        // Details are fetched once per creation; the screen is not reloaded after returning from
        // another activity.
        okhttpServeDetails();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Only the back key is handled here. It returns true so the default back handling does not
        // also run; every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!TextUtils.isEmpty(getIntent().getStringExtra("isSuccess"))) {
                    setResult(106);
                }
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
                break;
            default:
                return super.onKeyDown(keyCode, e);
        }
        return true;
    }

    /**
     * Runs from the details callback once type, isEvaluate and isFuwu are set. It first makes the
     * button and its row visible, then each status styles or hides them. Example: type "2" with
     * isFuwu "1" sets the confirm text but hides both views. Type "5" with isEvaluate "2" hides
     * the button while its row stays visible.
     */
    private void setServiceDemandState() {
        tvStateShow.setVisibility(View.VISIBLE);
        llStateShow.setVisibility(View.VISIBLE);
        // A status outside "1" to "8" matches no case. The button then stays visible with the
        // layout's own text, and tvState is unchanged.
        switch (type) {
            case "1"://待受理
                tvStateShow.setTextColor(getResources().getColor(R.color.c_666666));
                tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_gray));
                tvStateShow.setText("取消服务");
                tvState.setText("待受理");
                break;
            case "2"://已受理
                tvStateShow.setTextColor(getResources().getColor(R.color.maincolor));
                tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_main));
                tvStateShow.setText("确认服务");
                tvState.setText("已受理");
                // An empty isFuwu, or any value other than "1" and "2", keeps the button shown.
                if (!TextUtils.isEmpty(isFuwu)) {
                    if (TextUtils.equals(isFuwu, "1")) {//1无功能【不显示任何功能按钮】
                        tvStateShow.setVisibility(View.GONE);
                        llStateShow.setVisibility(View.GONE);
                    } else if (TextUtils.equals(isFuwu, "2")) {//2有功能
                        tvStateShow.setVisibility(View.VISIBLE);
                        llStateShow.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "3"://已确认
                tvStateShow.setVisibility(View.GONE);
                llStateShow.setVisibility(View.GONE);
                tvState.setText("已确认");
                break;
            // Status "4" shows the pay-balance button, which onViewClicked turns into opening
            // BalanceSheetActivity. tvState shows the same label as status "3".
            case "4"://待支付尾款
                tvStateShow.setVisibility(View.VISIBLE);
                tvStateShow.setTextColor(getResources().getColor(R.color.maincolor));
                tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_main));
                tvStateShow.setText("支付余款");
                tvState.setText("已确认");
                break;
            // isEvaluate "1" shows the evaluate button. "2" applies the delete style but hides the
            // button. Any other value leaves the button visible with the layout's text.
            case "5"://已完成
                if (TextUtils.equals(isEvaluate, "1")) {//是否可评价（1可评价，2不可评价）
                    tvStateShow.setTextColor(getResources().getColor(R.color.maincolor));
                    tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_main));
                    tvStateShow.setText("评价");
                    tvStateShow.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(isEvaluate, "2")) {//是否可评价（1可评价，2不可评价）
                    tvStateShow.setTextColor(getResources().getColor(R.color.c_666666));
                    tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_gray));
                    tvStateShow.setText("删除");
                    tvStateShow.setVisibility(View.GONE);
                }
                tvState.setText("已完成");
                break;
            case "6"://已完成
                if (!TextUtils.isEmpty(isEvaluate)) {
                    if (TextUtils.equals(isEvaluate, "1")) {//是否可评价（1可评价，2不可评价）
                        tvStateShow.setTextColor(getResources().getColor(R.color.maincolor));
                        tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_main));
                        tvStateShow.setText("评价");
                        tvStateShow.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(isEvaluate, "2")) {//是否可评价（1可评价，2不可评价）
                        tvStateShow.setTextColor(getResources().getColor(R.color.c_666666));
                        tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_gray));
                        tvStateShow.setText("删除");
                        tvStateShow.setVisibility(View.GONE);
                    }
                }
                tvState.setText("已完成");
                break;
            // Statuses "7" and "8" both show a gray delete button, which onViewClicked turns into
            // the delete confirmation dialog.
            case "7"://已拒绝
                tvStateShow.setTextColor(getResources().getColor(R.color.c_666666));
                tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_gray));
                tvStateShow.setText("删除");
                tvState.setText("已拒绝");
                break;
            case "8"://已取消
                tvStateShow.setTextColor(getResources().getColor(R.color.c_666666));
                tvStateShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_gray));
                tvStateShow.setText("删除");
                tvState.setText("已取消");
                break;
        }
    }

    /**
     * The binder calls this through a debouncing listener on the action button. Each branch
     * matches a status styled in setServiceDemandState; "3" and the initial "0" match none, so a
     * click in those states does nothing.
     */
    @OnClick(R.id.service_demand_details_tv_state_show)
    public void onViewClicked() {
        if (TextUtils.equals(type + "", "1")) {//取消服务
            // Cancelling goes through showDialog, whose OK handler checks type again and, for
            // status "1", sends the cancel request.
            showDialog("确定取消服务", "确认", id);
        } else if (TextUtils.equals(type + "", "2")) {//确认服务
            // Confirming first fetches the confirmation info. Its callback opens the dialog built
            // by initDialog, where the user confirms or refuses.
            okhttpServerInfo();
        } else if (TextUtils.equals(type + "", "6") || TextUtils.equals(type + "", "5")) {
            //可评价时评价，不可评价时删除
            if (TextUtils.equals(isEvaluate, "1")) {//是否可评价（1可评价，2不可评价）
                // Request code 106 is checked in onActivityResult, which closes this screen when
                // the started screen returns 104 or 110.
                startActivityForResult(new Intent(this, EvaluateActivity.class).putExtra("id", id), 106);
            } else if (TextUtils.equals(isEvaluate, "2")) {
                // When evaluation is not allowed, the same button deletes the order, through the
                // same dialog used for statuses "7" and "8".
                showDialog("确定要删除服务", "确认", id);
            }
        } else if (TextUtils.equals(type + "", "8")) {//删除
            showDialog("确定要删除服务", "确认", id);
        } else if (TextUtils.equals(type + "", "4")) {
            // Also started with 106, so the balance screen's result goes through the same
            // onActivityResult check.
            startActivityForResult(new Intent(this, BalanceSheetActivity.class).putExtra("id", id), 106);
        } else if (TextUtils.equals(type + "", "7")) {
            showDialog("确定要删除服务", "确认", id);
        }
    }


    /**
     * 服务订单详情
     */
    public void okhttpServeDetails() {
        // Every request method here follows the same steps: set the URL, add the "id" parameter,
        // attach a typed callback, then Execute. The callback then updates this screen.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.demand-service.example/index.php?m=Api&c=Services&a=serveDetails");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<ServeDetailsEntity>(this) {
            @Override
            public void onSuccess(ServeDetailsEntity data, int code) {
                super.onSuccess(data, code);
                // Everything after the response runs inside try. An exception shows the
                // parse-failed toast and stops filling, so views set before the failure keep their
                // new values and the rest keep the layout's.
                try {
                    if (data != null) {
                        String depositPrice = "";//定金
                        String couponPrice = "";//优惠金额
                        String totlePrice = "";//费用总计
                        String goodName = "";//师傅名
                        String orderName = "";//订单名称
                        String touxiang = "";//头像
                        String serviceType = "";//服务类型（1保洁，2维修，3搬家）
                        String orderNum = "";//订单编号
                        String contacts = "";//联系人
                        String contacsPhone = "";//联系电话
                        String address = "";//地址
                        String moveInAddress = "";//搬入地址
                        String orderTime = "";//订单类型（1即刻服务2预约服务）
                        String publicTime = "";//发布时间
                        String acceptTime = "";//受理时间
                        String payTime = "";//支付时间
                        String refuseTime = "";//拒绝时间
                        String cancelTime = "";//取消时间
                        String evaluateTime = "";//评价时间
                        List<String> serviceThums;//照片
                        List<String> technicianThums;//师傅照片
                        String serviceTime = "";//预约或发布时间
                        String serveTime = "";//服务时间

                        // A null or empty deposit is shown as "0.00".
                        if (TextUtils.isEmpty(data.getMoneydj())) {
                            depositPrice = "0.00";
                        } else {
                            depositPrice = data.getMoneydj();
                        }
                        // A discount amount of exactly 0 falls back to the coupon string.
                        // Otherwise the number is concatenated in its default string form. If the
                        // fallback is empty, the coupon text is left as laid out.
                        if (data.getMoneyyh() == 0.00) {
                            couponPrice = data.getCoupon();
                        } else {
                            couponPrice = data.getMoneyyh() + "";
                        }
                        // The points discount is only written when present, with a minus sign and
                        // currency sign in front.
                        if (!TextUtils.isEmpty(data.getScore_money())) {
                            tvIntegralPrice.setText("-￥" + data.getScore_money());
                        }
                        // A zero total becomes "0.00". Any other amount is written in the number's
                        // default string form, without padding to two decimals.
                        if (data.getMoneynum() == 0.00) {
                            totlePrice = "0.00";
                        } else {
                            totlePrice = data.getMoneynum() + "";
                        }
                        goodName = data.getJ_name();
                        orderName = data.getOrder_name();
                        touxiang = data.getTouxiang();
                        serviceType = data.getService_type();
                        // type, isEvaluate and isFuwu are fields, not locals, because
                        // setServiceDemandState, onViewClicked and showDialog read them after this
                        // callback returns.
                        type = data.getOrde_status();
                        orderNum = data.getOrder_bh();
                        contacts = data.getMember_list_name();
                        contacsPhone = data.getMember_list_phone();
                        address = data.getServer_address();
                        moveInAddress = data.getBanchu_address();
                        orderTime = data.getIs_order();
                        publicTime = data.getAddtime();
                        acceptTime = data.getAccept_time();
                        payTime = data.getPay_time();
                        refuseTime = data.getRefund_time();
                        cancelTime = data.getCancel_time();
                        evaluateTime = data.getEvaluate_time();
                        serviceTime = data.getService_time();
                        technicianThums = data.getTechnician_thums();
                        serviceThums = data.getService_thums();
                        serveTime = data.getJservice_time();
                        isEvaluate = data.getIs_evaluate();
                        isFuwu = data.getIs_fuwu();//功能标识

                        if (!TextUtils.isEmpty(depositPrice)) {
                            tvDepositPrice.setText("￥" + depositPrice);//定金
                        }
                        if (!TextUtils.isEmpty(couponPrice)) {
                            tvCouponPrice.setText("-￥" + couponPrice);//优惠金额
                        }
                        if (!TextUtils.isEmpty(totlePrice)) {
                            tvTotalPrice.setText("￥" + totlePrice);//费用总计
                        }
                        // For service type "3" the two addresses trade places. tvAddress gets
                        // moveInAddress under the move-in label, and tvMoveAddress gets address in
                        // a row that only this type shows. Types "1" and "2" put address in
                        // tvAddress and hide that row.
                        if (!TextUtils.isEmpty(serviceType)) {
                            if (TextUtils.equals(serviceType, "1")) {
                                tvType.setText("保洁");//分类名
                                tvAddressName.setText("服务地址：");
                                lllMoveAddress.setVisibility(View.GONE);
                            } else if (TextUtils.equals(serviceType, "2")) {
                                tvType.setText("维修");//分类名
                                tvAddressName.setText("服务地址：");
                                lllMoveAddress.setVisibility(View.GONE);
                            } else if (TextUtils.equals(serviceType, "3")) {
                                tvType.setText("搬家");//分类名
                                tvAddressName.setText("搬入地址：");
                                lllMoveAddress.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(address)) {
                                    tvMoveAddress.setText(address);
                                }
                            }
                            if (!TextUtils.equals(serviceType, "3")) {
                                if (!TextUtils.isEmpty(address)) {
                                    tvAddress.setText(address);//地址
                                }
                            } else {
                                if (!TextUtils.isEmpty(moveInAddress)) {
                                    tvAddress.setText(moveInAddress);//搬入地址
                                }
                            }
                        }
                        // is_order only picks tvTime's label: "1" labels it as publish time and
                        // "2" as appointment time. The value shown comes from service_time either
                        // way.
                        if (!TextUtils.isEmpty(orderTime)) {
                            if (TextUtils.equals(orderTime, "1")) {//即刻服务发布时间
                                tvTimeName.setText("发布时间：");
                            } else if (TextUtils.equals(orderTime, "2")) {//预约服务预计服务时间
                                tvTimeName.setText("预约时间：");
                            }
                        }
                        if (!TextUtils.isEmpty(orderNum)) {
                            tvOrderNum.setText(orderNum);//订单编号
                        }
                        if (!TextUtils.isEmpty(contacts)) {
                            tvContacts.setText(contacts);//联系人
                        }
                        if (!TextUtils.isEmpty(contacsPhone)) {
                            tvContactsPhone.setText(contacsPhone);//联系电话
                        }
                        if (!TextUtils.isEmpty(orderName)) {
                            tvContent.setText(orderName);//订单名字
                        }
                        // The name and avatar are set only when both are present. The avatar path
                        // is relative and gets the site prefix before loading.
                        if (!TextUtils.isEmpty(goodName) && !TextUtils.isEmpty(touxiang)) {
                            tvName.setText(goodName);
                            GlideUtils.loadImageViewHead(ServiceDemandDetailsActivity.this, "http://www.demand-service.example" + touxiang, cimgHead);//师傅
                        }
                        // Each timestamp is formatted with the same pattern, which has two spaces
                        // between date and time. An empty value leaves that text as laid out.
                        if (!TextUtils.isEmpty(serviceTime)) {
                            tvTime.setText(DateUtils.timeStampToData(serviceTime, "yyyy-MM-dd  HH:mm"));//预约或发布时间
                        }
                        if (!TextUtils.isEmpty(serveTime)) {
                            tvServeTime.setText(DateUtils.timeStampToData(serveTime, "yyyy-MM-dd  HH:mm"));//服务时间
                        }
                        //发布时间
                        if (!TextUtils.isEmpty(publicTime)) {
                            tvPublicTime.setText(DateUtils.timeStampToData(publicTime, "yyyy-MM-dd  HH:mm"));//发布时间
                        }
                        //受理时间
                        if (!TextUtils.isEmpty(acceptTime)) {
                            tvAcceptTime.setText(DateUtils.timeStampToData(acceptTime, "yyyy-MM-dd  HH:mm"));//受理时间
                        }
                        //支付时间
                        if (!TextUtils.isEmpty(payTime)) {
                            tvPaymentTime.setText(DateUtils.timeStampToData(payTime, "yyyy-MM-dd  HH:mm"));//支付时间
                        }
                        //评价时间
                        if (!TextUtils.isEmpty(evaluateTime)) {
                            tvEvaluateTime.setText(DateUtils.timeStampToData(evaluateTime, "yyyy-MM-dd  HH:mm"));//评价时间
                        }
                        //拒绝时间或取消时间
                        if (TextUtils.equals(type, "7")) {//已拒绝
                            tvRefuseTimeName.setText("拒绝时间：");
                            if (!TextUtils.isEmpty(refuseTime)) {
                                tvRefuseTime.setText(DateUtils.timeStampToData(refuseTime, "yyyy-MM-dd  HH:mm"));//拒绝时间
                            }
                        } else if (TextUtils.equals(type, "8")) {//已取消
                            tvRefuseTimeName.setText("取消时间：");
                            if (!TextUtils.isEmpty(cancelTime)) {
                                tvRefuseTime.setText(DateUtils.timeStampToData(cancelTime, "yyyy-MM-dd  HH:mm"));//取消时间
                            }
                        }
                        // Called here, after the status fields are set; called earlier, it would
                        // style the button for the initial "0".
                        setServiceDemandState();
                        //上传图片设置
                        if (serviceThums == null || serviceThums.size() == 0) {
                            ngvPhoto.setVisibility(View.GONE);
                        } else {
                            ngvPhoto.setVisibility(View.VISIBLE);
                            ngvPhoto.setAdapter(new CommonAdapter<String>(ServiceDemandDetailsActivity.this, serviceThums, R.layout.item_pic_show) {
                                @Override
                                public void convert(CommonViewHolder h, String item, final int position) {
                                    if (!TextUtils.isEmpty(serviceThums.get(position))) {
                                        GlideUtils.loadImageView(ServiceDemandDetailsActivity.this, "http://www.demand-service.example" + serviceThums.get(position), (ImageView) h.getView(R.id.item_pic_show_iv));
                                    }
                                }


                            });
                        }
                        //上传图片设置
                        if (technicianThums == null || technicianThums.size() == 0) {
                            ngvTechnicianPhoto.setVisibility(View.GONE);
                        } else {
                            ngvTechnicianPhoto.setVisibility(View.VISIBLE);
                            ngvTechnicianPhoto.setAdapter(new CommonAdapter<String>(ServiceDemandDetailsActivity.this, technicianThums, R.layout.item_pic_show) {
                                @Override
                                public void convert(CommonViewHolder h, String item, final int position) {
                                    if (!TextUtils.isEmpty(technicianThums.get(position))) {
                                        GlideUtils.loadImageView(ServiceDemandDetailsActivity.this, "http://www.demand-service.example" + technicianThums.get(position), (ImageView) h.getView(R.id.item_pic_show_iv));
                                    }
                                }


                            });
                        }
                        //根据状态显示和隐藏
                        if (TextUtils.equals(type, "1")) {//待受理
                            llPublicTime.setVisibility(View.VISIBLE);//显示发布时间
                        } else if (TextUtils.equals(type, "2")) {//已受理
                            llPublicTime.setVisibility(View.VISIBLE);//显示发布时间
                            llAcceptTime.setVisibility(View.VISIBLE);//显示受理时间
                            llPeople.setVisibility(View.VISIBLE);//显示服务师
                        } else if (TextUtils.equals(type, "3")) {//服务已确认
                            llPublicTime.setVisibility(View.VISIBLE);//显示发布时间
                            llAcceptTime.setVisibility(View.VISIBLE);//显示受理时间
                            llPeople.setVisibility(View.VISIBLE);//显示服务师
                            llTotalPrice.setVisibility(View.VISIBLE);//显示费用清单
                        } else if (TextUtils.equals(type, "4")) {//待支付尾款
                            llPublicTime.setVisibility(View.VISIBLE);//显示发布时间
                            llAcceptTime.setVisibility(View.VISIBLE);//显示受理时间
                            llPeople.setVisibility(View.VISIBLE);//显示服务师
                            llTotalPrice.setVisibility(View.VISIBLE);//显示费用清单
                            llTechnicianPhoto.setVisibility(View.VISIBLE);//显示服务师上传图片
                            llServeTime.setVisibility(View.VISIBLE);//显示服务时间
                        } else if (TextUtils.equals(type, "5") || TextUtils.equals(type, "6")) {//已完成
                            llPublicTime.setVisibility(View.VISIBLE);//显示发布时间
                            llAcceptTime.setVisibility(View.VISIBLE);//显示受理时间
                            llPeople.setVisibility(View.VISIBLE);//显示服务师
                            llTotalPrice.setVisibility(View.VISIBLE);//显示费用清单
                            llTechnicianPhoto.setVisibility(View.VISIBLE);//显示服务师上传图片
                            llServeTime.setVisibility(View.VISIBLE);//显示服务时间
                            llPaymentTime.setVisibility(View.VISIBLE);//显示支付时间
                            // The evaluate-time row appears only when isEvaluate is "2"; "1" hides
                            // it.
                            if (TextUtils.equals(isEvaluate, "1")) {//是否可评价（1可评价，2不可评价）
                                llEvaluateTime.setVisibility(View.GONE);//不显示评价时间
                            } else if (TextUtils.equals(isEvaluate, "2")) {//是否可评价（1可评价，2不可评价）
                                llEvaluateTime.setVisibility(View.VISIBLE);//显示评价时间
                            }
                        } else if (TextUtils.equals(type, "7")) {//已拒绝
                            llPublicTime.setVisibility(View.VISIBLE);//显示发布时间
                            llAcceptTime.setVisibility(View.VISIBLE);//显示受理时间
                            llRefuseTime.setVisibility(View.VISIBLE);//拒绝时间
                            llPeople.setVisibility(View.VISIBLE);//显示服务师
                            llTotalPrice.setVisibility(View.VISIBLE);//显示费用清单
                        } else if (TextUtils.equals(type, "8")) {//已取消
                            llPublicTime.setVisibility(View.VISIBLE);//显示发布时间
                            llRefuseTime.setVisibility(View.VISIBLE);//显示取消时间
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(ServiceDemandDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * 确认服务订单详情
     */
    public void okhttpServerInfo() {
        // Only reached for status "2". A non-null response opens the confirm dialog, and nothing
        // else on this screen changes.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.demand-service.example/index.php?m=Api&c=Services&a=serverInfo");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<ServerInfoEntity>(this) {
            @Override
            public void onSuccess(ServerInfoEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    if (data != null) {
                        initDialog(data);
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(ServiceDemandDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 确认服务
     */
    public void okhttpQrServerInfo(String id) {
        // The id parameter hides the field; it is the id from the confirmation info, passed in by
        // initDialog.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.demand-service.example/index.php?m=Api&c=Services&a=qrServerInfo");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    if (data != null) {
                        // The confirm dialog is dismissed before the result is set; then the
                        // activity is dropped from ScreenManagerUtils.
                        mDialog.dismiss();
                        setResult(106);
                        ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(ServiceDemandDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 拒绝确认服务
     */
    public void okhttpRefuseServer(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        // Success is handled exactly as for confirm, so the caller sees result 106 whether the
        // user confirmed or refused.
        commonOkhttp.putUrl("https://www.demand-service.example/index.php?m=Api&c=Services&a=refuseServer");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    if (data != null) {
                        mDialog.dismiss();
                        setResult(106);
                        ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(ServiceDemandDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 取消服务
     */
    public void okhttpQxServerInfo(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("https://www.demand-service.example/index.php?m=Api&c=Services&a=qxServerInfo");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    if (data != null) {
                        // Cancel was started from showDialog, so this dismisses dialogCommon
                        // rather than mDialog.
                        dialogCommon.getDialog().dismiss();
                        setResult(106);
                        ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(ServiceDemandDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * 删除服务
     */
    public void okhttpDelServer(String id) {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        // Reached from showDialog for statuses "7" and "8", or for "5" and "6" when isEvaluate is
        // "2".
        commonOkhttp.putUrl("https://www.demand-service.example/index.php?m=Api&c=Services&a=delServer");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<SuccessEntity>(this) {
            @Override
            public void onSuccess(SuccessEntity data, int code) {
                super.onSuccess(data, code);
                try {
                    if (data != null) {
                        dialogCommon.getDialog().dismiss();
                        setResult(106);
                        ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance(ServiceDemandDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }


    /**
     * Each call creates a new DialogCommon that replaces the previous one. The OK handler picks
     * the request from type and isEvaluate at click time: "1" cancels, "7" or "8" deletes, "5" or
     * "6" with isEvaluate "2" deletes, and anything else does nothing.
     */
    private void showDialog(String info, String strOk, final String id) {
        dialogCommon = new DialogCommon(ServiceDemandDetailsActivity.this, info, strOk);
        dialogCommon.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(type, "1")) {//待受理状态时取消服务
                    okhttpQxServerInfo(id);
                } else if (TextUtils.equals(type, "7") || TextUtils.equals(type, "8")) {//刪除状态
                    okhttpDelServer(id);
                } else if (TextUtils.equals(isEvaluate, "2") && (TextUtils.equals(type, "5") || TextUtils.equals(type, "6"))) {//不可评价时删除
                    okhttpDelServer(id);
                }
            }
        });
        dialogCommon.getDialog().show();

    }

    /**
     * The dialog is cancelable, so the user can close it without sending either request. Remarks
     * and balance are written only when non-empty, and both buttons send data.getId().
     */
    private void initDialog(final ServerInfoEntity data) {
        mDialog = new CustomDialog(ServiceDemandDetailsActivity.this, R.layout.dialog_confirm_service);
        mDialog.setCancelable(true);
        mDialog.show();
        TextView tvOk = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_ok);//确认服务
        TextView tvRefuse = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_refuse);//拒绝
        TextView tvPrice = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_price);//价格
        TextView tvRemark = (TextView) mDialog.findViewById(R.id.dialog_confirm_service_tv_remark);//备注
        String remarks = "";
        String jBalance = "";
        remarks = data.getRemarks();
        jBalance = data.getJ_balance();
        if (!TextUtils.isEmpty(remarks)) {
            tvRemark.setText(remarks);
        }
        if (!TextUtils.isEmpty(jBalance)) {
            tvPrice.setText(jBalance);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okhttpQrServerInfo(data.getId());
            }
        });

        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okhttpRefuseServer(data.getId());
            }
        });
    }


    /**
     * Only request code 106 is handled. Result 104 or 110 passes 106 back to this screen's caller
     * and closes it; any other result leaves the screen open with its old data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            if (resultCode == 104) {
                setResult(106);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
            } else if (resultCode == 110) {
                setResult(106);
                finishActivity();
                ScreenManagerUtils.getInstance().removeActivity(ServiceDemandDetailsActivity.this);
            }
        }
    }
}
