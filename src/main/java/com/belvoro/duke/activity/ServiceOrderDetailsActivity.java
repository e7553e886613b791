/*
 * Shows the details of one service order. It reads the order id from the launching intent, posts
 * it to the service-details endpoint and, in the response callback, fills the bound views. Views
 * are bound in onCreate before the request is built, so the callback can write to them. The
 * callback stores the order status and the evaluation flag in fields, and setServiceOrderState
 * then reads both to switch the time, people, photo and profit rows and to set the status label.
 * Any exception inside the callback is caught and shown as a parse-failure toast.
 */
package com.belvoro.duke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.JsServeDetailsEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.CircleImageView;
import com.belvoro.duke.view.NestingGridView;

import java.util.List;

/**
 * 订单详情
 */
public class ServiceOrderDetailsActivity extends BaseActivity {
    @Bind(R.id.service_order_details_tv_state)
    TextView tvState;
    @Bind(R.id.service_order_details_tv_content)
    TextView tvContent;
    @Bind(R.id.service_order_details_tv_type)
    TextView tvType;
    @Bind(R.id.service_order_details_tv_contacts)
    TextView tvContacts;
    @Bind(R.id.service_order_details_tv_contacts_phone)
    TextView tvContactsPhone;
    @Bind(R.id.service_order_details_tv_address)
    TextView tvAddress;
    @Bind(R.id.service_order_details_tv_time)
    TextView tvTime;
    @Bind(R.id.service_order_details_tv_server_time)
    TextView tvServerTime;
    @Bind(R.id.service_order_details_ngv_photo)
    NestingGridView ngvPhoto;
    @Bind(R.id.service_order_details_cimg_head)
    CircleImageView cimgHead;
    @Bind(R.id.service_order_details_tv_name)
    TextView tvName;
    @Bind(R.id.service_order_details_ngv_technician_photo)
    NestingGridView ngvTechnicianPhoto;
    @Bind(R.id.service_order_details_tv_num)
    TextView tvNum;
    @Bind(R.id.service_order_details_tv_distribution_time)
    TextView tvDistributionTime;
    @Bind(R.id.service_order_details_tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.service_order_details_tv_evaluate_time)
    TextView tvEvaluateTime;
    @Bind(R.id.service_order_details_tv_refuse_time)
    TextView tvRefuseTime;
    @Bind(R.id.service_order_details_tv_profit_price)
    TextView tvProfitPrice;
    @Bind(R.id.service_order_details_ll_profit_price)
    LinearLayout lLProfitPrice;
    @Bind(R.id.service_order_details_ll_time)
    LinearLayout llTime;
    @Bind(R.id.service_order_details_ll_server_time)
    LinearLayout llServerTime;
    @Bind(R.id.service_order_details_ll_technician_photo)
    LinearLayout llTechnicianPhoto;
    @Bind(R.id.service_order_details_ll_people)
    LinearLayout llPeople;
    @Bind(R.id.service_order_details_ll_distribution_time)
    LinearLayout llDistributionTime;
    @Bind(R.id.service_order_details_ll_pay_time)
    LinearLayout llPayTime;
    @Bind(R.id.service_order_details_ll_evaluate_time)
    LinearLayout llEvaluateTime;
    @Bind(R.id.service_order_details_ll_refuse_time)
    LinearLayout llRefuseTime;
    @Bind(R.id.service_order_details_tv_refuse_time_name)
    TextView tvRefuseTimeName;
    @Bind(R.id.service_order_details_tv_move_address)
    TextView tvMoveAddress;
    @Bind(R.id.service_order_details_ll_move_address)
    LinearLayout llMoveAddress;
    @Bind(R.id.service_order_details_tv_address_name)
    TextView tvAddressName;


    private List<String> list;
    /**
     * Order id sent as the request's id parameter. It starts empty, but onCreate replaces it with
     * the intent extra, which is null when the launcher did not supply one.
     */
    private String id = "";
    /**
     * Order status code taken from the response; setServiceOrderState and the status-specific time
     * text both branch on it.
     */
    private String type = "";
    /**
     * Evaluation flag taken from the response. It is read only for status "6", where "1" hides the
     * evaluation-time row and "2" shows it.
     */
    private String isEvaluate = "";


