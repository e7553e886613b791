/*
 * Renders a horizontal track of grade cells in a RecyclerView, with one cell per list entry. Each
 * cell shows a name, a grade badge in Roman numerals, a reputation value and a connector line on
 * each side. The caller sets the highlighted index through setCurrentGradePosition.
 * onBindViewHolder compares every position against that index, so cells up to and including it are
 * drawn in the grade colours and later cells in grey.
 */
package com.belvoro.duke.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvoro.duke.R;
import com.belvoro.duke.entity.GradeEntity;
import com.belvoro.duke.utils.IntAndRoman;

import java.util.ArrayList;

public class MyGradeAdapter extends RecyclerView.Adapter<MyGradeAdapter.ViewHolder> {
    private ArrayList<GradeEntity.ListBean> mData;
    private String currentGrade;
    /**
     * Index of the last highlighted cell. It defaults to 0, so only the first cell is highlighted
     * until it is set.
     */
    private int currentGradePosition;
    private Context context;

    /**
     * Only stores the index and does not notify the adapter, so rows already on screen keep their
     * look until they are rebound.
     */
    public void setCurrentGradePosition(int currentGradePosition) {
        this.currentGradePosition = currentGradePosition;
    }

    public MyGradeAdapter(Context context, ArrayList<GradeEntity.ListBean> data) {
        mData = data;
        this.context = context;
    }

    @Override
    public MyGradeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_grade, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first cell has no left connector and the last has no right connector. With a single
        // entry, both are hidden.
        holder.tvLineLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tvLineRight.setVisibility((position == mData.size() - 1) ? View.INVISIBLE : View.VISIBLE);
        // Example with currentGradePosition 2: positions 0 to 2 get the filled badge, white text
        // and grade-coloured lines, and position 3 onwards is grey. The right connector's test is
        // written as <= but selects the same colours.
        holder.tvGrade.setBackgroundResource(position > currentGradePosition ? R.mipmap.dj_hui : R.mipmap.dj_bg_x);
        holder.tvGrade.setTextColor(context.getResources().getColor(position > currentGradePosition ? R.color.c_666666 : R.color.c_ffffff));
        holder.tvLineLeft.setBackgroundColor(context.getResources().getColor(position > currentGradePosition ? R.color.c_999999 : R.color.grade));
        holder.tvLineRight.setBackgroundColor(context.getResources().getColor(position <= currentGradePosition ? R.color.grade : R.color.c_999999));
        holder.tvName.setText(mData.get(position).getGrade_name());
        // The grade must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise. When the grade is empty, the badge text stays as the
        // reused view had it.
        if (!TextUtils.isEmpty(mData.get(position).getGrade()))
            holder.tvGrade.setText(IntAndRoman.intToRoman(Integer.parseInt(mData.get(position).getGrade())));
        holder.tvScoreNum.setText(mData.get(position).getReputation());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLineLeft;
        TextView tvLineRight;
        TextView tvName;
        TextView tvGrade;
        TextView tvScoreNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLineLeft = (TextView) itemView.findViewById(R.id.item_my_grade_tv_line_left);
            tvLineRight = (TextView) itemView.findViewById(R.id.item_my_grade_tv_line_right);
            tvName = (TextView) itemView.findViewById(R.id.item_my_grade_tv_name);
            tvGrade = (TextView) itemView.findViewById(R.id.item_my_grade_tv_grade);
            tvScoreNum = (TextView) itemView.findViewById(R.id.item_my_grade_tv_score_num);
        }
    }
}
