/*
 * Holds one page of the team detail list and merges later pages into it. getElements,
 * isPublishDataEmpty, getLastId and hasMore read the current Data: page stands in for the last id,
 * and a has_more of 1 means another page exists. mergeData folds a newly loaded result into this
 * one, taking over its page number and more-flag and appending its items to the existing list.
 */
package com.raldedor.jiebao.kotlin.team.detail;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * 团队--团队详情请求结果包装类
 */
public class TeamDetailResult extends ZJBaseListResult<TeamDetailResult, TeamDetailResult.Item> {

    public Data data;

    public class Data implements NoProguard {
        public List<Item> list;
        public int page;
        public int has_more;
    }

    public class Item implements NoProguard {
        public String name;
        public String img;
        public String tag;//标签 0：无 1：晋升 2：离职
        public String date;//时间
        public String position;//职位

    }

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }
        return data.list;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null)
            return true;
        if (data.list == null) {
            return true;
        }
        return data.list.isEmpty();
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
        if (data == null)
            return false;
        return data.has_more == 1;
    }

    @Override
    public void mergeData(TeamDetailResult result) {
        // The base merge runs first, and the list-specific steps below follow it.
        super.mergeData(result);
        if (data == null) {
            return;
        }
        // A null result, or one without a payload, ends paging by clearing has_more and leaves
        // page and the list unchanged.
        if ((result == null) || (result.data == null)) {
            data.has_more = 0;
            return;
        }

        List<Item> list = result.data.list;
        // page and has_more are copied before the empty check, so an empty page still updates the
        // cursor and can stop paging.
        data.has_more = result.data.has_more;
        data.page = result.data.page;
        if ((list == null) || list.isEmpty()) {
            return;
        }

        // If this result holds no list yet, the new items are not adopted.
        List<Item> currentList = data.list;
        if (currentList != null)
            currentList.addAll(list);
    }
}
