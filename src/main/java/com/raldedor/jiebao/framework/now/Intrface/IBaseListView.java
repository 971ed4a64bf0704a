/*
 * Extends the base view contract with callbacks that end the list's pull-to-refresh and load-more
 * indicators.
 */
package com.raldedor.jiebao.framework.now.Intrface;

import com.raldedor.jiebao.framework.network.ZJBaseResult;

public interface IBaseListView<T extends ZJBaseResult> extends IBaseView<T> {

    void finishLoadMore();

    void finishRefresh();

    /**
     * 取消刷新头部和尾部的显示
     */
    void finishAll();


}
