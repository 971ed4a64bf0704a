/*
 * Response shape for one page of products: the base result carries a Data block with a has_more
 * flag and the product list, where each product holds display text, URLs, tags and sale flags as
 * the server sends them.
 */
package com.raldedor.jiebao.modules.product.upgrade;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class ProductResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard {
        public int has_more;
        public List<ProductData> list;

        /**
         * Only the value 1 means another page exists; 0 or any other number ends paging.
         */
        public boolean hasMore() {
            return has_more == 1;
        }
    }

    public class ProductData implements NoProguard {
        public String cover_img;
        public int salesCategory;
        public String price;
        public String is_insure;
        public String title;
        public String sub_title;
        public String share_url;
        public String market_id;
        public String productDesc;
        public String commission_text;
        public String product_url;
        public String company_name;
        public int saleFlag;
        public List<String> tag;
        public String commission_url;
    }

}
