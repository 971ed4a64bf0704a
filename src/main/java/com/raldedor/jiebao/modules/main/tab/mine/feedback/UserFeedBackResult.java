/*
 * Describes a reply whose data block carries a feedback type, a title and several other fields.
 * The same Data class also serves as a local list row, with isSelect holding the choice shown on
 * screen.
 */
package com.raldedor.jiebao.modules.main.tab.mine.feedback;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class UserFeedBackResult extends ZJBaseResult {
    public Data data;

    static class Data implements NoProguard, Serializable{

        public String feedback_type;
        public String title;

        public int mincode;
        public int versioncode;
        public String version;
        public String img_url;
        public String desc;
        public String url;
        public String fuyou_url;
        public String releasetime;
        public boolean isSelect;
        /**
         * The argument order is title first, then the type code.
         */
        public Data(String title, String feedback_type) {
            this.title = title;
            this.feedback_type = feedback_type;
        }
    }
}
