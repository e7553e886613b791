/*
 * Generic RecyclerView adapter that inflates one layout for every row and leaves binding to
 * subclasses through convert. Each holder receives the click listener held at its creation, so
 * setItemClickListener only reaches rows created after it is called.
 */
package com.belvoro.duke.commom;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RyBaseAdapter<T> extends RecyclerView.Adapter<RyBaseHolder> {
    private int layoutId;
    private List<T> mList = new ArrayList<T>();
    private RyBaseHolder.MyItemClickListener mItemClickListener;

    public RyBaseAdapter(int layoutId, List<T> list) {
        this.layoutId = layoutId;
        // The caller's list reference is kept, not copied, so changes to it show after a notify
        // call.
        mList = list;
    }

    @Override
    public RyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        RyBaseHolder holder = new RyBaseHolder(parent.getContext(), view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RyBaseHolder holder, int position) {
        T item = mList.get(position);
        convert(holder, item);
    }

    protected void convert(RyBaseHolder holder, T item) {

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItemClickListener(RyBaseHolder.MyItemClickListener myItemClickListener) {
        mItemClickListener = myItemClickListener;
    }
}
