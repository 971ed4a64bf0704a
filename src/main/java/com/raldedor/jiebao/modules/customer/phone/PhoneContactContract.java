/*
 * Defines the two sides of the phone-contact screen. The view receives the built contact data, the
 * full list, search results and the import outcome. The presenter reads contacts, reports their
 * count, loads the list, filters by keyword and imports a selection.
 */
package com.raldedor.jiebao.modules.customer.phone;

import com.elrinex.utils.MessageSequenceId;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

import java.util.List;

public interface PhoneContactContract {
    interface View extends ZJBaseView {

        void showCustomers(CustomerData customers);
        void showAllContacts(List<PhoneContactData> contacts);
        void showSearchResult(List<PhoneContactData> contacts);
        void showImportResult(boolean success);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
        public abstract void readContacts(MessageSequenceId messageSequenceId);
        public abstract int getContactCount();
        public abstract void loadContacts();
        public abstract void importContacts(List<PhoneContactParam> params);
        public abstract void filterContacts(String keyword);
    }
}
