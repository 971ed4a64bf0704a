/*
 * Public-field data holder for one goods or content record, covering prices, views, collect state,
 * user location and media. data nests another Goods and action carries a small click target.
 * Numeric status fields such as is_sold_out and goods_type use the codes listed beside them.
 */
package com.raldedor.jiebao.html;

import com.elrinex.utils.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class Goods implements NoProguard{

    /**
     * Nested record of the same type, so payloads can wrap a Goods inside a Goods.
     */
    public Goods data;
    public String id;
    public String content;
    public int type;
    public String cover;
    public String cover_img;
    public String title;
    public String name;
    public String sub_title;
    public String subtitle;
    public String tag;
    public String number;
    public long addtime;
    public String commission_text;
    public String price_text;
    public String tag_text,completed_qst_num;
    public String base_views;
    public String real_views;
    public String checks;
    public String real_checks;
    public String share_url;
    public String goods_url;
    public int is_collect;
    public String date,qst_num;
    public String activity_subsidies;
    public String d_price;
    public String price;
    public String discount;
    public String commission;
    public String spread_money;
    public String logo;
    public String big_cover;
    /**
     * Starts as an empty list, so callers can iterate it without a null check unless it is
     * replaced.
     */
    public List<Media> medias=new ArrayList<>();
    //用户相关字段
    public String avatar,nick_name,areaid,provinceid,cityid,address,secrecy;
    //是否上架
    public int upstatus;

    public String source_url,source,info,url;
    public String video_url;
    /**
     * 3：问得宝活动
     */
    public String thumb;
    public int top;

    /**
     * 1：上架；2：下架
     */
    public int is_sold_out;

    //邀请好友活动
    public String uid,allow_uid;
    public String position_name;//所在地

    /**
     * 收藏相关参数
     */
    public long collect_time;//收藏时间戳

    public String nr_tag;
     public int left_day,validity;//剩余天数
    /**
     * 商品类型 0 普通商品；1 有赞商品（内容不完整，请切换到h5打开）；2 京东商品；3
     * 百货（以后更多商品看此添加）
     */
    public int goods_type;
    /**
     * 悬浮
     */
    public int sellnum;
    public int can_buy;

    /**
     * 问得宝活动，邀请好友活动 使用
     */
    public String comments;


    //FS 用作 上下架 区域获得
    public int margintop;
    public int num;

    /**
     * Non-static inner class, so instances need an enclosing Goods; it is visible only within this
     * package.
     */
    class Action {
        // type：1 url页面；2 活动页面
        public String type;
        public String url;
        public int id;
    }

    /**
     *
     * 用于关闭页面
     *
     */
    public int close;

    public Action action;

    public Goods() {
    }
    /**
     * Builds a record carrying only its id; every other field keeps its default.
     */
    public Goods(String itemId) {
        this.id = itemId;
    }

}
