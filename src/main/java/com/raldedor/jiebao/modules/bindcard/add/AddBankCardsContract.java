/*
 * Declares the two sides of the binding screen: the presenter exposes bindCard, which takes holder
 * name, card number, bank id and phone as strings, and it reports back through onBindSuccess on
 * the view.
 */
package com.raldedor.jiebao.modules.bindcard.add;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface AddBankCardsContract {


    interface View extends ZJBaseView {

        void onBindSuccess();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View v) {
            super(v);
        }

        public abstract void bindCard(String userName, String cardNo, String bankId, String phone);
    }
}
