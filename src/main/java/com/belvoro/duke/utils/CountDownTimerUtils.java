package com.belvoro.duke.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * description: 获取验证码倒计时
 * While it runs the view is disabled and shows the seconds left; at the end the view gets its
 * text from before start() back and is enabled again. When the view leaves its window, as its
 * screen is destroyed, the countdown stops there.
 */
public class CountDownTimerUtils extends CountDownTimer implements View.OnAttachStateChangeListener {
    private final TextView mTextView;
    private CharSequence mOriginalText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mOriginalText = textView.getText();
        textView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounded up, so a 60 s countdown shows 60 down to 1 rather than 59 down to 0.
        long seconds = (millisUntilFinished + 999) / 1000;
        mTextView.setText(seconds + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.removeOnAttachStateChangeListener(this);
        mTextView.setText(mOriginalText);
        mTextView.setEnabled(true);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        cancel();
        v.removeOnAttachStateChangeListener(this);
    }
}
