/*
 * Holds a loaded journal entry; showDetail reads the author, avatar, date, weekday and content
 * from data.
 */
package com.raldedor.jiebao.modules.journal.detail;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

public class JournalDetailResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard {
        public String avatar;
        public String created_at;
        public String content;
        public String creater;
        public String week;
    }
}
