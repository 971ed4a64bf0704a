/*
 * Starts the push agent on create and keeps a typed reference to the grid presenter. The base
 * class obtains its presenter through createPresenter. That method is final here and routes to
 * createGridPresenter, so subclasses return their own presenter type while mPresenter is filled as
 * a side effect.
 */
package com.raldedor.jiebao.framework.ui;

import android.os.Bundle;

import com.app.api.APPBaseGridFragmentActivity;
import com.app.api.ui.presenter.APPBaseListPresenter;
import com.app.api.ui.view.IAPPListView;
import com.umeng.message.PushAgent;

public abstract class ZJBaseGridFragmentActivity<P extends ZJBaseGridPresenter> extends APPBaseGridFragmentActivity implements IAPPListView {

    public P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public final APPBaseListPresenter createPresenter() {
        // mPresenter stays null until the base calls this. Subclasses implement createGridPresenter
        // instead.
        mPresenter = createGridPresenter();
        return mPresenter;
    }

    public abstract P createGridPresenter();

    public ZJBaseGridFragmentActivity getZJBaseGridFragmentActivity() {
        return this;
    }
}
