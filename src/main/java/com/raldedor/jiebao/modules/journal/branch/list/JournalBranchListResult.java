/*
 * Parses the branch journal response and turns its flat staff list into adapter rows. getElements
 * walks data.list and inserts a title row wherever the status differs from the previous item's, so
 * each consecutive run of one status shares a heading. For each status to appear only once, the
 * list must arrive grouped by status. The page and has_more fields back getLastId and hasMore, and
 * mergeData appends later pages into data.list.
 */
package com.raldedor.jiebao.modules.journal.branch.list;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

public class JournalBranchListResult extends ZJBaseListResult<JournalBranchListResult, JournalBranchListResult.Item> {
    public static final int JOURNAL_BRANCH_LIST_TITLE = 0;
    public static final int JOURNAL_BRANCH_LIST_ITEM = 1;

    /**
     * These status values are also copied onto title rows to choose the heading text.
     */
    public static final int JOURNAL_BRANCH_LIST_STATUS_NO_SUBMIT = 1;//状态：未提交
    public static final int JOURNAL_BRANCH_LIST_STATUS_NO_READ = 2;//状态：已提交，未阅读
    public static final int JOURNAL_BRANCH_LIST_STATUS_READ = 3;//状态：已阅读

    public Data data;

    @Override
    public List<Item> getElements() {
        // Null data gives null, which the adapter's setItems ignores.
        if (data == null)
            return null;

        List<Item> elements = new ArrayList<>();
        // -1 matches no status, so the first item always gets a title row.
        int status = -1;
        for (Item item : data.list == null ? new ArrayList<Item>() : data.list) {
            // Statuses [1,1,2,3] give [title1, a, b, title2, c, title3, d]; statuses [1,2,1] give
            // three titles, with status 1 appearing twice.
            if (item.status != status) {
                status = item.status;

                Item title = new Item();
                title.status = item.status;
                title.itemType = JOURNAL_BRANCH_LIST_TITLE;
                elements.add(title);
            }

            // itemType is written onto the parsed objects themselves, so the adapter reads it
            // straight from them.
            item.itemType = JOURNAL_BRANCH_LIST_ITEM;
            elements.add(item);
        }

        return elements;
    }

    @Override
    public int getLastId() {
        if (data == null)
            return 0;

        // The page number serves as the last id for paging.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null)
            return false;

        // Only a value of exactly 1 means more pages; any other value counts as no more.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null)
            return true;

        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(JournalBranchListResult journalBranchListResult) {
        super.mergeData(journalBranchListResult);
        // With no data of its own, there is nothing to merge into.
        if (data == null)
            return;

        Data newData = null;
        if (journalBranchListResult == null || (newData = journalBranchListResult.data) == null) {
            // A missing next page ends paging.
            data.has_more = 0;
            return;
        }

        List<Item> newList = newData.list;
        data.has_more = newData.has_more;
        // Paging fields are updated before the emptiness check, so an empty page still updates
        // has_more and page.
        data.page = newData.page;
        if (newList == null || newList.isEmpty()) {
            return;
        }

        List<Item> items = data.list;
        // If this result has no list of its own, the new items are not kept.
        if (items != null) {
            items.addAll(newList);
        }
    }

    public class Data implements NoProguard {
        public String date;
        public String week;

        public int total_staff_num;
        public int submit_staff_num;

        public int page;
        public int has_more;

        public List<Item> list;
    }

    /**
     * Used both for server records and for title rows; a title row sets only status and itemType.
     */
    public class Item implements NoProguard {
        public String name;
        public String mid;
        public String avatar;

        public String log_content;
        public int status;
        public int log_id;

        //记录当前item的类型:"0"代表title，"1"代表内容item
        public int itemType;
        //记录是否展开日志内容
        public boolean isExpand = false;
        //记录是否请求过接口标记已读
        public boolean isClicked = false;
    }
}
