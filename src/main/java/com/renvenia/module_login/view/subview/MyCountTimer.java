/*
 * Drives a captcha label through a countdown: each tick disables the TextView and shows the
 * remaining whole seconds, and finishing re-enables it with retry text. The view is held through a
 * WeakReference, and once it has been collected the timer cancels itself instead of drawing.
 */
package com.renvenia.module_login.view.subview;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.renvenia.module_login.R;

import java.lang.ref.WeakReference;

/**
 * 类名：MyCountTimer
 **/

public class MyCountTimer extends CountDownTimer {
    WeakReference<TextView> mTextView;
    private Context mContext;
    public MyCountTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        mTextView = new WeakReference<>(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextView.get() == null) {
            cancle();
            return;
        }
        mTextView.get().setClickable(false);
        mTextView.get().setTextColor(mContext.getResources().getColor(R.color.color_661E1F20));
        // Whole seconds by integer division, so 59400 ms remaining shows 59秒.
        mTextView.get().setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        if (mTextView.get() == null) {
            cancle();
            return;
        }
        mTextView.get().setText("重新获取验证码");
        mTextView.get().setTextColor(mContext.getResources().getColor(R.color.color_2E3448));
        mTextView.get().setClickable(true);
    }

    public void cancle(){
        cancel();
    }
}
