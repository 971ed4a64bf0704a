/*
 * Builds backend API addresses and H5 page addresses by appending fixed endpoint segments to one
 * of two mutable static base paths. API getters read the home path, either directly or through
 * getSmallHomePath, which returns that same value. Page getters read the web home path, and some
 * also append a member id or broker code, passed in or fetched from AccountManager. Each getter
 * reads its base when it is called, so the setters must run before URLs are built, and a URL
 * string built earlier keeps its old base. isApiEqual lets callers match two request URLs by their
 * path alone.
 */
package com.raldedor.jiebao.framework.network;

import android.net.Uri;
import android.text.TextUtils;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.modules.main.user.AccountManager;

/**
 * @类名：NetworkConfig
 * @描述：网络接口配置
 */
public class NetworkConfig implements NoProguard {
    /**
     * Shared base for API endpoints. The getters append their segments with no separator, so this
     * value needs its trailing slash: a base ending in api/ plus user/login gives one ending in
     * api/user/login.
     */
    public static String HOME_PATH = "https://service.example/api/";//小后台地址
    /**
     * Read back through getServiceVersion. The path builders below append their segments straight
     * to HOME_PATH or WEB_HOME_PATH.
     */
    public static String HOST_VERSION = "v1/";//接口版本
    /**
     * Base for H5 page addresses. It is also joined with no separator, so it needs its trailing
     * slash. getShareUser nests it inside the share link's redirect chain.
     */
    public static String WEB_HOME_PATH = "https://web.example/";//H5前台地址

    public static String getHomePath() {
        return HOME_PATH;
    }

    /**
     * Moves every API getter at once, because getSmallHomePath returns this same field. No
     * trailing-slash check is made, and strings built before the call keep the previous base.
     */
    public static void setHomePath(String homePath) {
        HOME_PATH = homePath;
    }

    public static String getWebHomePath() {
        return WEB_HOME_PATH;
    }

    /**
     * Moves every web page address at once, including the redirect target embedded by
     * getShareUser. Strings built earlier are not updated.
     */
    public static void setWebHomePath(String webHomePath) {
        WEB_HOME_PATH = webHomePath;
    }

    public static String getServiceVersion() {
        return HOST_VERSION;
    }

    /**
     * Within this class, only getServiceVersion reads this value back.
     */
    public static void setHostVersion(String version) {
        HOST_VERSION = version;
    }

    /**
     * Treats two request URLs as the same API when they are textually equal or, failing that, when
     * their parsed paths match, so scheme, host, query and fragment are ignored. For example
     * "a/b?x=1" and "a/b" both parse to path a/b and return true. A null on only one side ends
     * with false.
     */
    public static boolean isApiEqual(String srcUrl, String tagUrl) {
        // TextUtils.equals accepts nulls, so two null URLs count as equal and return true here,
        // before any parsing.
        if (TextUtils.equals(srcUrl, tagUrl)) {
            return true;
        }
        Uri srcUri = null;
        Uri tagUri = null;
        // Uri.parse throws NullPointerException for a null string. Catching it leaves the Uri
        // null, which later skips the path comparison.
        try {
            srcUri = Uri.parse(srcUrl);
        } catch (NullPointerException e) {
        }

        try {
            tagUri = Uri.parse(tagUrl);
        } catch (NullPointerException e) {
        }

        // Both sides must have parsed. getPath returns null for a non-hierarchical Uri, and
        // TextUtils.equals then counts two null paths as equal.
        if (srcUri != null && tagUri != null) {
            return TextUtils.equals(srcUri.getPath(), tagUri.getPath());
        }
        return false;
    }

    /********************小后台地址********************/

    public static String getSmallHomePath() {
        // Returns exactly the home path, so both getter families always share one server base. A
        // call to setHomePath moves both.
        return getHomePath();
    }

