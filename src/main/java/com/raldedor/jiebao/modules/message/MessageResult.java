/*
 * Paged list response for message entries, connecting the paging contract of its base class to the
 * data, page and has_more fields of the reply. The paging code reads elements, the last id,
 * hasMore and emptiness from the accessors. mergeData then appends each following page into the
 * first result, so that one object collects every page loaded.
 */
package com.raldedor.jiebao.modules.message;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.io.Serializable;
import java.util.List;

public class MessageResult extends ZJBaseListResult<MessageResult, MessageResult.Item> {
    public Data data;

    @Override
    public List<Item> getElements() {
        // Returns null rather than an empty list when the reply has no data block.
        if (null == data) return null;
        return data.list;
    }

    @Override
    public int getLastId() {
        // The page number serves as the cursor for the next request; it is 0 when there is no
        // data.
        return null == data ? 0 : data.page;
    }

    @Override
    public boolean hasMore() {
        // Only the value 1 counts as more pages; 0 or any other number ends paging, as does
        // missing data.
        return null == data ? false : data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (null == data) return true;
        return null == data.list || data.list.isEmpty();
    }

    @Override
    public void mergeData(MessageResult dl) {
        super.mergeData(dl);

        if (null == data) return;

        // A missing next page or data block sets has_more to 0, so paging stops instead of asking
        // for the same page again.
        if (null == dl || null == dl.data) {
            //last page
            data.has_more = 0;
            return;
        }

        List<Item> list = dl.data.list;

        data.has_more = dl.data.has_more;
        data.page = dl.data.page;

        // Items are appended only when the incoming list has entries and the current list exists;
        // the page and has_more are updated before this check in every case.
        if (null != list && !list.isEmpty() && null != data.list) {
            data.list.addAll(list);
        }
    }

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard, Serializable {
        public String msg_id;
        public int is_read;
        public String title;
        public String content;
        public String author;
        public String avatar;
        public String rel_id;
        public String sys_num;
        public String create_at;
        public int msg_type;
        public String url;
        public String type;
        public String text;
        public String name;
        public String order_num;
        public String deal_num;
        public String unread_num;
        public String count;
    }
}
