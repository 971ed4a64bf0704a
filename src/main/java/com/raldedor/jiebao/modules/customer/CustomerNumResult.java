/*
 * Network result that holds customer counts in a nested data block; the home screen reads four of
 * its six counters.
 */
package com.raldedor.jiebao.modules.customer;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

public class CustomerNumResult extends ZJBaseResult {
    public class Data implements NoProguard {
        public int wait_count;
        public int nearest_count;
        public int policy_count;
        public int target_count;
        public int all_count;
        public int attention_count;
    }

    public Data data;

}