    ///用户分享-首页
    public static String getShareUser(String inviteCode) {
        // Removes every occurrence of api/ from the home path to get a root prefix, so a home path
        // ending in api/ yields that path without it. It then nests two addresses: the authorize
        // link's redirect_uri is the shouquan address, whose own redirectUrl is the web page
        // personalCard/preview/ followed by inviteCode. The final pre_openid parameter is left
        // empty, so any text appended to the returned string becomes its value.
        return getHomePath().replace("api/", "") + "m/v1/wx/authorize?scope=snsapi_userinfo&redirect_uri=" +
                getHomePath().replace("api/", "") + "m/v1/wx/shouquan?redirectUrl=" + getWebHomePath() + "personalCard/preview/" + inviteCode + "?pre_openid=";
    }

    public static String getUMUploadTokenUrl() {
        // Uses getHomePath directly, which yields the same base as the getSmallHomePath getters
        // below.
        return getHomePath() + "common/up-device-token";
    }

    public static String getLoginPath() {
        return getSmallHomePath() + "user/login";
    }

    public static String getPiLuFuWu() {
        // The anenst/ addresses here are H5 pages built on the web home path, so they follow
        // setWebHomePath rather than setHomePath.
        return getWebHomePath() + "anenst/service";
    }

    //资质证明
    public static String getZiZhiZhengMing() {
        return getWebHomePath() + "anenst/certify";
    }

    //关于我们
    public static String getAboutMeUrl() {
        return getWebHomePath() + "anenst/detail";
    }

    public static String getMessagePath() {
        return getSmallHomePath() + "message/msg-list";
    }

    public static String getMessageReadPath() {
        return getSmallHomePath() + "message/read";
    }

    public static String getVerificationCodePath() {
        return getSmallHomePath() + "user/gt-start";
    }

    public static String getSendCodePath() {
        return getSmallHomePath() + "user/send-code";
    }

    public static String getResetPwdPath() {
        return getSmallHomePath() + "user/reset-pwd";
    }

    public static String getPlacardPath() {
        // Produces the same placard/list endpoint as getPosterListUrl.
        return getSmallHomePath() + "placard/list";
    }

    public static String getCustomerDeleteUrl() {
        // Produces the same customer/delete path as getDeleteCustomerUrl. Editing one string
        // leaves the other unchanged.
        return getSmallHomePath() + "customer/delete";
    }

    public static String getForwardSaveUrl() {
        // Produces the same index/forward-save address as forwardSave.
        return getSmallHomePath() + "index/forward-save";
    }

    public static String getFeedBackList() {
        // Concatenating with an empty string returns the home path itself, with no endpoint
        // segment. The result equals getHomePath.
        return "" + getHomePath();
    }

    public static String getCarList() {
        // Like getFeedBackList, this yields only the bare base path.
        return "" + getSmallHomePath();
    }

    public static String getCarOrderUrl() {
        return getSmallHomePath() + "car/car-order-list";
    }

    public static String getUserInfo() {
        return getSmallHomePath() + "user/user-info";
    }

    public static String getUserBindCardUrl() {
        return getSmallHomePath() + "user/bind-card";
    }

    public static String getUploadTokenUrl() {
        // Reads getHomePath directly, as getUMUploadTokenUrl does.
        return getHomePath() + "common/qiniu-upload-token";
    }

    /**
     * 版本更新检查
     *
     * @return
     */
    public static String getCheckVersion() {
        return getHomePath() + "app-version/check";
    }

    /**
     * 客户管理列表
     *
     * @return
     */
    public static String getCustomerList() {
        return getSmallHomePath() + "customer/list";
    }

    /**
     * 客户管理列表->删除
     * @return
     */
    public static String deleteCustomer() {
        // Points at customer-event/delete. That differs from the customer/delete path returned by
        // getCustomerDeleteUrl and getDeleteCustomerUrl.
        return getSmallHomePath() + "customer-event/delete";
    }

