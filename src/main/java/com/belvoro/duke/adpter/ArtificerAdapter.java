/*
 * Renders rows of service orders from ArtificerEntity items. convert rebinds the view fields to
 * the current row and maps the order status code to a status label and to which of the container,
 * money and delete views are visible. It then fills the cover image, name, service-type label,
 * address and formatted accept time. Clicks on the money and delete views are forwarded with the
 * row position to the OnItemClickListener given to setmOnItemClickListener; if no listener is set,
 * convert attaches no click handlers.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.ArtificerEntity;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

/*
 * 类    名: ArtificerAdapter
 * 包    名: com.belvoro.duke.adpter
 */
public class ArtificerAdapter extends CommonAdapter<ArtificerEntity> {
    @Bind(R.id.item_artificer_iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.item_artificer_tv_name)
    TextView tvName;//服务名称
    @Bind(R.id.item_artificer_tv_classify)
    TextView tvClassify;//服务类别
    @Bind(R.id.item_artificer_tv_address)
    TextView tvAddress;//用户地址
    @Bind(R.id.item_artificer_tv_date)
    TextView tvDate;//服务接单时间
    @Bind(R.id.item_artificer_tv_type)
    TextView tvType;//服务状态
    @Bind(R.id.item_artificer_tv_money)
    TextView tvMoney;//服务金额
    @Bind(R.id.item_artificer_tv_delete)
    TextView tvDelete;//删除
    @Bind(R.id.item_landlord_rl)
    RelativeLayout itemLandlordRl;



    /**
     * Holds the status code of the row most recently converted; it is overwritten at the start of
     * each convert.
     */
    private String type = "";
    private ArtificerAdapter.OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(ArtificerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ArtificerAdapter.OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public ArtificerAdapter(Context context, List<ArtificerEntity> data, int layout_id) {
        super(context, data, R.layout.item_artificer);
    }

    @Override
    public void convert(CommonViewHolder h, final ArtificerEntity item, final int position) {
        ButterKnife.bind(this, h.getConvertView());

        // Codes 2 and 3 show the money view with different action texts and hide delete; 4 and 5
        // hide the container, money and delete views; 6 hides money and delete; 7 hides money and
        // shows delete. Any other code leaves those texts and visibilities as they were.
        type = item.getOrde_status();
        if (type.equals("2")) {
            tvType.setText("待服务");
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("服务金额");
            tvDelete.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            tvType.setText("已服务");
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("完成服务");
            tvDelete.setVisibility(View.GONE);
        } else if (type.equals("4")||type.equals("5")) {
            tvType.setText("已服务");
            itemLandlordRl.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }else if (type.equals("6")) {
            tvType.setText("已完成");
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else if (type.equals("7")) {
            tvType.setText("已拒绝");//服务状态
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText("删除");
        }

        // If there is no main picture, no image load is started.
        if (!TextUtils.isEmpty(item.getMain_pic())) {
            GlideUtils.loadImageView(context, "http://www.image-host.example" + item.getMain_pic(), ivPhoto);//封面图
        }
        // Name, address and date are cleared to empty text when missing. The status and
        // service-type labels are not cleared.
        if (!TextUtils.isEmpty(item.getOrder_name())) {
            tvName.setText(item.getOrder_name());//名字
        } else {
            tvName.setText("");
        }

        // Service types 1, 2 and 3 choose one of three labels; any other value leaves the classify
        // text unchanged.
        String classify = item.getService_type();
        if (classify.equals("1")) {
            tvClassify.setText("保洁");
        } else if (classify.equals("2")) {
            tvClassify.setText("维修");
        } else if (classify.equals("3")) {
            tvClassify.setText("搬家");
        }

        if (!TextUtils.isEmpty(item.getIn_add())) {
            tvAddress.setText(item.getIn_add());
        } else {
            tvAddress.setText("");
        }
        if (!TextUtils.isEmpty(item.getAccept_time())) {
            // The accept time is passed to DateUtils.timeStampToData as a timestamp string and
            // formatted to minute precision.
            tvDate.setText(DateUtils.timeStampToData(item.getAccept_time(), "yyyy-MM-dd HH:mm"));
        } else {
            tvDate.setText("");
        }


        // Each listener captures the final position argument, so the callback reports the position
        // bound in this convert call.
        if (mOnItemClickListener != null) {
            tvMoney.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClickService(tvMoney, position);
                }
            });
        }

        if (mOnItemClickListener != null) {
            tvDelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClickDelete(tvDelete, position);
                }
            });
        }
    }

    /**
     * Receives clicks on a row's money view through onClickService and on its delete view through
     * onClickDelete, together with that row's position.
     */
    public interface OnItemClickListener {

        void onClickService(View view, int position);

        void onClickDelete(View view, int position);


    }

}
