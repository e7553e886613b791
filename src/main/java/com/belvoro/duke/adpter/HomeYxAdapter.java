/*
 * Binds a HomeEntity.HouseBean to a home-page row. It shows the image from the site host plus
 * getUrl, the title, a combined info line and the monthly price text from getMonthzj.
 */
package com.belvoro.duke.adpter;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.RyBaseAdapter;
import com.belvoro.duke.commom.RyBaseHolder;
import com.belvoro.duke.entity.HomeEntity;

import java.util.List;

public class HomeYxAdapter extends RyBaseAdapter<HomeEntity.HouseBean> {


    public HomeYxAdapter(int layoutId, List<HomeEntity.HouseBean> list ) {
        super( layoutId , list  );
    }


    @Override
    protected void convert(RyBaseHolder holder, HomeEntity.HouseBean item) {
        super.convert(holder, item);
        holder.setImageURL(R.id.hh_iv_img, "http://www.rental-site.example"+item.getUrl());
        holder.setText(R.id.hh_tv_title,item.getTitle());
        // The info text is getShiting, then "-", then getMj with ㎡. For example, values "A" and
        // "80" give "A-80㎡".
        holder.setText(R.id.hh_tv_info,item.getShiting()+"-"+item.getMj()+"㎡");
        holder.setText(R.id.hh_tv_price,item.getMonthzj());

    }
}
