/*
 * Paged model for one module's examination details; data holds the item list, the current page
 * number and a has_more flag. getLastId reports the page, and hasMore is true only when has_more
 * equals 1. mergeData appends a following page's items onto this result's list and takes over that
 * page's number and flag. A missing or empty following response sets has_more to 0, so paging
 * stops.
 */
package com.raldedor.jiebao.modules.train.examination.list;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * 类描述：列表返回数据model
 */

public class ExaminationDetailResult extends ZJBaseListResult<ExaminationDetailResult, ExaminationDetailResult.Item> {
    public Data data;

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    @Override
    public int getLastId() {
        // The page number is used as the last id, and 0 is returned when there is no data.
        if (data == null) return 0;
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) return false;
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) return true;
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(ExaminationDetailResult component) {
        super.mergeData(component);

        // With no data of its own, this result has nothing to merge into and stays as it is.
        if (data == null) return;

        List<Item> items = null;
        // Example: page 1 with 10 items merged with page 2 holding 5 items and has_more 0 gives 15
        // items, page 2, and hasMore false.
        if (component == null || component.data == null) {
            data.has_more = 0;
        } else {
            items = component.data.list;
            data.has_more = component.data.has_more;
            data.page = component.data.page;

            if (items != null && !items.isEmpty()) {
                List<Item> localItems = data.list;
                if (localItems != null) {
                    localItems.addAll(items);
                }
            }
        }
    }

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }

        // Returns the same list object that mergeData appends to, so merged pages show up here.
        return data.list;
    }

    public class Item implements NoProguard {
       public int id;
       public String title;
       public int qst_num;
       public int completed_qst_num;
       public String url;
    }
}
