/*
 * Response model for an event list request, on top of the shared ZJBaseResult fields. Data carries
 * the events, a to-do count, a list of date strings, a type string and TeamLeader, which pairs
 * TeamData rows with a list of field names.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class EventListResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard, Serializable {
        public List<EventData> event_list;
        public int event_to_do_num;
        public List<String> event_date;
        public TeamLeader team_leader;
        public String type;
    }

    public class TeamLeader implements NoProguard, Serializable {
        public List<TeamData> datas;
        public List<String> field;
    }
}
