/*
 * Looks up each of the eight views that SkillShowActivity declares with @Bind in the given source,
 * by layout id, and stores it in the matching field; unbind later clears the same eight fields.
 * bind has to run after the layout is set and before any field is used, and unbind undoes exactly
 * what bind set.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

public class SkillShowActivity$$ViewBinder<T extends com.belvoro.duke.activity.SkillShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the source, so
        // a layout missing any of these ids stops binding at that view; castView then casts the
        // view to the field's declared type.
        view = finder.findRequiredView(source, R.id.skill_show_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.skill_show_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.skill_show_tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.skill_show_tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.skill_show_tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.skill_show_tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.skill_show_tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.skill_show_tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.skill_show_tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.skill_show_tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.skill_show_tv_idcard, "field 'tvIdcard'");
        target.tvIdcard = finder.castView(view, R.id.skill_show_tv_idcard, "field 'tvIdcard'");
        view = finder.findRequiredView(source, R.id.skill_show_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.skill_show_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.skill_show_ngv_photo, "field 'ngvPhoto'");
        target.ngvPhoto = finder.castView(view, R.id.skill_show_ngv_photo, "field 'ngvPhoto'");
    }

    /**
     * Nulling every field drops the target's hold on its views, after which calling a method on
     * any of them throws a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvPhone = null;
        target.tvLocation = null;
        target.tvIdcard = null;
        target.tvType = null;
        target.ngvPhoto = null;
    }
}
