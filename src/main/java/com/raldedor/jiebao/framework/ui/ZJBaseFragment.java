/*
 * Binds view fields with ButterKnife once the fragment's view exists and releases that binding
 * when the view is torn down. It also reports page start and end to Umeng analytics under the
 * runtime class's simple name, so each subclass is logged under its own name.
 */
package com.raldedor.jiebao.framework.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.api.ui.APPBaseFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class ZJBaseFragment extends APPBaseFragment implements ZJBaseView {
    public Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against getRootView() rather than the view argument, and keeps the Unbinder so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, getRootView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void resume() {
        super.resume();
        MobclickAgent.onPageStart(getClass().getSimpleName());

    }

    @Override
    public void pause() {
        super.pause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());

    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        // Returns null when the host is any other activity type, so callers must check the result.
        if (getActivity() instanceof ZJBaseFragmentActivity)
            return ((ZJBaseFragmentActivity) getActivity());
        return null;
    }
}
