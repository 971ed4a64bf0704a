/*
 * Ties the customer detail screen to its presenter. The view shows the loaded detail and hears
 * when a group update finishes, and the presenter loads the detail and changes the group.
 */
package com.raldedor.jiebao.modules.customer.detail;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CustomerDetailContract {
    public interface View extends ZJBaseView {
        void showDetail(CustomerDetailData data);

        // 修改分组状态是被调用
        void onInfoUpdated();
    }

    public static abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadDetail(long customerId);

        /**
         * The activity passes the value from CustomerDetailResult.getGroupIndex here, not the raw
         * position in the dialog.
         */
        public abstract void updateGroup(long customerId, int group);
    }
}
