/*
 * Looks up the six views WithdrawalsActivity declares with @Bind, stores each in its field, and
 * wires the bank-name and submit views to the activity's onViewClicked; unbind clears the six
 * fields.
 */
package com.belvoro.duke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;

public class WithdrawalsActivity$$ViewBinder<T extends com.belvoro.duke.activity.WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.withdrawals_tv_price, "field 'withdrawalsTvPrice'");
        target.withdrawalsTvPrice = finder.castView(view, R.id.withdrawals_tv_price, "field 'withdrawalsTvPrice'");
        view = finder.findRequiredView(source, R.id.withdrawals_edt_price, "field 'withdrawalsEdtPrice'");
        target.withdrawalsEdtPrice = finder.castView(view, R.id.withdrawals_edt_price, "field 'withdrawalsEdtPrice'");
        view = finder.findRequiredView(source, R.id.withdrawals_edt_name, "field 'withdrawalsEdtName'");
        target.withdrawalsEdtName = finder.castView(view, R.id.withdrawals_edt_name, "field 'withdrawalsEdtName'");
        view = finder.findRequiredView(source, R.id.withdrawals_edt_card_num, "field 'withdrawalsEdtCardNum'");
        target.withdrawalsEdtCardNum = finder.castView(view, R.id.withdrawals_edt_card_num, "field 'withdrawalsEdtCardNum'");
        // The description names both the field and the click method, so a missing id reports both
        // bindings in the failure.
        view = finder.findRequiredView(source, R.id.withdrawals_tv_hang, "field 'withdrawalsTvHang' and method 'onViewClicked'");
        target.withdrawalsTvHang = finder.castView(view, R.id.withdrawals_tv_hang, "field 'withdrawalsTvHang'");
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, so rapid repeated taps forward only one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views pass the clicked view itself, and onViewClicked tells them apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdrawals_tv_submit, "field 'withdrawalsTvSubmit' and method 'onViewClicked'");
        target.withdrawalsTvSubmit = finder.castView(view, R.id.withdrawals_tv_submit, "field 'withdrawalsTvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.withdrawalsTvPrice = null;
        target.withdrawalsEdtPrice = null;
        target.withdrawalsEdtName = null;
        target.withdrawalsEdtCardNum = null;
        target.withdrawalsTvHang = null;
        target.withdrawalsTvSubmit = null;
    }
}
