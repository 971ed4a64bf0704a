/*
 * Narrows APPBaseListResult so every concrete list result must implement isPublishDataEmpty.
 */
package com.raldedor.jiebao.framework.network;

import com.app.api.ui.model.APPBaseListResult;

public abstract class ZJBaseListResult<T extends APPBaseListResult, ListItemDataType> extends APPBaseListResult<T, ListItemDataType> {
    public abstract boolean isPublishDataEmpty();

}
