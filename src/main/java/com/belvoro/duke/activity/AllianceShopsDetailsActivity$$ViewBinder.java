/*
 * Binds six views of the shop details screen to the activity's fields, and makes the service-type
 * text call onViewClicked when clicked. Unbind clears the fields but leaves the click listener on
 * the view.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.Banner;

public class AllianceShopsDetailsActivity$$ViewBinder<T extends AllianceShopsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.alliance_shops_details_img_main_photo, "field 'allianceShopsDetailsImgMainPhoto'");
        target.allianceShopsDetailsImgMainPhoto = finder.castView(view, R.id.alliance_shops_details_img_main_photo, "field 'allianceShopsDetailsImgMainPhoto'");
        view = finder.findRequiredView(source, R.id.alliance_shops_details_tv_title, "field 'allianceShopsDetailsTvTitle'");
        target.allianceShopsDetailsTvTitle = finder.castView(view, R.id.alliance_shops_details_tv_title, "field 'allianceShopsDetailsTvTitle'");
        // The description names both the field and the method, so an error for a missing view
        // covers the click binding too.
        view = finder.findRequiredView(source, R.id.alliance_shops_details_tv_service_type, "field 'allianceShopsDetailsTvServiceType' and method 'onViewClicked'");
        target.allianceShopsDetailsTvServiceType = finder.castView(view, R.id.alliance_shops_details_tv_service_type, "field 'allianceShopsDetailsTvServiceType'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled on the main thread, so a fast double tap opens the map screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the listener can capture it; clicks always go to the instance
                // that was bound.
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.alliance_shops_details_web_view, "field 'allianceShopsDetailsWebView'");
        target.allianceShopsDetailsWebView = finder.castView(view, R.id.alliance_shops_details_web_view, "field 'allianceShopsDetailsWebView'");
        view = finder.findRequiredView(source, R.id.alliance_shops_details_banner, "field 'allianceShopsDetailsBanner'");
        target.allianceShopsDetailsBanner = finder.castView(view, R.id.alliance_shops_details_banner, "field 'allianceShopsDetailsBanner'");
        view = finder.findRequiredView(source, R.id.alliance_shops_details_tv_text, "field 'allianceShopsDetailsTvText'");
        target.allianceShopsDetailsTvText = finder.castView(view, R.id.alliance_shops_details_tv_text, "field 'allianceShopsDetailsTvText'");
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind still refers to target after these fields are cleared.
        target.allianceShopsDetailsImgMainPhoto = null;
        target.allianceShopsDetailsTvTitle = null;
        target.allianceShopsDetailsTvServiceType = null;
        target.allianceShopsDetailsWebView = null;
        target.allianceShopsDetailsBanner = null;
        target.allianceShopsDetailsTvText = null;
    }
}
