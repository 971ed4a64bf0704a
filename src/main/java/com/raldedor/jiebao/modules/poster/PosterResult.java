/*
 * Holds a poster page response with a banner, the page number, a more-pages flag and the poster
 * list, and every accessor copes with a missing data object. getLastId returns the page number,
 * and mergeData appends a later page onto this one.
 */
package com.raldedor.jiebao.modules.poster;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class PosterResult extends ZJBaseListResult<PosterResult,PosterResult.Item> {

    public Data data;

    @Override
    public List<PosterResult.Item> getElements() {

        if(data == null){
            return null;
        }

        return data.list;
    }

    @Override
    public int getLastId() {

        if(data == null){
            return 0;
        }

        return data.page;
    }

    @Override
    public boolean hasMore() {

        if(data == null){
            return false;
        }

        // Only 1 means more pages; any other value stops paging.
        return data.has_more ==1;
    }

    @Override
    public boolean isPublishDataEmpty() {

        if(data == null){
            return true;
        }

        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(PosterResult result) {
        super.mergeData(result);

        if (data == null) {
            return;
        }

        List<Item> items = null;

        if (result != null && result.data != null) {
            items = result.data.list;
            data.has_more = result.data.has_more;
            data.page = result.data.page;
        } else {
            // A missing next result ends paging.
            data.has_more = 0;
        }

        if (items == null || items.isEmpty() || data.list == null) {
            return;
        }
        // Example: 10 posters on page 2 plus a reply with 8 posters for page 3 leaves 18 posters,
        // page 3 and the reply's has_more.
        data.list.addAll(items);
    }

    public class Data implements NoProguard{

        public Banner banner;
        public int page;
        public int has_more;// 是否有更多 0:没有(最后一页),1有
        public List<Item> list;
    }

    public class Banner implements NoProguard{
        public int id;
        public String title;
        public String preview;
        public String create_time;
    }

    public class Item implements NoProguard{
        public int id;
        public String title;
        public String preview;
        public String create_time;
    }
}
