/*
 * Holds a parsed configuration response: a result wrapper whose data carries a pop entry, a list
 * of splash-screen entries and a pair of background banners. Each is a plain public-field holder
 * filled by JSON binding, and @SerializedName maps a snake_case key wherever the Java field name
 * differs from it.
 */
package com.raldedor.jiebao.bean;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class ConfigBean extends ZJBaseResult {

    public DataBean data;

    public static class DataBean implements NoProguard {
        public PopBean pop;
        @SerializedName("splash_screen")
        public List<SplashScreenBean> splashScreen;
        public BackgroundBanner background_banner;

        @Override
        public String toString() {
            // Covers the pop entry and only the first element of splashScreen; later splash
            // entries and background_banner are left out of the text.
            return "pop.id = " + pop.id + " pop.imgUrl = " + pop.imgUrl
                    + " pop.url = " + pop.url
                    + " pop.frequency = " + pop.frequency
                    + " splashScreen.id = " + splashScreen.get(0).id
                    + " splashScreen.imgUrl = " + splashScreen.get(0).imgUrl
                    + " splashScreen.url = " + splashScreen.get(0).url
                    + " splashScreen.showTime = " + splashScreen.get(0).showTime;
        }
    }

    public static class PopBean implements NoProguard {
        public String id;
        @SerializedName("img_url")
        public String imgUrl;
        public String url;
        public int frequency;
    }

    public static class SplashScreenBean implements NoProguard {
        public String id;
        @SerializedName("show_time")
        public int showTime;
        @SerializedName("img_url")
        public String imgUrl;
        public String url;

        public String toString() {
            // Joins the four values with no separator, so the result cannot be split back into its
            // fields.
            return id + imgUrl + url + showTime;
        }
    }

    public static class BackgroundBanner implements NoProguard {
        public Background work;
        public Background customer;
    }

    public static class Background implements NoProguard {
        public String top_img;
        public String desc_img;
    }

}
