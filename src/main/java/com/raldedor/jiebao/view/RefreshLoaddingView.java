/*
 * A pull-to-refresh header that works with two refresh libraries, since it implements both
 * tkrefreshlayout's IHeaderView and SmartRefreshLayout's RefreshHeader. Every constructor inflates
 * one layout holding an animated Fresco image and a title, and adds it as this FrameLayout's
 * child. While pulling it sets the title to the pull-to-refresh string; no other callback changes
 * the text. The tkrefreshlayout finish is reported as done at once, and most other callbacks are
 * empty.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.raldedor.jiebao.R;

/**
 * 刷新头View
 */
public class RefreshLoaddingView extends FrameLayout implements IHeaderView,RefreshHeader{
    public SimpleDraweeView sdvImg;
    public TextView tvTitle;


    public RefreshLoaddingView(@NonNull Context context) {
        this(context,null);
    }

    public RefreshLoaddingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefreshLoaddingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {

        // Inflating with a null parent means the XML root's layout params are not resolved against
        // this FrameLayout before addView attaches it.
        View view = View.inflate(getContext(), R.layout.refresh_loadding_view, null);

        sdvImg = view.findViewById(R.id.sdvImg);
        tvTitle = view.findViewById(R.id.tvTitle);

        // Fresco loads a local drawable through a res: URI whose path is the numeric resource id.
        // Autoplay starts the animation as soon as the image loads, not when a refresh begins.
        Uri uri = new Uri.Builder().scheme("res")
                .path( String.valueOf( R.drawable.refresh_loadding ) ).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        sdvImg.setController(controller);

        addView(view);
    }

    //下拉，刚开始拉的时候
    @Override
    public void onPullingDown( float fraction, float maxHeadHeight, float headHeight) {
        // The title is set only here, so it keeps this text through release and refresh.
        tvTitle.setText(R.string.pull_refresh);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullReleasing( float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void startAnim( float maxHeadHeight, float headHeight) {

    }

    //将要结束的时候，往回推时
    @Override
    public void onFinish(final OnAnimEndListener animationEndListener) {
        // Notifies the listener immediately, so this header runs no closing animation of its own.
        animationEndListener.onAnimEnd();
    }


    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header view is this FrameLayout itself, which holds the inflated layout.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled, rather than being
        // stretched or held fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // For SmartRefreshLayout this value is a delay in milliseconds, so 0 closes the header as
        // soon as refresh finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {


    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

}
