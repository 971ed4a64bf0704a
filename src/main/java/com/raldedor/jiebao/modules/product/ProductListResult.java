/*
 * Holds one page of the product list response and merges pages as more are loaded. The data block
 * carries the items, a has_more flag and the page number. Each override null-checks it, so a
 * response without data counts as empty with no more pages.
 */
package com.raldedor.jiebao.modules.product;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class ProductListResult extends ZJBaseListResult<ProductListResult, ProductListResult.Item> {

    public class Data implements NoProguard {
        public List<Item> list;
        public int has_more;
        public int page;
    }

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }
        return data.list;
    }

    @Override
    public int getLastId() {
        if (data == null) {
            return 0;
        }
        // The page number serves as the last id.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only the value 1 means more pages exist; 0 or any other number stops paging.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }

        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(ProductListResult result) {
        // After the base merge, the incoming page's has_more and page number replace the current
        // ones and its items are appended. Example: 10 items merged with a page of 10 items,
        // has_more 1 and page 2 gives 20 items, page 2 and hasMore true.
        super.mergeData(result);
        if (data == null) {
            return;
        }
        if (result == null || result.data == null) {
            // A missing next page ends paging.
            data.has_more = 0;
            return;
        }


        List<ProductListResult.Item> resultItems = result.data.list;

        data.has_more = result.data.has_more;
        data.page = result.data.page;

        if (resultItems == null || resultItems.isEmpty()) {
            return;
        }

        List<ProductListResult.Item> elements = data.list;
        // If the current list is null, the new items are dropped, although has_more and page were
        // already updated.
        if (elements != null) {
            elements.addAll(resultItems);
        }
    }

    public Data data;

    public class Item implements NoProguard {

        @SerializedName("market_id")
        public String marketId;
        @SerializedName("commission_text")
        public String commissionText;
        public String price;
        /**
         * The JSON key is rewardText while the Java field is reward_text.
         */
        @SerializedName("rewardText")
        public String reward_text;
        @SerializedName("is_insure")
        public int isInsure;
        @SerializedName("cover_img")
        public String coverImg;
        @SerializedName("company_name")
        public String companyName;
        @SerializedName("share_url")
        public String shareUrl;
        public List<String> tag;
        public String title;
        @SerializedName("sub_title")
        public String subTitle;
        @SerializedName("product_url")
        public String productUrl;
    }
}
