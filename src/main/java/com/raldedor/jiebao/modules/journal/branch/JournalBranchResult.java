/*
 * Models the subordinate journal list response. data carries the page number, a has_more flag and
 * the rows, and the overrides answer the list framework's questions from it; a missing data counts
 * as empty with no more pages. mergeData appends a newer page's rows onto this result's list.
 */
package com.raldedor.jiebao.modules.journal.branch;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class JournalBranchResult extends ZJBaseListResult<JournalBranchResult, JournalBranchResult.Item>  {

    public Data data;

    public static final int JOURNAL_BRANCH_ITEM = 1; // 下级日志item
    public static final int JOURNAL_BRANCH_TITLE = 0; // title

    public class Data implements NoProguard {
        public int has_more; //是否还有下一页 0 无 1有
        public int page; //分页页码

        public List<Item> list;
    }

    public static class Item implements NoProguard {

        public String date;  //日期
        public String week;  //星期
        public int type; //日志类型
        public int submit_num; //已经提交日志人数
        /**
         * showItems sets this field to pick the row kind for the adapter.
         */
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
    public int getLastId() {
        // The page number serves as the last id, and it is 0 when data is missing.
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

        // Only has_more equal to 1 means another page; any other value ends paging.
        return (data.has_more == 1);
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }

        return data.list == null || data.list.isEmpty();
    }


    @Override
    public void mergeData(JournalBranchResult newResult) {
        super.mergeData(newResult);

        if (data == null) {
            return;
        }

        List<Item> newElements;
        // A missing next page clears has_more so paging stops; page and list stay as they were.
        if (newResult == null || newResult.data == null) {
            data.has_more = 0;
            return;
        }

        newElements = newResult.data.list;
        data.has_more = newResult.data.has_more;
        data.page = newResult.data.page;

        // has_more and page are already updated at this point, so an empty page still advances
        // them without adding rows.
        if (newElements == null || newElements.isEmpty()) {
            return;
        }

        // Rows are appended only if this result already has a list; for example, 10 rows plus a
        // page of 10 gives 20.
        if (data.list != null) {
            data.list.addAll(newElements);
        }
    }
}
