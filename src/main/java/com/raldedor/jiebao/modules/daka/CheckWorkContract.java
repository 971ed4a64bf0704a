/*
 * Pairs the clock-in screen with its presenter: submit takes the address, two longitude/latitude
 * pairs and a description, and the view receives the server's reply through showResult.
 */
package com.raldedor.jiebao.modules.daka;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CheckWorkContract {
    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View mView) {
            super(mView);
        }

        public abstract void submit(String address, String longitude, String latitude, String realLongitude, String realLatitude, String desc);
    }

    interface View extends ZJBaseView {

        void showResult(CheckWorkResult checkWorkResult);
    }
}
