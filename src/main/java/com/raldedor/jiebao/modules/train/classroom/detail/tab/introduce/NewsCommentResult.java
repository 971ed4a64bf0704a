/*
 * Comment list reply model, shaped like the catalog result with an extra total in its data block.
 * The accessors read through data and treat a missing block as an empty last page, and mergeData
 * appends the next page's comments.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * 头条-评论数据
 */
public class NewsCommentResult extends ZJBaseListResult<NewsCommentResult, NewsCommentResult.Item> {
    public Data data;

    @Override
    public List<Item> getElements() {
        if (null == data) return null;
        return data.list;
    }

    @Override
    public int getLastId() {
        if (null == data) return 0;
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (null == data) return false;
        // Only has_more equal to 1 allows loading more.
        return 1 == data.has_more;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (null == data) return true;
        return null == data.list || data.list.isEmpty();
    }

    @Override
    public void mergeData(NewsCommentResult other) {
        super.mergeData(other);
        // When this result has no data block, the merge has nothing to update and the paging state
        // stays as it was.
        if (null == data) return;
        if (null == other || null == other.data) {
            data.has_more = 0;
        } else {
            List<Item> items = other.data.list;
            data.has_more = other.data.has_more;
            data.page = other.data.page;
            // Next-page items are appended only if both lists exist. page and has_more follow the
            // newer page even when it brings no items, so an empty page with has_more 0 ends
            // paging.
            if (!(null == items || items.isEmpty()) && null != data.list) {
                data.list.addAll(items);
            }
        }

    }

    public class Data implements NoProguard {
        /**
         * mergeData never touches total, so after merging it keeps the first page's value.
         */
        public int total;
        public List<Item> list;
        public int has_more;
        public int page;

    }

    public class Item implements NoProguard {
        public String uid;
        public String nick_name;
        public String avatar;
        public String content;
        public String addtime;
    }
}
