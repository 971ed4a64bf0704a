/*
 * Response model for a navigation list: ZJBaseResult plus a data block that wraps a list of
 * entries, each with an id, name, link, image and status.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class MyNavResult extends ZJBaseResult {

    public Data data;


    /**
     * The list may be null or empty if the response has none; nothing here checks for that.
     */
    public class Data implements NoProguard, Serializable {
        public List<ListBean> list;

    }

    /**
     * ListBean and Data are inner classes that are not static, so every instance belongs to an
     * enclosing MyNavResult object.
     */
    public class ListBean implements NoProguard, Serializable {

        /**
         * The fields are public and also have getters and setters; both kinds of access read and
         * write the same values.
         */
        public int nav_id;
        public String nav_name;
        public String url;
        /**
         * The status is stored as a plain int; no values for it are defined or checked in this
         * class.
         */
        public int status;
        public String nav_image;

        public int getNav_id() {
            return nav_id;
        }

        public void setNav_id(int nav_id) {
            this.nav_id = nav_id;
        }

        public String getNav_name() {
            return nav_name;
        }

        public void setNav_name(String nav_name) {
            this.nav_name = nav_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNav_image() {
            return nav_image;
        }

        public void setNav_image(String nav_image) {
            this.nav_image = nav_image;
        }
    }

}
