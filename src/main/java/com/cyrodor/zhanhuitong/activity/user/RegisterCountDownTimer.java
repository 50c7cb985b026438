/*
 * Countdown for RegisterActivity's get-code button. Each tick shows the whole seconds left, and
 * finishing lets the activity reset the button.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.os.CountDownTimer;

// 验证码计时器
class RegisterCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resetGetCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated and padded to two digits. For example, 5400 ms gives 05秒后重发, and
        // 42000 ms gives 42秒后重发.
        if ((millisUntilFinished / 1000) < 10)
            activity.btnGetCode.setText("0" + millisUntilFinished / 1000 + "秒后重发");
        else
            activity.btnGetCode.setText((millisUntilFinished / 1000) + "秒后重发");
    }
}
