/*
 * Base presenter for list screens that puts a more-pages check in front of the subclass's
 * load-more step.
 */
package com.app.api.ui.presenter;

import com.app.api.ui.view.IAPPListView;

public abstract class APPBaseListPresenter<V extends IAPPListView> extends APPBasePresenter<V>
{
    public APPBaseListPresenter(V view)
    {
        super(view);
    }

    public abstract boolean hasMorePage();
    public abstract void doRefresh();
    public abstract void doLoadMore();

    public void loadNextPage()
    {
        // With no page left, only the view's pull refresh is stopped and doLoadMore is not called.
        if(!hasMorePage())
        {
            mView.stopPullRefresh();
            return;
        }

        doLoadMore();
    }

    public void refresh()
    {
        doRefresh();
    }
}
