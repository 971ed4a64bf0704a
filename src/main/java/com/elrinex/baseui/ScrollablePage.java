/*
 * Contract for a page that exposes a scroll flag, a unique message id and a hook for binding a
 * pull-to-refresh list.
 */
package com.elrinex.baseui;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.MessageSequenceId;

public interface ScrollablePage {

    public boolean isScrollable();

    public MessageSequenceId getUniqueId();

    /**
     * 设置是否可以上下滚动界面
     */
    void setScrollable(boolean isScrollable);

    void bindRefreshList(PullToRefreshListView refreshList);


}
