/*
 * Holds the response for one course video. Most values arrive as strings. Data is Serializable, so
 * it can be put into a Bundle or Intent as a whole.
 */
package com.raldedor.jiebao.modules.train.classroom.detail;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsCourseResult extends ZJBaseResult {

    public Data data;

    public static class Data implements Serializable, NoProguard {
        public int collect_id;

        public String id;
        // 视频地址
        public String video_url;
        // 视频标题
        public String title;
        // 真实播放量
        public String real_views;
        // 评论量
        public String comments;
        // 基础浏览量
        public String base_views;
        // 封面图片
        public String cover;
        // 老师姓名
        public String lecturer;
        // 老师头衔
        public String lecturer_title;
        // 老师头像
        public String avatar;
        // 老师简介
        public String lecturer_intro;
        // 视频简介
        public String introduce;
        //截取的显示内容
        public String intro_show;
        // 视频下所属课程ID
        public String module_id;
        // 收藏标志：1是，0否
        public int isCollected;
        // 视频相关分享地址
        public String share_url;

        /**
         * Starts as an empty list, not null.
         */
        public List<String> tags = new ArrayList<>();

        public boolean isCollected(){
            // Only 1 counts as collected; 0 or any other value gives false.
            return isCollected == 1;
        }
    }
}
