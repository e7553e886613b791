package com.belvoro.duke.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the birth-date popup (SelectBirthDialog): the same picker as CycleWheelView, with
 * its own listener type so the date popup's callbacks are named after this class.
 */
public class CycleWheelViewDate extends CycleWheelView {

    public interface WheelItemSelectedListener extends CycleWheelView.WheelItemSelectedListener {
    }

    public CycleWheelViewDate(Context context) {
        super(context);
    }

    public CycleWheelViewDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CycleWheelViewDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
