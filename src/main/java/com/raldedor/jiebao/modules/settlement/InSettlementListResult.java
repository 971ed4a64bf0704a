/*
 * Parsed settlement list page. mergeData folds a later page into this one, so a single Data object
 * holds the running list and the paging state.
 */
package com.raldedor.jiebao.modules.settlement;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class InSettlementListResult extends ZJBaseListResult<InSettlementListResult, InSettlementListResult.Item> {
    public Data data;

    public class Data implements NoProguard {
        public int page;
        public int has_more;

        public String total_money;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public String day;
        public String title;
        public String pre_money;
    }

    @Override
    public void mergeData(InSettlementListResult result) {
        super.mergeData(result);
        if (data == null) {
            return;
        }

        // A missing next page sets has_more to 0, so hasMore turns false and paging stops.
        if (result == null || result.data == null) {
            data.has_more = 0;
            return;
        }

        List<Item> list = result.data.list;
        // data 始终只保持一个
        data.has_more = result.data.has_more;
        data.page = result.data.page;
        // Items are appended only when both lists exist and the new page is not empty. total_money
        // keeps the first page's value.
        if (list != null && !list.isEmpty() && data.list != null) {
            data.list.addAll(list);
        }
    }

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }

        return data.list;
    }

    @Override
    public int getLastId() {
        // The page number serves as the last id, and it is 0 when there is no data.
        if (data == null) {
            return 0;
        }
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only exactly 1 counts as more; 0 or any other value ends paging.
        return (data.has_more == 1);
    }

    @Override
    public boolean isPublishDataEmpty() {
        return data == null || (data.list == null || data.list.isEmpty());
    }
}
