/*
 * Fills one saved-listing row for each CollectEntity, using the shared houselist layout. convert
 * binds the row's views into adapter fields and shows the selection circle only in edit mode,
 * drawn from the entity's own selected flag. It then loads the image and writes the title, layout,
 * location and price lines. Taps on the circle go to CallBackSel with the row position, so that
 * callback must be set before edit mode is shown.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.CollectEntity;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

/**
 * 收藏列表
 */

public class MyCollectionAdapter extends CommonAdapter<CollectEntity> {

    @Bind(R.id.item_houselist_iv_sel)
    ImageView itemHouselistIvSel;
    @Bind(R.id.item_houselist_tv_price)
    TextView itemHouselistTvPrice;
    @Bind(R.id.item_houselist_iv_img)
    ImageView itemHouselistIvImg;
    @Bind(R.id.item_houselist_tv_title)
    TextView itemHouselistTvTitle;
    @Bind(R.id.item_houselist_tv_gg)
    TextView itemHouselistTvGg;
    @Bind(R.id.item_houselist_tv_xq)
    TextView itemHouselistTvXq;
    @Bind(R.id.item_houselist_tv_pay_type)
    TextView itemHouselistTvPayType;
    private CallBackSel callBackSel;
    /**
     * Controls only whether the selection circle is visible; flipping it through setEdit redraws
     * all rows.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * notifyDataSetChanged makes every visible row run convert again, so the circles appear or
     * hide at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public MyCollectionAdapter(Context context, List<CollectEntity> data) {
        super(context, data, R.layout.item_houselist);
    }

    @Override
    public void convert(CommonViewHolder h, final CollectEntity item, final int position) {
        ButterKnife.bind(this, h.getConvertView());

        itemHouselistIvSel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The checked or unchecked image follows item.isSel(). This adapter never changes that
        // flag itself, so a tap shows no change until the flag is updated and the rows are
        // redrawn.
        itemHouselistIvSel.setImageResource(item.isSel() ? R.mipmap.check_circle_selected : R.mipmap.check_circle_unselected);

        itemHouselistIvSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used without a null check, so a tap with no CallBackSel set would throw a
                // NullPointerException.
                callBackSel.onClickSel(position);
            }
        });
        GlideUtils.loadImageViewLoding(context, "http://www.listing-host.example" + item.getUrl(), itemHouselistIvImg, R.mipmap.img_750_560, R.mipmap.img_750_560);
        itemHouselistTvTitle.setText(item.getTitle());
        // For example, shi 3, ting 2, mj 120, floor 8 and total_floor 30 give "3室2厅 | 120㎡ |
        // 8/30F".
        String temp = item.getShi() + "室" + item.getTing() + "厅 | " + item.getMj() + "㎡ | "
                + item.getFloor() + "/" + item.getTotal_floor() + "F";
        itemHouselistTvGg.setText(temp);

        // The location and the plot name are joined by one space; a null part shows as "null".
        itemHouselistTvXq.setText(item.getLocation() + " " + item.getPlot_name());
        itemHouselistTvPrice.setText(item.getMonthzj());

    }

    public CallBackSel getCallBackSel() {
        return callBackSel;
    }

    public void setCallBackSel(CallBackSel callBackSel) {
        this.callBackSel = callBackSel;
    }

    public interface CallBackSel {
        void onClickSel(int position);
    }
}
