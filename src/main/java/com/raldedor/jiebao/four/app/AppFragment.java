/*
 * Inflates getLayoutId without attaching it, then runs initView and initData from onViewCreated.
 * onResume reports whether this is the instance's first resume. postDelayed tasks run on a
 * main-thread handler that is cleared in onDestroy. showDialog and hideDialog share a flag, so the
 * global loading dialog is shown once and dismissed only if this fragment showed it.
 */
package com.raldedor.jiebao.four.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrinex.baseui.ui.uicontrol.commonloadingdialog.GlobalLoadingManager;

/**
 * Base of the new home's fragments: inflates getLayoutId, then runs initView and initData once
 * the view exists; onFragmentResume tells whether it is the first resume.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment implements View.OnClickListener {

    /**
     * Bound to the main looper; onDestroy drops every runnable still pending, so none runs after
     * the fragment is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only when showDialog really shows the dialog. This stops repeated calls from stacking
     * dialogs, and stops hideDialog from dismissing one this fragment never opened.
     */
    private boolean loading = false;
    private boolean firstResume = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // true only on the first onResume of this instance; the flag is cleared after the callback
        // returns.
        onFragmentResume(firstResume);
        firstResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void onFragmentResume(boolean first) {
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // The cast is unchecked, so a host of another type fails with ClassCastException where the
        // result is used as A, not here.
        return (A) getActivity();
    }

    public A getHostActivity() {
        return getAttachActivity();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        // Works only while the view exists, from onCreateView to onDestroyView; outside that
        // getView() is null and this throws.
        return (V) getView().findViewById(id);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void toast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showDialog() {
        // Without an activity nothing is shown and the flag stays false, so a later hideDialog
        // does nothing.
        if (getActivity() == null || loading) {
            return;
        }
        loading = true;
        GlobalLoadingManager.getInstance().showLoadingDialog(getActivity(), null, true, null);
    }

    public void hideDialog() {
        if (!loading) {
            return;
        }
        loading = false;
        GlobalLoadingManager.getInstance().dismissLoadingDialog();
    }
}
