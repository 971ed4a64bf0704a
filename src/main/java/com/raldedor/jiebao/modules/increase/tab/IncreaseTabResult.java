/*
 * Parses one page of the invited-people list, where data holds has_more, page and the item list.
 * The base list class uses hasMore, getLastId and getElements to page through results and render
 * them. mergeData appends a later page into this one and carries over that page's has_more flag
 * and page number.
 */
package com.raldedor.jiebao.modules.increase.tab;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class IncreaseTabResult extends ZJBaseListResult<IncreaseTabResult, IncreaseTabResult.Item> {

    public static final int POSTER_TYPE_ITEM = 0;
    public static final int POSTER_TYPE_CREATE = 1;

    public Data data;

    @Override
    public boolean isPublishDataEmpty() {
        // Counts as empty when data, its list, or the list's contents are missing.
        return data == null || data.list == null || data.list.isEmpty();
    }

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }

        return data.list;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only has_more == 1 means more pages exist; 0 or any other value stops paging.
        return data.has_more == 1;
    }

    @Override
    public int getLastId() {
        // Reports the page number as the last id, falling back to 1 when no data was parsed.
        return data != null ? data.page : 1;
    }

    @Override
    public void mergeData(IncreaseTabResult result) {
        super.mergeData(result);

        if (data == null) {
            return;
        }

        // A missing incoming page ends paging by setting has_more to 0, leaving the page number
        // unchanged.
        if (result == null || result.data == null) {
            data.has_more = 0;
            return;
        }

        List<IncreaseTabResult.Item> elements = result.data.list;

        data.has_more = result.data.has_more;
        data.page = result.data.page;
        // The flags above always update, but items are appended only when both the incoming list
        // and this list exist. For example, 10 held plus 10 incoming gives 20.
        if (elements != null && !elements.isEmpty()) {
            if (data.list == null) {
                return;
            }
            data.list.addAll(elements);
        }
    }

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    /**
     * One invited person's row; the adapter maps status codes 1 to 5 to labels and opens url in
     * H5Activity when the row is tapped.
     */
    public static class Item implements NoProguard {
        public String id;
        public String user_name;
        public int user_sex;
        public String id_photo;
        public String user_mobile;
        public long add_time;
        public int status;
        public String url;
    }
}