    /**
     * 客户管理人数统计
     *
     * @return
     */
    public static String getCustomerNumUrl() {
        return getSmallHomePath() + "customer/num";
    }

    public static String getCustomerFollowSituationUrl() {
        return getSmallHomePath() + "customer/follow-situation";
    }

    /**
     * 转发转化统计
     *
     * @return
     */
    public static String getCustomerSaleActionUrl() {
        return getSmallHomePath() + "customer/sale-action";
    }

    public static String getCustomerGroupList() {
        return getSmallHomePath() + "customer/group-list";
    }

    public static String getCustomerGroup() {
        return getSmallHomePath() + "customer/group";
    }

    public static String getCustomerImportBookUrl() {
        return getSmallHomePath() + "customer/import-book";
    }

    public static String getAddCustomerUrl() {
        return getSmallHomePath() + "customer/handdle-add";
    }

    public static String getCustomerDetail() {
        return getSmallHomePath() + "customer/detail";
    }

    public static String placardSave() {
        return getSmallHomePath() + "index/placard-save";
    }

    public static String getDelPosterUrl() {
        return getSmallHomePath() + "placard/del";
    }

    public static String getCustomerPoliciesRecord() {
        return getSmallHomePath() + "customer/policies";
    }

    public static String getCustomerFollowRecord() {
        return getSmallHomePath() + "customer/record";
    }

    public static String getWangXiaoIncome() {
        return getSmallHomePath() + "user/network-statistical";
    }

    public static String getLifeOrderList() {
        return getSmallHomePath() + "order/online-order-list";
    }

    public static String getLifeOfflineOrderList() {
        return getSmallHomePath() + "order/offline-order-list";
    }

    public static String getLifeOnlineOrderDel() {
        return getSmallHomePath() + "order/online-order-del";
    }

    public static String getLifeOrderDel() {
        return getSmallHomePath() + "order/online-personal-order-del";
    }

    public static String getWorkTool() {
        return getSmallHomePath() + "work/tool-lists";
    }

    public static String getWorkEventList() {
        return getSmallHomePath() + "work/event-lists";
    }

    public static String getTrainSearchUrl() {
        return getSmallHomePath() + "search/index";
    }

    public static String getTrainUrl() {
        return getSmallHomePath() + "train/index";
    }

    public static String getStudyUrl() {
        return getSmallHomePath() + "study/index";
    }

    public static String getTrainScreenListUrl() {
        return getSmallHomePath() + "product/get-search-list";
    }

    public static String getBMIUrl() {
        // The tools/ calculators are web pages, so these addresses change with setWebHomePath and
        // not with the API base.
        return getWebHomePath() + "tools/bmiCalculator";
    }

    public static String getShangCanUrl() {
        return getWebHomePath() + "tools/maimStandard";
    }

    public static String getQiQuanUrl() {
        return getWebHomePath() + "tools/optionsCounter";
    }

    public static String getRuleMoneyUrl() {
        return getWebHomePath() + "rule/money";
    }

    public static String getProtocolUrl() {
        return getWebHomePath() + "protocol/protocol";
    }

    public static String getAgreementUrl() {
        return getWebHomePath() + "invite/agreement";
    }

    public static String getCalculator() {
        return getWebHomePath() + "tools/compoundCalculator";
    }

    public static String getNewPayPwd() {
        return getSmallHomePath() + "user/set-pay-pwd";
    }

    public static String getPayPwdIdCard() {
        return getSmallHomePath() + "user/verify-idcard";
    }

    public static String getVerifyPayPwd() {
        return getSmallHomePath() + "user/verify-pay-pwd";
    }

    public static String getImageSaveUrl() {
        return getSmallHomePath() + "index/img-save";
    }

    public static String getEvaluatingUrl() {
        // Fetches the member id from AccountManager on every call, so the address follows
        // whichever account is current at that moment. If getMid returns null, string
        // concatenation appends the text null.
        return getWebHomePath() + "demandeval/edit/homepage/" + AccountManager.getInstance().getMid();
    }

