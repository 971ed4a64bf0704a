/*
 * Reads the device's phone contacts into a sectioned list and imports a chosen subset to the
 * server. readContacts shows a loading dialog and runs ReadPhoneContactsTask, whose work is
 * queryPhoneContacts: it keeps rows with a name and a valid mobile number, groups them by initial
 * and builds the flat list. onResult stores that CustomerData and hands it to the view.
 * getContactCount, loadContacts and filterContacts all read the stored data. importContacts posts
 * the selection, and the network callbacks report true or false to the view.
 */
package com.raldedor.jiebao.modules.customer.phone;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.pinyin.pinying.AssortPinyinList;
import com.elrinex.utils.task.MDFAsyncTask;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneContractPresenter extends PhoneContactContract.AbstractPresenter {

    /**
     * Only the name and number columns are read below. Each row of this phone URI is one phone
     * number, so a contact with several numbers yields several rows.
     */
    public static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
    public CustomerData customerData;

    public ZJNetworkModel networkModel = new ZJNetworkModel(ZJEmptyResult.class);

    public PhoneContractPresenter(PhoneContactContract.View view) {
        super(view);
    }

    @Override
    public void readContacts(MessageSequenceId messageSequenceId) {
        AsyncTask task = new ReadPhoneContactsTask(messageSequenceId);
        // onResult closes this dialog itself only when the query returned null.
        mView.showLoadingDialog();
        task.execute();
    }

    @Override
    public int getContactCount() {
        if (customerData != null) {
            return customerData.getContactCount();
        }
        return 0;
    }

    @Override
    public void loadContacts() {
        // Relies on readContacts having stored customerData first.
        mView.showAllContacts(customerData.getCustomers());
    }

    @Override
    public void importContacts(List<PhoneContactParam> contacts) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerImportBookUrl());
        // The whole selection goes as one JSON array under the key "param"; the outcome arrives
        // through onRequestSuccess or the error callbacks.
        request.addParam("param", GsonUtils.toJson(contacts));
        networkModel.sendRequest(request, this);
    }

    @Override
    public void filterContacts(String constraint) {
        List<PhoneContactData> searchResults = new ArrayList<>();
        // With no data or no contacts the view still gets an empty list. Matches keep the sorted
        // order of customers, and title rows never match.
        if (customerData != null && customerData.getContactCount() > 0) {
            for (PhoneContactData contacts : customerData.getCustomers()) {
                if (contacts.matchesKeyword(constraint)) {
                    searchResults.add(contacts);
                }
            }
        }
        mView.showSearchResult(searchResults);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.showImportResult(true);
    }

    @Override
    public boolean onNetworkError(String action, int statusCode, String errorMsg, boolean unauthorized) {
        mView.showImportResult(false);
        // The view learns of the failure first; the base class still decides the return value.
        return super.onNetworkError(action, statusCode, errorMsg, unauthorized);
    }

    @Override
    public boolean onDataError(String action, int returnCode, String errorMsg, ZJBaseResult result, boolean unauthorized) {
        mView.showImportResult(false);
        return super.onDataError(action, returnCode, errorMsg, result, unauthorized);
    }

    /**
     * 获取手机通讯录
     */
    private CustomerData queryPhoneContacts() {
        ContentResolver resolver = mView.getContext().getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null,
                null, null);
        // A null cursor gives a null result, which onResult treats as no data.
        if (cursor == null) {
            return null;
        }
        CustomerData customerData = new CustomerData();
        try {
            while (cursor.moveToNext()) {
                String mobile = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Rows without a number are skipped before replaceAll, which would fail on null.
                if (mobile == null) {
                    continue;
                }
                // Only space characters are removed, so a number written in spaced groups becomes
                // one digit string before validation.
                mobile = mobile.replaceAll(" ", "");
                // 获取该联系人的姓名
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (!ValidateUtil.isMobileNumber(mobile) || TextUtils.isEmpty(name)) {
                    continue;
                }
                PhoneContactData contacts = new PhoneContactData();
                if (name.length() > 0) {
                    contacts.name = name;
                    // pinyinName and initial come from AssortPinyinList; initial becomes the
                    // section key in addContact.
                    contacts.pinyinName = AssortPinyinList.getLetterIndex(name);
                    contacts.initial = AssortPinyinList.getGroupKey(name);
                } else {
                    contacts.name = mobile;
                    contacts.pinyinName = AssortPinyinList.getLetterIndex(mobile);
                    contacts.initial = AssortPinyinList.getGroupKey(mobile);
                }
                contacts.mobile = mobile;
                contacts.itemType = PhoneContactData.TYPE_ITEM;
                customerData.addContact(contacts.initial, contacts);
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            cursor.close();
        }
        // Sorting and flattening happen once, after every row is grouped.
        customerData.build();
        return customerData;
    }

    class ReadPhoneContactsTask extends MDFAsyncTask {

        public ReadPhoneContactsTask(MessageSequenceId messageSequenceId) {
            super(messageSequenceId);
        }

        @Override
        public void onResult(Object result) {
            // A non-null result replaces customerData and is shown. A null result only closes the
            // loading dialog and leaves any earlier data in place.
            if (result != null) {
                customerData = (CustomerData) result;
                mView.showCustomers(customerData);
            } else {
                mView.closeLoadingDialog();
            }
        }

        @Override
        public Object doTaskInBackground(Object[] params) {
            return queryPhoneContacts();
        }
    }
}
