/*
 * Describes the JSON body of the index tab response, which IndexTabPresenter receives parsed and
 * hands to the view, both as the whole result and as its data part. Nested classes model each list
 * in the payload, and @SerializedName maps snake_case JSON keys onto camel-case fields.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexTabInfoResult extends ZJBaseResult {


    /**
     * Payload of the response; the presenter passes it straight to showData, or passes null there
     * when the request fails.
     */
    public Data data;
    public class minBanner implements NoProguard, Serializable {

        public String pic;
        public String url;

    }
    public class premiumTop implements NoProguard, Serializable{
        public String name;
        @SerializedName("work_number")
        public String workNumber;
        @SerializedName("location_number")
        public String locationNumber;
        public String img;
        @SerializedName("standard_premium")
        public String standardremium;
        public String title;
    }
    public class Product implements NoProguard, Serializable {

        public String url;
        public String title;
        @SerializedName("sub_title")
        public String subTitle;
        public String price;
        @SerializedName("is_max_pic")
        public String isMaxPic;
        @SerializedName("activity_subsidies")
        public String activitySubsidies;
        @SerializedName("cover_img")
        public String coverImg;
        @SerializedName("commission_text")
        public String commissionText;
        public String label;

        /**
         * Only the exact string "true" counts; a null value, "1" or "TRUE" each give false.
         */
        public boolean isMax() {
            return "true".equals(isMaxPic);
        }
    }

    public class ProductRecommend implements  NoProguard,Serializable {
        @SerializedName("cover_img")
        public String coverImg;
        @SerializedName("sub_title")
        public String subTitle;
        public String title;
        public String url;
    }

    public class FloatIcon implements  NoProguard{
        public String url;
        public String pic;
    }

    public class News implements NoProguard, Serializable {

        /**
         * Filled from the JSON key reader_number.
         */
        @SerializedName("reader_number")
        public int commentNumber;
        public String thumb;
        public String title;
        public String url;
        @SerializedName("mini_title")
        public String miniTitle;
    }

    public class ProductItem implements NoProguard {

        @SerializedName("cover_img")
        public String coverImg;
        public String url;
    }

    /**
     * Data is also the element type of banner and article, so those entries reuse this class's
     * title, pic and url fields along with all of its other fields.
     */
    public class Data implements NoProguard, Serializable {
        public Account.Data userInfo;
        /**
         * The banner and icon lists are the only ones declared with an initial empty list; the
         * rest are declared without a value and start as null.
         */
        public List<Data> banner = new ArrayList<>();
        public List<Icon> icon = new ArrayList<>();

        public String title;
        public String pic;
        public String url;

        public List<Product> product;
        public List<ProductItem> productOffline;//线下产品
        public List<ProductItem> productOnline;//线上产品
        public List<News> news;
        public List<GoodNews> goodNews;
        public List<ProductRecommend> product_recommend;
        /**
         * minBanner, floatIcon, achievement and thirdBanner all hold FloatIcon entries, each a url
         * and pic pair, and not the minBanner class declared above.
         */
        public List<FloatIcon> minBanner;
        public List<FloatIcon> floatIcon;
        public List<Product> underLineProduct;
        public List<premiumTop> premiumTop;
        public List<FloatIcon> achievement;
        public List<FloatIcon> thirdBanner;
        public List<Data> article;

    }

    public class Icon implements NoProguard {

        /**
         * Icon's key is numeric, while the other identifiers in this payload, such as GoodNews.id,
         * are strings.
         */
        public int key;
        public String url;
        public String pic;
        public String title;
    }

    public class GoodNews implements NoProguard {

        public String id;
        public String name;
        public String company;
        public String premium;
        public String product;
        public String insure_date;
    }
}
