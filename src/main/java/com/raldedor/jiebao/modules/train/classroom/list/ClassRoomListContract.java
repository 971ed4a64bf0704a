/*
 * Binds the classroom list screen to its presenter. The view receives each parsed result through
 * showResult, and the presenter must be given a module id to send with its list request.
 */
package com.raldedor.jiebao.modules.train.classroom.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface ClassRoomListContract {
    interface View extends ZJBaseListView {

        void showResult(ClassRoomListResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setModuleId(String moduleId);
    }
}
