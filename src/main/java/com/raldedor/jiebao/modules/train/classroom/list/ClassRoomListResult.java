/*
 * Parsed response of the classroom list request: an item list plus a page number and a more-pages
 * flag. The overrides expose these to the list framework, and mergeData appends each following
 * page onto this result.
 */
package com.raldedor.jiebao.modules.train.classroom.list;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class ClassRoomListResult extends ZJBaseListResult<ClassRoomListResult, ClassRoomListResult.Item> {

    public Data data;

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }
        return data.list;
    }

    /**
     * The page number serves as the paging cursor handed back to the list framework; it is 0 when
     * there is no data.
     */
    @Override
    public int getLastId() {
        if (data == null) {
            return 0;
        }
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only 1 means more pages; any other value, or missing data, ends paging.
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
    public void mergeData(ClassRoomListResult newData) {
        super.mergeData(newData);
        // With nothing loaded yet, there is nothing to append to.
        if (this.data == null) return;

        if (newData == null || newData.data == null) {
            // A missing next page stops further paging.
            this.data.has_more = 0;
        } else {
            List<Item> lists = newData.data.list;
            this.data.has_more = newData.data.has_more;
            this.data.page = newData.data.page;
            // Example: with 10 rows loaded, a next page of 10 rows with has_more 0 gives 20 rows
            // and hasMore false. An empty page only updates page and has_more.
            if (lists != null && !lists.isEmpty()) {
                if (this.data.list != null)
                    this.data.list.addAll(lists);
            }
        }
    }

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public int id;
        public String title;
        public String cover;
        public String video_url;
        public int comments;
        public int base_views;
        public int real_views;
        public String tag_text;
    }
}
