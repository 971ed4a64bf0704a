/*
 * Loads one customer group from the list endpoint and deletes customers by id. The base list
 * presenter drives paging; it uses getUrl, getResultClass and getExtraParams to build each list
 * request, and bindResult passes the parsed result to the view. deleteCustomer sends through
 * deleteModel with this presenter as its callback, so a successful delete ends in onRequestSuccess
 * and then in the view's onDeleteSuccess.
 */
package com.raldedor.jiebao.modules.customer.fragment;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerGroupFragmentPresenter extends CustomerGroupFragmentContract.AbstractPresenter {
    public int mGroup;
    public String searchKeyword;//搜索字符串,适合于搜索界面


    public CustomerGroupFragmentPresenter(CustomerGroupFragmentContract.View view) {
        super(view);
    }

    @Override
    public void setGroup(int group) {
        mGroup = group;
    }

    public ZJNetworkModel deleteModel = new ZJNetworkModel<ZJEmptyResult>(ZJEmptyResult.class);

    @Override
    public void deleteCustomer(long id) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerDeleteUrl());
        // The id is sent as a decimal string under ids, one id per request.
        request.addParam("ids", "" + id);
        deleteModel.sendRequest(request, this);
    }

    @Override
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    //服务器列表
    @Override
    public String getUrl() {
        return NetworkConfig.getCustomerGroupList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return CustomerGroupResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isLoadMore) {
        mView.showResult((CustomerGroupResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String group, boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // Example: group 3 with keyword li gives group=3 and search=li. Before any keyword is set,
        // search maps to null.
        params.put("group", "" + mGroup);
        params.put("search", searchKeyword);
        return params;
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        super.onRequestSuccess(request, result);
        // Runs after the base handling, for every success this callback receives.
        mView.onDeleteSuccess();
    }
}
