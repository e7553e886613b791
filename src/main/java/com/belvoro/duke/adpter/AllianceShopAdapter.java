/*
 * Shows a list of alliance shops from ShopListEntity items. For each row, convert binds the
 * adapter's view fields to that row, loads the shop photo by appending the entity's image path to
 * a fixed host prefix, and fills the name and location texts.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.ShopListEntity;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

/*
 * 类    名: AllianceShopAdapter
 * 包    名: com.belvoro.duke.adpter
 */
public class AllianceShopAdapter extends CommonAdapter<ShopListEntity> {

    @Bind(R.id.item_alliance_shops_img_photo)
    ImageView itemAllianceShopsImgPhoto;
    @Bind(R.id.item_alliance_shops_tv_type)
    TextView itemAllianceShopsTvType;
    @Bind(R.id.item_alliance_shops_tv_name)
    TextView itemAllianceShopsTvName;

    public AllianceShopAdapter(Context context, List<ShopListEntity> data) {
        super(context, data, R.layout.item_alliance_shops);
    }

    @Override
    public void convert(CommonViewHolder h, ShopListEntity item, int position) {
        // Rebinds the shared fields to this row's views, so they point at the row being converted
        // only until the next convert call.
        ButterKnife.bind(this,h.getConvertView());
        GlideUtils.loadImageView(context,"http://www.image-host.example"+item.getShop_imgs(),itemAllianceShopsImgPhoto);
        String name = item.getShop_name();
        String location = item.getLocation();
        // A null or empty name or location skips setText for that view.
        if (!TextUtils.isEmpty(name)){
            itemAllianceShopsTvName.setText(name);//名字
        }
        if (!TextUtils.isEmpty(location)){
            itemAllianceShopsTvType.setText(location);//位置
        }


    }

}
