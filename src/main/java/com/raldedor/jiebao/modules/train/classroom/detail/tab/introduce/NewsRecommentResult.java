/*
 * Holds a recommended-videos response in which data.list carries items with id, thumbnail, counts,
 * title, video url and a tag that marks an item as new.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class NewsRecommentResult extends ZJBaseResult{
    public Data data;
    public class Data implements NoProguard{
        public List<Item> list;
    }
    public class Item implements NoProguard{
        public int id;
        public String thumb;
        public String checks;
        //是否是最新标签
        public String nr_tag;
        public String title;
        public String comments;
        public String video_url;
        /**
         * Any nr_tag that is non-null and non-empty counts as new.
         */
        public boolean isNew() {
            return nr_tag != null && !"".equals(nr_tag);
        }
    }

}
