/*
 * Provides a generic fragment shell that wraps each subclass's layout in a common frame with a
 * hidden app bar, a content area, an error area and a loading animation. onCreateView builds the
 * frame and plugs the subclass layout into it, and init runs later from onActivityCreated once the
 * views exist. Presenter-driven state methods (showLoading, showContent, showEmpty, showNetError)
 * switch between these areas by toggling visibility. A modal loading dialog is guarded by a shared
 * lock, and it is dismissed and the view bindings released when the view is destroyed.
 */
package com.raldedor.jiebao.framework.now.ui.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.baseui.ui.uicontrol.commonloadingdialog.CommonLoadingDialog;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.elrinex.utils.safe.ShowUtil;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.now.Intrface.IBaseView;

public abstract class BaseFragment <T extends ZJBaseResult> extends Fragment implements IBaseView<T> {

    /**
     * Guards every read and replacement of mSimpleLoadingDialog, so the show/dismiss
     * check-then-act sequences run one at a time.
     */
    public final Object mLoadingDialogLock = new Object();
    public CommonLoadingDialog mSimpleLoadingDialog;
    public Unbinder unbinder;

    public View rootView;
    public Toolbar toolbar;
    public AppCompatTextView tvBaseTitle;
    public AppCompatTextView tvErrorDesc;
    public AppCompatTextView tvErrorTitle;
    public AppCompatTextView tvRightTitle;
    public LinearLayout layoutError;
    public LinearLayout layoutContent;
    public LinearLayout layoutBarRight;
    public LinearLayout appBarLayout;
    public SimpleDraweeView sdvLoading;
    public SimpleDraweeView sdvNetError;
    public SimpleDraweeView sdvNoData;
    public AppCompatButton btnRetry;
    public DraweeController loadingController;

    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isDestroy() {
        // Reports destroyed when the fragment has no activity (detached) or its activity is
        // finishing, so callbacks can skip touching views.
        return getActivity() == null || getActivity().isFinishing();
    }

    public int getHeight(){
        // Before onCreateView has run there is no root view, so the height falls back to 0 instead
        // of throwing.
        if(getRootView()==null){
            return 0;
        }
        return getRootView().getHeight();
    }

    @Override
    public void showToast(String message) {
    }

