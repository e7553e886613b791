/*
 * Connects LandlordFragment to its layout. bind finds the required view with id landlord_prlv and
 * assigns it, cast to NestingListView, to landlordPrlv. unbind sets that field back to null.
 */
package com.belvoro.duke.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingListView;

public class LandlordFragment$$ViewBinder<T extends LandlordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.landlord_prlv, "field 'landlordPrlv'");
        target.landlordPrlv = finder.castView(view, R.id.landlord_prlv, "field 'landlordPrlv'");
    }

    @Override
    public void unbind(T target) {
        target.landlordPrlv = null;
    }
}
