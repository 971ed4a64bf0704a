/*
 * Models one reply of the paged collect list, with a nullable data block that holds the items, the
 * page number and a more-pages flag. The overrides answer paging questions with fixed fallbacks
 * when data is null, and mergeData folds a newer page into this one.
 */
package com.raldedor.jiebao.modules.main.tab.mine.collect;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.io.Serializable;
import java.util.List;

public class CollectListResult extends ZJBaseListResult<CollectListResult, CollectListResult.Item> {
    public Data data;

    @Override
    public List<CollectListResult.Item> getElements() {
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
        // The page number serves as the paging cursor, so a reply with no data block reports 0.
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
        if (null == data || null == data.list) {
            return true;
        }
        return data.list.isEmpty();
    }

    @Override
    public void mergeData(CollectListResult url_collectListResult) {
        // Merging needs a data block on this result, and without one nothing is appended. A
        // missing incoming page forces has_more to 0; otherwise its flag and page are copied and
        // its items appended. For example, 10 held items plus a page 2 of 10 items give 20 items
        // at page 2.
        super.mergeData(url_collectListResult);
        if (null == data) {
            return;
        }
        List<CollectListResult.Item> elements = null;
        if (url_collectListResult == null || url_collectListResult.data == null) {
            data.has_more = 0;
            return;
        } else {
            elements = url_collectListResult.data.list;
            data.has_more = url_collectListResult.data.has_more;
            data.page = url_collectListResult.data.page;
        }
        if (elements != null && !elements.isEmpty()) {
            List<Item> list = data.list;
            if (null != list) {
                list.addAll(elements);
            }
        }
    }

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard, Serializable {
        public String collect_id;
        public String title;
        public String subtitle;
        public String source;
        public String url;
        public int comments;
        public int type;
        public String thumb;
        public String create_date;
        public String nr_tag;
        public int views;
        public String id;
    }
}
