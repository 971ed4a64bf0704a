/*
 * Response model whose public fields hold data.product_list and data.type_list; field names stand
 * as the response's keys. The nested classes are Serializable, so they can travel in intents and
 * bundles, and their getters just return the fields.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Home product list response: data.product_list, plus data.type_list naming the product types.
 */
public class ProductListResult extends ZJBaseResult {
    public Data data;

    public static class Data implements NoProguard, Serializable {
        public List<Product> product_list;
        /**
         * Names for the product types; each Type pairs a display name with a number.
         */
        public List<Type> type_list;
    }

    public static class Type implements NoProguard, Serializable {
        public String name;
        /**
         * An int here, while Product.type is a String, so matching a product to its type needs a
         * conversion.
         */
        public int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public static class Product implements NoProguard, Serializable {
        public String title;
        public String sub_title;
        public String price;
        public String unit;
        public String cover_img;
        public String product_url;
        /**
         * Several tags per product, unlike the single-valued text fields.
         */
        public List<String> tag;
        public String type;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getProduct_url() {
            return product_url;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }
    }
}
