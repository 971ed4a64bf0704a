/*
 * Models the guest tab's server response: a Data payload holding banners, a course section, an
 * idea-share section and placard modules. The course and idea-share sections each pair a list URL
 * with a list of items. Every nested type is a non-static inner class marked Serializable and
 * NoProguard.
 */
package com.raldedor.jiebao.modules.main.tab.guest;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class GuestTabInfoResult extends ZJBaseResult {
    public Data data;
    public class Data implements NoProguard, Serializable {
        public List<ServicesBanner> banner ;
        public Course course;
        public IdeaShare idea_share;
        /**
         * The field has the same name as its element type, placard_module.
         */
        public List<placard_module> placard_module;
    }
   public class placard_module implements NoProguard, Serializable {
       public String id;
       public String name;
   }


    public class ServicesBanner  implements NoProguard, Serializable {
        public String pic;
        public String url;
    }

    public class IdeaShare  implements NoProguard, Serializable {
        public String list_url;
        public List<IdeaShareListData> list_data;
    }


    public class Course  implements NoProguard, Serializable {
        public String list_url;
        public List<CourseListData> list_data;
    }

    public class CourseListData  implements NoProguard, Serializable {
        public String id;
        public int base_views;
        public int real_views ;
        public int comments;
        public String cover;
        public String title;
        public String video_url;

        /**
         * Sums the two counters, so base_views 100 and real_views 5 give 105. A sum past
         * Integer.MAX_VALUE wraps to a negative number.
         */
        public int getViews(){
            return base_views + real_views;
        }
    }

    public class IdeaShareListData  implements NoProguard, Serializable {
        public String url ;
        public int checks;
        public int real_checks;
        public String title;
        public String thumb ;
        public String mini_title;
        public int comments;
        public String nr_tag;
        public String create_date;

        /**
         * Works the same way as getViews: checks 40 plus real_checks 2 returns 42, with the same
         * int overflow.
         */
        public int getChecks(){
            return checks + real_checks;
        }
    }

}
