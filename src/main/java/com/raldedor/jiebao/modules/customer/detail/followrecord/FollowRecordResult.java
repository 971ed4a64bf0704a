/*
 * Models the follow-record response: data wraps a page of items, a has_more flag and a page
 * number. The overrides give these to the list framework and treat a missing data block as empty,
 * with no more pages and a last id of 0. mergeData appends the next page onto this result.
 */
package com.raldedor.jiebao.modules.customer.detail.followrecord;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * 功能：跟进记录
 */
public class FollowRecordResult extends ZJBaseListResult<FollowRecordResult, FollowRecordResult.Item> {
    public Data data;

    public class Data implements NoProguard{
        public List<Item> list;
        /**
         * Only the value 1 means another page exists; any other value ends paging.
         */
        public int has_more;
        public int page;
    }

    public class Item implements NoProguard{
        public int id;
        public String msg;//跟进标题
        public int sale_action_percent;//签单进度百分比
        public String sale_action_name;//签单进度名称
        public String sale_action_desc;//签单进度描述
        public long   next_at;//下次跟进时间
        public long   remind_at;//提醒时间
        public String create_at;//跟进时间
        public int status;

    }
    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }
        return data.list;
    }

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
    public void mergeData(FollowRecordResult moreParser) {
        super.mergeData(moreParser);

        if (data == null) {
            return;
        }
        if (moreParser == null || moreParser.data == null) {
            data.has_more = 0;
            return;
        }

        List<Item> elements = moreParser.data.list;
        data.has_more = moreParser.data.has_more;
        data.page = moreParser.data.page;

        if (elements == null || elements.isEmpty()) {
            return;
        }
        if (data.list == null) {
            return;
        }
        data.list.addAll(elements);
    }
}
