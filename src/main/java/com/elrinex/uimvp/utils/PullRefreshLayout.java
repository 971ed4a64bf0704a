/*
 * Wraps inflated pull-to-refresh markup: a PullRefreshContainer, a ScrollView for content and a
 * loading indicator that starts when the layout is built. Starting and stopping a refresh and
 * setting the listener are passed straight to the container. Content reaches the scroll view
 * either from a child with id pullableRootView declared in XML, moved over once inflation
 * finishes, or through addContentView. The loading area's background comes from a styleable
 * attribute and is white by default.
 */
package com.elrinex.uimvp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elrinex.baseui.ui.uicontrol.commonloadingdialog.MDFLoadingView;
import com.elrinex.uimvp.R;
import com.elrinex.utils.safe.InflaterService;

public class PullRefreshLayout extends LinearLayout {

    public static final int WHITE = 0xFFFFFFFF;

    public ScrollView scrollView = null;

    public PullRefreshContainer pullRefreshContainer = null;

    public MDFLoadingView loadingView = null;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates with this as root, so the layout's views become children here and the
        // findViewById lookups below can find them.
        InflaterService.getInstance().inflate(getContext(),R.layout.adp_pull_refresh_layout,this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.pullRefreshContainer = (PullRefreshContainer) findViewById(R.id.pullRefreshContainer);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);

        this.loadingView = (MDFLoadingView) findViewById(R.id.loadingView);
        this.loadingView.startLoading();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PullRefreshLayout, defStyleAttr, 0);
        // Without the attribute the loading layout is painted opaque white (0xFFFFFFFF); the
        // TypedArray is recycled once the value is read.
        int background = a
                .getColor(R.styleable.PullRefreshLayout_pullRefreshLayoutBackground,WHITE);
        findViewById(R.id.loadingLayout).setBackgroundColor(background);
        a.recycle();
    }

    public void startRefresh(){
        this.pullRefreshContainer.startRefresh();
    }

    public void finishRefresh(){
        // Makes the same container call as stopPullRefresh below.
        this.pullRefreshContainer.stopPullRefresh();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View pullableRootView = findViewById(R.id.pullableRootView);
        // 将布局中声明的可拉动内容移入滚动容器
        if(pullableRootView != null && pullableRootView.getParent() != null){
            ((ViewGroup)pullableRootView.getParent()).removeView(pullableRootView);
            // The removal above is required, because adding a view that still has a parent throws
            // IllegalStateException.
            scrollView.addView(pullableRootView);
        }
    }

    public void setOnPullRefreshListener(PullRefreshLayout.OnPullRefreshListener onPullRefreshListener){
        this.pullRefreshContainer.setOnPullRefreshListener(onPullRefreshListener);
    }

    public void stopPullRefresh(){
        this.pullRefreshContainer.stopPullRefresh();
    }

    /**
     * A ScrollView takes only one direct child, so a second child throws IllegalStateException,
     * including one added after a pullableRootView has been moved in.
     */
    public void addContentView(View contentView){
        scrollView.addView(contentView);
    }

    public interface  OnPullRefreshListener{
        void onRefresh();
    }
}
