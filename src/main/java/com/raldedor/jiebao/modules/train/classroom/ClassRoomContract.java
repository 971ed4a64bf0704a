/*
 * Contract for the classroom list. The view adds showResult to the base list view, and the
 * presenter base ties the generic list presenter to that view type.
 */
package com.raldedor.jiebao.modules.train.classroom;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface ClassRoomContract {
    public interface View extends ZJBaseListView {
        void showResult(ClassRoomResult baseListResult);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
