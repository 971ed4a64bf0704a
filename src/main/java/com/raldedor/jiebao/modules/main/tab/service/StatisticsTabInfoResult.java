/*
 * Response body for a statistics tab. The parsed payload in data holds a day count and a
 * team-leader flag. It also holds two sets of four counters, one for the user and one for the
 * team. The counter class has plain getters and setters over public fields, so direct field access
 * and the accessors reach the same values.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class StatisticsTabInfoResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard, Serializable {
        public int persist_day;
        /**
         * Kept as a raw int. No method here reads it as a boolean, so callers compare the number
         * themselves.
         */
        public int is_team_leader;
        public DataBean my;
        public DataBean team;
    }

    public class DataBean implements NoProguard, Serializable{

        public int placard_num;

        public int forward_num;

        public int visitor_num;

        public int customer_num;


        public int getCustomer_num() {
            return customer_num;
        }

        public int getForward_num() {
            return forward_num;
        }

        public int getPlacard_num() {
            return placard_num;
        }

        public int getVisitor_num() {
            return visitor_num;
        }

        public void setCustomer_num(int customer_num) {
            this.customer_num = customer_num;
        }

        public void setForward_num(int forward_num) {
            this.forward_num = forward_num;
        }

        public void setPlacard_num(int placard_num) {
            this.placard_num = placard_num;
        }

        public void setVisitor_num(int visitor_num) {
            this.visitor_num = visitor_num;
        }
    }
}
