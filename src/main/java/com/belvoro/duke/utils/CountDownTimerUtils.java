package com.belvoro.duke.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * description: 获取验证码倒计时
 * While it runs the view is disabled and shows the seconds left; at the end the view gets its
 * text from before start() back and is enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private CharSequence mOriginalText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mOriginalText = textView.getText();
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
        mTextView.setText(mOriginalText);
        mTextView.setEnabled(true);
    }
}
