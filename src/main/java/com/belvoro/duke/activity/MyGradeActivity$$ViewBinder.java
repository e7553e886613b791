/*
 * Binds the five view fields of MyGradeActivity to views found in the given source, and clears
 * them again on unbind. For each field, bind looks the view up by id and then casts it to the
 * field's type. Either step fails if the view is missing or has another type, and the quoted field
 * name appears in the error message. bind must run before the activity uses these fields, and
 * after unbind they are null.
 */
package com.belvoro.duke.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingListView;

public class MyGradeActivity$$ViewBinder<T extends com.belvoro.duke.activity.MyGradeActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; only the cast result is stored in the
        // target.
        View view;
        view = finder.findRequiredView(source, R.id.my_grade_tv_num, "field 'myGradeTvNum'");
        target.myGradeTvNum = (TextView) finder.castView(view, R.id.my_grade_tv_num, "field 'myGradeTvNum'");
        view = finder.findRequiredView(source, R.id.my_grade_tv_name, "field 'myGradeTvName'");
        target.myGradeTvName = (TextView) finder.castView(view, R.id.my_grade_tv_name, "field 'myGradeTvName'");
        view = finder.findRequiredView(source, R.id.my_grade_rcv, "field 'myGradeRcv'");
        target.myGradeRcv = (RecyclerView) finder.castView(view, R.id.my_grade_rcv, "field 'myGradeRcv'");
        view = finder.findRequiredView(source, R.id.my_grade_nlv, "field 'myGradeNlv'");
        target.myGradeNlv = (NestingListView) finder.castView(view, R.id.my_grade_nlv, "field 'myGradeNlv'");
        view = finder.findRequiredView(source, R.id.my_grade_psv, "field 'myGradePsv'");
        target.myGradePsv = (PullToRefreshScrollView) finder.castView(view, R.id.my_grade_psv, "field 'myGradePsv'");
    }

    @Override
    public void unbind(T target) {
        target.myGradeTvNum = null;
        target.myGradeTvName = null;
        target.myGradeRcv = null;
        target.myGradeNlv = null;
        target.myGradePsv = null;
    }
}
