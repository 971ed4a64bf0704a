/*
 * Holds the submit status shown in the journal header; isSubmit is true only when if_submit is 1,
 * and log_id, time and message feed the header's click and dialog.
 */
package com.raldedor.jiebao.modules.journal.mine;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

public class JournalMineSubmitResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard {
        public int if_submit;
        public int log_id;
        public String prompt_msg;
        public String message;
        public String time;

        public boolean isSubmit() {
            return if_submit == 1;
        }
    }
}
