/*
 * Sends the user's company profile fields to the update-info endpoint and passes the returned
 * account data to the view. updateAccount adds a parameter only for each field that is non-empty,
 * so null or empty fields are left out of the request rather than sent blank. The request is sent
 * with the None loading style.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company;

import android.text.TextUtils;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class MyProfilePresenter extends MyCompanyCountract.AbstractPresenter {
    public ZJNetworkModel<Account> accountModel = new ZJNetworkModel<>(Account.class);

    public MyProfilePresenter(MyCompanyCountract.View view) {
        super(view);
    }

    @Override
    public void updateAccount(Account.Data data) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserUpdataInfo());

        // Several request names differ from the field names: companys is sent as company,
        // member_positions as member_position, and province, city and county as company_province,
        // company_city and company_region.
        if (!TextUtils.isEmpty(data.companys)) {
            request.addParam("company", data.companys);
        }

        if (!TextUtils.isEmpty(data.join_at)) {
            request.addParam("join_at", data.join_at);
        }

        if (!TextUtils.isEmpty(data.member_positions)) {
            request.addParam("member_position", data.member_positions);
        }


        if (!TextUtils.isEmpty(data.province)) {
            request.addParam("company_province", data.province);
        }

        if (!TextUtils.isEmpty(data.city)) {
            request.addParam("company_city", data.city);
        }

        if (!TextUtils.isEmpty(data.county)) {
            request.addParam("company_region", data.county);
        }

        if (!TextUtils.isEmpty(data.company_address)) {
            request.addParam("company_address", data.company_address);
        }

        request.setLoadingStyle(MDFLoadingStyle.None);
        accountModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Only an Account result is forwarded; other result types are ignored.
        if (result instanceof Account) {
            Account account = (Account) result;
            mView.onUpdateSuccess(account.data);

        }
    }
}
