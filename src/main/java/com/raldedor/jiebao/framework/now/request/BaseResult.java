package com.raldedor.jiebao.framework.now.request;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

/**
 * Public fields hold the response status; code and message are the inherited envelope fields.
 */
public abstract class BaseResult extends ZJBaseResult implements NoProguard {

    public int status;

    public abstract boolean isSucceed();
    public abstract boolean needLogin();
    public String getMessage() {
        return msg;
    }

    /**
     * Defaults to false; results with paged data override it.
     */
    public boolean hasMore(){
        return false;
    }
}