    public static String getExaminationIndexUrl() {
        return getSmallHomePath() + "paper/index";
    }

    public static String getExaminationDetailListUrl() {
        return getSmallHomePath() + "paper/list";
    }

    public static String getExaminationTestCounUrl() {
        return getSmallHomePath() + "paper/test-count";
    }

    public static String getSelfOrderList() {
        return getSmallHomePath() + "order/online-personal-order-list";
    }

    public static String getRegisterUrl() {
        return getSmallHomePath() + "user/register";
    }

    public static String getVerifyCode() {
        return getSmallHomePath() + "user/verify-code";
    }

    public static String getFeedBackMsg() {
        return getSmallHomePath() + "user/feed-back";
    }

    public static String getInformationIndexUrl() {
        return getSmallHomePath() + "article/index";
    }

    public static String getArticleListUrl() {
        return getSmallHomePath() + "article/list";
    }

    public static String getArticleWechat() {
        return getSmallHomePath() + "article/wechat-moments-list";
    }

    public static String getCollectionGoodsUrl() {
        return getSmallHomePath() + "collect/collect-add";
    }

    public static String getCollectDelUrl() {
        return getSmallHomePath() + "collect/collect-remove";
    }

    public static String getCollectListUrl() {
        return getSmallHomePath() + "collect/my-list";
    }

    public static String getUserUpdataInfo() {
        return getSmallHomePath() + "user/modify";
    }

    public static String getDataCommitUrl() {
        return getSmallHomePath() + "user-data-statistics/data-commit";
    }

    public static String getAuthStatus() {
        return getSmallHomePath() + "user/auth-status";
    }

    public static String getAuthPicture() {
        // Produces the same user/upload-auth path as getUserUploadAuth.
        return getSmallHomePath() + "user/upload-auth";
    }

    public static String getClearCollectionGoodsUrl() {
        // Resolves to the same collect/collect-remove endpoint as getCollectDelUrl.
        return getSmallHomePath() + "collect/collect-remove";
    }

    public static String getCommendListUrl() {
        return getSmallHomePath() + "comment/list";
    }

    public static String getAddCommentUrl() {
        return getSmallHomePath() + "comment/add";
    }

    public static String getAddCommentCountUrl() {
        return getSmallHomePath() + "article/add-views";
    }

    public static String getSelfJournalUrl() {
        return getSmallHomePath() + "log/self-list";
    }

    public static String getSubmitJournalUrl() {
        return getSmallHomePath() + "log/submit";
    }

    public static String getJournalBranchDetailListUrl() {
        return getSmallHomePath() + "log/staff-log-list";
    }

    public static String getJournalBranchListUrl() {
        return getSmallHomePath() + "log/staff-date-list";
    }

    public static String getJournalDetailUrl() {
        return getSmallHomePath() + "log/detail";
    }

    public static String getJournalReadUrl() {
        return getSmallHomePath() + "log/checked";
    }

    public static String getIfSubmitUrl() {
        // Uses the log/ prefix. The work-log/ getters further down, such as getLogIfSubmitUrl,
        // address a separate set of endpoints.
        return getSmallHomePath() + "log/if-submit";
    }


    public static String getInviteUrl() {
        return getSmallHomePath() + "activity/tpl-gather";
    }

    public static String getActListUrl() {
        return getSmallHomePath() + "activity/activity-list";
    }

    /**
     * 文章详情
     *
     * @return
     */
    public static String getBaikeDetailUrl() {
        // This article-detail address reads the web home path, not the API base, so it follows
        // setWebHomePath.
        return getWebHomePath() + "filepreview/previewpdf";
    }

    public static String getTeamMember() {
        return getSmallHomePath() + "team/team-recruiting";
    }

    public static String getInsTeamList() {
        return getSmallHomePath() + "index/company-top-list";
    }

