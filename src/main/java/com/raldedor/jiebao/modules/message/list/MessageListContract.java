/*
 * Pairs the message list screen with its presenter: the view receives loaded items and the read
 * confirmation, and the presenter adds a category setter and a mark-category-read request to the
 * base list presenter.
 */
package com.raldedor.jiebao.modules.message.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;
import com.raldedor.jiebao.modules.message.MessageResult;

import java.util.List;

public interface MessageListContract {

    interface View extends ZJBaseListView{
        void showItems(List<MessageResult.Item> list);

        void onMessageRead();
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<MessageListContract.View>{

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void markTypeRead(String type);

        public abstract void setTypeParam(String type);
    }

}
