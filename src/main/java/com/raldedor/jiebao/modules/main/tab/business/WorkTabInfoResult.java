/*
 * Response model for the work tab request. Its data holds a list of banner images with links and a
 * list of titled work groups, each with its own sub-list.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public  class WorkTabInfoResult extends ZJBaseResult {

    public Data data;

    /**
     * Payload under data. Both lists come straight from the parsed response.
     */
    public  class Data implements NoProguard,Serializable {
        public List<Banner> banner;
        public List<WorkData> work_data;
    }

    public class  Banner implements NoProguard,Serializable{
        public String pic;
        public String url;
    }

    public class WorkData implements NoProguard,Serializable{
        public String title;
        public List<SubList> sub_list;
    }
}
