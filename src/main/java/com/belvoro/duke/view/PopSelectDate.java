/*
 * Shows a bottom PopupWindow with wheels for year, month, day and hour, and passes the picked
 * value to a CallBack as text like "yyyy-MM-dd HH:00". Construction does all the setup at once: it
 * hides the keyboard, dims the host window, inflates the given layout, builds the wheels and shows
 * the popup. The public int*Sel fields hold the current selection. Wheel listeners write these
 * fields, and setDay reads the month and year from them to size the day wheel, so a month or year
 * change rebuilds the day labels. Dismissing the popup by OK, cancel or an outside touch restores
 * the window's opacity.
 */
package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.duke.R;

import java.util.ArrayList;
import java.util.Calendar;

public class PopSelectDate
{
    private InputMethodManager imm;
    private View view;
    private Window window;
    private Context context;
    private View clickView;
    private CycleWheelView cwvYear, cwvMonth, cwvDay, cwvHour, cwvMinute;
    private ArrayList<String> arrayYear, arrayMonth, arrayDay, arrayHour, arrayMinute;
    private PopupWindow popDate;
    /**
     * Current selection as values, not wheel positions. Month and day are 1-based and hour is
     * 0–23; the OK handler formats these numbers directly.
     */
    public int intYearSel, intMonthSel, intDaySel, intHourSel, intMinuteSel;
    /**
     * Length of the month named by intMonthSel. setDay sets it, and the year and month listeners
     * use it to clamp the day.
     */
    int dayNum = 31;
    /**
     * Label counts for setHour and setMinute. Labels are two-digit strings starting at "00", so
     * each label's index equals its value.
     */
    int hourNum = 24;
    int minuteNum = 60;

    // 时间选择接口
    public interface CallBack
    {
        /**
         * Receives the tapped OK view and the formatted date. It is called only from the OK
         * handler, after the popup has been dismissed.
         */
        void onClick(View view, String date);
    }

    // 接口监听器
    private CallBack callBack;

    /**
     * Building the object shows the popup immediately. layout must contain the pop_date_* views
     * that initView looks up, and isTitle picks the OK button's text. setCallBack must be called
     * before the user taps OK, because the handler calls callBack directly.
     */
    public PopSelectDate(Context context, Window window, View view, int layout, boolean isTitle)
    {
        this.window = window;
        this.context = context;
        this.clickView = view;
        init(layout, isTitle);
    }

