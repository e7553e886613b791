/*
 * Binds a PerfectInfoActivity: bind fills perfectInfoNgv and perfectInfoRg from source, and sends
 * debounced clicks on the submit view to the target's onClick; unbind clears both fields.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

public class PerfectInfoActivity$$ViewBinder<T extends PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.perfect_info_ngv, "field 'perfectInfoNgv'");
        target.perfectInfoNgv = finder.castView(view, R.id.perfect_info_ngv, "field 'perfectInfoNgv'");
        view = finder.findRequiredView(source, R.id.perfect_info_rg, "field 'perfectInfoRg'");
        target.perfectInfoRg = finder.castView(view, R.id.perfect_info_rg, "field 'perfectInfoRg'");
        view = finder.findRequiredView(source, R.id.perfect_info_tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no arguments, so the clicked view is dropped here.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.perfectInfoNgv = null;
        target.perfectInfoRg = null;
    }
}
