/*
 * Fills each filter row's text view with the item's name1 value. Checked items get the primary
 * text color and one background, and unchecked items get a gray text color and another background.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.widget.TextView;

import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.FilterBean;

import java.util.List;

/*
 * 筛选项列表，选中项高亮显示
 */

public class ChooseAdapter extends CommonAdapter<FilterBean> {
    public ChooseAdapter(Context context, List<FilterBean> data, int layout_id) {
        super(context, data, layout_id);
    }

    @Override
    public void convert(CommonViewHolder h, FilterBean item, int position) {

        // The entry is read from data by position instead of from the item argument, so both must
        // refer to the same entry.
        TextView tvName = (TextView) h.getConvertView().findViewById(R.id.filter_tv);
        tvName.setText(data.get(position).getName1());
        if (data.get(position).isChecked()) {
            tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvName.setBackgroundResource(R.drawable.bg_fill_light_orange_4);
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.c_333333));
            tvName.setBackgroundResource(R.drawable.bg_fill_gray1);
        }
    }

}
