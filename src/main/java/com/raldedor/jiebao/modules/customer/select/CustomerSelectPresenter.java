/*
 * Fetches one customer's details by id and decides how the pick ends. The request runs behind a
 * dialog loading indicator. On success the result either goes straight back to the view or on to a
 * choice screen, depending on whether the customer has spare phones or addresses.
 */
package com.raldedor.jiebao.modules.customer.select;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.customer.add.SpareAddress;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailData;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailResult;

import java.util.List;

public class CustomerSelectPresenter extends CustomerSelectContract.AbstractPresenter {

    /**
     * Every response from this model is parsed as CustomerDetailResult, which is the type
     * onRequestSuccess casts the result to.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel(CustomerDetailResult.class);

    public CustomerSelectPresenter(CustomerSelectContract.View view) {
        super(view);
    }

    @Override
    public void loadDetail(long id) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerDetail());
        request.addParam("customer_id", String.valueOf(id));
        request.setLoadingStyle(MDFLoadingStyle.Dialog);

        // This presenter is passed as the callback, so the response arrives in onRequestSuccess.
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Only the customer detail response is handled here, matched by its API URL.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCustomerDetail())) {
            closeLoading(MDFLoadingStyle.Dialog);

            CustomerDetailData data = ((CustomerDetailResult) result).data;

            List<String> sparePhones = data.spareMobile;
            List<SpareAddress> spareAddresses = data.spareAddress;

            // With no spares, for example spareMobile empty and spareAddress null, the primary
            // mobile, province, address and postcode are copied into the use fields and the data
            // is returned at once; a single spare entry is enough to open the choice screen
            // instead.
            if ((sparePhones == null || sparePhones.isEmpty()) && (spareAddresses == null || spareAddresses.isEmpty())) {
                data.useMobile = data.mobile;
                data.useProvince = data.province;
                data.useAddress = data.address;
                data.usePostCode = data.postcode;

                mView.returnResult(data);
            } else {
                mView.showDiffSelect(data);
            }
        }
    }
}
