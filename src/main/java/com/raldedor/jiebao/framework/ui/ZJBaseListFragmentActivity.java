/*
 * Base activity for list screens that ties a typed list presenter into the framework and reports
 * clicks on push messages. createPresenter asks the subclass for its presenter through
 * createListPresenter and keeps that same instance in mPresenter, so subclasses can use it with
 * its concrete type. On creation it signals app start to the push agent. Both onCreate and
 * onNewIntent read the PUSH_MSG extra and, when it is non-empty, look up the cached message under
 * that key and report a click for it.
 */
package com.raldedor.jiebao.framework.ui;

import android.content.Intent;
import android.os.Bundle;

import com.app.api.ui.APPBaseListFragmentActivity;
import com.app.api.ui.presenter.APPBaseListPresenter;
import com.elrinex.utils.StringUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.raldedor.jiebao.push.MessageHandler;

public abstract class ZJBaseListFragmentActivity<P extends ZJBaseListPresenter>
        extends APPBaseListFragmentActivity
        implements ZJBaseListView {

    public P mPresenter;

    @Override
    public final APPBaseListPresenter createPresenter() {
        P presenter = createListPresenter();
        mPresenter = presenter;
        return presenter;
    }

    public abstract P createListPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        String pushExtra = getIntent().getStringExtra("PUSH_MSG");
        if (StringUtils.isNotEmpty(pushExtra)) {
            UMessage uMessage = MessageHandler.messageCache.get(pushExtra);
            UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pushExtra = intent.getStringExtra("PUSH_MSG");
        if (StringUtils.isNotEmpty(pushExtra)) {
            UMessage uMessage = MessageHandler.messageCache.get(pushExtra);
            UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
        }
    }
}
