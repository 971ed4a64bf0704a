/*
 * Describes the JSON body of the version check, whose data part IndexTabPresenter passes to the
 * view's showVersion.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VersionResult extends ZJBaseResult {

    public Data data;
    public class Data implements NoProguard, Serializable {

        public String style;
        public String title;
        public String desc;
        /**
         * mincode and versioncode arrive as integers, separate from the version string.
         */
        public int mincode;
        public String releasetime;
        public int versioncode;
        public String version;
        public String url;
        public List<Object> allowedHost = new ArrayList<>();

    }
}
