/*
 * Models the product list response: a data block with the items, a page number and a has_more
 * flag. The overrides answer the base list's paging questions from that block, treating a missing
 * block as empty with no more pages, and mergeData appends a later page onto this one.
 */
package com.raldedor.jiebao.modules.selectproduct;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.io.Serializable;
import java.util.List;

public class SelectProductResult extends ZJBaseListResult<SelectProductResult, SelectProductResult.Item> {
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
        // The page number serves as the paging cursor.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only the value 1 means more pages; 0 or any other value ends paging.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }
        return data.list == null || data.list.isEmpty();
    }

    /**
     * Adopts the new page number and has_more and appends its items; a missing result or data
     * block stops paging by setting has_more to 0. Items are appended only if this result already
     * has a list.
     */
    @Override
    public void mergeData(SelectProductResult result) {
        super.mergeData(result);
        if (data == null) {
            return;
        }
        if (result == null || result.data == null) {
            data.has_more = 0;
            return;
        }
        List<Item> newList = result.data.list;
        data.has_more = result.data.has_more;
        data.page = result.data.page;
        if (newList != null && !newList.isEmpty() && data.list != null) {
            data.list.addAll(newList);
        }
    }

    public class Item implements NoProguard, Serializable {
        public String commission_text;
        public String cover_img;
        public String market_id;
        public String price;
        public String product_url;
        public String reward_text;
        public String sub_title;
        public List<String> tag;
        public String title;
    }

    public class Data implements NoProguard {
        public int has_more;
        public List<Item> list;
        public int page;
    }
}
