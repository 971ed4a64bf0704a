/*
 * Reply of the sale-action request: data.list holds entries whose id is sent as sale_action, whose
 * name is shown in the picker and whose percent selects the initial entry.
 */
package com.raldedor.jiebao.modules.customer.feedback;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class FeedBackResult extends ZJBaseResult{
    public DataBean data;

    public static class DataBean implements NoProguard{
        public List<ListBean> list;
    }

    public static class ListBean implements NoProguard{
        public String id;
        public String name;
        public int percent;
    }
}
