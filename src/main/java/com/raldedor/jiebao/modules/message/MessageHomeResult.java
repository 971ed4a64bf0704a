/*
 * Holds the response of the message home request. Data carries the per-category summary fields
 * (titles, times, contents, counts). It also carries paging fields and a list whose elements are
 * Data again, so one class describes both the summary and the individual entries.
 */
package com.raldedor.jiebao.modules.message;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageHomeResult extends ZJBaseResult {
    public Data data;

    public static class Data implements NoProguard, Serializable {
        /**
         * datum, paper and list start as empty lists, not null, so code reading them on a fresh
         * Data can iterate without a null check.
         */
        public List<String> datum = new ArrayList<>();
        public List<String> paper = new ArrayList<>();

        public String avatar;
        public String title;
        public String create_at;
        /**
         * Stored as an int flag, while the count fields below, such as sys_num and unread_num, are
         * kept as strings.
         */
        public int is_read;
        public int msg_type;
        public String content;
        public String author;
        public String sys_num;
        public String msg_id;
        public String name;
        public String text;
        public int page;
        public int has_more;
        public String type;
        public String rel_id;
        public List<Data> list = new ArrayList<>();
        public String deal_num;
        public String person_num;
        public String url;
        public String order_num;
        public String count;
        public String recharge_num;
        public String unread_num;

    }
}
