/*
 * Response model for the order list. data holds the page number, the has_more flag and the item
 * list. The overrides read these with defaults for a null data, and mergeData appends a later page
 * onto this result. Item holds one order row, with fields named as in the response.
 */
package com.raldedor.jiebao.modules.self_order;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class SelfOrderListResult extends ZJBaseListResult<SelfOrderListResult, SelfOrderListResult.Item> {
    public Data data;

    @Override
    public List<Item> getElements() {
        return data == null ? null : data.list;
    }

    @Override
    public int getLastId() {
        // The page number serves as the last id, and it is 0 when there is no data.
        return data == null ? 0 : data.page;
    }

    @Override
    public boolean hasMore() {
        // Only has_more equal to 1 means more pages; 0 or any other value gives false.
        return data == null ? false : data.has_more == 1 ? true : false;
    }

    @Override
    public boolean isPublishDataEmpty() {
        return data == null ? true : (data.list == null || data.list.isEmpty());
    }

    @Override
    public void mergeData(SelfOrderListResult model) {
        super.mergeData(model);
        // Merging into a result that has no data changes nothing.
        if (data == null) {
            return;
        }
        // A null incoming model or null data stops paging by setting has_more to 0.
        if (model == null || model.data == null) {
            data.has_more = 0;
            return;
        }
        List<Item> items = model.data.list;
        // Example: page 1 holds 10 items, and the incoming page 2 has has_more 0 and 5 items.
        // After the merge, page is 2, has_more is 0 and the list holds 15 items. If this result's
        // list is null, page and has_more still update but the new items are dropped.
        data.has_more = model.data.has_more;
        data.page = model.data.page;
        if (items != null && !items.isEmpty()) {
            List<Item> items1 = data.list;
            if (items1 != null) {
                items1.addAll(items);
            }
        }
    }

    public class Data implements NoProguard {
        public int page;
        public int has_more;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public String avatar;
        public String order_id;
        public String title;
        public String info;
        public String create_at;
        public String status;
        public String delFlag;
        public String url;

        public String logo;
        public String commission;

        public String pay_amount;
        public String applicantName;
        public String insureName;

        public String tax;

        public String act_text;
        public String act_url;
        public int act_code;

        public int iself;

        public Hengqin visit_button;
        public int sub_relation;

        public class Hengqin {
            public String code;
            public String text;
            public String url;
        }
    }
}
