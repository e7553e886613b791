/*
 * Fills each service evaluation row from a ServiceEvaluateBean: reviewer name and avatar, content,
 * time, and two star ratings that LlStartView draws into LinearLayouts. At the start of convert,
 * ButterKnife rebinds the adapter's own fields to the current row, so every later step writes to
 * that row's views.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.ServiceEvaluateBean;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.view.CircleImageView;
import com.belvoro.duke.view.LlStartView;

import java.util.List;

/**
 * 服务评价适配器
 */

public class ServiceEvaluateAdapter extends CommonAdapter<ServiceEvaluateBean> {
    @Bind(R.id.item_service_evaluate_cimg_head)
    CircleImageView cimgHead;
    @Bind(R.id.item_service_evaluate_tv_name)
    TextView tvName;
    @Bind(R.id.item_service_evaluate_ll_people_attitude)
    LinearLayout llPeopleAttitude;
    @Bind(R.id.item_service_evaluate_ll_service_attitude)
    LinearLayout llServiceAttitude;
    @Bind(R.id.item_service_evaluate_tv_content)
    TextView tvContent;
    @Bind(R.id.item_service_evaluate_tv_time)
    TextView tvTime;

    public ServiceEvaluateAdapter(Context context, List<ServiceEvaluateBean> data) {
        super(context, data, R.layout.item_service_evaluate);
    }

    @Override
    public void convert(CommonViewHolder h, ServiceEvaluateBean item, int position) {
        ButterKnife.bind(this, h.getConvertView());
        // The service rating is first set to three, so a row without an attitude score shows
        // three. A parsed score then replaces that level.
        LlStartView.setLevel(llServiceAttitude, context,3);
        String addTime = item.getAddtime();
        String attitudeScore = item.getAttitude_score();
        String content = item.getContent();
        String levelScore = item.getLevel_score();
        String name = item.getName();
        String pic = item.getPic();
        if (!TextUtils.isEmpty(addTime)) {
            // The time string is shown exactly as received, with no date formatting.
            tvTime.setText(addTime);
        } else {
            tvTime.setText("");
        }
        if (!TextUtils.isEmpty(attitudeScore)) {
            // Integer.parseInt throws NumberFormatException for a score that is not a plain
            // integer, such as "4.5".
            LlStartView.setLevel(llServiceAttitude, context,Integer.parseInt(attitudeScore));
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
        LlStartView.setLevel(llPeopleAttitude, context,3);
        if (!TextUtils.isEmpty(levelScore)) {
            // Like the service rating, this one is reset to three before the check.
            LlStartView.setLevel(llPeopleAttitude, context,Integer.parseInt(levelScore));
        }
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
        // The avatar is requested on every convert, with pic appended to a fixed host prefix, and
        // loaded through the head-image method of GlideUtils.
        GlideUtils.loadImageViewHead(context,"http://www.homeservice.example"+pic,cimgHead);


    }
}
