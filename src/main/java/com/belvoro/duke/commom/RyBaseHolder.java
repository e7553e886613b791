/*
 * Holds one RecyclerView row, caching its child views by id and reporting taps on the whole row.
 * The constructor makes the holder the row's click listener. onClick passes the row's current
 * adapter position to the listener, while getView, setText and setImageURL find and fill the row's
 * views.
 */
package com.belvoro.duke.commom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvoro.duke.utils.GlideUtils;

/**
 * description: RyBaseAdapter 的行；点击整行回调 MyItemClickListener(view, position)
 */
public class RyBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    private final MyItemClickListener mListener;

    public RyBaseHolder(Context context, View itemView, MyItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not stored at bind, so a row shifted by inserts or
        // removals reports where it is now. A NO_POSITION (row being removed or not yet laid out)
        // or a null listener drops the click.
        int position = getAdapterPosition();
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(v, position);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImageURL(int viewId, String url) {
        ImageView iv = getView(viewId);
        GlideUtils.loadImageView(context, url, iv);
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
