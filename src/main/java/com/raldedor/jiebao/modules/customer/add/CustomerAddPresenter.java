/*
 * Turns a Customer into an add-customer network request and sends it. Only fields that hold a
 * value are added: blank strings, a zero sex or group, and a non-positive id are left out. The
 * presenter passes itself as the callback. On success it checks that the request URL is the
 * add-customer API before telling the view the save finished.
 */
package com.raldedor.jiebao.modules.customer.add;

import android.text.TextUtils;

import com.green.dao.Customer;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.StringUtils;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CustomerAddPresenter extends CustomerAddContract.AbstractPresenter {

    /**
     * Responses are parsed as ZJEmptyResult, and onRequestSuccess reads nothing from the result.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel<ZJEmptyResult>(ZJEmptyResult.class);

    public CustomerAddPresenter(CustomerAddContract.View view) {
        super(view);
    }

    @Override
    public void saveCustomer(Customer mCustomerDb) {
        ZJNetworkRequest networkRequest = ZJNetworkRequest.create(NetworkConfig.getAddCustomerUrl());
        // Null and empty names are both skipped, so the server gets no "name" key rather than an
        // empty value. The same rule holds for the other string fields below.
        if (null != mCustomerDb.getName() && !TextUtils.isEmpty(mCustomerDb.getName())) {
            networkRequest.addParam("name", mCustomerDb.getName());
        }
        // A sex of 0 counts as unset and is not sent. The group check below follows the same rule.
        if (null != mCustomerDb.getSex() && mCustomerDb.getSex() != 0) {
            networkRequest.addParam("sex", String.valueOf(mCustomerDb.getSex()));
        }
        if (null != mCustomerDb.getMobile() && !TextUtils.isEmpty(mCustomerDb.getMobile())) {
            networkRequest.addParam("mobile", mCustomerDb.getMobile());
        }
        if (null != mCustomerDb.getBirthday() && !TextUtils.isEmpty(mCustomerDb.getBirthday())) {
            networkRequest.addParam("birthday", mCustomerDb.getBirthday());
        }
        if (null != mCustomerDb.getCard_type() && !TextUtils.isEmpty(mCustomerDb.getCard_type())) {
            networkRequest.addParam("card_type", mCustomerDb.getCard_type());
        }
        if (null != mCustomerDb.getId_card() && !TextUtils.isEmpty(mCustomerDb.getId_card())) {
            networkRequest.addParam("id_card", mCustomerDb.getId_card());
        }
        if (null != mCustomerDb.getProvince() && !TextUtils.isEmpty(mCustomerDb.getProvince())) {
            networkRequest.addParam("province", mCustomerDb.getProvince());
        }
        if (null != mCustomerDb.getAddress() && !TextUtils.isEmpty(mCustomerDb.getAddress())) {
            networkRequest.addParam("address", mCustomerDb.getAddress());
        }
        if (null != mCustomerDb.getEmail() && !TextUtils.isEmpty(mCustomerDb.getEmail())) {
            networkRequest.addParam("email", mCustomerDb.getEmail());
        }
        if (null != mCustomerDb.getImg() && !TextUtils.isEmpty(mCustomerDb.getImg())) {
            networkRequest.addParam("img", mCustomerDb.getImg());
        }
        if (null != mCustomerDb.getRemarks() && !TextUtils.isEmpty(mCustomerDb.getRemarks())) {
            networkRequest.addParam("remarks", mCustomerDb.getRemarks());
        }
        if (null != mCustomerDb.getGroup() && mCustomerDb.getGroup() != 0) {
            networkRequest.addParam("group", String.valueOf(mCustomerDb.getGroup()));
        }
        // customer_id is sent only for a positive id. A null, 0 or negative id leaves it out.
        if (null != mCustomerDb.getId() && mCustomerDb.getId() > 0) {
            networkRequest.addParam("customer_id", String.valueOf(mCustomerDb.getId()));
        }
        // The value of getInitial is sent under the key "is_soc_sec".
        if (!StringUtils.isEmpty(mCustomerDb.getInitial())) {
            networkRequest.addParam("is_soc_sec",mCustomerDb.getInitial());
        }
        if (!StringUtils.isEmpty(mCustomerDb.getPostcode())) {
            networkRequest.addParam("postcode",mCustomerDb.getPostcode());
        }
        if (!StringUtils.isEmpty(mCustomerDb.getMarry())) {
            networkRequest.addParam("marry",mCustomerDb.getMarry());
        }
        if (!StringUtils.isEmpty(mCustomerDb.getCardStart())) {
            networkRequest.addParam("card_start",mCustomerDb.getCardStart());
        }
        if (!StringUtils.isEmpty(mCustomerDb.getCardEnd())) {
            networkRequest.addParam("card_end",mCustomerDb.getCardEnd());
        }
        // The spare mobile comes from getSubmitSpareMobile, not from a plain getter.
        if (!TextUtils.isEmpty(mCustomerDb.getSubmitSpareMobile())) {
            networkRequest.addParam("spare_mobile",mCustomerDb.getSubmitSpareMobile());
        }
        // The spare addresses travel as one JSON string made by GsonUtils, and only when present
        // and non-empty.
        if (mCustomerDb.getSpareAddress() != null && !mCustomerDb.getSpareAddress().isEmpty()) {
            networkRequest.addParam("spare_address", GsonUtils.toJson(mCustomerDb.getSpareAddress()));
        }
        networkModel.sendRequest(networkRequest, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Only a reply whose URL matches the add-customer API calls onSaveFinished.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getAddCustomerUrl())) {
            mView.onSaveFinished();
        }
    }
}
