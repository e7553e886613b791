/*
 * Binds a HomeEntity.ShopBean to a home-page row. It loads the shop image from the site host plus
 * the shop's image path, and shows the name as the title and the location as the info text.
 */
package com.belvoro.duke.adpter;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.RyBaseAdapter;
import com.belvoro.duke.commom.RyBaseHolder;
import com.belvoro.duke.entity.HomeEntity;

import java.util.List;

public class  HomeAllianceShopAdapter extends RyBaseAdapter<HomeEntity.ShopBean > {


    public HomeAllianceShopAdapter(int layoutId, List<HomeEntity.ShopBean > list ) {
        super( layoutId , list  );
    }


    @Override
    protected void convert(RyBaseHolder holder, HomeEntity.ShopBean item) {
        super.convert(holder, item);
        // The image path is appended to the host with no separator added, so the path itself
        // supplies any leading slash.
        holder.setImageURL(R.id.alliance_shop_iv_img, "http://www.rental-site.example"+item.getShop_imgs());
        holder.setText(R.id.alliance_shop_tv_title,item.getShop_name());
        holder.setText(R.id.alliance_shop_tv_info,item.getLocation());

    }
}
