/*
 * Parsed form of one page of the information list. It exposes the page's items, page number and
 * has-more flag to the list base class. mergeData folds later pages into the first result so that
 * its item list grows in place.
 */
package com.raldedor.jiebao.modules.train.weishi;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class WeishiResult extends ZJBaseListResult<WeishiResult, WeishiResult.Item> {
    public Data data;

    /**
     * Returns the backing list itself, so items appended by mergeData show up without a rebuild.
     */
    @Override
    public List<Item> getElements() {
        if (data == null)
            return null;
        return data.list;
    }

    /**
     * Returns the page number rather than an item id, and 0 when there is no data.
     */
    @Override
    public int getLastId() {
        if (data == null)
            return 0;
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null)
            return false;
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null)
            return true;
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(WeishiResult result) {
        super.mergeData(result);
        // With no data of our own there is nothing to append into.
        if (data == null)
            return;

        if (result == null || result.data == null) {
            // A later load with no data stops further paging.
            data.has_more = 0;
            return;
        }

        Data destData = this.data;
        Data srcData = result.data;
        List<Item> srcList = srcData.list;

        // Flags are copied before the empty check, so an empty page with has_more 0 still ends
        // paging.
        destData.has_more = srcData.has_more;
        destData.page = srcData.page;

        if (srcList == null || srcList.isEmpty()) {
            return;
        }

        // Appends to the first page's list in place.
        List<Item> destList = this.data.list;
        if (destList != null) {
            destList.addAll(srcList);
        }
    }

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public int id;
        public String thumb;
        public String title;
        public String source;
        public int comments;
        public String url;
    }
}
