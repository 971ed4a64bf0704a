/*
 * Response body for a paged list of placards. data holds the list entries, the available modules
 * and a has_more value.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.placard;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class ServicePlacardResult extends ZJBaseResult {

    public Data data;

    public static class ListData implements NoProguard {
        public int id;
        public String preview;
        public String title;
        public String create_time;
        public boolean isDiy;
    }

    public class ModuleList implements NoProguard {
        public String module_id;
        public String module_name;
    }

    public class Data implements NoProguard, Serializable {
        public int has_more;
        public List<ListData> list;
        public List<ModuleList> module_list;

        /**
         * Any positive value means more pages. So has_more 2 gives true here, while the post list
         * result accepts only 1.
         */
        public boolean hasMore() {
            return has_more > 0 ? true : false;
        }
    }
}
