/*
 * Holds the parsed commission list response. The data block carries the page number, the has_more
 * flag and the item list, and the overrides read them for paging. mergeData appends a later page's
 * items to this result's list and takes over that page's paging state.
 */
package com.raldedor.jiebao.modules.commission;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.io.Serializable;
import java.util.List;

public class CommissionListResult extends ZJBaseListResult<CommissionListResult,CommissionListResult.Item>{

    public Data data;

    public class Data implements NoProguard {
        public int page;
        public int has_more;
        public List<Item> list;
    }

    public class Item implements NoProguard,Serializable {
        public String commission;
        public String year;
        public String month;
    }

    @Override
    public void mergeData(CommissionListResult result) {
        super.mergeData(result);
        // With no data block of its own, this result has nothing to merge into, and the incoming
        // page is dropped.
        if(data == null){
            return;
        }

        // A missing next page sets has_more to 0, so hasMore then returns false.
        if(result == null || result.data == null){//没有数据了
            data.has_more = 0;
            return;
        }

        Data resultData = result.data;
        List<Item> items = resultData.list;

        //重置状态
        data.has_more = resultData.has_more;
        // The merged page number becomes what getLastId reports.
        data.page = resultData.page;

        // Items are appended only when this result already has a list. Otherwise the new items are
        // dropped, though has_more and page were still updated.
        if(items != null && !items.isEmpty() && data.list != null){
            data.list.addAll(items);
        }

    }

    @Override
    public boolean hasMore() {
        if(data == null){
            return false;
        }
        // Only the value 1 means more pages; 0, 2 or any other value reads as no more.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if(data == null){
            return true;
        }

        return data.list == null || data.list.isEmpty();
    }

    @Override
    public int getLastId() {
        // Returns the page number as the last id, or 0 when there is no data.
        return data == null ? 0 : data.page;
    }

    @Override
    public List<Item> getElements() {
        if(data == null){
            return null;
        }

        return data.list;
    }
}
