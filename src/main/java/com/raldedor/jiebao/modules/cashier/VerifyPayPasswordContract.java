/*
 * Pairs the pay-password screen with its presenter: View receives a single pass/fail result, and
 * AbstractPresenter offers withdraw and unbindCard as the two requests the activity chooses
 * between.
 */
package com.raldedor.jiebao.modules.cashier;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.cashier.transfer.VerifyForwardTransfer;

public interface VerifyPayPasswordContract {
    interface View extends ZJBaseView{
        void showVerifyResult(boolean isSuccess);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<VerifyPayPasswordContract.View> {
        /**
         * 转发使用
         */
        public abstract void withdraw(VerifyForwardTransfer transfer);

        public abstract void unbindCard(String cardID,String tranPwd);

        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
