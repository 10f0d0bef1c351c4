/*
 * Runs a countdown on a send-code TextView. Each tick disables it and shows the whole seconds left
 * in gray, and finishing re-enables it with a retry label in blue. The caller must call start()
 * for the countdown to begin.
 */
package com.talnezo.sdzxjy.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    TextView btn_sendcode;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn_sendcode) {
        super(millisInFuture, countDownInterval);
        this.btn_sendcode=btn_sendcode;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        btn_sendcode.setText("重新获取");
        btn_sendcode.setClickable(true);
        btn_sendcode.setTextColor(Color.parseColor("#314d85"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn_sendcode.setClickable(false);
        btn_sendcode.setTextColor(Color.parseColor("#afb5bb"));
        // Integer division drops the remainder, so 59,500 ms remaining shows as 59.
        btn_sendcode.setText(millisUntilFinished / 1000 + "秒");
    }
}
