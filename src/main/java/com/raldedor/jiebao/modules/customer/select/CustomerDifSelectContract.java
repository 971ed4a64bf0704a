/*
 * Declares an empty view interface and an abstract presenter base tied to that view through
 * ZJBasePresenter's constructor; neither adds members of its own.
 */
package com.raldedor.jiebao.modules.customer.select;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CustomerDifSelectContract {

    interface View extends ZJBaseView {

    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

    }
}
