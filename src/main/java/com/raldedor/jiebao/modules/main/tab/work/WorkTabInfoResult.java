/*
 * Response body for the work tab. data holds banners and titled groups of entries. Each entry
 * carries a picture, a link, a title and the integer fields is_permision, key and is_login, which
 * nothing here interprets.
 */
package com.raldedor.jiebao.modules.main.tab.work;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class WorkTabInfoResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard, Serializable {

        public List<WorkData> work_data;
        public List<Banner> banner;
    }

    public class Banner implements NoProguard, Serializable {

        public String pic;
        public String url;
    }

    public class WorkData implements NoProguard, Serializable {

        public String title;
        public List<SubList> sub_list;
    }

    public class SubList implements NoProguard, Serializable {

        public String pic;
        public String url;
        public String title;
        /**
         * A raw int flag, like key and is_login; callers compare the values themselves.
         */
        public int is_permision;
        public int key;
        public int is_login;
    }
}
