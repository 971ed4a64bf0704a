/*
 * Holds a parsed network result whose data carries two lists of Item, activityTplList and
 * goodNewsTplList. Every Item field, including status and type, is a String. Data and Item are
 * inner classes, so each instance is tied to an enclosing ActInviteResult.
 */
package com.raldedor.jiebao.modules.invite;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class ActInviteResult extends ZJBaseResult {
    public Data data;
    public class Data implements NoProguard{
        public List<Item> activityTplList;
        public List<Item> goodNewsTplList;
    }

    public class Item implements NoProguard{
        public String id;
        public String title;
        public String list_img;
        public String detail_img;
        public String status;
        public String h5_url;
        public String type;
    }

}
