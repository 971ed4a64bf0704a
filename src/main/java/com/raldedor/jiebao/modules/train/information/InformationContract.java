/*
 * Pairs the news view and presenter types: the view receives item lists through showItems, and the
 * presenter base is typed to that view so that concrete presenters can call it.
 */
package com.raldedor.jiebao.modules.train.information;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

/**
 * 资讯
 *
 */
public interface InformationContract {

    interface View extends ZJBaseListView {

        void showItems(List<InformationResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<InformationContract.View> {
        public AbstractPresenter(InformationContract.View view) {
            super(view);
        }
    }
}
