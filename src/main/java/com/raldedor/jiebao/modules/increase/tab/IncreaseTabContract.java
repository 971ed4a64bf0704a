/*
 * Pairs the invited-people list view with its presenter. The presenter loads pages through the
 * base list presenter and pushes rows with showItems. deleteItem asks for one row's removal, and
 * the view learns of it through onItemDeleted with the same position.
 */
package com.raldedor.jiebao.modules.increase.tab;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface IncreaseTabContract {

    interface View extends ZJBaseListView {

        void showItems(List<IncreaseTabResult.Item> data);

        void onItemDeleted(int position);
     }

    abstract class AbstractPresenter extends ZJBaseListPresenter<IncreaseTabContract.View> {

        public AbstractPresenter(IncreaseTabContract.View view) {
            super(view);
        }

        public abstract void setModuleId(String moduleId);
        public abstract void deleteItem(String telphone, int position);

    }
}
