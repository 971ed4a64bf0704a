/*
 * Public-field data holder for one configurable navigation or content entry: layout sizes, texts,
 * images, a click Action and nested child entries. items lets entries form a tree, and data can
 * carry a Goods record. The nested ShareSheet and DownLoadSheet classes hold the share and
 * download button settings of an Action.
 */
package com.raldedor.jiebao.html;

import com.elrinex.utils.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义导航栏
 */
public class AutoItem implements NoProguard {
    public float height;
    public float margintop;
    public float paddingleft;
    public float paddingright;
    public float paddingtop;
    public float paddingbottom;
    /**
     * 可以是颜色值或者图片路径
     */
    public String background;
    /**
     * 是否是左右自带的图
     */
    public int center;
    public String text;
    public String title;
    public String subtitle;
    public String mark;
    public String submark;
    public String submsg;
    public int colnum;
    public String msg;
    public String pic;
    /**
     * Starts as an empty Action, so reading it is null-safe unless it is overwritten with null.
     */
    public Action action = new Action();
    //只有type:page 才会有 关闭按钮 0 ：有效 1: 无效
    public int close;
    public float width;
    public int autoplay;
    //============分割线的配置参数
    public int showLine;
    //============分割线高度
    public float pic_height;

    public long ntime;

    /**
     * Child entries of the same type; starts empty rather than null.
     */
    public List<AutoItem> items = new ArrayList<AutoItem>();
    public String id;
    public long restartTime;
    public String name;
    public String source_url;
    public String status;
    public String url;
    public String date;
    public String qst_num;
    public String completed_qst_num;
    public String views_num;
    public String homeStartImg;
    public String homeDefaultImg;
    public Goods data;
    public int uiPosition;
    //type  //activity 活动（支持跳转自己标签下的课程） / Activity+标签，type=activity,json内写参数“mark”的值；
    public String type;
    public String subTitle;
    public int showTitle;

    public static class ShareSheet {
        public String title;
        public String text;
        public String url;
        public String pic;
        public String content;
    }

    public static class DownLoadSheet {
        public String text;
        public String url;
    }

    /**
     * Describes what happens when the entry is used: target url, display mode, texts and optional
     * share and download buttons.
     */
    public static class Action implements NoProguard {
        /**
         * 字符串类型 页面展示形式
         * 两个值n(原生展示.默认)/ h(h5内部转原生)
         * app://story?showarg=n
         */
        public String showarg;

        public String title;

        public String subtitle;
        public String url;
        public String type;
        public String id;
        public String key;
        public String cover;
        public String msg;
        public String score;
        public String content;
        public String img;
        public String pic;
        //当url为以下的网址的时候 传递参数
        // 地址 参数
        // app://fs
        // app://activities
        // app://knowledgecourse
        public List<String> channels = new ArrayList<String>();
        /**
         * Starts empty, as channels does; extraText and extraCallBack have no default and may be
         * null.
         */
        public List<String> buttonText = new ArrayList<String>();
        public List<String> extraText;
        public List<String> extraCallBack;
        public  String cancelBtn;


        public  ShareSheet shareBtn;
        //下载
        public  DownLoadSheet downLoadBtn;
        public String video_url;
    }

}
