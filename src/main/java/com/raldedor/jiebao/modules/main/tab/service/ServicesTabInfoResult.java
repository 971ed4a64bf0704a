/*
 * Holds the services tab home response. Data bundles a course section, an idea-share section,
 * banners and placard modules. The course and idea-share sections each pair a list_url with a
 * short list of preview items. The two preview item types add their split counters through
 * getters.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 服务tab页的请求数据
 */

public class ServicesTabInfoResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard, Serializable {

        public Course course;//精品课程
        public IdeaShare idea_share;//点子分享
        public List<ServicesBanner> banner;//轮播图
        /**
         * Each entry pairs a string id with a name.
         */
        public List<placard_module> placard_module;

    }

    public class placard_module implements NoProguard, Serializable{
        public String id;
        public String name;

    }

    public class ServicesBanner implements NoProguard, Serializable {

        public String pic;
        public String url;
    }

    public class IdeaShare implements NoProguard, Serializable {

        public List<IdeaShareListData> list_data;
        public String list_url;
    }

    public class IdeaShareListData implements NoProguard, Serializable {

        public String thumb;
        public int comments;
        public String title;
        public String nr_tag;
        public int checks;
        public int real_checks;
        public String url;
        public String create_date;
        public String mini_title;
        /**
         * Returns the sum of both counters, not the checks field alone. For example, checks 100
         * and real_checks 23 give 123.
         */
        public int getChecks() {
            return checks + real_checks;
        }
    }

    public class Course implements NoProguard, Serializable {

        public String list_url;
        public List<CourseListData> list_data;
    }

    public class CourseListData implements NoProguard, Serializable {

        public String cover;
        public String video_url;
        public String title;
        public int comments;
        public int base_views;
        public int real_views;
        public String id;

        /**
         * Adds base_views to real_views. For example, 50 base views and 7 real views give 57.
         */
        public int getViews() {
            return base_views + real_views;
        }
    }
}
