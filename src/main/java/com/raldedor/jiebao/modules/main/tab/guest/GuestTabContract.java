/*
 * Defines how the guest tab's screen and presenter talk. A presenter bound to View gets requests
 * for info, with a load-more flag, and for a tab list by URL. It answers through showGuestInfo and
 * showGuestData. NewView repeats both callbacks on top of a list-view base.
 */
package com.raldedor.jiebao.modules.main.tab.guest;

import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface GuestTabContract {

    interface View extends ZJBaseView {
        void showGuestInfo(GuestTabInfoResult info);
        void showGuestData(GuestTabInfoResult info);
    }

    interface NewView extends IBaseListView<GuestTabInfoResult> {
        void showGuestInfo(GuestTabInfoResult info);
        void showGuestData(GuestTabInfoResult info);
    }


    /**
     * The presenter is typed to View only, so a NewView implementation cannot be passed to it
     * directly.
     */
    abstract class AbstractPresenter extends ZJBasePresenter<GuestTabContract.View> {

        public AbstractPresenter(GuestTabContract.View view) {
            super(view);
        }

        public abstract void requestInfo(boolean isLoadMore);

        public abstract void loadTabList(String url);
    }
}
