/*
 * Runs the daily sign-in screen, which loads the integral total, times count, today's date and
 * signed flag from the server, lets the user sign once and marks signed days on a month calendar.
 * onCreate binds the views, registers the calendar's month listener and then requests sign info,
 * and each month change fetches that month's history and re-marks today. The isSignIn string gates
 * the sign button: it is flipped before the sign request so repeat taps send nothing, and it is
 * restored to "0" on failure. A successful sign shows a one-second dialog with the returned score
 * and reloads the sign info.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.GetHistoryEntity;
import com.belvoro.duke.entity.GetSignInfoEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.view.CustomDialog;
import com.belvoro.duke.view.ZWSignCalendarView;

import java.util.Calendar;
import java.util.HashSet;

import okhttp3.Call;

/**
 * 日常签到
 */

public class DailyAttendanceActivity extends BaseActivity {

    @Bind(R.id.attendance_ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.attendance_tv_right)
    TextView tvRight;
    @Bind(R.id.attendance_tv_integral)
    TextView tvIntegral;
    @Bind(R.id.attendance_tv_day)
    TextView tvDay;
    @Bind(R.id.attendance_tv_sign)
    TextView tvSign;
    @Bind(R.id.attendance_tv_time)
    TextView tvTime;
    @Bind(R.id.attendance_iv_previous)
    ImageView ivPrevious;
    @Bind(R.id.attendance_tv_date)
    TextView tvDate;
    @Bind(R.id.attendance_iv_next)
    ImageView ivNext;
    @Bind(R.id.attendance_calendarview)
    ZWSignCalendarView calendarview;
    /**
     * Reused across months, and cleared and refilled only when a history reply has at least one
     * entry, so an empty or null log leaves both this set and the calendar's marks as they were.
     */
    HashSet<String> sign = new HashSet<>();//全部的签到信息
    /**
     * This set only grows: each date string from sign info or a month change stays in it, and
     * adding the same date again changes nothing.
     */
    HashSet<String> signToday = new HashSet<>();//只展示今天的签到信息
    private int days;
    private String score;
    /**
     * Starts at "1", so the sign button does nothing until getSignInfo replaces this with the
     * server's is_sign, and any value other than "0" blocks signing.
     */
    private String isSignIn = "1";//是否签到 //0未签到 1签到
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it is used
     * only for the dialog dismissal, and onDestroy empties its queue.
     */
    private final Handler mHandler = new Handler();
    /**
     * Sent as the history request's date parameter and built as year + "-" + the zero-padded
     * month, so month 3 ends in "-03".
     */
    private String ym = "";//当前年月
    /**
     * Holds today's date exactly as the server sends it and stays empty until a sign-info reply
     * carries a date.
     */
    private String ymd = "";//当前年月日

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_daily_attendance);
        // Binding has to follow the layout call and come before initData, which dereferences
        // calendarview.
        ButterKnife.bind(this);
        // The base title bar is hidden because the layout supplies its own back button and header.
        getRlTitle().setVisibility(View.GONE);
        // The month listener is registered before the sign-info request is sent.
        initData();

        //获取签到信息
        getSignInfo();
    }

    @OnClick({R.id.attendance_ibtn_back, R.id.attendance_tv_right, R.id.attendance_tv_sign, R.id.attendance_iv_previous, R.id.attendance_iv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attendance_ibtn_back:
                finishActivity();
                break;
            case R.id.attendance_tv_right:
                // Opens the rules page in the shared web view screen, passing its title and
                // address as the "title" and "url" extras.
                Intent intent = new Intent(this, CommenWebviewActivity.class);
                intent.putExtra("title", "签到规则");
                intent.putExtra("url", "http://www.app.example/index.php?m=Api&c=Login&a=rules");
                startActivity(intent);
                break;
            case R.id.attendance_tv_sign:
                // Only the unsigned state "0" sends a request, and switching to "1" first turns
                // further taps into no-ops while the request is in flight.
                if (isSignIn.equals("0")) {
                    isSignIn = "1";
                    try {
                        sign();
                    } catch (Exception e) {
                        // This only reopens signing if building or starting the request throws;
                        // failures reported later come through sign's onError and onOther.
                        isSignIn = "0";
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.attendance_iv_previous:
                // The calendar changes its own month, and tvDate and the history request are
                // updated only through the DateListener registered in initData.
                calendarview.showPreviousMonth();
                break;
            case R.id.attendance_iv_next:
                calendarview.showNextMonth();
                break;
        }
    }

    private void initData() {
        //选择月份
        calendarview.setDateListener(new ZWSignCalendarView.DateListener() {
            @Override
            public void change(int year, int month) {
                // The month arrives 1-based (getDaysByYearMonth subtracts 1 from it), and the
                // label leaves it unpadded, so month 3 shows as "3 月" while ym gets "-03".
                tvDate.setText(String.format("%s 年 %s 月", year, month));
                ym = year + "-" + String.format("%02d", month);
                days = getDaysByYearMonth(year, month);

                //获取历史签到信息
                getHistory();

                // Re-applies today's mark after the month switch, using whatever ymd sign info has
                // set so far.
                tvTime.setText(ymd);
                signToday.add(ymd);
                calendarview.setTodayMarks(signToday);
            }
        });
    }

    /**
     * 获取签到信息
     */
    private void getSignInfo() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app.example/index.php?m=Api&c=SignCenter&a=getSignInfo");
        commonOkhttp.putCallback(new MyGenericsCallback<GetSignInfoEntity>(this) {
            @Override
            public void onSuccess(GetSignInfoEntity data, int id) {
                super.onSuccess(data, id);

                try {
                    // An empty integral total is shown as "0.00" rather than left blank.
                    if (!TextUtils.isEmpty(data.getAll_integrals())) {
                        tvIntegral.setText(data.getAll_integrals());
                    } else {
                        tvIntegral.setText("0.00");
                    }
                    // A missing times count leaves tvDay showing its previous text.
                    if (!TextUtils.isEmpty(data.getTimes())) {
                        tvDay.setText(data.getTimes());
                    }
                    if (!TextUtils.isEmpty(data.getDate())) {
                        // Only a non-empty date replaces ymd and is added to today's marks.
                        ymd = data.getDate();

                        tvTime.setText(ymd);
                        signToday.add(ymd);
                        calendarview.setTodayMarks(signToday);
                    }

                    // The server value replaces the local flag outright, and a value other than
                    // "0" or "1" leaves the button styling unchanged while still blocking signing.
                    isSignIn = data.getIs_sign();
                    if (isSignIn.equals("0")) {
                        tvSign.setBackground(getResources().getDrawable(R.drawable.bg_fill_yellow));
                        tvSign.setText("立即签到");
                    } else if (isSignIn.equals("1")) {
                        tvSign.setBackground(getResources().getDrawable(R.drawable.bg_fill_sign));
                        tvSign.setText("已签到");
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 签到
     */
    private void sign() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app.example/index.php?m=Api&c=SignCenter&a=sign");
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int id) {
                super.onSuccess(data, id);
                // The button is restyled at once. isSignIn was moved off "0" when the request was
                // sent, and the getSignInfo call below reloads it.
                tvSign.setBackground(getResources().getDrawable(R.drawable.bg_fill_sign));
                tvSign.setText("已签到");

                // score must be set before dialogSign runs, because the dialog reads this field.
                score = data.getScore();
                dialogSign();
                // Reloading brings in the updated integral total and times count along with the
                // server's is_sign.
                getSignInfo();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request reopens signing so the user can tap again.
                isSignIn = "0";
            }

            @Override
            public void onOther(JsonResult<StateEntity> data, int id) {
                super.onOther(data, id);
                // A reply that the callback routes to onOther instead of onSuccess also reopens
                // signing.
                isSignIn = "0";
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 获取历史记录
     */
    private void getHistory() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.app.example/index.php?m=Api&c=SignCenter&a=getHistory");
        commonOkhttp.putParams("date",ym);
        commonOkhttp.putCallback(new MyGenericsCallback<GetHistoryEntity>(this) {
            @Override
            public void onSuccess(GetHistoryEntity data, int id) {
                super.onSuccess(data, id);

                try {
                    if (data.getLog() != null && data.getLog().size() > 0) {
                        // Clearing only when the reply has entries means the set holds one month's
                        // log at a time, and duplicate dates from the server collapse to one
                        // entry.
                        sign.clear();
                        for (int i = 0; i < data.getLog().size(); i++) {
                            sign.add(data.getLog().get(i));
                        }
                        calendarview.setSignedDays(sign);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 签到成功后的弹框
     */
    private void dialogSign() {
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_sign);
        // The text is filled from the score of the last successful sign reply before the dialog is
        // shown.
        TextView tv = (TextView) dialog.findViewById(R.id.dialog_sign_tv_integral);
        tv.setText(score);
        dialog.show();

        // The dialog dismisses itself after 1000 ms, and onDestroy removes this runnable if the
        // activity is destroyed before it runs.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    /**
     * 获得某月的天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 2 is stored as 1.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // roll wraps within the same month instead of moving to the previous one, so from day 1 it
        // lands on the last day: for February of a leap year it gives 29.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, which here means the dialog
        // dismissal.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
