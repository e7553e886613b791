/*
 * Fills one row of the landlord's listing list for each LandlordEntity. convert first binds the
 * row's views into this adapter's own fields, then uses the status code to pick the status text
 * and which action buttons show. It then loads the photo, writes the text fields and hooks the two
 * action buttons to the registered OnItemClickListener. The bound view fields and type belong to
 * the adapter rather than to a holder, so they always point at whichever row convert handled last.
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
import com.belvoro.duke.entity.LandlordEntity;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

/**
 * 房东的广告列表
 */

public class LandlordAdapter extends CommonAdapter<LandlordEntity> {
    /**
     * Holds the status of the row currently being converted; it is overwritten at the start of
     * every convert call.
     */
    private String type = "";

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Each of these is filled by ButterKnife.bind inside convert and is replaced on the next
     * convert call.
     */
    @Bind(R.id.item_landlord_tv_photo)
    ImageView tvPhoto;
    @Bind(R.id.item_landlord_tv_reject)
    TextView tvReject;
    @Bind(R.id.item_landlord_tv_name)
    TextView tvName;
    @Bind(R.id.item_landlord_tv_houstype)
    TextView tvHoustype;
    @Bind(R.id.item_landlord_tv_acreage)
    TextView tvAcreage;
    @Bind(R.id.item_landlord_tv_storey)
    TextView tvStorey;
    @Bind(R.id.item_landlord_tv_total)
    TextView tvTotal;
    @Bind(R.id.item_landlord_tv_type)
    TextView tvType;
    @Bind(R.id.item_landlord_tv_look)
    TextView tvLook;
    @Bind(R.id.item_landlord_tv_delete)
    TextView tvDelete;
    @Bind(R.id.item_landlord_rl)
    RelativeLayout itemLandlordRl;
    /**
     * Read only while convert runs, so rows converted before the listener is set get no click
     * handlers from this adapter.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * layout_id is not used; every row is inflated from item_landlord.
     */
    public LandlordAdapter(Context context, List<LandlordEntity> data, int layout_id) {
        super(context, data, R.layout.item_landlord);
    }

    @Override
    public void convert(CommonViewHolder h, LandlordEntity item, int position) {
        // Re-binding on every call points the shared fields at this row's views before any of them
        // are written.
        ButterKnife.bind(this, h.getConvertView());
        // A null status would make the following equals call throw a NullPointerException.
        type = item.getStatus();
        // Codes 1 to 6 each set a label and a button layout. For 1 and 3 the whole action row is
        // hidden. For 2 only tvDelete shows, as the complete-info action. For 4, 5 and 6 both
        // buttons show, and only 5 shows the reject marker. Any other code changes none of these
        // views, so a reused row keeps its previous state.
        if (type.equals("1")) {
            tvType.setText("待评估");
            tvReject.setVisibility(View.GONE);
            itemLandlordRl.setVisibility(View.GONE);
        }  else if (type.equals("2")) {
            tvType.setText("待完善，完善信息即可发布信息");
            tvReject.setVisibility(View.GONE);
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText("去完善");
            tvLook.setVisibility(View.GONE);
        }
        else if (type.equals("3")) {
            tvType.setText("待审核");
            tvReject.setVisibility(View.GONE);
            itemLandlordRl.setVisibility(View.GONE);
        } else if (type.equals("4")) {
            tvType.setText("审核通过，签约合同即可成功发布房源");
            tvReject.setVisibility(View.GONE);
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText("删除");
            tvLook.setVisibility(View.VISIBLE);
            tvLook.setText("签约合同");
        } else if (type.equals("5")) {
            tvType.setText("已驳回");
            tvReject.setVisibility(View.VISIBLE);
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText("删除");
            tvLook.setVisibility(View.VISIBLE);
            tvLook.setText("重新发布");
        } else if (type.equals("6")) {
            tvType.setText("已通过,您的房源信息已经发布");
            tvReject.setVisibility(View.GONE);
            itemLandlordRl.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText("删除");
            tvLook.setVisibility(View.VISIBLE);
            tvLook.setText("查看合同");
        }
        // The relative picture path is appended to the fixed host. TextUtils.isEmpty also treats
        // null as empty, so a missing path shows the bundled placeholder instead.
        if (!TextUtils.isEmpty(item.getPic())) {
            GlideUtils.loadImageView(context, "http://www.listing-host.example" + item.getPic(), tvPhoto);
        } else {
            tvPhoto.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_750_560));
        }
        // Empty text fields are cleared, so a reused view keeps no text from an earlier row.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvName.setText(item.getTitle());
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(item.getType())) {
            tvHoustype.setText(item.getType());
        } else {
            tvHoustype.setText("");
        }
        if (!TextUtils.isEmpty(item.getMj())) {
            tvAcreage.setText(item.getMj());
        } else {
            tvAcreage.setText("");
        }
        if (!TextUtils.isEmpty(item.getFloor())) {
            tvStorey.setText(item.getFloor());
        } else {
            tvStorey.setText("");
        }
        if (!TextUtils.isEmpty(item.getTotal_floor())) {
            tvTotal.setText(item.getTotal_floor());
        } else {
            tvTotal.setText("");
        }
        // The click handlers are attached only when a listener is set. position is the adapter
        // index of this row, captured when the handler is created.
        if (mOnItemClickListener!=null){
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClickLookPublish(tvLook,position);
                }
            });
        }


        if (mOnItemClickListener!=null){
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClickDeletePerfect(tvDelete,position);
                }
            });
        }
    }
    /**
     * 条目点击接口
     */
    public interface OnItemClickListener{

        /**
         * Called from tvDelete, whose text reads as the complete action for status 2 and as delete
         * for statuses 4 to 6.
         */
        void onClickDeletePerfect(View view, int position);
        /**
         * Called from tvLook, which is shown only for statuses 4, 5 and 6, each with its own
         * action text.
         */
        void onClickLookPublish(View view, int position);
    }
}
