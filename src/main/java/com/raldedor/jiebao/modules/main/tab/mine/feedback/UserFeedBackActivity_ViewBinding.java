/*
 * Wires UserFeedBackActivity to its layout: the constructor looks up each annotated view by id
 * from the given root, assigns it to the activity's field and routes submit clicks to onClicks,
 * and unbind reverses this. The click view is kept in its own field so unbind can detach its
 * listener after the activity's fields are cleared.
 */
package com.raldedor.jiebao.modules.main.tab.mine.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class UserFeedBackActivity_ViewBinding implements Unbinder {
    public UserFeedBackActivity target;

    public View submitBtnView;

    @UiThread
    public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
        // With only an activity given, the window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes these lookups throw with the field named
        // in the message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_user_feed_back_lv, "field 'mListView'", ListView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.activity_user_feed_back_num_tv, "field 'mNumTv'", TextView.class);
        target.mNumEt = Utils.findRequiredViewAsType(source, R.id.activity_user_feed_back_num_et, "field 'mNumEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_user_feed_back_submit_btn, "field 'mSubmitBtn' and method 'onClicks'");
        target.mSubmitBtn = Utils.castView(view, R.id.activity_user_feed_back_submit_btn, "field 'mSubmitBtn'", Button.class);
        submitBtnView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, which keeps
        // a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFeedBackActivity target = this.target;
        // Clearing target first makes a second unbind fail instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNumTv = null;
        target.mNumEt = null;
        target.mSubmitBtn = null;
        target.mScrollView = null;
        target.mLinearLayout = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
