/*
 * Holds one parsed page of the document list, with the paging flags and the items nested under
 * data. The overrides let the base list code read the items, the page number, whether more pages
 * exist and whether the page is empty. mergeData appends a following page onto this one.
 */
package com.raldedor.jiebao.modules.train.document.list;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class DocumentListResult extends ZJBaseListResult<DocumentListResult, DocumentListResult.Item> {

    public Data data;

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public int id;
        public int views_num;
        public String source_url;
        public String date;
        public String title;
    }

    @Override
    public List<Item> getElements() {
        if(data == null) return null;
        return data.list;
    }

    /**
     * Nothing is merged unless this result has data. Example: this result holds 10 items at page
     * 1, and the other holds 10 items at page 2 with has_more 0. After merging, the list holds 20
     * items, page is 2 and hasMore is false. A null other result, or one with null data, sets
     * has_more to 0 so paging stops.
     */
    @Override
    public void mergeData(DocumentListResult result) {
        super.mergeData(result);
        if(data == null) return;
        if(result != null && result.data != null) {
            Data od = result.data;
            List<Item> otherData = od.list;
            data.has_more = od.has_more;
            data.page = od.page;

            if(otherData != null && !otherData.isEmpty()) {
                List<Item> myData = data.list;
                if(myData != null) {
                    myData.addAll(otherData);
                }
            }
        }else {
            data.has_more = 0;
        }
    }

    @Override
    public int getLastId() {
        if(data == null) return 0;
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if(data == null) return false;
        // Only the value 1 means more pages; 0, 2 or any other value counts as none.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if(data == null) return true;
        return data.list == null || data.list.isEmpty();
    }
}
