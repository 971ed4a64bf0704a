/*
 * Links the follow-record list view with its presenter. The view receives parsed records through
 * showRecords, and the presenter must be given the customer id before it loads.
 */
package com.raldedor.jiebao.modules.customer.detail.followrecord;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

/**
 * 功能：跟进记录
 */
public interface FollowRecordContract {
    interface View extends ZJBaseListView {
        void showRecords(List<FollowRecordResult.Item> records);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<FollowRecordContract.View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setCustomerId(long customerId);
    }

}
