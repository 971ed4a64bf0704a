/*
 * Parsed response for one page of customers, holding the rows, the page number and a has-more flag
 * under data. mergeData folds a later page into this one. The list accessors let the base list
 * code read the rows, the paging position and emptiness without touching data directly.
 */
package com.raldedor.jiebao.modules.customer.fragment;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class CustomerGroupResult extends ZJBaseListResult<CustomerGroupResult, CustomerGroupResult.Item> {

    //data节点
    public Data data;

    @Override
    public void mergeData(CustomerGroupResult result) {
        super.mergeData(result);
        if (data == null) {
            return;
        }
        //如果原始数据为null,赋值为0
        if (result == null || result.data == null) {
            // A missing incoming page sets has_more to 0, so hasMore turns false and paging stops.
            data.has_more = 0;
            return;
        }
        List<Item> items = result.data.list;
        // The paging fields follow the newest page even when it has no rows; rows are appended
        // only when both lists exist.
        data.has_more = result.data.has_more;
        data.page = result.data.page;
        if (items == null || items.isEmpty()) {
            return;
        }
        List<Item> items2 = data.list;
        if (items2 != null) {
            items2.addAll(items);
        }
    }

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        } else {
            return data.list;
        }
    }

    @Override
    public int getLastId() {
        if (data == null) {
            return 0;
        }
        // The paging position is the page number, not an item id.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only the value 1 means more pages.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }
        return data.list == null || data.list.isEmpty();
    }

    //Item
    public class Item implements NoProguard {
        public long id;
        public String follow_des;
        public String create_at;
        public int sex;
        public int age;
        public String img;
        public String mobile;
        public String name;
        public String title;
        public int ins_type;
    }

    public class Data implements NoProguard {
        public int has_more;
        public List<Item> list;
        public int page;
    }
}
