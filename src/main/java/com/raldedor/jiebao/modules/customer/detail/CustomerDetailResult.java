package com.raldedor.jiebao.modules.customer.detail;

import com.raldedor.jiebao.framework.network.ZJBaseResult;

public class CustomerDetailResult extends ZJBaseResult {

    public CustomerDetailData data;

    /**
     * Maps a position of the customer_group options to the group value the server stores (1..3).
     */
    public static int getGroupIndex(int position) {
        return position + 1;
    }
}
