/*
 * Sends analytics events through MobclickAgent, skipping them in debug builds and when the event
 * id is empty. Callers pass one of the MyMobclickAgent string constants as the event id. The
 * optional map is forwarded unchanged as event attributes.
 */
package com.raldedor.jiebao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elrinex.utils.context.ApplicationProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 自定义的友盟统计
 */

public class AppMobclickAgent {
    /**
     * Every constant is the exact event id string handed to MobclickAgent.onEvent. Changing a
     * value starts a new event series under a different name rather than renaming the existing
     * one.
     */
    public interface MyMobclickAgent {
        String HOME_MESSAGE_CLICK = "HomeMessage_click";//消息列表点击
        String CUSTOMER_CLICK = "customer_click";//客服
        String WORK_LOG_CLICK = "workLog_click";//工作小助手
        String TOOL_CLICK = "tool_click";//工具箱
        String POSTER_CLICK = "poster_click";//海报
        String PERSONAL_CARD_CLICK = "personalCard_click";//个人名片
        String FREE_INSURANCE_CLICK = "freeInsurance_click";//免费投保


        /**
         * Ranking ids: RANK_MORE_CLICK is the entry to the ranking list, and the other four each
         * name one specific ranking.
         */
        String RANK_MORE_CLICK = "rankMore_click";// 榜单
        String PREMIUM_RANK_CLICK = "premiumRank_click";// 保费排行榜
        String COMMISSION_RANK_CLICK = "commissionRank_click";// 佣金排行榜
        String PRODUCT_RANK_CLICK = "productRank_click";// 产品排行榜
        String MINI_OFFICE_RANK_CLICK = "miniOfficeRank_click";// 精英工作室榜

        String PRODUCT_SEARCH_CLICK = "productSearch_click";//选转-产品-搜索
        String PRODUCT_FILTER_T_CLICK = "productFilterT_click";// 首页-选转-产品-筛选-车险
        String PRODUCT_FILTER_C_CLICK = "productFilterC_click";// 首页-选转-产品-筛选-非车险

        String TRAIN_SEARCH_CLICK = "tainSearch_click";//选转-培训-搜索

        String NEWS_ICON_CLICK = "newsIcon_click";// 行业新闻区
        String NEWS_MORE_CLICK = "newsMore_click";

        String CLASS_ICON_CLICK = "classIcon_click";// 行业课堂区
        String DOC_ICON_CLICK = "docIcon_click";// 文档资料
        String EXAM_ICON_CLICK = "examIcon_click";// 在线考试

        String NEWS_MORE_CLICK_2 = "newsMore_click";
        String CLASS_MORE_CLICK = "classMore_click";
        String DOC_MORE_CLICK = "docMore_click";
        String EXAM_MORE_CLICK = "examMore_click";

        /**
         * Ids for the personal page. The Brok, Net and Free groups each record the order, search,
         * all and valid entries of one order list.
         */
        String MINE_SETTING_CLICK = "MineSetting_click";
        String MINE_MESSAGE_CLICK = "MineMessage_click";
        String MINE_PIC_CLICK = "MinePic_click";
        String MINE_BROK_ORDER_CLICK = "MineBrokOrder_click";
        String MINE_BROK_SEARCH_CLICK = "MineBrokSearch_click";
        String MINE_BROK_ALL_CLICK = "MineBrokAll_click";
        String MINE_BROK_VALID_CLICK = "MineBrokValid_click";
        String MINE_NET_ORDER_CLICK = "MineNetOrder_click";
        String MINE_NET_SEARCH_CLICK = "MineNetSerach_click";
        String MINE_NET_ALL_CLICK = "MineNetALl_click";
        String MINE_NET_2_PAY_CLICK = "MineNet2Pay_click";
        String MINE_NET_VALID_CLICK = "MineNetValid_click";
        String MINE_FREE_ORDER_CLICK = "MineFreeOrder_click";
        String MINE_FREE_SEARCH_CLICK = "MineFreeSearch_click";
        String MINE_FREE_ALL_CLICK = "MineFreeAll_click";
        String MINE_FREE_VALID_CLICK = "MineFreeValid_click";
        String MINE_STORE_CLICK = "MineStore_click";
        String MINE_FEEDBACK_CLICK = "MineFeedback_click";
        String MINE_FREE_ING_CLICK = "MineFreeIng_click";

        /**
         * One id for each bottom tab, so tab switches can be counted separately from clicks inside
         * the pages.
         */
        String HOME_TAB_CLICK = "homeTab_click";//首页标签点击
        String PRODUCT_TAB_CLICK = "productTab_click";//选转标签点击
        String TRAINING_TAB_CLICK = "trainingTab_click";//培训标签点击
        String MINE_TAB_CLICK = "mineTab_click";//我的标签点击

        /**
         * Each recommendation slot has its own id, chosen by position: P1 to P3 are the premium
         * slots and N1 to N2 the non-premium ones.
         */
        String RECOMMENDED_P1_CLICK = "recommendedP1_click";// 保费推荐第一个展示位
        String RECOMMENDED_P2_CLICK = "recommendedP2_click";// 保费推荐第二个展示位
        String RECOMMENDED_P3_CLICK = "recommendedP3_click";// 保费推荐第三个展示位
        String RECOMMENDED_N1_CLICK = "recommendedN1_click";//非保费推荐第1个展示位
        String RECOMMENDED_N2_CLICK = "recommendedN2_click";// 非保费推荐第2个展示位

        String SELECTED_P_CLICK = "selectedP_click";// 精选保单点击
        String SPLASH_SCREEN_CLICK = "splashScreen_click";//开屏
        String BANNER_ID_CLICK = "bannerId_click";//banner图点击
        String POPUP_CLICK = "popup_click";//弹出框
    }

    /**
     * The debug check comes first, so nothing is recorded from debug builds whatever the id.
     * TextUtils.isEmpty also drops a null id, so a missing constant never reaches the analytics
     * call.
     */
    public static void onEvent(Context context, String eventId) {
        if (ApplicationProxy.getInstance().isDebug()) return;
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * Same guards as the two-argument version. The map's key/value pairs are attached to the event
     * as attributes.
     */
    public static void onEvent(Context context,String eventId,Map<String, String> map){
        if (ApplicationProxy.getInstance().isDebug()) return;
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context,eventId,map);
        }
    }
}
