/*
 * Countdown for the get-code button of MobilePhoneBindingActivity. Each tick writes the whole
 * seconds left into the button label. When it finishes, the activity resets the button.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.os.CountDownTimer;

// 验证码计时器
class MobilePhoneBindingTimer extends CountDownTimer {
    final MobilePhoneBindingActivity activity;

    public MobilePhoneBindingTimer(MobilePhoneBindingActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resetGetCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated and padded to two digits. For example, 9700 ms gives 9 and the
        // label 09秒后重发, while 15000 ms gives 15秒后重发.
        if ((millisUntilFinished / 1000) < 10)
            activity.getCodeButton.setText("0" + millisUntilFinished / 1000 + "秒后重发");
        else
            activity.getCodeButton.setText((millisUntilFinished / 1000) + "秒后重发");
    }
}
