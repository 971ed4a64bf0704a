/*
 * Response model for work statistics. Data holds two Team blocks, my and team, and each Team holds
 * four figures, each a number with a unit string.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class StatisticsResult extends ZJBaseResult {

    public StatisticsResult.Data data;

    public class Data implements NoProguard, Serializable {
        public Team my;
        public Team team;
    }
    public class Team {
        public WeekPlanBean week_plan;
        public WeekPlanBean policy_conversion;
        public WeekPlanBean reality;
        public WeekPlanBean total;
    }
    public class WeekPlanBean {
        public String unit;
        public int num;
    }
}
