/*
 * Catalog reply model. Its data block holds the item list, a has_more flag and a page number. The
 * list accessors all read through data and treat a missing block as an empty last page with id 0,
 * and mergeData appends a later page onto this one.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.catalog;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * 头条-目录
 */
public class NewsCatalogResult extends ZJBaseListResult<NewsCatalogResult, NewsCatalogResult.Item> {
    public Data data;

    @Override
    public List<Item> getElements() {
        if(null == data) return null;
        return data.list;
    }

    @Override
    public int getLastId() {
        if (null == data) return 0;
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (null == data) return false;
        // Only has_more equal to 1 means another page exists; any other value ends paging.
        return 1 == data.has_more;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (null == data) return true;
        return null == data.list || data.list.isEmpty();
    }

    @Override
    public void mergeData(NewsCatalogResult other) {
        super.mergeData(other);
        if (null == data) return;
        if (null == other || null == other.data) {
            // A missing next page is treated as the end, so has_more drops to 0 and paging stops.
            data.has_more = 0;
        } else {
            List<Item> items = other.data.list;
            data.has_more = other.data.has_more;
            data.page = other.data.page;
            // Items are appended only when the next page has some and this result already owns a
            // list, but page and has_more advance either way. For example, page 1 with 10 items
            // merged with page 2 holding 5 gives 15 items at page 2.
            if (!(null == items || items.isEmpty()) && null != data.list) {
                data.list.addAll(items);
            }
        }

    }

    public class Data implements NoProguard {
        public List<Item> list;
        public int has_more;
        public int page;
    }


    public class Item implements NoProguard {
        public String id;
        public String title;
        public String cover;
        public String video_url;
        public int base_views;
        public int real_views;
        public int comments;
        public String update_at;

    }
}