    private void init(int layout, boolean isTitle)
    {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard opened for the tapped view so it does not cover the popup.
        imm.hideSoftInputFromWindow(clickView.getWindowToken(), 0);
        // Dims the host window while the popup is open; the dismiss listener sets it back to 1.
        backgroundAlpha(0.8f);
        view = LayoutInflater.from(context).inflate(layout, null);
        // 实例化popupWindow
        if (popDate == null || !popDate.isShowing())
        {
            // popDate is still null in a new object, so this block runs once per construction.
            // Passing true makes the popup focusable.
            popDate = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initView(isTitle);
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            popDate.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    backgroundAlpha(1f);
                }
            });
            popDate.setOutsideTouchable(true);
            // A background drawable lets the PopupWindow react to outside touches on older
            // platform versions.
            popDate.setBackgroundDrawable(new BitmapDrawable());
            popDate.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initView(boolean isTitle)
    {
        TextView ok = (TextView) view.findViewById(R.id.pop_date_tv_ok);
        // isTitle only chooses which of two labels the OK button shows.
        if (isTitle)
            ok.setText("确定");
        else
            ok.setText("完成");
        ok.setVisibility(View.VISIBLE);
        ok.setTextColor(context.getResources().getColor(R.color.maincolor));
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The popup is dismissed first, which restores the window alpha through the
                // dismiss listener.
                popDate.dismiss();
                String month = intMonthSel + "";
                String day = intDaySel + "";
                String hour = intHourSel + "";
                String minute = intMinuteSel + "";
                // Pads single-digit values to two digits, so month 3, day 7 and hour 9 become
                // "03", "07" and "09".
                if (intMonthSel < 10)
                    month = "0" + month;
                if (intDaySel < 10)
                    day = "0" + day;
                if (intHourSel < 10)
                    hour = "0" + hour;
                if (intMinuteSel < 10)
                    minute = "0" + minute;
                // The time always ends in ":00", matching the hour wheel's unit. For year Y, March
                // 7 and hour 9, the result is "Y-03-07 09:00".
                callBack.onClick(view, intYearSel + "-" + month + "-" + day + " " + hour + ":00");
            }
        });
        TextView cancle = (TextView) view.findViewById(R.id.pop_date_tv_cancel);
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                popDate.dismiss();
            }
        });

        // Must run before the wheels are filled, because setYear, setDay and the initial
        // selections all read the int*Sel fields.
        initDefaultData();
        cwvYear = (CycleWheelView) view.findViewById(R.id.pop_date_cwv_year);
        cwvMonth = (CycleWheelView) view.findViewById(R.id.pop_date_cwv_month);
        cwvDay = (CycleWheelView) view.findViewById(R.id.pop_date_cwv_day);
        cwvHour = (CycleWheelView) view.findViewById(R.id.pop_date_cwv_hour);
        cwvMinute = (CycleWheelView) view.findViewById(R.id.pop_date_cwv_minute);
        cwvYear.setLabels(setYear());
        cwvYear.setCycleEnable(true);
        // For current year Y, setYear lists Y-118 through Y+118, which is 237 labels, so index 118
        // is Y.
        cwvYear.setSelection(118);
        cwvYear.setLabelUnit("年");
        cwvYear.setLabelSelectColor(context.getResources().getColor(R.color.maincolor));
        cwvYear.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                // Changing year resets the day to today's day-of-month and rebuilds the day
                // labels, since February's length depends on the year. The first report, of the
                // preset year, changes nothing.
                if (Integer.parseInt(label) == intYearSel) return;
                intYearSel = Integer.parseInt(label);
                Calendar c = Calendar.getInstance();
                intDaySel = c.get(Calendar.DAY_OF_MONTH);
                cwvDay.setLabels(setDay());
                // Clamps the reset day to the new month's length. Example: if today is the 31st
                // and the user switches to February of a non-leap year, dayNum is 28, the day
                // becomes 28 and the wheel index is 27.
                if (intDaySel > dayNum) intDaySel = dayNum;
                // The wheel index is the day minus one, because day labels start at "1".
                cwvDay.setSelection(intDaySel - 1);
            }
        });
        cwvMonth.setLabels(setMonth());
        cwvMonth.setCycleEnable(true);
        // intMonthSel holds the month number, so the index of the current month among
        // labels "1".."12" is one less.
        cwvMonth.setSelection(intMonthSel - 1);
        cwvMonth.setLabelUnit("月");
        cwvMonth.setLabelSelectColor(context.getResources().getColor(R.color.maincolor));
        cwvMonth.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                // Labels are 1-based, so intMonthSel holds the month number rather than
                // an index. The first report, of the preset month, changes nothing.
                if (Integer.parseInt(label) == intMonthSel) return;
                intMonthSel = Integer.parseInt(label);
                Calendar c = Calendar.getInstance();
                // Works like the year listener. Example: moving from March to April on the 31st
                // gives dayNum 30 and day 30.
                intDaySel = c.get(Calendar.DAY_OF_MONTH);
                cwvDay.setLabels(setDay());
                if (intDaySel > dayNum) intDaySel = dayNum;
                cwvDay.setSelection(intDaySel - 1);
            }
        });
        cwvDay.setLabels(setDay());
        cwvDay.setCycleEnable(true);
        // The initial day is taken from the same calendar as the initial month, so it is within
        // dayNum and needs no clamp.
        cwvDay.setSelection(intDaySel - 1);
        cwvDay.setLabelUnit("日");
        cwvDay.setLabelSelectColor(context.getResources().getColor(R.color.maincolor));
        cwvDay.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                // Only records the day. The day labels change only through the year and month
                // listeners.
                intDaySel = Integer.parseInt(label);
            }
        });
        cwvHour.setLabels(setHour());
        cwvHour.setCycleEnable(true);
        // Hour labels run "00" to "23", so the hour value is also its index.
        cwvHour.setSelection(intHourSel);
        cwvHour.setLabelUnit(":00");
        cwvHour.setLabelSelectColor(context.getResources().getColor(R.color.maincolor));
        cwvHour.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                // parseInt accepts the zero-padded label, so "07" gives 7.
                intHourSel = Integer.parseInt(label);
            }
        });
        // The minute wheel is hidden, so the user picks only whole hours.
        cwvMinute.setVisibility(View.GONE);
        cwvMinute.setLabels(setMinute());
        cwvMinute.setCycleEnable(true);
        cwvMinute.setSelection(intMinuteSel);
        cwvMinute.setLabelUnit("分");
        cwvMinute.setLabelSelectColor(context.getResources().getColor(R.color.maincolor));
        cwvMinute.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                intMinuteSel = Integer.parseInt(label);
            }
        });
    }

    /**
     * Seeds the selection with the next full hour: today's date, with the hour set to the current
     * hour plus one.
     */
    private void initDefaultData()
    {
        Calendar c = Calendar.getInstance();
        intDaySel = c.get(Calendar.DAY_OF_MONTH);
        intYearSel = c.get(Calendar.YEAR);
        intMonthSel = c.get(Calendar.MONTH) + 1;
        intDaySel = c.get(Calendar.DAY_OF_MONTH);
        intHourSel = c.get(Calendar.HOUR_OF_DAY);
        // At 23:xx the next hour is 0 on the following day. The calendar moves forward one hour
        // and year, month and day are read again. Example: 23:40 on a month's last day gives day 1
        // of the next month at hour 0; in the last month of the year it also advances the year.
        if(intHourSel == 23) {
        	intHourSel = 0;
        	c.add(Calendar.HOUR_OF_DAY, 1);
        	intYearSel = c.get(Calendar.YEAR);
        	intMonthSel = c.get(Calendar.MONTH) + 1;
        	intDaySel = c.get(Calendar.DAY_OF_MONTH);
        } else {
        	intHourSel += 1;
        }
        // Adding an hour does not change the minute, so reading it after the add gives the same
        // value.
        intMinuteSel = c.get(Calendar.MINUTE);
    }

    /**
     * Rebuilds the year labels as 118 years on either side of intYearSel, so it must be called
     * after intYearSel is set.
     */
    public ArrayList<String> setYear()
    {
        arrayYear = new ArrayList<String>();
        for (int i = intYearSel - 118; i <= intYearSel + 118; i++)
        {
            arrayYear.add(i + "");
        }
        return arrayYear;
    }

    /**
     * Always lists "1" to "12", so each month's index is its number minus one.
     */
    public ArrayList<String> setMonth()
    {
        arrayMonth = new ArrayList<String>();
        for (int i = 1; i <= 12; i++)
        {
            arrayMonth.add(i + "");
        }
        return arrayMonth;
    }

    /**
     * Expects intMonthSel as 1–12. February gets 29 days in a leap year, otherwise 28.
     * A month matching none of the cases keeps the previous dayNum.
     */
    public ArrayList<String> setDay()
    {
        arrayDay = new ArrayList<String>();
        if (intMonthSel == 1 | (intMonthSel == 3) | (intMonthSel == 5) | (intMonthSel == 7) | (intMonthSel == 8) | (intMonthSel == 10) | (intMonthSel == 12))
        {
            dayNum = 31;
        }
        else if ((intMonthSel == 4) | (intMonthSel == 6) | (intMonthSel == 9) | (intMonthSel == 11))
        {
            dayNum = 30;
        }
        else
        {
            // Uses the Gregorian rule. Example: 1900 is divisible by 100 but not by 400, so
            // February gets 28; 2000 is divisible by 400, so it gets 29.
            if (intMonthSel == 2 && intYearSel % 4 == 0 && (intYearSel % 100 != 0 || intYearSel % 400 == 0))
            {
                dayNum = 29;
            }
            else if (intMonthSel == 2)
            {
                dayNum = 28;
            }
        }
        // Labels run "1" to dayNum without padding, so each day's index is the day minus one.
        for (int i = 1; i <= dayNum; i++)
        {
            arrayDay.add(i + "");
        }
        return arrayDay;
    }

    /**
     * Builds hourNum zero-padded labels, "00" to "23".
     */
    public ArrayList<String> setHour()
    {
        arrayHour = new ArrayList<String>();
        for (int i = 0; i < hourNum; i++)
        {
            if (i < 10)
            {
                arrayHour.add("0" + i);
            }
            else
            {
                arrayHour.add("" + i);
            }
        }
        return arrayHour;
    }

    /**
     * Same pattern as setHour, giving minuteNum labels "00" to "59".
     */
    public ArrayList<String> setMinute()
    {
        arrayMinute = new ArrayList<String>();
        for (int i = 0; i < minuteNum; i++)
        {
            if (i < 10)
            {
                arrayMinute.add("0" + i);
            }
            else
            {
                arrayMinute.add("" + i);
            }
        }
        return arrayMinute;
    }

    /**
     * @return the callBack
     */
    public CallBack getCallBack()
    {
        return callBack;
    }

    /**
     * @param callBack
     *            the callBack to set
     */
    public void setCallBack(CallBack callBack)
    {
        this.callBack = callBack;
    }

    /**
     * Changes the alpha of the whole host window: 0.8 while the popup is open, and 1 again on
     * dismiss.
     */
    public void backgroundAlpha(float f)
    {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = f;
        window.setAttributes(lp);
    }
}
