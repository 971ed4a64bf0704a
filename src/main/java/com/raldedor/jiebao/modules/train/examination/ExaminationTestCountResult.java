/*
 * Holds the completed and uncompleted examination counts read from a network response, under its
 * data field.
 */
package com.raldedor.jiebao.modules.train.examination;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

/**
 * 类描述：考试 完成率/未完成率 数目 model
 */

public class ExaminationTestCountResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard{
        /**完成数目*/
        public int complete_nums;
        /**未完成数目*/
        public int uncomplete_nums;
    }
}
