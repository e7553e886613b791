/*
 * Shared phone-number checks for user screens. Both methods show a toast for an empty or malformed
 * number, and getCode also starts the resend countdown on the given view when the number passes.
 */
package com.belvoro.duke.commom;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvoro.duke.utils.CountDownTimerUtils;
import com.belvoro.duke.utils.RegexUtils;
import com.belvoro.duke.utils.ToastUtils;

/**
 * description: 用户相关 校验手机号、获取验证码
 */

public class CommonUserDo {
    //校验手机号
    public void validatePhone(Context mContext, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance(mContext).showMessage("请输入手机号");
        } else if (!RegexUtils.isMobilePhoneNumber(phoneNum)) {
            ToastUtils.getInstance(mContext).showMessage("请输入正确手机号");
        }
    }

    //获取验证码
    public void getCode(Context mContext, TextView tvGetCode, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance(mContext).showMessage("请输入手机号");
        } else if (!RegexUtils.isMobilePhoneNumber(phoneNum)) {
            ToastUtils.getInstance(mContext).showMessage("请输入正确手机号");
        } else {
            // Counts down 60000 ms in 1000 ms ticks on tvGetCode; a new timer is created for each
            // call that passes both checks.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
            mCountDownTimerUtils.start();
        }
    }
}
