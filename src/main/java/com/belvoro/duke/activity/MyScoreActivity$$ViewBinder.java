/*
 * Binds the four view fields of MyScoreActivity from the given source and nulls them on unbind.
 * Each lookup by id fails if the view is missing, and each cast fails if the view has another
 * type; the quoted field name goes into the error message.
 */
package com.belvoro.duke.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvoro.duke.R;

public class MyScoreActivity$$ViewBinder<T extends com.belvoro.duke.activity.MyScoreActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_score_tv_score_num, "field 'myScoreTvScoreNum'");
        target.myScoreTvScoreNum = (TextView) finder.castView(view, R.id.my_score_tv_score_num, "field 'myScoreTvScoreNum'");
        view = finder.findRequiredView(source, R.id.my_score_xtab, "field 'myScoreXtab'");
        target.myScoreXtab = (XTabLayout) finder.castView(view, R.id.my_score_xtab, "field 'myScoreXtab'");
        view = finder.findRequiredView(source, R.id.my_score_vp, "field 'myScoreVp'");
        target.myScoreVp = (ViewPager) finder.castView(view, R.id.my_score_vp, "field 'myScoreVp'");
        // MyScoreActivity attaches its refresh listener to this view after binding, so it must be
        // present in the layout.
        view = finder.findRequiredView(source, R.id.my_score_psv, "field 'myScorePsv'");
        target.myScorePsv = (PullToRefreshScrollView) finder.castView(view, R.id.my_score_psv, "field 'myScorePsv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so the activity must not use them afterwards.
        target.myScoreTvScoreNum = null;
        target.myScoreXtab = null;
        target.myScoreVp = null;
        target.myScorePsv = null;
    }
}
