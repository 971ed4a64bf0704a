/*
 * Load type constants, checked at source level through the LoadType annotation.
 */
package com.app.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class APPRequestLoadType {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_FIRST_LOAD, TYPE_REFRESH, TYPE_LOAD_MORE, TYPE_SILENT})
    public @interface LoadType {}

    public static final int TYPE_FIRST_LOAD = 0x01;  // 首次加载
    /**
     * TYPE_REFRESH is 1 << 1 = 2, so the values are 1, 2, 3, 4. TYPE_LOAD_MORE equals
     * TYPE_FIRST_LOAD | TYPE_REFRESH, so compare them by equality, not as bit flags.
     */
    public static final int TYPE_REFRESH = TYPE_FIRST_LOAD << 1;    //刷新
    public static final int TYPE_LOAD_MORE = 0x03; //加载更多
    public static final int TYPE_SILENT = 0x04; //静默拉取请求
}
