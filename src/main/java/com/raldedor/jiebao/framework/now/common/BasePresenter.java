/*
 * Base presenter that holds its view and a load-more flag, initially true, for subclasses to
 * consult. Subclasses must implement refresh, while load-more does nothing unless overridden.
 */
package com.raldedor.jiebao.framework.now.common;

import com.raldedor.jiebao.framework.now.Intrface.IBaseView;

public abstract class  BasePresenter<V extends IBaseView> {

    public V mView;

    public BasePresenter(V mView) {
        this.mView = mView;
    }

    public boolean canLoadMore = true;

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public abstract void onRefresh();
    public void onLoadMore(){}

}
