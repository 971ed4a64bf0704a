/*
 * Pairs the view and presenter for one module's examination detail list. The presenter is given a
 * module id and a state before it loads, and the view receives the loaded items through showItems.
 */
package com.raldedor.jiebao.modules.train.examination.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

/**
 * 类描述：考试tab child列表 模块
 */

public interface ExaminationDetailContract {

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        abstract public void setState(String state);
        abstract public void setModuleId(String moduleId);
    }

    interface View extends ZJBaseListView {
        void showItems(List<ExaminationDetailResult.Item> items);
    }
}
