/*
 * Holds a parsed news list response: one page of items plus paging fields. The base list code
 * reads the items, page number and more flag through the overridden accessors, and mergeData
 * appends a later page onto this one.
 */
package com.raldedor.jiebao.modules.train.information;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * 资讯
 */
public class InformationResult extends ZJBaseListResult<InformationResult, InformationResult.Item> {

    public Data data;

    public class Data implements NoProguard {
        public List<Item> list;
        /**
         * Treated as a flag, where only 1 means more pages exist.
         */
        public int has_more;
        public int page;
    }

    public class Item implements NoProguard {
        public int id;
        public String url;
        public String thumb;
        public String title;
        public String source;
        public int comments;
    }

    @Override
    public List<Item> getElements() {
        return data == null ? null : data.list;
    }

    @Override
    public int getLastId() {
        return data == null ? 0 : data.page;
    }

    @Override
    public boolean hasMore() {
        return data == null ? false : data.has_more == 1;
    }

    @Override
    public void mergeData(InformationResult other) {
        super.mergeData(other);
        // With no list data of its own there is nothing to append to, so the other page is
        // dropped.
        if (this.data == null) {
            return;
        }

        if (other != null && other.data != null) {
            List<InformationResult.Item> elements = other.data.list;
            this.data.has_more = other.data.has_more;
            this.data.page = other.data.page;

            // Paging fields always come from the newer page, but items are appended only when both
            // lists exist; for example, 10 loaded items plus 10 new ones give 20, with the newer
            // page's flag.
            if (elements != null && !elements.isEmpty()) {
                List<InformationResult.Item> elements1 = this.data.list;
                if (elements1 != null)
                    elements1.addAll(elements);
            }
        } else {
            // A missing next page marks the list as finished.
            this.data.has_more = 0;
        }
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (this.data == null) {
            return true;
        }
        return this.data.list == null || this.data.list.isEmpty();
    }

}
