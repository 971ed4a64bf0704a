/*
 * JSON response model: data holds a list of groups, and each group has a title and child entries
 * with an id, type, image URL, title and redirect URL. The nested classes are inner classes, so
 * creating one directly needs a BaikeHomeResult instance.
 */
package com.raldedor.jiebao.modules.baike;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class BaikeHomeResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard {
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public String title;
        public List<ChildItem> childNode;
    }

    public class ChildItem implements NoProguard {
        public String id;
        /**
         * web \ native
         */
        public String type;
        public String imgUrl;
        public String title;
        public String redirectUrl;
    }
}