    public static String getInsTeamRankList() {
        // Like getFeedBackList, this returns only the base path.
        return "" + getSmallHomePath();
    }

    public static String getRankUrl() {
        return getSmallHomePath() + "user/positions";
    }

    public static String getDeleteCustomerUrl() {
        // Duplicates getCustomerDeleteUrl's path.
        return getSmallHomePath() + "customer/delete";
    }

    public static String getCommissionList() {
        return getSmallHomePath() + "index/commission-top-list";
    }

    public static String getPremiumList() {
        return getSmallHomePath() + "index/premium-top-list";
    }

    public static String getReportData() {
        return getSmallHomePath() + "index/report-data";
    }

    public static String getIndexTabUrl() {
        return getSmallHomePath() + "index/index";
    }


    public static String getIncreaseDelUrl() {
        return getSmallHomePath() + "index/online-del";
    }

    public static String getIndexProductList() {
        return getSmallHomePath() + "index/product-list";
    }


    public static String getIncreaseInviteUrl() {
        // Ends with mid= and no value, so any text appended to the returned string becomes the
        // member id. Nothing is filled in here.
        return getWebHomePath() + "onlineApprove/invitation?mid=";
    }

    /**
     * 团队排名
     */
    public static String getTeamRankListUrl() {
        return getSmallHomePath() + "team/team-rank-list";
    }

    public static String getIndexZJList() {
        return getSmallHomePath() + "index/zj-list";
    }

    public static String getProductRankList() {
        return getSmallHomePath() + "index/product-top-list";
    }

    public static String getTeamHomeUrl() {
        return getSmallHomePath() + "team/team-index";
    }

    //我的团队列表
    public static String getTeamListUrl() {
        return getSmallHomePath() + "team/team-list";
    }

    /**
     * 理财教室-推荐栏目
     */
    public static String getClassRoomIndexUrl() {
        return getSmallHomePath() + "course/index";
    }

    public static String getInSettlementListUrl() {
        return getSmallHomePath() + "account/settlement-list";
    }

    public static String getServiceChargeUrl() {
        return getSmallHomePath() + "account/service-charge";
    }

    /**
     * 理财教室-栏目列表
     */
    public static String getClassRoomListUrl() {
        return getSmallHomePath() + "course/list";
    }


    public static String getCourseDetailUrl() {
        return getSmallHomePath() + "course/detail";
    }


    ///真实姓名实名
    public static String getAuthName() {
        // Produces the same user/realname-auth path as getRealnameAuthUrl.
        return getSmallHomePath() + "user/realname-auth";
    }

    ///消息
    public static String getMessageList() {
        return getSmallHomePath() + "message/list";
    }

    /**
     * 登出
     */
    public static String getUserLogout() {
        return getSmallHomePath() + "user/user-logout";
    }

    /**
     * 获取银行列表
     */
    public static String getBankCardList() {
        return getSmallHomePath() + "user/bank-list";
    }

    /**
     * 解绑银行卡卡号
     *
     * @return
     */
    public static String getUnbindCardUrl() {
        return getSmallHomePath() + "user/un-bind-card";
    }

    /**
     * 获取用户信息V2
     *
     * @return
     */
    public static String getUserInfoV2() {
        return getSmallHomePath() + "user/info";
    }

    ///查询提现
    public static String getWithdrawInfoUrl() {
        return getSmallHomePath() + "account/info";
    }

    ///用户绑定的银行卡
    public static String getUserCardListUrl() {
        return getSmallHomePath() + "user/card-list";
    }

    /**
     * 批量标示已读
     *
     * @return
     */
    public static String getMessageReadUrl() {
        return getSmallHomePath() + "message/batch-read";
    }

    public static String getRecommendListUrl() {
        return getSmallHomePath() + "recommend/list";
    }

    /**
     * 获取公司信息
     *
     * @return
     */
    public static String getCompanyUrl() {
        return getSmallHomePath() + "user/companies";
    }