    /**
     * The order matters here. The layout is set before ButterKnife.bind so the views exist, and
     * both run before okhttpServeDetails, whose callback writes to the bound fields and which
     * reads the id field when it builds the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_service_order_details);
        ButterKnife.bind(this);
        setIvBack();
        setTvTitle("服务订单详情");
        id = getIntent().getStringExtra("id");
        okhttpServeDetails();
    }

    /**
     * 获取订单详情
     */
    public void okhttpServeDetails() {
        // Configures the URL, the id parameter and the callback, then Execute sends the request;
        // all handling of the response lives in the callback registered before Execute.
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.service-platform.example/index.php?m=Api&c=Services&a=jsServeDetails");
        commonOkhttp.putParams("id", id);
        commonOkhttp.putCallback(new MyGenericsCallback<JsServeDetailsEntity>(this) {
            @Override
            public void onSuccess(JsServeDetailsEntity entity, int id) {
                super.onSuccess(entity, id);

                // Every view update below sits inside this try. An exception stops the remaining
                // updates and shows the toast, while views already updated keep their new text.
                try {
                    // The isEmpty checks below treat null and empty getter results alike, and in
                    // either case they leave that view's current text unchanged.
                    String name = "";
                    String serverType = "";   //类型
                    String num = ""; //订单编码
                    String contacts = "";  //联系人
                    String contactsPhone = ""; //联系电话
                    String address = ""; //地址
                    String serverTime = ""; //服务时间
                    String addTime = ""; // 下单时间
                    String finishTime = ""; // 完成时间
                    String cancelaTime = ""; // 取消订单时间
                    String jserviceTime = ""; // 开始服务时间
                    String accepTime = ""; // 接单时间
                    String payTime = ""; // 付款时间
                    String evaluateTime = ""; //评价时间
                    String jName = ""; //技师姓名
                    String jMoney = ""; //技师服务费
                    String head = ""; //头像
                    final List<String> serviceImg; //图片
                    final List<String> jServerImg; //技师服务图片
                    String refundTime = "";// 退款时间

                    // A null entity skips every update, and the status and isEvaluate fields keep
                    // their previous values.
                    if (null != entity) {
                        jName = entity.getJ_name();
                        name = entity.getOrder_name();
                        serverType = entity.getService_type();
                        type = entity.getOrde_status();
                        num = entity.getOrder_bh();
                        contacts = entity.getMember_list_name();
                        contactsPhone = entity.getMember_list_phone();
                        address = entity.getServer_address();
                        serverTime = entity.getService_time();
                        addTime = entity.getAddtime();
                        finishTime = entity.getFinish_time();
                        cancelaTime = entity.getCancel_time();
                        jserviceTime = entity.getJservice_time();
                        accepTime = entity.getAccept_time();
                        payTime = entity.getPay_time();
                        evaluateTime = entity.getEvaluate_time();
                        jMoney = entity.getJ_money();
                        head = entity.getTouxiang();
                        // Stored before setServiceOrderState runs, because that method reads this
                        // field rather than a parameter.
                        isEvaluate = entity.getIs_evaluate();
                        refundTime = entity.getRefund_time();
                        serviceImg = entity.getService_thums();
                        jServerImg = entity.getTechnician_thums();

                        // Service type codes map to labels: "1" cleaning, "2" repair, "3" moving.
                        // Any other code leaves the type text unchanged.
                        if (!TextUtils.isEmpty(serverType)) {
                            if (TextUtils.equals(serverType, "1")) {
                                tvType.setText("保洁");
                            } else if (TextUtils.equals(serverType, "2")) {
                                tvType.setText("维修");
                            } else if (TextUtils.equals(serverType, "3")) {
                                tvType.setText("搬家");
                            }
                        }
                        if (!TextUtils.isEmpty(num)) {
                            tvNum.setText(num);
                        }
                        if (!TextUtils.isEmpty(contacts)) {
                            tvContacts.setText(contacts);
                        }
                        if (!TextUtils.isEmpty(contactsPhone)) {
                            tvContactsPhone.setText(contactsPhone);
                        }
                        if (!TextUtils.isEmpty(address)) {
                            tvAddress.setText(address);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            tvContent.setText(name);
                        }
                        // The name and head image are set only when both are present, so a name
                        // without a head path shows neither. The relative head path gets the
                        // server host prepended.
                        if (!TextUtils.isEmpty(jName) && !TextUtils.isEmpty(head)) {
                            tvName.setText(jName);
                            GlideUtils.loadImageViewHead(ServiceOrderDetailsActivity.this, "http://www.service-platform.example" + head, cimgHead);
                        }
                        if (!TextUtils.isEmpty(jMoney)) {
                            // The amount is shown as returned, with only the yuan sign in front;
                            // for example, "88" becomes "￥88".
                            tvProfitPrice.setText("￥" + jMoney);
                        }
                        if (!TextUtils.isEmpty(serverTime)) {
                            // Every timestamp goes through DateUtils.timeStampToData with this
                            // same pattern, which puts two spaces between the date and the time.
                            tvTime.setText(DateUtils.timeStampToData(serverTime, "yyyy-MM-dd  HH:mm"));
                        }
                        if (!TextUtils.isEmpty(jserviceTime)) {
                            tvServerTime.setText(DateUtils.timeStampToData(jserviceTime, "yyyy-MM-dd  HH:mm"));
                        }
                        if (!TextUtils.isEmpty(accepTime)) {
                            tvDistributionTime.setText(DateUtils.timeStampToData(accepTime, "yyyy-MM-dd  HH:mm"));
                        }
                        if (!TextUtils.isEmpty(payTime)) {
                            tvPayTime.setText(DateUtils.timeStampToData(payTime, "yyyy-MM-dd  HH:mm"));
                        }
                        if (!TextUtils.isEmpty(evaluateTime)) {
                            tvEvaluateTime.setText(DateUtils.timeStampToData(evaluateTime, "yyyy-MM-dd  HH:mm"));
                        }

                        if (!TextUtils.isEmpty(refundTime)) {
                            // Written here for every status. For status "6", the branch after
                            // setServiceOrderState overwrites this view with the finish time,
                            // because that row is then labelled as the completion time.
                            tvRefuseTime.setText(DateUtils.timeStampToData(refundTime, "yyyy-MM-dd  HH:mm"));
                        }
                        // A null or empty list hides the grid. Otherwise the adapter renders one
                        // item_pic_show cell per path, loaded from the server host plus that
                        // relative path.
                        if (serviceImg != null && serviceImg.size() != 0) {
                            ngvPhoto.setVisibility(View.VISIBLE);
                            ngvPhoto.setAdapter(new CommonAdapter<String>(ServiceOrderDetailsActivity.this, serviceImg, R.layout.item_pic_show) {
                                @Override
                                public void convert(CommonViewHolder holder, String s, int position) {
                                    GlideUtils.loadImageView(ServiceOrderDetailsActivity.this, "http://www.service-platform.example" + serviceImg.get(position), (ImageView) holder.getView(R.id.item_pic_show_iv));
                                    if (!TextUtils.isEmpty(serviceImg.get(position))) {
                                        GlideUtils.loadImageView(ServiceOrderDetailsActivity.this, "http://www.service-platform.example" + serviceImg.get(position), (ImageView) holder.getView(R.id.item_pic_show_iv));
                                    }
                                }
                            });
                        } else {
                            ngvPhoto.setVisibility(View.GONE);
                        }

                        // Technician photos follow the same show-or-hide rule as the order photos
                        // above.
                        if (jServerImg != null && jServerImg.size() != 0) {
                            ngvTechnicianPhoto.setVisibility(View.VISIBLE);
                            ngvTechnicianPhoto.setAdapter(new CommonAdapter<String>(ServiceOrderDetailsActivity.this, jServerImg, R.layout.item_pic_show) {
                                @Override
                                public void convert(CommonViewHolder holder, String s, int position) {
                                    // An empty path is skipped, and that cell gets no image load.
                                    if (!TextUtils.isEmpty(jServerImg.get(position))) {
                                        GlideUtils.loadImageView(ServiceOrderDetailsActivity.this, "http://www.service-platform.example" + jServerImg.get(position), (ImageView) holder.getView(R.id.item_pic_show_iv));
                                    }
                                }
                            });
                        } else {
                            ngvTechnicianPhoto.setVisibility(View.GONE);
                        }
                        // Runs after the text is set. It needs both the type and isEvaluate
                        // fields, which are already assigned from this response.
                        setServiceOrderState(type);

                        // Worked case: status "6" with isEvaluate "1". The people, technician
                        // photo, acceptance, service, pay and time rows show, the evaluation row
                        // is hidden, profit shows, the label reads completed, and here the finish
                        // time replaces the refund time in the time row.
                        if (TextUtils.equals(type, "7")) {
                            if (!TextUtils.isEmpty(refundTime)) {
                                tvRefuseTime.setText(DateUtils.timeStampToData(refundTime, "yyyy-MM-dd  HH:mm"));
                            }
                        } else if (TextUtils.equals(type, "6")) {
                            if (!TextUtils.isEmpty(finishTime)) {
                                tvRefuseTime.setText(DateUtils.timeStampToData(finishTime, "yyyy-MM-dd  HH:mm"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // The toast says the data failed to parse, and the stack trace goes to
                    // standard error.
                    ToastUtils.getInstance(ServiceOrderDetailsActivity.this).showMessage("数据解析失败");
                    e.printStackTrace();
                }
            }

        });
        commonOkhttp.Execute();
    }

    /**
     * Rows build up by status. "2" and "3" show acceptance time and people, "4" adds technician
     * photos and service time, "5" adds pay time, and "6" adds the evaluation, completion and
     * profit rows. "7" shows people, acceptance and the refusal row. Apart from the profit and
     * evaluation rows, rows are only ever switched on here, so rows not named for a status keep
     * their current visibility.
     */
    private void setServiceOrderState(String type) {
        // 按订单状态显示对应的时间行
        if (TextUtils.equals(type, "2")) {
            llDistributionTime.setVisibility(View.VISIBLE);
            llPeople.setVisibility(View.VISIBLE);
            lLProfitPrice.setVisibility(View.GONE); //利润

        } else if (TextUtils.equals(type, "3")) {
            llDistributionTime.setVisibility(View.VISIBLE);
            llPeople.setVisibility(View.VISIBLE);
            lLProfitPrice.setVisibility(View.GONE);

        } else if (TextUtils.equals(type, "4")) {
            llDistributionTime.setVisibility(View.VISIBLE);
            llPeople.setVisibility(View.VISIBLE);
            llTechnicianPhoto.setVisibility(View.VISIBLE);
            llServerTime.setVisibility(View.VISIBLE);
            lLProfitPrice.setVisibility(View.GONE);

        } else if (TextUtils.equals(type, "5")) {
            llDistributionTime.setVisibility(View.VISIBLE);
            llPeople.setVisibility(View.VISIBLE);
            llTechnicianPhoto.setVisibility(View.VISIBLE);
            llServerTime.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            lLProfitPrice.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "6")) {   //已完成
            llPeople.setVisibility(View.VISIBLE);
            llTechnicianPhoto.setVisibility(View.VISIBLE);
            llDistributionTime.setVisibility(View.VISIBLE);
            llServerTime.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            llEvaluateTime.setVisibility(View.VISIBLE);
            llRefuseTime.setVisibility(View.VISIBLE);
            // The same time row serves both completion and refusal; its label changes here, and
            // the callback fills in the matching time.
            tvRefuseTimeName.setText("完成时间：");
            // Any other isEvaluate value leaves the evaluation row visible from the line above.
            if (TextUtils.equals(isEvaluate, "1")) {
                llEvaluateTime.setVisibility(View.GONE);
            } else if (TextUtils.equals(isEvaluate, "2")) {
                llEvaluateTime.setVisibility(View.VISIBLE);
            }
            lLProfitPrice.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(type, "7")) { //已拒绝
            llPeople.setVisibility(View.VISIBLE);
            llDistributionTime.setVisibility(View.VISIBLE);
            llRefuseTime.setVisibility(View.VISIBLE);
            tvRefuseTimeName.setText("拒绝时间：");
            lLProfitPrice.setVisibility(View.GONE);
        }
        // Status label: "2" pending service, "3" to "5" served, "6" completed, "7" refused; any
        // other code leaves the label unchanged. Unlike TextUtils.equals above, a switch on a null
        // string throws NullPointerException, which the caller's catch turns into the
        // parse-failure toast.
        switch (type) {
            case "2":
                tvState.setText("待服务");
                break;
            case "3":
            case "4":
            case "5":
                tvState.setText("已服务");
                break;
            case "6":
                tvState.setText("已完成");
                break;
            case "7":
                tvState.setText("已拒绝");
                break;
        }

    }
}
