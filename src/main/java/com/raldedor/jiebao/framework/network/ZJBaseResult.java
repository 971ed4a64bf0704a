/*
 * Marks a result as failed: setToURLIllegal sets code to -1 and msg to the localized
 * url_illegal_error string.
 */
package com.raldedor.jiebao.framework.network;

import com.app.model.protocol.APPExtendResult;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;

public class ZJBaseResult extends APPExtendResult {

    public void setToURLIllegal(){
        code = -1;
        msg = ApplicationProxy.getInstance().getApplication().getResources().getString(R.string.url_illegal_error);
    }
}