    ///版本信息
    public static String getVersionInfoUrl() {
        return getSmallHomePath() + "user/user-version-info";
    }

    ///发展栏目
    public static String getSourcePath() {
        return getSmallHomePath() + "index/get-cource-list";
    }

//////////////////////工作日志相关/////////////

    ///工作日志-提交-根据日期获取日志内容
    public static String getLogDayDetailUrl() {
        // Start of the work-log/ endpoints. These all read getSmallHomePath, so they move with
        // setHomePath together with the log/ getters above.
        return getSmallHomePath() + "work-log/day-detail";
    }

    ///工作日志-提交-周一至周日是否被提交
    public static String getLogIfSubmitUrl() {
        return getSmallHomePath() + "work-log/if-submit";
    }

    ///工作日志-提交-每日提交
    public static String getLogDaySubmitUrl() {
        return getSmallHomePath() + "work-log/day-submit";
    }

    ///工作日志-提交-日志检查项提交
    public static String getLogInspectSubmitUrl() {
        return getSmallHomePath() + "work-log/inspect-submit";
    }

    ///工作日志-提交-周计划及总结提交
    public static String getLogWeekContentSubmitUrl() {
        return getSmallHomePath() + "work-log/week-content-submit";
    }

    ///工作日志-查看-自己的日志列表带分页
    public static String getLogSelfListUrl() {
        return getSmallHomePath() + "work-log/self-list";
    }

    ///工作日志-查看-按日期获取员工日志
    public static String getLogStaffListUrl() {
        return getSmallHomePath() + "work-log/staff-log-list";
    }

    ///工作日志-提交-月计划与指标提交
    public static String getLogMonthPlanSubmitUrl() {
        return getSmallHomePath() + "work-log/month-plan-submit";
    }

    ///工作日志-提交-月工作数据提交
    public static String getLogMonthDataSubmitUrl() {
        return getSmallHomePath() + "work-log/month-data-submit";
    }

    ///工作日志-数据查询-周数据
    public static String getLogWeekStatisticsUrl() {
        return getSmallHomePath() + "work-log/week-statistics";
    }

    ///工作日志-数据查询-月数据
    public static String getLogMonthStatisticsUrl() {
        return getSmallHomePath() + "work-log/month-statistics";
    }

    ///工作日志-提交-本月是否已经在上个月提交过
    public static String getLogMonthDetailUrl() {
        return getSmallHomePath() + "work-log/month-detail";
    }

    ///工作日志-提交-获取本周的详情
    public static String getLogWeekDetailUrl() {
        return getSmallHomePath() + "work-log/week-detail";
    }

//////////////////////首页tab相关/////////////

    ///首页-宣传海报与坐席图片
    public static String getPosterMainUrl() {
        return getSmallHomePath() + "placard/index";
    }

    ///首页-文件管理相关列表
    public static String getDocumentIndexUrl() {
        return getSmallHomePath() + "datum/index";
    }

    ///首页-文件分页列表
    public static String getDocumentListUrl() {
        return getSmallHomePath() + "datum/list";
    }

    ///首页-海报列表
    public static String getPosterListUrl() {
        // Same endpoint as getPlacardPath.
        return getSmallHomePath() + "placard/list";
    }

    ///首页-海报批量保存上传
    public static String getPosterCreateUrl() {
        return getSmallHomePath() + "placard/upload";
    }

    ///首页-新闻资讯全部分类的列表
    public static String getNewsCatalogListUrl() {
        // Reuses the course/list endpoint that getClassRoomListUrl also returns.
        return getSmallHomePath() + "course/list";
    }

    public static String getGiveInsNum() {
        return getSmallHomePath() + "product/remaining-risks";
    }

    public static String getGiveList() {
        return getSmallHomePath() + "product/free-list";
    }

    public static String getDianTouUrl() {
        return getWebHomePath() + "active/applicantHelper";
    }

