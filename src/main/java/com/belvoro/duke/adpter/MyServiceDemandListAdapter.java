/*
 * Fills each row of a service demand list from a ServerListBean. A row shows the order name, a
 * service type label, the address, the formatted add time and an image. It also shows a status
 * label and an action button whose text, colours and visibility follow the order status. The row
 * views are not held in a holder: at the start of every convert call, ButterKnife binds them onto
 * this adapter's own fields, so those fields are valid only after that bind. A registered CallBack
 * receives taps on the action button together with the row position.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.ServerListBean;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

public class MyServiceDemandListAdapter extends CommonAdapter<ServerListBean> {
    /**
     * These fields are reassigned on each convert. Outside convert, they hold the views of
     * whichever row was converted last.
     */
    @Bind(R.id.item_service_demand_img_icon)
    ImageView imgIcon;
    @Bind(R.id.item_service_demand_tv_name)
    TextView tvName;
    @Bind(R.id.item_service_demand_tv_type)
    TextView tvType;
    @Bind(R.id.item_service_demand_tv_address)
    TextView tvAddress;
    @Bind(R.id.item_service_demand_tv_time)
    TextView tvTime;
    @Bind(R.id.item_service_demand_tv_state)
    TextView tvState;
    @Bind(R.id.item_service_demand_tv_operate_state)
    TextView tvOperateState;
    /**
     * Listeners are attached only when this is non-null during convert, so it must be set before
     * rows are converted.
     */
    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public MyServiceDemandListAdapter(Context context, List<ServerListBean> data) {
        super(context, data, R.layout.item_my_service_demand);
    }

    @Override
    public void convert(CommonViewHolder h, ServerListBean item, final int position) {
        // Must run before any field is used, because it points the annotated fields at this row's
        // views through the generated view binder.
        ButterKnife.bind(this, h.getConvertView());
        String orderName = item.getOrder_name();
        String serviceType = item.getService_type();
        String serverAddress = item.getServer_address();
        String img = item.getImg();
        String addtime = item.getAddtime();
        String ordeStatus = item.getOrde_status();
        String isEvaluate = item.getIs_evaluate();
        String isFuwu = item.getIs_fuwu();
        // With an empty status, neither the state label nor the action button is touched.
        // Otherwise the button is made visible first, since a reused row may still have it hidden.
        // The branches below then hide it where they offer no action.
        if (!TextUtils.isEmpty(ordeStatus)) {
            tvOperateState.setVisibility(View.VISIBLE);
            // Each status code picks the state label and the button text. Every branch that gives
            // the button text also sets its colour and border, so a reused row does not keep the
            // other style.
            if (TextUtils.equals(item.getOrde_status(), "1")) {
                tvOperateState.setTextColor(context.getResources().getColor(R.color.c_666666));
                tvOperateState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_gray));
                tvOperateState.setText("取消服务");
                tvState.setText("待受理");

            } else if (TextUtils.equals(item.getOrde_status(), "2")) {
                tvOperateState.setTextColor(context.getResources().getColor(R.color.maincolor));
                tvOperateState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_main));
                tvOperateState.setText("确认服务");
                // Example: status "2" with is_fuwu "1" hides the confirm button, and is_fuwu "2"
                // shows it. Any other value leaves the button visible from the step above.
                if (!TextUtils.isEmpty(isFuwu)) {
                    if (TextUtils.equals(isFuwu, "1")) {
                        tvOperateState.setVisibility(View.GONE);
                    } else if (TextUtils.equals(isFuwu, "2")) {
                        tvOperateState.setVisibility(View.VISIBLE);
                    }
                }
                tvState.setText("已受理");
            } else if (TextUtils.equals(item.getOrde_status(), "3")) {
                // Status "3" shows the confirmed label with no button. Status "4" uses the same
                // label but offers a pay-balance button.
                tvOperateState.setVisibility(View.GONE);
                tvState.setText("已确认");
            } else if (TextUtils.equals(item.getOrde_status(), "6")) {
                tvState.setText("已完成");
                // Statuses "6" and "5" are handled the same way: the button starts hidden and
                // reappears as an evaluate button only when is_evaluate is "1".
                tvOperateState.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(isEvaluate)) {
                    if (TextUtils.equals(isEvaluate, "1")) {
                        tvOperateState.setTextColor(context.getResources().getColor(R.color.maincolor));
                        tvOperateState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_main));
                        tvOperateState.setText("评价");
                        tvOperateState.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(isEvaluate, "2")) {
                        tvOperateState.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals(item.getOrde_status(), "8")) {
                // Statuses "8" and "7" both offer a grey delete button and differ only in the
                // state label.
                tvOperateState.setTextColor(context.getResources().getColor(R.color.c_666666));
                tvOperateState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_gray));
                tvOperateState.setText("删除");
                tvState.setText("已取消");

            } else if (TextUtils.equals(item.getOrde_status(), "4")) {
                tvOperateState.setTextColor(context.getResources().getColor(R.color.maincolor));
                tvOperateState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_main));
                tvOperateState.setText("支付余款");
                tvState.setText("已确认");
            } else if (TextUtils.equals(item.getOrde_status(), "5")) {
                tvState.setText("已完成");
                tvOperateState.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(isEvaluate)) {
                    if (TextUtils.equals(isEvaluate, "1")) {
                        tvOperateState.setTextColor(context.getResources().getColor(R.color.maincolor));
                        tvOperateState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_main));
                        tvOperateState.setText("评价");
                        tvOperateState.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(isEvaluate, "2")) {
                        tvOperateState.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals(item.getOrde_status(), "7")) {
                tvOperateState.setTextColor(context.getResources().getColor(R.color.c_666666));
                tvOperateState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_gray));
                tvOperateState.setText("删除");
                tvState.setText("已拒绝");

            }
        }


        if (!TextUtils.isEmpty(addtime)) {
            // The add time goes to DateUtils with a pattern that has two spaces between date and
            // time. An empty value clears the text.
            tvTime.setText(DateUtils.timeStampToData(addtime, "yyyy-MM-dd  HH:mm"));
        } else {
            tvTime.setText("");
        }

        // Only service types "1", "2" and "3" have labels. Any other value, or an empty one,
        // leaves the type text as the reused view had it.
        if (!TextUtils.isEmpty(serviceType)) {
            if (TextUtils.equals(serviceType, "1")) {
                tvType.setText("保洁服务");
            } else if (TextUtils.equals(serviceType, "2")) {
                tvType.setText("维修服务");

            } else if (TextUtils.equals(serviceType, "3")) {
                tvType.setText("搬家服务");

            }
        }
        if (!TextUtils.isEmpty(serverAddress)) {
            tvAddress.setText(serverAddress);
        } else {
            tvAddress.setText("");
        }
        if (!TextUtils.isEmpty(orderName)) {
            tvName.setText(orderName);
        } else {
            tvName.setText("");
        }
        // A missing image falls back to the bundled default. Otherwise the relative path is
        // appended to a fixed host prefix and loaded through GlideUtils.
        if (TextUtils.isEmpty(img)) {
            imgIcon.setImageResource(R.mipmap.default_image);
        } else {
            GlideUtils.loadImageView(context, "http://www.homeservice.example"+img, imgIcon);
        }

        // The position is captured when the row is converted, so the callback reports the index
        // this row had at that moment.
        if(callBack!=null){
            tvOperateState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the clicked row's own button; the bound field points at the last row bound
                    callBack.onStateClick(view,position);
                }
            });

        }

    }

    public interface CallBack{
        void onStateClick(View view,int position);

    }
}
