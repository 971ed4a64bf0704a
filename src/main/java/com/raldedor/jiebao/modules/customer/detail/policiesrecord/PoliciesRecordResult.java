/*
 * Holds one parsed page of policy records and answers the list framework's questions about it,
 * treating a missing data block as an empty last page. mergeData folds a later page into this one.
 */
package com.raldedor.jiebao.modules.customer.detail.policiesrecord;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class PoliciesRecordResult extends ZJBaseListResult<PoliciesRecordResult, PoliciesRecordResult.Item> {

    public Data data;

    @Override
    public List<Item> getElements() {
        if (null == data) {
            return null;
        }
        return data.list;
    }

    @Override
    public int getLastId() {
        if (null == data) {
            return 0;
        }
        // The page number serves as the last id; for example, page 3 returns 3.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (null == data) {
            return false;
        }
        // Only the value 1 means more pages; 0 or any other number ends paging.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (null == data) {
            return true;
        }
        if (null == data.list) {
            return true;
        }
        return data.list.isEmpty();
    }

    @Override
    public void mergeData(PoliciesRecordResult elements) {
        super.mergeData(elements);
        if (null == data) {
            return;
        }
        // A missing incoming page sets has_more to 0, so hasMore returns false from then on.
        if (null == elements || null == elements.data) {
            data.has_more = 0;
            return;
        }

        Data elementsData = elements.data;

        List<Item> appendElements = elementsData.list;

        // Paging state is taken from the incoming page before its list is checked, so an empty
        // page still updates it. For example, merging page 2 with has_more 0 and no items leaves
        // the list unchanged but makes hasMore false.
        data.has_more = elementsData.has_more;
        data.page = elementsData.page;

        if (null == appendElements || appendElements.isEmpty()) {
            return;
        }

        List<Item> thisElements = data.list;

        // If this page has no list to append to, the incoming items are not added.
        if (null == thisElements) {
            return;
        }

        thisElements.addAll(appendElements);
    }

    public class Data implements NoProguard {

        public List<Item> list;
        public int has_more;
        public int page;
    }

    public class Item implements NoProguard {

        public String title;
        public String logo;
        public String order_id;
        public int pay_status;
        public int order_status;
        public String pay_amount;
        public String tax;
        public String commission;
        public String guarante_time;
        public String create_at;
        public String status;
        public String applicantName;
        public String insureName;
        public String url;
    }
}
