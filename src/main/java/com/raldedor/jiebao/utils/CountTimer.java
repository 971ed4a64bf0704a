package com.raldedor.jiebao.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "send code" text view: while it runs the view is disabled and shows the seconds
 * left; when it ends the view shows its text again and can be tapped.
 */
public class CountTimer {

    public static final long TOTAL_MILLIS = 60 * 1000L;

    public interface CountTimerSendCodeCallback {
        void onSendCode();
    }

    public Activity activity;
    public TextView textView;
    public CountTimerSendCodeCallback callback;
    public String finishText;
    /**
     * 0: "60s"; 1: "重新获取(60s)".
     */
    public int formatType;
    public CountDownTimer timer;

    /**
     * Sends the code at once and starts the countdown.
     */
    public CountTimer(Activity activity, TextView textView, CountTimerSendCodeCallback callback) {
        this(activity, textView, callback, null, true, true);
    }

    /**
     * @param finishText text shown when the countdown ends; null keeps the view's current text
     * @param sendNow    call the callback now
     * @param startNow   start the countdown now
     */
    public CountTimer(Activity activity, TextView textView, CountTimerSendCodeCallback callback,
                      String finishText, boolean sendNow, boolean startNow) {
        this.activity = activity;
        this.textView = textView;
        this.callback = callback;
        this.finishText = finishText != null ? finishText : textView.getText().toString();
        if (sendNow && callback != null) {
            callback.onSendCode();
        }
        if (startNow) {
            startTimerSilently();
        }
    }

    public void setFormatType(int formatType) {
        this.formatType = formatType;
    }

    /**
     * Starts (or restarts) the countdown without sending a code.
     */
    public void startTimerSilently() {
        cancel();
        textView.setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + 999) / 1000;
                textView.setText(formatType == 1 ? "重新获取(" + seconds + "s)" : seconds + "s");
            }

            @Override
            public void onFinish() {
                finishTimer();
            }
        };
        timer.start();
    }

    /**
     * Ends the countdown now; the view can be tapped again.
     */
    public void finishTimer() {
        cancel();
        textView.setText(finishText);
        textView.setEnabled(true);
    }

    public void onDestroy() {
        cancel();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
