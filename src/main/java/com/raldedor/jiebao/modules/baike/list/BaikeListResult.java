/*
 * Maps the list response: a data object holding the items, the current page and a has_more flag.
 * The overrides let the base list class read the elements, the paging position and whether to load
 * more. mergeData folds a later page into this result.
 */
package com.raldedor.jiebao.modules.baike.list;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class BaikeListResult extends ZJBaseListResult<BaikeListResult, BaikeListResult.Item>{

    public class Data implements NoProguard{
        public int has_more;
        //当前页码
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard{
        public String title;
        public String webUrl;
        public String downloadUrl;
        public String imgUrl;
    }

    public Data data;

    @Override
    public List getElements() {
        // Returns null when data is absent, while isPublishDataEmpty reports true for the same
        // case.
        if (data == null) return null;
        return data.list;
    }

    @Override
    public int getLastId() {
        if (data == null) return 0;
        // Returns the page number as the last id, and 0 when data is missing.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) return false;
        // Only the value 1 means more pages; 0, 2 and -1 all give false.
        return data.has_more == 1 ? true : false;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) return true;
        if (data.list == null) return true;
        return data.list.isEmpty();
    }

    @Override
    public void mergeData(BaikeListResult result) {
        super.mergeData(result);
        // If this result has no data, nothing is merged.
        if (data == null) return;
        if (result != null ) {
            if (result.data != null) {
                List<Item> list = result.data.list;
                data.has_more = result.data.has_more;
                data.page = result.data.page;
                // The paging fields take the newer values even when the new list is empty; items
                // are appended only when both lists exist.
                if (list != null && !list.isEmpty()){
                    if (data.list != null) {
                        data.list.addAll(list);
                    }
                }
                return;
            }
        }
        // A null result, or one without data, ends paging by clearing has_more.
        data.has_more = 0;
    }
}
