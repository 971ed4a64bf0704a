/*
 * Callback that receives the whole customer list each time CustomerManager changes it.
 */
package com.raldedor.jiebao.modules.customer.data;

import java.util.List;

public interface CustomerObserver {
    void onCustomersChanged(List<CustomerResult.Info> customers);
}
