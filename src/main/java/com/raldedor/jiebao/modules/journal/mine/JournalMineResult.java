/*
 * Parses one page of the user's journal list and lets later pages be merged into it. mergeData
 * appends the next page's items and takes over its page and has_more. getLastId gives the page,
 * while hasMore and isPublishDataEmpty report the paging state.
 */
package com.raldedor.jiebao.modules.journal.mine;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class JournalMineResult extends ZJBaseListResult<JournalMineResult, JournalMineResult.Item> {
    /**
     * Also used as adapter view types, so they must stay within 0..1 for a view type count of 2.
     */
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public Data data;

    public class Data implements NoProguard {
        public int page;
        public int has_more;
        public List<Item> list;
    }

    /**
     * itemType is set by showItems to VIEW_TYPE_ITEM, or to VIEW_TYPE_TITLE on the title rows it
     * creates, and the adapter reads it as the row's view type.
     */
    public static class Item implements NoProguard {
        public int log_id;
        public String date;
        public String week;
        public int type;
        public int status;

        // 作为内部辅助字段使用
        public int itemType;
    }

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }
        return data.list;
    }

    @Override
    public void mergeData(JournalMineResult journalMineResult) {
        super.mergeData(journalMineResult);
        if (data == null) {//如果为空，直接返回
            return;
        }
        if (journalMineResult == null || journalMineResult.data == null) {//加载更多数据为空,那么默认没有其他数据了
            data.has_more = 0;
        } else {
            Data tempData = journalMineResult.data;
            List<Item> items = tempData.list;
            data.has_more = tempData.has_more;
            data.page = tempData.page;
            if (items!= null && !items.isEmpty()) {
                List<Item> list = data.list;
                // If this page has no list, the incoming items are dropped while page and has_more
                // still advance.
                if (list != null) {
                    list.addAll(items);
                }
            }
        }
    }

    @Override
    public int getLastId() {
        if (data == null) {
            return 0;
        }
        return data.page;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {//如果为空，直接返回空
            return true;
        }
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        } else {
            // Only has_more equal to 1 means more pages; any other value stops paging.
            return data.has_more == 1;
        }
    }
}
