/*
 * Holds the course list response that both ServicesTabPresenter and LifeMicrovisionPresenter
 * request from the classroom list URL. Data holds a numeric more-pages flag and a list of DataBean
 * rows. Each row has a cover, video URL, update time, title, two view counters and a comment
 * count.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class CourseResult extends ZJBaseResult{
    public Data data;

    public class Data implements NoProguard, Serializable{
        public int has_more;
        public List<DataBean> list;

        /**
         * Any positive has_more means more pages. For example, has_more 2 returns true and 0
         * returns false.
         */
        public boolean hasMore(){
            return has_more > 0;
        }
    }

    public class DataBean implements NoProguard, Serializable{

        public int id;
        public String cover;
        public String video_url;//视频url
        public String update_at;//更新时间
        public String title;//标题

        /**
         * base_views and real_views are kept separately. Nothing here sums them, unlike
         * ServicesTabInfoResult.CourseListData.getViews.
         */
        public int base_views;
        public int real_views;
        public int comments;//评论数

        /**
         * Plain accessors over the public fields, with no checks.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBase_views() {
            return base_views;
        }

        public void setBase_views(int base_views) {
            this.base_views = base_views;
        }

        public int getReal_views() {
            return real_views;
        }

        public void setReal_views(int real_views) {
            this.real_views = real_views;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }
    }
}