    public static String getRealnameAuthUrl() {
        return getSmallHomePath() + "user/realname-auth";
    }
//////////////////////启动页/////////////

    //启动页-获取启动和banner图片等
    public static String getConfigInfo() {
        return getSmallHomePath() + "index/get-loading-config";
    }

    ///主页tab列表
    public static String getMyNav() {
        return getSmallHomePath() + "index/my-nav";
    }

    public static String getGiveOrderList() {
        return getSmallHomePath() + "order/online-give-order-list";
    }

    ///工作-日程安排-获取是否改变状态的
    public static String getCheckWorkRecordByDayUrl() {
        return getSmallHomePath() + "punch-clock/day-clock-records";
    }

    ///工作-日程安排-获取月具体有数据的记录
    public static String getCheckWorkRecordByMonthUrl() {
        return getSmallHomePath() + "punch-clock/month-clock-dates";
    }

    ///工作-日程安排-上下班打卡
    public static String getCheckWorkUrl() {
        return getSmallHomePath() + "punch-clock/clock";
    }

    ///工作-数据统计
    public static String getWorkStatistics() {
        return getSmallHomePath() + "statistics/work-statistics";
    }

    ///工作-客户数量统计
    public static String getServiceCustomerStatisticsUrl() {
        return getSmallHomePath() + "statistics/customer-statistics";
    }


    public static String getBrokerApplyList() {
        return getSmallHomePath() + "user/agent-apply";
    }

    public static String getGiveShareNum() {
        return getSmallHomePath() + "user/action-log";
    }

    ///服务tab
    public static String getServiceTabUrl() {
        return getSmallHomePath() + "service/index";
    }

    ///工作tab
    public static String getworkTabUrl() {
        return getSmallHomePath() + "work/lists";
    }

    ///业绩件数
    public static String getAchievementPremium() {
        return getSmallHomePath() + "achievement/premium";
    }

    ///人力
    public static String getAchievementManpower() {
        return getSmallHomePath() + "achievement/manpower";
    }

    ///平台余额
    public static String getAccountCash() {
        return getSmallHomePath() + "account/cash";
    }

    ///佣金列表
    public static String getCommissionsList() {
        return getSmallHomePath() + "commission/list";
    }

    ///佣金列表->详情列表
    public static String getCommissionsDetailList() {
        return getSmallHomePath() + "commission/detail";
    }

    //生态伙伴
    public static String getEcosphere() {
        return getSmallHomePath() + "ecosphere/index";
    }

    public static String getCommissionUrl() {
        return getSmallHomePath() + "commission/last-month-commission";
    }

    ///佣金收入和个人、团队保费查询
    public static String getCustomerCount() {
        return getSmallHomePath() + "index/person-premium-commission";
    }

    public static String getUserUploadAuth() {
        // Same path as getAuthPicture.
        return getSmallHomePath() + "user/upload-auth";
    }

    ///更改登录密码->第一步验证验证码
    public static String getVerifyLogPwdInfo() {
        return getSmallHomePath() + "user/verify-login-pwd";
    }

    ///更改登录密码->第二步设置新密码
    public static String getAmendLogPwdInfo() {
        // Returns only the home path with no endpoint segment, like getFeedBackList.
        return "" + getHomePath();
    }

    ///设置新密码
    public static String getFirstLogPwdInfo() {
        return getSmallHomePath() + "user/set-login-pwd";
    }

    public static String getProductList() {
        return getSmallHomePath() + "product/product-list";
    }

    public static String getIncomeDetailListUrl() {
        return getSmallHomePath() + "account/income-detail";
    }

    public static String getIncomeHistoryListUrl() {
        return getSmallHomePath() + "account/income-list";
    }

    public static String getAuthInfoUrl() {
        return getSmallHomePath() + "index/get-auth-info";
    }

    public static String getAuthListUrl() {
        return getSmallHomePath() + "index/get-auth-list";
    }

