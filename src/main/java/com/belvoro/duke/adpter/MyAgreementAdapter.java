/*
 * Fills one agreement row for each MyAgreementEntity. convert binds the row's views into adapter
 * fields, loads the image, composes the layout and price lines, and picks the renewal button's
 * text from the status. It then routes the two buttons to the CallBack with the row's position.
 * The callback must be set through setCallBack before any button is tapped, because the handlers
 * use it without a null check.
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
import com.belvoro.duke.entity.MyAgreementEntity;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

public class MyAgreementAdapter extends CommonAdapter<MyAgreementEntity> {

    @Bind(R.id.item_houselist_iv_img)
    ImageView itemHouselistIvImg;
    @Bind(R.id.item_houselist_tv_title)
    TextView itemHouselistTvTitle;
    @Bind(R.id.item_houselist_tv_gg)
    TextView itemHouselistTvGg;
    @Bind(R.id.item_houselist_tv_xq)
    TextView itemHouselistTvXq;
    @Bind(R.id.item_houselist_tv_price)
    TextView itemHouselistTvPrice;
    @Bind(R.id.item_houselist_tv_pay_type)
    TextView hhTvPayType;
    @Bind(R.id.item_my_agreement_tv_see)
    TextView itemMyAgreementTvSee;
    @Bind(R.id.item_my_agreement_tv_xu)
    TextView itemMyAgreementTvXu;
    /**
     * Shared by every row's click handlers and read at click time, so replacing it affects rows
     * already on screen.
     */
    private CallBack callBack;

    public MyAgreementAdapter(Context context, List<MyAgreementEntity> data) {
        super(context, data, R.layout.item_my_agreement);
    }

    @Override
    public void convert(CommonViewHolder h, MyAgreementEntity item, final int position) {
        ButterKnife.bind(this, h.getConvertView());
        // The image path is appended to the fixed host, and the same placeholder mipmap is passed
        // for both image slots.
        GlideUtils.loadImageViewLoding(context, "http://www.listing-host.example" + item.getUrl(), itemHouselistIvImg, R.mipmap.img_750_560, R.mipmap.img_750_560);
        itemHouselistTvTitle.setText(item.getTitle());
        // For example, shi 2, ting 1, mj 89, floor 5 and total_floor 18 give "2室1厅 | 89㎡ | 5/18F".
        // Any null getter appears as the text "null" through string concatenation.
        String temp = item.getShi() + "室" + item.getTing() + "厅 | " + item.getMj() + "㎡ | "
                + item.getFloor() + "/" + item.getTotal_floor() + "F";
        itemHouselistTvGg.setText(temp);
        itemHouselistTvXq.setText(item.getName()+" "+item.getPlot_name());
        itemHouselistTvPrice.setText(item.getMonthzj());
        hhTvPayType.setText("月付(" + item.getPayment() + ")");
        hhTvPayType.setVisibility(View.VISIBLE);
        // Statuses 2 and 3 share one renewal label and 4 and 5 share another. Status 7, any other
        // value, and an empty or null status all hide the button.
        if (!TextUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "2":
                case "3":
                    itemMyAgreementTvXu.setText("续交租金");
                    itemMyAgreementTvXu.setVisibility(View.VISIBLE);
                    break;
                case "4":
                case "5":
                    itemMyAgreementTvXu.setText("续签合同");
                    itemMyAgreementTvXu.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    itemMyAgreementTvXu.setVisibility(View.GONE);
                    break;
                default:
                    itemMyAgreementTvXu.setVisibility(View.GONE);
                    break;
            }
        } else {
            itemMyAgreementTvXu.setVisibility(View.GONE);
        }
        // Both handlers are set on every convert call, so a recycled row always reports its
        // current position.
        itemMyAgreementTvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickOrange(position);
            }
        });
        itemMyAgreementTvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickSee(position);
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClickOrange(int position);

        void onClickSee(int position);
    }

}
