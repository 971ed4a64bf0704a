/*
 * Contract for adding a customer: the presenter saves a Customer, and the view exposes
 * onSaveFinished for the presenter to report back.
 */
package com.raldedor.jiebao.modules.customer.add;

import com.green.dao.Customer;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

/**
 * 添加客户
 */
public interface CustomerAddContract {


	interface View extends ZJBaseView {

		void onSaveFinished();
	}


	abstract class AbstractPresenter extends ZJBasePresenter<View> {

		public AbstractPresenter(View mView) {
			super(mView);
		}

		public abstract void saveCustomer(Customer customer);
	}
}
