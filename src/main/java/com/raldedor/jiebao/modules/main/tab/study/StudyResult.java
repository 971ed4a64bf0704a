/*
 * Response body for the study center. The payload maps into banners, icons, module groups, a live
 * list and a class list. Live and ClassListItem turn their integer status and genre codes into
 * boolean checks, so the screen can branch without comparing raw numbers.
 */
package com.raldedor.jiebao.modules.main.tab.study;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class StudyResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard, Serializable {

        public String my_url;
        public List<StudyBanner> banner_list;
        public List<Icon> icon_list;
        public List<ModuleList> module_list;
        /**
         * A single object, not a list: it pairs a core_url with its own list of Live entries.
         * class_list has the same shape.
         */
        public LiveList live_list;
        public ClassList class_list;
    }

    public class StudyBanner implements NoProguard {

        public String url;
        public String pic;
    }

    public class Icon implements NoProguard {

        public String pic;
        public String url;
        public String key;
        public String name;
    }

    public class ModuleList implements NoProguard {

        public String module_name;
        public List<ModuleListItem> lists;
    }

    public class ModuleListItem implements NoProguard {

        public int id;
        public String module_img;
        public String module_name;
        public String module_url;
    }

    /**
     * The status checks map one code each: -1 is announcement, 0 is live, 1 is history. Any other
     * value, for example 2, makes all three checks false, so callers need a fallback branch.
     */
    public class Live implements NoProguard {

        public String live_cover;
        public String url;
        public String live_name;
        public String live_start;
        public String live_end;
        public String live_link;
        public String live_orcode;
        public String live_content;
        public String live_create;
        public String live_back_link;
        public int live_show_status;  // 这个字段显示直播状态   包括直播中 回放  公告
        public String show_status;


        /**
         * 是否是公告
         *
         * @return
         */
        public boolean isAnnounce() {
            return -1 == live_show_status;
        }

        /**
         * 是否是历史
         *
         * @return
         */
        public boolean isHistory() {
            return 1 == live_show_status ? true : false;
        }

        /**
         * 是否是直播
         *
         * @return
         */
        public boolean isLive() {
            return live_show_status == 0 ? true : false;
        }
    }

    public class LiveList implements NoProguard {

        public String core_url;
        public List<Live> lists;
    }

    public class ClassListItem implements NoProguard {

        public String teacher_name;
        public String class_name;
        public String class_cover;
        public int id;
        public int class_genre;  // 1 视频 2 音频
        public String class_url;
        public String class_content;

        /**
         * As with Live, a genre other than 1 or 2 is neither audio nor video.
         */
        public boolean isAudio() {
            return 2 == class_genre;
        }

        public boolean isVideo() {
            return 1 == class_genre;
        }
    }

    public class ClassList implements NoProguard {

        public String core_url;
        public List<ClassListItem> lists;
    }
}
