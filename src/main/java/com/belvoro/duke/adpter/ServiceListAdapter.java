/*
 * Shows a service list row from a ServiceListBean: title, service type and main image. The values
 * are written to fields that ButterKnife rebinds to the current row on every convert.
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
import com.belvoro.duke.entity.ServiceListBean;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

/**
 * 服务列表适配器
 */

public class ServiceListAdapter extends CommonAdapter<ServiceListBean> {
    @Bind(R.id.item_service_list_img_photo)
    ImageView imgPhoto;
    @Bind(R.id.item_service_list_tv_name)
    TextView tvName;
    @Bind(R.id.item_service_list_tv_type)
    TextView tvType;

    public ServiceListAdapter(Context context, List<ServiceListBean> data) {
        super(context, data, R.layout.item_service_list);
    }

    @Override
    public void convert(CommonViewHolder h, ServiceListBean item, int position) {
        ButterKnife.bind(this, h.getConvertView());
        // An empty title or type leaves the text as the reused view had it. The type value is
        // shown raw, not mapped to a label.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvName.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getService_type())) {
            tvType.setText(item.getService_type());
        }
        // The main image path is appended to a fixed host prefix and loaded on every convert.
        GlideUtils.loadImageView(context,"http://www.homeservice.example"+item.getMain_img(),imgPhoto);
    }
}
