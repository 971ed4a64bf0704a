/*
 * Parses one page of income history: an overall total, a more-pages flag, a page number and a list
 * of year, month and amount items. mergeData appends a later page's items to this result's list
 * and copies that page's paging state. hasMore and getLastId expose that state for loading further
 * pages.
 */
package com.raldedor.jiebao.modules.income.history;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class IncomeHistoryListResult extends ZJBaseListResult<IncomeHistoryListResult, IncomeHistoryListResult.Item> {
    public Data data;

    public class Data implements NoProguard {
        public String total_money;
        public int has_more;
        public List<Item> list;
        public int page;
    }

    public class Item implements NoProguard {
        public String year;
        public String month;
        public String money;
    }

    @Override
    public boolean isPublishDataEmpty() {
        // Counts as empty when the data block or its list is missing, as well as when the list has
        // no items.
        if (this.data == null || data.list == null) {
            return true;
        }
        return data.list.isEmpty();
    }

    @Override
    public void mergeData(IncomeHistoryListResult result) {
        super.mergeData(result);

        List<Item> publishList = null;
        // The base merge has already run; without our own data block there is nothing to append
        // to.
        if (data == null) return;

        if (result != null && null != result.data) {
            publishList = result.data.list;
            data.has_more = result.data.has_more;
            data.page = result.data.page;
        } else {
            // A null result or one with no data block sets has_more to 0, so hasMore reports no
            // further pages.
            data.has_more = 0;
        }

        // An empty page still updates has_more and page before returning.
        if (publishList == null || publishList.isEmpty()) {
            return;
        }

        List<Item> orderList = this.data.list;
        // If this result has no list of its own, the new page's items are not kept.
        if (orderList != null) {
            orderList.addAll(publishList);
        }
    }

    @Override
    public boolean hasMore() {
        if (this.data == null) return false;
        // Only exactly 1 means more pages; 0, 2 or any other value reads as false.
        return this.data.has_more == 1 ? true : false;
    }

    @Override
    public int getLastId() {
        if (this.data == null) return 0;
        // Returns the page number rather than an item id, or 0 when there is no data.
        return this.data.page;
    }

    @Override
    public List<Item> getElements() {
        if (data == null) return null;
        return data.list;
    }
}