    public static String forwardSave() {
        // Same address as getForwardSaveUrl.
        return getSmallHomePath() + "index/forward-save";
    }

    public static String getUserInComeListUrl() {
        return getSmallHomePath() + "account/log";
    }

    public static String getMessageHomePath() {
        return getSmallHomePath() + "message/unread";
    }

    public static String getH5EditProfile(String mid) {
        // Inserts mid as the last path segment exactly as passed. A null mid becomes the segment
        // null.
        return getWebHomePath() + "personalCard/index/" + mid;
    }

    public static String getH5Visitor(String mid) {
        return getWebHomePath() + "personalCard/visitor/" + mid;
    }

    public static String getH5DetailProfile(String mid) {
        return getWebHomePath() + "personalCard/edit/detail/" + mid;
    }

    public static String getH5CarDetail() {
        return getWebHomePath() + "car/productdetail/-1";
    }

    public static String getH5VRexiao(String mid) {
        // After the member id come a fixed moreType, an empty brokerCode and a fixed serviceTel,
        // so mid is the only part that varies. getH5Shouru builds the same query on a different
        // page.
        return getWebHomePath() + "IndexMore?mid=" + mid + "&moreType=product&brokerCode=&serviceTel=400-0000000";
    }

    public static String getH5Shouru(String mid) {
        return getWebHomePath() + "myIncome/index?mid=" + mid + "&moreType=product&brokerCode=&serviceTel=400-0000000";
    }

    public static String getH5Xuqi(String mid) {
        return getWebHomePath() + "myIncome/myRenewal?mid=" + mid;
    }

    public static String getH5Xiangqing(String mid, String zj_brokerCode) {
        // Passes the broker code under the brokerCode key, as getH5Yeji and getH5Kaohe also do.
        // getH5kehuguanli and getH5Details use the key zj_BrokerCode instead.
        return getWebHomePath() + "TeamStatistics?mid=" + mid + "&brokerCode=" + zj_brokerCode;
    }

    public static String getH5Yeji(String mid, String zj_brokerCode) {
        return getWebHomePath() + "TeamMyPerformance?mid=" + mid + "&brokerCode=" + zj_brokerCode;
    }

    public static String getH5Kaohe(String mid, String zj_brokerCode) {
        return getWebHomePath() + "TeamAssessment?mid=" + mid + "&brokerCode=" + zj_brokerCode;
    }

    public static String getH5kehuguanli(String mid, String zj_brokerCode) {
        // Uses the zj_BrokerCode key, so the page receives a different parameter name than the one
        // getH5Xiangqing sends.
        return getWebHomePath() + "TeamIndex?mid=" + mid + "&zj_BrokerCode=" + zj_brokerCode;
    }

    public static String getH5Details(String mid, String zj_brokerCode) {
        return getWebHomePath() + "customerMGMT/list?mid=" + mid + "&zj_BrokerCode=" + zj_brokerCode;
    }

    public static String getH5Setting(String mid, String customerName, String zj_brokerCode) {
        // customerName is appended last, as the value of param, after mid and zj_BrokerCode,
        // exactly as passed.
        return getWebHomePath() + "customerMGMT/event?" + "mid=" + mid + "&zj_BrokerCode=" + zj_brokerCode + "&param=" +
                customerName;
    }

    public static String getBaikeHomeUrl() {
        return getSmallHomePath() + "encyclopedia/index";
    }

    public static String getBaikeListUrl() {
        return getSmallHomePath() + "encyclopedia/lists";
    }

    public static String getProgramHomeUrl(String mid) {
        // As in getH5Xuqi, the member id is the only query parameter and is appended as passed.
        return getWebHomePath() + "programHome/usedProducts?mid=" + mid;
    }

    public static String getLastClass(String mid) {
        return getWebHomePath() + "study/course/newList?mid=" + mid;
    }

}
