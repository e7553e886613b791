/*
 * Connects the views of the room-registration layout to RoomRegisterActivity's fields and routes
 * their clicks to its handlers. bind looks up each id in source with findRequiredView, which fails
 * with a message naming the field when the view is missing. It then casts the view into the
 * matching field and, for clickable views, installs a listener that forwards to onClick or
 * onClickVideo. unbind clears the same fields, so it is meant to follow bind, and the target's
 * view fields are null afterwards.
 */
package com.belvoro.duke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvoro.duke.R;
import com.belvoro.duke.view.NestingGridView;

/**
 * T is bounded by RoomRegisterActivity so the generated code can write its package-visible view
 * fields and call its click methods directly.
 */
public class RoomRegisterActivity$$ViewBinder<T extends RoomRegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each find-then-cast pair must use the same id
        // so the cast error names the right view.
        View view;
        view = finder.findRequiredView(source, R.id.room_register_et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.room_register_et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.room_register_et_shi, "field 'etShi'");
        target.etShi = finder.castView(view, R.id.room_register_et_shi, "field 'etShi'");
        view = finder.findRequiredView(source, R.id.room_register_et_ting, "field 'etTing'");
        target.etTing = finder.castView(view, R.id.room_register_et_ting, "field 'etTing'");
        view = finder.findRequiredView(source, R.id.room_register_et_wei, "field 'etWei'");
        target.etWei = finder.castView(view, R.id.room_register_et_wei, "field 'etWei'");
        view = finder.findRequiredView(source, R.id.room_register_et_acreage, "field 'etAcreage'");
        target.etAcreage = finder.castView(view, R.id.room_register_et_acreage, "field 'etAcreage'");
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on it.
        view = finder.findRequiredView(source, R.id.room_register_tv_fixture, "field 'tvFixture' and method 'onClick'");
        target.tvFixture = finder.castView(view, R.id.room_register_tv_fixture, "field 'tvFixture'");
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not start the same screen or dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.room_register_tv_mating, "field 'tvMating' and method 'onClick'");
        target.tvMating = finder.castView(view, R.id.room_register_tv_mating, "field 'tvMating'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.room_register_et_storey, "field 'etStorey'");
        target.etStorey = finder.castView(view, R.id.room_register_et_storey, "field 'etStorey'");
        view = finder.findRequiredView(source, R.id.room_register_et_total, "field 'etTotal'");
        target.etTotal = finder.castView(view, R.id.room_register_et_total, "field 'etTotal'");
        view = finder.findRequiredView(source, R.id.room_register_tv_orientation, "field 'tvOrientation' and method 'onClick'");
        target.tvOrientation = finder.castView(view, R.id.room_register_tv_orientation, "field 'tvOrientation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.room_register_et_years, "field 'etYears'");
        target.etYears = finder.castView(view, R.id.room_register_et_years, "field 'etYears'");
        view = finder.findRequiredView(source, R.id.room_register_tv_location, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = finder.castView(view, R.id.room_register_tv_location, "field 'tvLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.room_register_et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.room_register_et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.room_register_ngv_photo, "field 'ngvPhoto'");
        target.ngvPhoto = finder.castView(view, R.id.room_register_ngv_photo, "field 'ngvPhoto'");
        view = finder.findRequiredView(source, R.id.room_register_et_contacts, "field 'etContacts'");
        target.etContacts = finder.castView(view, R.id.room_register_et_contacts, "field 'etContacts'");
        view = finder.findRequiredView(source, R.id.room_register_et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.room_register_et_phone, "field 'etPhone'");
        // Clicks on the video image go to onClickVideo, not onClick, and that method branches on
        // the view id.
        view = finder.findRequiredView(source, R.id.room_register_iv_video, "field 'ivVideo' and method 'onClickVideo'");
        target.ivVideo = finder.castView(view, R.id.room_register_iv_video, "field 'ivVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideo(p0);
            }
        });
        // The delete overlay is a RelativeLayout stored in a field named ivDel, and it shares
        // onClickVideo with the video image.
        view = finder.findRequiredView(source, R.id.room_register_rl_del, "field 'ivDel' and method 'onClickVideo'");
        target.ivDel = finder.castView(view, R.id.room_register_rl_del, "field 'ivDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVideo(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.room_register_tv_location1, "field 'roomRegisterTvLocation1' and method 'onClick'");
        target.roomRegisterTvLocation1 = finder.castView(view, R.id.room_register_tv_location1, "field 'roomRegisterTvLocation1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button has no field, only a click route into onClick, so nothing for it is
        // cleared in unbind.
        view = finder.findRequiredView(source, R.id.room_register_tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etShi = null;
        target.etTing = null;
        target.etWei = null;
        target.etAcreage = null;
        target.tvFixture = null;
        target.tvMating = null;
        target.etStorey = null;
        target.etTotal = null;
        target.tvOrientation = null;
        target.etYears = null;
        target.tvLocation = null;
        target.etAddress = null;
        target.ngvPhoto = null;
        target.etContacts = null;
        target.etPhone = null;
        target.ivVideo = null;
        target.ivDel = null;
        target.roomRegisterTvLocation1 = null;
    }
}
