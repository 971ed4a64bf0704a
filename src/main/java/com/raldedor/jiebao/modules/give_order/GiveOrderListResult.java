/*
 * Page-based list reply: data carries a page number, a has_more flag and the item list. The
 * overrides let the base list logic read the elements, test for emptiness, merge a following page
 * into this one, use the page number as the paging id, and decide whether more pages remain.
 */
package com.raldedor.jiebao.modules.give_order;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class GiveOrderListResult extends ZJBaseListResult<GiveOrderListResult, GiveOrderListResult.Item> {
    public Data data;

    @Override
    public List<GiveOrderListResult.Item> getElements() {
        return this.data == null ? null : this.data.list;
    }

    @Override
    public boolean isPublishDataEmpty() {
        return this.data == null ? true : (this.data.list == null || this.data.list.isEmpty());
    }

    @Override
    public void mergeData(GiveOrderListResult ziListResult) {
        super.mergeData(ziListResult);
        // Without data of its own there is nothing to merge into, so the incoming page is dropped.
        if (this.data == null) {
            return;
        }
        if (ziListResult != null && ziListResult.data != null) {
            List<Item> source = ziListResult.data.list;
            // Paging state comes from the incoming page even when that page brings no items; for
            // example, page 3 with an empty list still sets page to 3.
            this.data.has_more = ziListResult.data.has_more;
            this.data.page = ziListResult.data.page;
            if (source != null && !source.isEmpty()){
                if(this.data.list != null) {
                    this.data.list.addAll(source);
                }
            }
        }else{
            // A missing incoming page or missing incoming data clears has_more, so hasMore turns
            // false and paging stops.
            this.data.has_more = 0;
        }
    }

    @Override
    public int getLastId() {
        // The page number serves as the last id, and it is 0 when there is no data.
        return this.data == null ? 0 : this.data.page;
    }

    @Override
    public boolean hasMore() {
        // Only the value 1 counts as more pages; 0, 2 or any other number reports none.
        return this.data == null ? false : (this.data.has_more == 1 ? true : false);
    }

    public class Data implements NoProguard {
        public int page;
        public int has_more;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public String order_id;
        public String title;
        public String logo;
        public String iself;
        public String order_status;
        public String pay_amount;
        public String tax;
        public String pay_status;
        public String status;
        public String bd_status;
        public String reason;
        public String info;
        public String create_at;
        public String sub_relation;
        public String sub_status;
        public String act_code;
        public String commission;// 佣金
        public String url;
        public String applicantName;
        public String insureName;
        public String act_text;
    }
}
