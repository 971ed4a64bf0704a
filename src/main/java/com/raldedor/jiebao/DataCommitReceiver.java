package com.raldedor.jiebao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.model.impl.APPBaseModelCallback;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

/**
 * Receives, on the local broadcast manager, how long a material page or a video was viewed, and
 * posts it to the server (getDataCommitUrl). Registered by ZJApplication.
 */
public class DataCommitReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.raldedor.jiebao.DATA_COMMIT";
    public static final String TYPE = "type";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String ID = "id";
    public static final String TITLE = "title";

    /**
     * @param type  "material" or "video"
     * @param start viewing start, seconds since 1970
     * @param end   viewing end, seconds since 1970
     */
    public static Intent getDataCommitSendBroadcastIntent(String type, String start, String end, String id, String title) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(TYPE, type);
        intent.putExtra(START_TIME, start);
        intent.putExtra(END_TIME, end);
        intent.putExtra(ID, id);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getDataCommitUrl())
                .setLoadingStyle(MDFLoadingStyle.None);
        for (String key : new String[]{TYPE, START_TIME, END_TIME, ID, TITLE}) {
            String value = intent.getStringExtra(key);
            request.addParam(key, value == null ? "" : value);
        }
        new ZJNetworkModel<>(ZJBaseResult.class).sendRequest(request,
                new APPBaseModelCallback<ZJNetworkRequest, ZJBaseResult>());
    }
}
