/*
 * Binds GuideFragment's image, skip button, enter button and bottom layout inside the given root
 * view, sends taps on the skip and enter views to onClick, and clears the fields and listeners in
 * unbind. Each lookup throws if the id is missing. castView throws if the view is not the expected
 * type.
 */
package com.raldedor.jiebao.modules.guide;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class GuideFragment_ViewBinding implements Unbinder {
    public GuideFragment target;

    public View skipView;
    public View enterView;

    @UiThread
    public GuideFragment_ViewBinding(final GuideFragment target, View source) {
        this.target = target;

        View view;
        target.mContentImg = Utils.findRequiredViewAsType(source, R.id.fragment_guide_content_img, "field 'mContentImg'", SimpleDraweeView.class);
        // One lookup serves both the field and the click handler, so the same view is cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.fragment_guide_skip_img, "field 'mSkipBtn' and method 'onClick'");
        target.mSkipBtn = Utils.castView(view, R.id.fragment_guide_skip_img, "field 'mSkipBtn'", TextView.class);
        skipView = view;
        // Wraps taps in a debouncing listener; GuideFragment.onViewCreated later replaces this one
        // on the skip view with the fragment itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_guide_enter_img, "field 'mEnterBtn' and method 'onClick'");
        target.mEnterBtn = Utils.castView(view, R.id.fragment_guide_enter_img, "field 'mEnterBtn'", Button.class);
        enterView = view;
        // A quick second tap while the first is still pending is dropped, so one press runs
        // completeGuide once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideFragment target = this.target;
        // Throws on a second call, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentImg = null;
        target.mSkipBtn = null;
        target.mEnterBtn = null;
        target.rl_bottom = null;

        // Clears whatever listener the skip view holds at this point, including one set by the
        // fragment.
        skipView.setOnClickListener(null);
        skipView = null;
        enterView.setOnClickListener(null);
        enterView = null;
    }
}
