/*
 * Models the activity list response, where data holds the items, a has_more flag and a page
 * number. It answers the base list result's questions from that data and treats a missing data
 * block as empty, with no more pages. mergeData appends a later page's items to this result's own
 * list and copies over its paging state.
 */
package com.raldedor.jiebao.modules.main.tab.index.act;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class ActResult extends ZJBaseListResult<ActResult, ActResult.Item> {
    public Data data;

    public class Data implements NoProguard {
        public List<ActResult.Item> list;
        public int has_more;
        public int page;
    }

    public class Item implements NoProguard {
        public String id;
        public String title;
        public String list_img;
        public String status;
        public String h5_url;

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
        // Only the value 1 means more pages, so 0 or any other number ends paging.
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
    public int getLastId() {
        // With no data block the last id is 0; otherwise the page number serves as the last id.
        if (data == null) {
            return 0;
        }
        return data.page;
    }

    @Override
    public void mergeData(ActResult result) {
        super.mergeData(result);

        if (data == null) {
            return;
        }

        // A missing next response ends paging by zeroing has_more, while the current items stay.
        if (result == null || result.data == null) {
            data.has_more = 0;
            return;
        }


        List<Item> elementList = result.getElements();

        data.has_more = result.data.has_more;
        data.page = result.data.page;

        // Paging state is copied before this check, so an empty later page still records its
        // has_more and page, for example has_more 0.
        if (elementList == null || elementList.isEmpty()) {
            return;
        }

        List<Item> list = getElements();
        if (list == null) {
            return;
        }
        list.addAll(elementList);
    }
}
