/*
 * Backs an adapter view of picked images. An ImageItem with a path shows that image through
 * GlideUtils, together with a delete area. An item whose path is null or empty instead shows the
 * add_img placeholder, with the delete area hidden. A tap on the delete area passes the row
 * position to the DelListener registered through setOnclickListener.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lzy.imagepicker.bean.ImageItem;
import com.belvoro.duke.R;
import com.belvoro.duke.utils.GlideUtils;

import java.util.List;

public class ImagePickerAdapter extends BaseAdapter {
    private List<ImageItem> list;
    private Context mContext;
    private int resid;
    private DelListener delListener;
    private int maxImgCount;

    public ImagePickerAdapter(List<ImageItem> list, Context context, int resid, int maxImgCount) {
        this.list = list;
        this.mContext = context;
        this.resid = resid;
        this.maxImgCount = maxImgCount;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        // A new view is inflated from resid on every call, and convertView is not used.
        view = LayoutInflater.from(mContext).inflate(resid, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_img);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_del);
        // A null or empty path marks the slot as the add-image entry, not a real picture.
        if (list.get(position).path == null || "".equals(list.get(position).path)) {
            iv.setImageResource(R.mipmap.add_img);
            rl.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImageView(mContext, list.get(position).path, iv);
            rl.setVisibility(View.VISIBLE);
        }
        // The listener is attached even on placeholder rows, where rl is hidden. delListener must
        // be set before a visible delete area is tapped, because onClick calls it directly.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delListener.onClickListener(position);
            }
        });
        return view;
    }

    public void setOnclickListener(DelListener onclickListener) {
        this.delListener = onclickListener;
    }

    /**
     * Implemented by the owner to receive the position whose delete area was tapped.
     */
    public interface DelListener {
        void onClickListener(int position);
    }


}
