/*
 * Pairs the set-password view, which is told when the password was saved, with a presenter that
 * takes the password and a type string to submit.
 */
package com.raldedor.jiebao.modules.seting.setpwd;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface SetPwdContract {
	public interface View extends ZJBaseView {
		void onPwdSet();
	}

	public static abstract class AbstractPresenter extends
			ZJBasePresenter<View> {
		public AbstractPresenter(View view) {
			super(view);
		}

		public abstract void submitPwd(String pwd,String type);
	}
}
