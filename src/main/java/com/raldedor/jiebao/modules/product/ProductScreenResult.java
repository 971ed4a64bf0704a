/*
 * Response model for the screen (filter) request: data.list carries four filter groups, each a
 * ScreenItem with an id, a name and a list of ScreenChildItem options.
 */
package com.raldedor.jiebao.modules.product;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class ProductScreenResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard {
        public ScreenData list;
    }

    public class ScreenData implements NoProguard {
        public ScreenItem Zj_ComCode;
        public ScreenItem company_id;
        public ScreenItem riskPeriod;
        public ScreenItem category_id;
    }

    public class ScreenItem implements NoProguard {
        public String id;
        public String name;
        public String child;
        public List<ScreenChildItem> list;
    }
}
