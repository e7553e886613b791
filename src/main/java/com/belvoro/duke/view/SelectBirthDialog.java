/*
 * Shows a bottom PopupWindow with non-cycling year, month and day wheels for picking a birth date,
 * and passes the result to a CallBack as "yyyy-MM-dd" along with the year as an int. Construction
 * dims the window, hides the keyboard and shows the popup at once. Years run from 118 years back
 * up to the current year. In the current year and month, the month and day lists stop at today.
 * The int*Sel fields carry the selection, and setMonth and setDay read them when rebuilding the
 * labels.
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

import com.belvoro.duke.R;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectBirthDialog
{
    private InputMethodManager imm;
    private View view;
    private Window window;
    private Context context;
    private View clickView;
    private CycleWheelViewDate cwvYear, cwvMonth, cwvDay ;
    private ArrayList<String> arryYear, arryMonth, arryDay;
    private PopupWindow popDate;
    /**
     * Selection state, with month and day stored as 1-based numbers.
     */
    public int intYearSel, intMonthSel, intDaySel, intHourSel, intMinuteSel;
    /**
     * Length of the selected month, set by setDay.
     */
    int dayNum = 31;


    // 时间选择接口
    public interface CallBack
    {
        /**
         * Receives the OK view, the date string and the selected year as a separate int.
         */
        void onClick(View view, String date, int year);
    }

    // 接口监听器
    private CallBack callBack;

    public SelectBirthDialog(Context context, Window window, View view)
    {
        // arryYear must exist before init, because setYear clears this list instead of creating a
        // new one.
        arryYear = new ArrayList<>();
        arryMonth = new ArrayList<>();
        this.window = window;
        this.context = context;
        this.clickView = view;
        // Shows the popup at once. setCallBack must be called before the user taps OK, because the
        // handler calls callBack directly.
        init();
    }

    private void init()
    {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(clickView.getWindowToken(), 0);
        backgroundAlpha(0.8f);
        view = LayoutInflater.from(context).inflate(R.layout.pop_choice_date, null);
        // 实例化popupWindow
        if (popDate == null || !popDate.isShowing())
        {
            popDate = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initView();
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
            popDate.setBackgroundDrawable(new BitmapDrawable());
            popDate.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initView()
    {
        view.findViewById(R.id.pop_choice_data_tv_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                popDate.dismiss();
                String month = intMonthSel + "";
                String day = intDaySel + "";
                // Zero-pads month and day, so year Y, month 3 and day 7 become "Y-03-07".
                if (intMonthSel < 10)
                    month = "0" + month;
                if (intDaySel < 10)
                    day = "0" + day;
                callBack.onClick(view, intYearSel + "-" + month + "-" + day, intYearSel);
            }
        });

        // Must run before setYear, setMonth and setDay, which read intYearSel, intMonthSel and
        // intDaySel.
        initDefaultData();
        cwvYear = (CycleWheelViewDate) view.findViewById(R.id.pop_choice_data_cwv_year);
        cwvMonth = (CycleWheelViewDate) view.findViewById(R.id.pop_choice_data_cwv_month);
        cwvDay = (CycleWheelViewDate) view.findViewById(R.id.pop_choice_data_cwv_day);

        setYear();
        cwvYear.setLabels(arryYear);
        cwvYear.setCycleEnable(false);
        // setYear lists Y-118 through the current year Y, which is 119 labels, so index 118 is the
        // last label, the current year.
        cwvYear.setSelection(118);
        cwvYear.setLabelUnit("年");
        cwvYear.setOnWheelItemSelectedListener(new CycleWheelViewDate.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                intYearSel = Integer.parseInt(label);
                Calendar c = Calendar.getInstance();
                // Month and day are reset to today's before the lists are rebuilt. setMonth
                // depends on this, because in the current year it lists only months up to
                // intMonthSel.
                intMonthSel = c.get(Calendar.MONTH) + 1;
                cwvMonth.setLabels(setMonth());
                cwvMonth.setSelection(intMonthSel);
                intDaySel = c.get(Calendar.DAY_OF_MONTH);
                cwvDay.setLabels(setDay());
                cwvDay.setSelection(intDaySel - 1);
            }
        });
        cwvMonth.setLabels(setMonth());
        cwvMonth.setCycleEnable(false);
        cwvMonth.setSelection(intMonthSel);
        cwvMonth.setLabelUnit("月");
        cwvMonth.setOnWheelItemSelectedListener(new CycleWheelViewDate.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                intMonthSel = Integer.parseInt(label);
                Calendar c = Calendar.getInstance();
                intDaySel = c.get(Calendar.DAY_OF_MONTH);
                cwvDay.setLabels(setDay());
                // Clamps today's day to the rebuilt list. Example: on the 31st, moving to a 30-day
                // month gives day 30 and index 29.
                intDaySel = Math.min(intDaySel, arryDay.size());
                cwvDay.setSelection(intDaySel - 1);
            }
        });
        cwvDay.setLabels(setDay());
        cwvDay.setCycleEnable(false);
        // The wheel index is the day minus one, because labels start at "1".
        cwvDay.setSelection(intDaySel - 1);
        cwvDay.setLabelUnit("日");
        cwvDay.setOnWheelItemSelectedListener(new CycleWheelViewDate.WheelItemSelectedListener()
        {
            @Override
            public void onItemSelected(int position, String label)
            {
                // Only records the day; the day list changes only through the year and month
                // listeners.
                intDaySel = Integer.parseInt(label);
            }
        });
    }

    private void initDefaultData()
    {
        Calendar c = Calendar.getInstance();
        intDaySel = c.get(Calendar.DAY_OF_MONTH);
        intYearSel = c.get(Calendar.YEAR);
        intMonthSel = c.get(Calendar.MONTH) + 1;
    }

    /**
     * Refills the same list object in place with intYearSel-118 through intYearSel, and this list
     * is the one handed to the year wheel.
     */
    public void setYear()
    {
        arryYear.clear();
        for (int i = intYearSel - 118; i <= intYearSel ; i++)
        {
            if(i >= intYearSel - 118) {
                arryYear.add(i + "");
            }
        }
    }

    /**
     * For the current calendar year, lists only "1" to intMonthSel; for any other year, lists all
     * twelve months.
     */
    public ArrayList<String> setMonth()
    {
        arryMonth = new ArrayList<>();
        arryMonth.clear();
        Calendar c = Calendar.getInstance();
        int i2 = c.get(Calendar.YEAR);
        if(intYearSel == i2) {
            for (int i = 1; i <= intMonthSel; i++) {
                arryMonth.add(i + "");
            }
        } else {
            for (int i = 1; i <= 12 ; i++) {
                arryMonth.add(i + "");
            }
        }
        return arryMonth;
    }

    public ArrayList<String> setDay()
    {
        arryDay = new ArrayList<>();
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
            // February gets 29 days when the year is divisible by 4 and 28 otherwise. A value
            // outside 1–12 leaves dayNum unchanged.
            if (intMonthSel == 2 && intYearSel % 4 == 0)
            {
                dayNum = 29;
            }
            else if (intMonthSel == 2 && intYearSel % 4 != 0)
            {
                dayNum = 28;
            }
        }
        Calendar c = Calendar.getInstance();
        int i2 = c.get(Calendar.YEAR);
        int i3 = c.get(Calendar.MONTH) + 1;
        // In the current year and month the labels stop at intDaySel, which callers set to today
        // first. Example: on the 12th, the list is "1" to "12".
        if(intYearSel == i2 && intMonthSel == i3) {
            for (int i = 1; i <= intDaySel; i++) {
                arryDay.add(i + "");
            }
        } else {
            for (int i = 1; i <= dayNum; i++) {
                arryDay.add(i + "");
            }
        }
        return arryDay;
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
