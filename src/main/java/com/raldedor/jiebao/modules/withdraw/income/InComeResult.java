/*
 * Response model for the income list, parsed from a body whose data block holds a page of items, a
 * page number and a has_more flag. Its overrides let the list framework read the items, the paging
 * cursor and whether more pages exist. mergeData appends a following page.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.io.Serializable;
import java.util.List;

public class InComeResult extends ZJBaseListResult<InComeResult, InComeResult.Item> {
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
        // The server's page number is the cursor for the next request, or 0 when there is no data.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only the value 1 means more pages. Any other number, 0 included, ends paging.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }
        // Counts as empty when the data block is missing, the list is missing, or the list has no
        // items.
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(InComeResult nextResult) {
        super.mergeData(nextResult);
        if (data == null) {
            return;
        }

        Data nextData = null;
        // If the next page has no data, paging stops and the items already loaded are kept.
        if (nextResult == null || nextResult.data == null) {
            data.has_more = 0;
            return;
        } else {
            nextData = nextResult.data;
        }

        List<Item> items = nextData.list;
        // Paging fields follow the newest page. Merging a page 2 that has has_more 0 leaves page
        // at 2 and stops further loads.
        data.has_more = nextData.has_more;
        data.page = nextData.page;
        if (null != items && !items.isEmpty()) {
            // New items are appended to the existing list object in place.
            List<Item> itemList = data.list;
            if (itemList != null) {
                itemList.addAll(items);
            }
        }
    }


    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    /**
     * One income record. The money fields are strings and are not parsed here.
     */
    public class Item implements NoProguard, Serializable {
        public String action;       // 来源
        public String action_id;
        public String arrival_account;
        public long create_at;                      // 时间戳
        public String flag;                         // 状态说明
        public String money;                    // 提现金额
        public String reality_money;            //  实际金额
        public String remark;
        public String service_charge;           // 手续费
        public int status;                          // 状态
        public String taxation;
        public String title;
        public String type;

    }

}
