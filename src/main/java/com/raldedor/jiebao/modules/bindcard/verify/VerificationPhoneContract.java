/*
 * Defines the phone verification contract: the presenter sends or checks a code for a phone
 * number, and the view learns through two callbacks whether each step succeeded.
 */
package com.raldedor.jiebao.modules.bindcard.verify;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface VerificationPhoneContract {

	interface View extends ZJBaseView {

		void onSendCodeResult(boolean success);

		void onVerifyCodeResult(boolean success);
	}

	abstract class AbstractPresenter extends ZJBasePresenter<View> {

		public AbstractPresenter(View view) {
			super(view);
		}

		public abstract void verifyCode(String phone, String code);

		public abstract void sendCode(String phone);
	}
}
