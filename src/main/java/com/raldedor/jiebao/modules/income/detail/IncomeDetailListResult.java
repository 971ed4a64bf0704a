/*
 * Models the income detail list response: a Data block with items, money totals, a has_more flag
 * and a page number, plus list-framework hooks that read it. Every hook treats a null data as
 * empty. mergeData appends a following page's items onto this result's list and takes its paging
 * state.
 */
package com.raldedor.jiebao.modules.income.detail;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * Result Class: 收益详情列表
 */
public class IncomeDetailListResult extends ZJBaseListResult<IncomeDetailListResult, IncomeDetailListResult.Item> {

    public class Data implements NoProguard {
        public List<Item> list;
        public String total_money;
        public String total_month_money;
        public int has_more;
        public int page;
    }

    public class Item implements NoProguard {
        public String title;
        public String money;
        public String create_at;
    }

    public Data data;

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }

        return data.list;
    }

    @Override
    public int getLastId() {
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

        // Only exactly 1 means more pages; 0 or any other value ends paging.
        return data.has_more == 1 ? true : false;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }

        // Counts as empty when data, its list, or the list's contents are missing.
        return data.list == null || data.list.isEmpty();
    }

    public void mergeData(IncomeDetailListResult target) {
        super.mergeData(target);
        if (data == null) {
            return;
        }

        // A missing next page stops paging by forcing has_more to 0. Otherwise page and has_more
        // come from the target even when its list is empty, e.g. page 3 with has_more 0 after the
        // last load.
        if (target == null || target.data == null) {
            data.has_more = 0;
        } else {

            List<Item> list = target.data.list;
            data.has_more = target.data.has_more;
            data.page = target.data.page;

            if (list == null || list.isEmpty()) {
                return;
            }

            if (data.list != null) {
                data.list.addAll(list);
            }
        }
    }
}
