/*
 * Parses the poster list response, whose data holds a page number, a has_more flag and the item
 * list, and answers the paging questions of ZJBaseListResult from it. mergeData appends a later
 * page's items to this result and copies over its paging fields.
 */
package com.raldedor.jiebao.modules.poster.tab;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class PosterTabResult extends ZJBaseListResult<PosterTabResult, PosterTabResult.Item> {

    public static final int POSTER_TYPE_ITEM = 0;
    public static final int POSTER_TYPE_CREATE = 1;

    public static class Item implements NoProguard {
        public int id;
        public String title;
        public String preview;
        /**
         * Defaults to POSTER_TYPE_ITEM; showItems sets POSTER_TYPE_CREATE on the entry it appends.
         */
        public int type = POSTER_TYPE_ITEM;
        public String create_time;
    }

    public class Data implements NoProguard {
        public int page;
        public int has_more;
        public List<Item> list;
    }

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
        if (data != null) {
            // Used as the paging marker, falling back to 1 when there is no data.
            return data.page;
        }
        return 1;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // The flag counts as more pages only when it is exactly 1.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(PosterTabResult other) {
        super.mergeData(other);

        if (data == null) {
            return;
        }

        List<Item> lists = null;
        if (other != null && other.data != null) {
            lists = other.data.list;
            // Paging state comes from the newer page; when that page has no data, has_more drops
            // to 0 so loading stops.
            data.has_more = other.data.has_more;
            data.page = other.data.page;
        } else {
            data.has_more = 0;
            return;
        }

        if (lists == null || lists.isEmpty() || data.list == null) {
            return;
        }

        // 合并data.list和other.data.list里的节点

        Item last = data.list.get(data.list.size() - 1);
        // A trailing create entry is dropped before appending, so it does not sit between pages.
        // For example, [A, B, create] merged with [C, D] gives [A, B, C, D].
        if (last.type == PosterTabResult.POSTER_TYPE_CREATE) {
            // 将最后一行删除，因为后面有新项目
            data.list.remove(data.list.size() - 1);
        }

        data.list.addAll(lists);
    }
}
