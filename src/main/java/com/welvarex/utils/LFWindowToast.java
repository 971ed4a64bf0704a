/*
 * Shows a text or custom view as a centered, non-focusable overlay window for a set time, then
 * removes it and posts a ToastDisappearEvent on the default EventBus. configure must run first,
 * because it creates the window manager, the layout params and the default text view that
 * setGravity, setView and show rely on. show adds the view and starts a two-step handler timer
 * that ends in hide.
 */
package com.welvarex.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvarex.event.ToastDisappearEvent;

import org.greenrobot.eventbus.EventBus;

public class LFWindowToast {
    public int duration;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public static final int MSG_START_TIMER = 0;
    public static final int MSG_HIDE = 1;
    public View view;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates this
     * object, so the timer messages and hide run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_TIMER:
                    // MSG_START_TIMER becomes a delayed MSG_HIDE, and sendEmptyMessageDelayed
                    // reads duration as milliseconds.
                    handler.sendEmptyMessageDelayed(MSG_HIDE, duration);
                    break;
                case MSG_HIDE:
                    hide();
                    break;
                default:
                    break;
            }
        }
    };


    public LFWindowToast configure(Context context, String text, int duration) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();

        params.windowAnimations = android.R.style.Animation_Toast;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        view = new TextView(context);
        ((TextView) view).setText(text);
        ((TextView) view).setTextColor(Color.WHITE);
        ((TextView) view).setTextSize(18);

        this.duration = duration;

        return this;
    }

    public void hide() {
        // This is reached through MSG_HIDE once per show, and the disappear event is posted only
        // after the view has been removed.
        windowManager.removeView(view);
        EventBus.getDefault().post(new ToastDisappearEvent());
    }

    public LFWindowToast setGravity(int gravity) {
        params.gravity = gravity;
        return this;
    }

    public LFWindowToast setView(View view) {
        this.view = view;
        return this;
    }

    public void show() {
        if (view != null) {
            windowManager.addView(view, params);
        } else {
            throw new RuntimeException("setView must have been called");
        }

        handler.sendEmptyMessage(MSG_START_TIMER);
    }

}
