/*
 * Caches a row's child views for CommonAdapter so each id is searched in the row only once. get
 * either reuses the holder kept in a recycled row's tag or inflates a new row and tags it. getView
 * then finds views on demand, and the setText and setImage helpers write through it.
 */
package com.belvoro.duke.commom;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvoro.duke.utils.GlideUtils;

/**
 * description: CommonAdapter 的行，缓存行内的子 View
 * The holder rides on the row view's tag, so a recycled row brings its holder (and its found views) along.
 */
public class CommonViewHolder {
    /**
     * Keyed by view id, filled lazily by getView, and kept for the row's lifetime because the
     * holder travels with the row when it is recycled.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private final Context context;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        // attachToRoot is false because the list adds the row itself; parent only supplies layout
        // params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row of layoutId.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A row whose tag is null or not a holder is not reused; a fresh row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id is cached as null and searched again on the next call. The cast to T is
            // unchecked, so asking for the wrong view type fails with ClassCastException where the
            // caller assigns it.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImage(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    public void setImageURL(int viewId, String url) {
        ImageView iv = getView(viewId);
        GlideUtils.loadImageView(context, url, iv);
    }

    public void setImageURL(int viewId, String url, int placeholderResId, int errorResId) {
        ImageView iv = getView(viewId);
        GlideUtils.loadImageViewLoding(context, url, iv, placeholderResId, errorResId);
    }
}
