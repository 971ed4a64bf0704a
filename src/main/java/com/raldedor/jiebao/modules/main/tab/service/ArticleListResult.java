/*
 * Holds the article list response for the services tab; a ZJNetworkModel built with this class
 * fills it in. Data carries the tag list, a numeric more-pages flag and the article rows as
 * DataBean objects. Each row has public fields with matching getters and setters, so callers can
 * read either.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 服务tab页的文章的请求数据
 */

public class ArticleListResult extends ZJBaseResult{
    /**
     * Null until the response is filled in; callers should check it before reading the tag list or
     * rows.
     */
    public Data data;

    public class Data implements NoProguard, Serializable{
        public List<TagList> tag_list;
        public int has_more;
        public List<DataBean> list;

        /**
         * Treats any positive has_more as meaning another page exists. For example, 1 gives true,
         * while 0 or a negative value gives false.
         */
        public boolean hasMore(){
            return has_more > 0;
        }
    }

    public class DataBean implements NoProguard, Serializable{

        public int id;
        public String title;//文章标题
        public String nr_tag;//文章特色
        public String thumb;//文章图片
        public String create_date;//文章创建时间
        /**
         * Stored apart from real_checks. No getter here adds the two, unlike
         * ServicesTabInfoResult.IdeaShareListData.getChecks.
         */
        public int checks;

        public int real_checks;//访问量
        public String url;//跳转url
        public int comments;//评论数

        /**
         * The accessors only read and write the public fields, with no validation or conversion.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNr_tag() {
            return nr_tag;
        }

        public void setNr_tag(String nr_tag) {
            this.nr_tag = nr_tag;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public int getChecks() {
            return checks;
        }

        public void setChecks(int checks) {
            this.checks = checks;
        }

        public int getReal_checks() {
            return real_checks;
        }

        public void setReal_checks(int real_checks) {
            this.real_checks = real_checks;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }
    }
}