    public void addRightView(View view){
        // A custom view replaces the text title on the right, and clicks anywhere on the bar
        // container are routed to onBarRightClick.
        tvRightTitle.setVisibility(View.GONE);
        layoutBarRight.addView(view);
        layoutBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarRightClick(v);
            }
        });
    }

    public void onBarRightClick(View v) {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_base, null);
        layoutBarRight = rootView.findViewById(R.id.layoutBarRight);
        layoutContent = rootView.findViewById(R.id.layoutContent);
        // The subclass layout is inflated and inserted into layoutContent before ButterKnife binds
        // against rootView, so subclass fields bound to views inside the content layout can be
        // found.
        View contentView = InflaterService.getInstance().inflate(getContext(), getContentView(), null);
        layoutContent.addView(contentView);
        unbinder = ButterKnife.bind(this, rootView);
        layoutError = rootView.findViewById(R.id.layoutError);
        toolbar = rootView.findViewById(R.id.toolbar);
        tvBaseTitle = rootView.findViewById(R.id.tvBaseTitle);
        tvRightTitle = rootView.findViewById(R.id.tvRightTitle);
        tvErrorDesc = rootView.findViewById(R.id.tvErrorDesc);
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        sdvLoading = rootView.findViewById(R.id.sdvLoading);
        sdvNetError = rootView.findViewById(R.id.sdvNetError);
        sdvNoData = rootView.findViewById(R.id.sdvNoData);
        btnRetry = rootView.findViewById(R.id.btnRetry);
        tvErrorTitle = rootView.findViewById(R.id.tvErrorTitle);
        // The app bar starts hidden and only appears once setTitleRes, showTitleRes or
        // setAppBarVisible(true) is called.
        appBarLayout.setVisibility(View.GONE);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button delegates to retry(), which asks the presenter to refresh
                // unless a subclass overrides it.
                retry();
            }
        });

        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTitleClick(v);
            }
        });
        return rootView;
    }

    public abstract int getContentView();

    public void onRightTitleClick(View v) {
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init is deferred to this point, after onCreateView has populated all view fields, so
        // subclasses can use them safely inside init.
        init();
    }

    public abstract void init();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The dialog is dismissed before the bindings are released, because the dialog is tied to
        // the activity and would otherwise outlive the fragment's view.
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onStatusChanged(int color){

    }
    public void onLayoutChanged(int layout){

    }
    public void onMenuChanged(int menu) {

    }
    public void onVisibleChanged(boolean visible) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
        }
        // Every menu item is reported as handled, and the home item additionally triggers
        // onBackClick.
        return true;
    }
    @Override
    public void onBackClick() {

    }


    @Override
    public void showLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            // If a dialog is already on screen, the call returns early, so repeated calls while
            // loading show only one dialog.
            if (mSimpleLoadingDialog != null && mSimpleLoadingDialog.isShowing()) {
                return;
            }
            mSimpleLoadingDialog = null;
            // The dialog gets no cancel listener and a non-cancelable flag, so in
            // SimpleLoadingDialog the back key is consumed without dismissing it.
            mSimpleLoadingDialog = new SimpleLoadingDialog(getActivity(), null, false);
            mSimpleLoadingDialog.setCanceledOnTouchOutside(false);
            mSimpleLoadingDialog.setMessage("");
            mSimpleLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            if (mSimpleLoadingDialog == null) return;
            // The reference is cleared after dismissal, so the next showLoadingDialog always
            // builds a fresh dialog.
            ShowUtil.dismissDialog(mSimpleLoadingDialog,getActivity());
            mSimpleLoadingDialog = null;
        }
    }

    @Override
    public void showLoading() {
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);

       // 加载动画的控制器只创建一次
       if(loadingController==null){
           loadingController = Fresco.newDraweeControllerBuilder()
                   .setAutoPlayAnimations(true)
                   .setUri(StringUtils.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.refresh_loadding))
                   .build();
       }
       sdvLoading.setController(loadingController);
        sdvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // This hides only the animation. The caller must follow with showContent, showEmpty or
        // showNetError to make another area visible.
        sdvLoading.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        layoutContent.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        sdvLoading.setVisibility(View.GONE);
    }

    public void setTitleBold() {
        tvBaseTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void showEmpty(String title, String message) {
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        sdvNoData.setVisibility(View.VISIBLE);
        sdvNetError.setVisibility(View.GONE);
        sdvLoading.setVisibility(View.GONE);
        // An empty or null title falls back to the no_data string. The description row is hidden
        // when the message is empty, so showEmpty("", "") shows only the default title and the
        // no-data image.
        tvErrorTitle.setText(StringUtils.isEmpty(title) ? getString(R.string.no_data) : title);
        tvErrorDesc.setVisibility(StringUtils.isEmpty(message)?View.GONE:View.VISIBLE);
        tvErrorDesc.setText(message);
    }

    public void showEmptyWithRes(String title, @DrawableRes int resIcon) {
    }

    public void setRetryText(String text) {
        btnRetry.setText(text);
    }

    public void retry() {
        // Relies on getPresenter() returning a presenter from the IBaseView contract.
        getPresenter().onRefresh();
    }

    @Override
    public void showNetError(String title, String message) {
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        sdvNoData.setVisibility(View.GONE);
        sdvNetError.setVisibility(View.VISIBLE);
        sdvLoading.setVisibility(View.GONE);
        // Mirrors showEmpty but shows the network-error image and falls back to the net_error
        // string for an empty title.
        tvErrorTitle.setText(StringUtils.isEmpty(title) ? getString(R.string.net_error) : title);
        tvErrorDesc.setVisibility(StringUtils.isEmpty(message)?View.GONE:View.VISIBLE);
        tvErrorDesc.setText(message);
    }

    @Override
    public void showErrorCode(int errorCode) {

    }

    @Override
    public void onData(T data) {

    }

    public void showEmptyDefault(){
        // Passes empty strings, so both fallbacks in showEmpty apply.
        showEmpty("","");
    }

    public void showEmptyTitle(String title){
        showEmptyWithRes(title,0);
    }
    public void showNetErrorTitle(String title){
        showNetError(title,"");
    }

    public void showError() {
        // Empty arguments make showNetError use the default net_error title and hide the
        // description.
        showNetError("","");
    }

    @Override
    public void clearData() {

    }

    public void setRightTitle(String title) {
        tvRightTitle.setText(title);
    }
    public void setRightTitleRes(@StringRes int resId) {
        tvRightTitle.setText(resId);
    }
    public void showTitleRes(@StringRes int resId) {
        // Making the bar visible here is redundant with setTitleRes, which also shows it. Either
        // call alone reveals the app bar.
        setAppBarVisible(true);
        setTitleRes(resId);
    }

    public void setTitleRes(@StringRes int resId) {
        tvBaseTitle.setText(resId);
        setAppBarVisible(true);
    }
    public void setAppBarVisible(boolean visivible){
        appBarLayout.setVisibility(visivible ? View.VISIBLE : View.GONE);
    }

    /**
     * A loading dialog that customises the back key, holding an optional cancel callback and a
     * cancelable flag passed to the parent.
     */
    private class SimpleLoadingDialog extends CommonLoadingDialog {

        public View.OnClickListener mOnCancelListener;

        public SimpleLoadingDialog(Activity activity, View.OnClickListener onCancelListener, boolean canceledOnTouchFlag) {
            super(activity);
            mOnCancelListener = onCancelListener;
            setCancelableFlag(canceledOnTouchFlag);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Back is always consumed while the dialog is showing. The callback runs first if
            // present, and the dialog is dismissed through the outer lock-guarded method only when
            // the cancelable flag is set, so the shared reference is cleared too.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onClick(null);
                }
                if (isCancelableFlag()) {
                    dismissLoadingDialog();
                }
                return true;
            }
            // Keys other than back keep the parent dialog's default handling.
            return super.onKeyUp(keyCode, event);
        }
    }
}
