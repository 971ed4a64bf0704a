/*
 * Binds the training fragment's layout to a TrainFragments instance. The constructor looks up each
 * required view in the inflated layout, stores nine of them in the fragment's fields, and attaches
 * debounced click listeners to ten more. Two of those rows call onClickZiXun and the rest call
 * onClicks. The clickable views are kept in this object's fields so that unbind can detach every
 * listener. unbind then nulls the fragment's fields, and it may run only once per binding.
 */
package com.raldedor.jiebao.modules.train;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.classroom.ClassRoomVideoGridView;

public class TrainFragments_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a second unbind call finds null and
     * throws.
     */
    public TrainFragments target;

    /**
     * Each of these holds a view that got a click listener; they are kept only so unbind can
     * remove that listener and drop the reference.
     */
    public View viewZixunMore;
    public View viewKaoshiMore;
    public View viewKetangMore;
    public View viewZiliaoMore;
    public View viewZixun;
    public View viewZiliao;
    public View viewKetang;
    public View viewKaoshi;
    public View viewKaoshiAnswer;
    public View viewSearchContent;

    /**
     * Must run on the main thread after the layout is inflated, with source as its root. Each
     * lookup throws if the id is missing, or if the typed lookups find a view of another class.
     * The quoted text names the field or method in that error.
     */
    @UiThread
    public TrainFragments_ViewBinding(final TrainFragments target, View source) {
        this.target = target;

        // These assignments write straight into the fragment's fields, so those fields cannot be
        // private in TrainFragments.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_sv, "field 'mScrollView'", PullToRefreshScrollView.class);
        target.mZiXunView = Utils.findRequiredViewAsType(source, R.id.Fragment_train_zixun_more_view, "field 'mZiXunView'", LinearLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.Fragment_train_zixun_grid_view, "field 'mGridView'", ClassRoomVideoGridView.class);
        target.mKaoShiNumTv = Utils.findRequiredViewAsType(source, R.id.Fragment_train_kaoshi_num_tv, "field 'mKaoShiNumTv'", TextView.class);
        target.mZiLiaoView = Utils.findRequiredViewAsType(source, R.id.Fragment_train_ziliao_ll, "field 'mZiLiaoView'", LinearLayout.class);
        target.mZiLiaoHs = Utils.findRequiredViewAsType(source, R.id.Fragment_train_ziliao_hs, "field 'mZiLiaoHs'", HorizontalScrollView.class);
        target.ziXunView = Utils.findRequiredViewAsType(source, R.id.zixun_view, "field 'ziXunView'", LinearLayout.class);
        target.ketangView = Utils.findRequiredViewAsType(source, R.id.ketang_view, "field 'ketangView'", LinearLayout.class);
        target.ziliaoView = Utils.findRequiredViewAsType(source, R.id.ziliao_view, "field 'ziliaoView'", LinearLayout.class);

        // One local is reused for every clickable view; after each lookup it is also copied to its
        // own field for unbind.
        View view;
        // The topic row and its "more" row both call onClickZiXun, so that handler can receive
        // either view.
        view = Utils.findRequiredView(source, R.id.Fragment_train_zixun_rl, "method 'onClickZiXun'");
        viewZixun = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the
        // main thread, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickZiXun(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.Fragment_train_zixun_more_rl, "method 'onClickZiXun'");
        viewZixunMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickZiXun(v);
            }
        });
        // This view and the seven after it all share onClicks, which has to tell them apart from
        // the view it is passed, for example by id.
        view = Utils.findRequiredView(source, R.id.Fragment_train_ketang_rl, "method 'onClicks'");
        viewKetang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fragment_train_ziliao_rl, "method 'onClicks'");
        viewZiliao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fragment_train_kaoshi_rl, "method 'onClicks'");
        viewKaoshi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fragment_train_ketang_more_rl, "method 'onClicks'");
        viewKetangMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fragment_train_ziliao_more_rl, "method 'onClicks'");
        viewZiliaoMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fragment_train_kaoshi_more_rl, "method 'onClicks'");
        viewKaoshiMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fragment_train_kaoshi_answer_rl, "method 'onClicks'");
        viewKaoshiAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSearchContent, "method 'onClicks'");
        viewSearchContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    /**
     * Clears the target reference first, so a repeated call throws instead of reaching
     * already-nulled views. It then clears the widget fields and finally the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        TrainFragments target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's widget fields are null, so fragment code that runs after
        // unbind must not use them.
        target.mScrollView = null;
        target.mZiXunView = null;
        target.mGridView = null;
        target.mKaoShiNumTv = null;
        target.mZiLiaoView = null;
        target.mZiLiaoHs = null;
        target.ziXunView = null;
        target.ketangView = null;
        target.ziliaoView = null;

        // Removing each listener drops the view's hold on the anonymous listener, which refers to
        // target.
        viewZixun.setOnClickListener(null);
        viewZixun = null;
        viewZixunMore.setOnClickListener(null);
        viewZixunMore = null;
        viewKetang.setOnClickListener(null);
        viewKetang = null;
        viewZiliao.setOnClickListener(null);
        viewZiliao = null;
        viewKaoshi.setOnClickListener(null);
        viewKaoshi = null;
        viewKetangMore.setOnClickListener(null);
        viewKetangMore = null;
        viewZiliaoMore.setOnClickListener(null);
        viewZiliaoMore = null;
        viewKaoshiMore.setOnClickListener(null);
        viewKaoshiMore = null;
        viewKaoshiAnswer.setOnClickListener(null);
        viewKaoshiAnswer = null;
        viewSearchContent.setOnClickListener(null);
        viewSearchContent = null;
    }
}
