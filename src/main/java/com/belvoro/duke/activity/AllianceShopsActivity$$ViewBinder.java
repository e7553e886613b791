/*
 * Binds five views of the shop list screen to the activity's fields by resource id, and clears
 * those fields again on unbind.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvoro.duke.R;

public class AllianceShopsActivity$$ViewBinder<T extends AllianceShopsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing from the layout, so
        // every id here must exist. castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.alliance_shops_title_edt_content, "field 'edtContent'");
        target.edtContent = finder.castView(view, R.id.alliance_shops_title_edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.alliance_shops_img_message, "field 'allianceShopsImgMessage'");
        target.allianceShopsImgMessage = finder.castView(view, R.id.alliance_shops_img_message, "field 'allianceShopsImgMessage'");
        view = finder.findRequiredView(source, R.id.alliance_shops_tv_is_read, "field 'allianceShopsTvIsRead'");
        target.allianceShopsTvIsRead = finder.castView(view, R.id.alliance_shops_tv_is_read, "field 'allianceShopsTvIsRead'");
        view = finder.findRequiredView(source, R.id.alliance_shops_fl_message, "field 'allianceShopsFlMessage'");
        target.allianceShopsFlMessage = finder.castView(view, R.id.alliance_shops_fl_message, "field 'allianceShopsFlMessage'");
        view = finder.findRequiredView(source, R.id.alliance_shops_plv, "field 'allianceShopsPlv'");
        target.allianceShopsPlv = finder.castView(view, R.id.alliance_shops_plv, "field 'allianceShopsPlv'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind sets, so the activity stops holding the views.
        target.edtContent = null;
        target.allianceShopsImgMessage = null;
        target.allianceShopsTvIsRead = null;
        target.allianceShopsFlMessage = null;
        target.allianceShopsPlv = null;
    }
}
