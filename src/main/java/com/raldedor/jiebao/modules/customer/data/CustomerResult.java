/*
 * Network result for the customer list. `data.list` holds the Info rows, and TYPE_TITLE and
 * TYPE_ITEM are the values meant for each row's itemType.
 */
package com.raldedor.jiebao.modules.customer.data;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class CustomerResult extends ZJBaseResult {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;
    public Data data;

    /**
     * This is a non-static inner class, so each instance is tied to the enclosing CustomerResult.
     */
    public class Data implements NoProguard {
        public List<Info> list;
    }

    /**
     * A static, Serializable row, so single Info objects can be stored in a Bundle or Intent.
     */
    public static class Info implements NoProguard, Serializable {
        public static final long serialVersionUID = 7019074346473570731L;

        public long id;
        public String initial;
        public String name;
        public String mobile;
        public String img;
        public int itemType;
    }
}
