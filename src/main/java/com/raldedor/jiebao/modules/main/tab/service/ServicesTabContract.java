/*
 * MVP contract for the services tab. View and AbstractPresenter cover the whole tab.
 * LifeMicrovisionView and LifeMicrovisionPresenter are a narrower pair for the course list only.
 * NewView repeats View's display methods on top of IBaseListView. The ServicesTabContractView and
 * LifeMicContractView adapters forward into a NewView, so one NewView implementation can back
 * either presenter.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardResult;

public interface ServicesTabContract {

    /**
     * Each method receives a parsed result. After failures, ServicesTabPresenter passes null to
     * showServicesTabInfo, so implementations must allow null.
     */
    interface View extends ZJBaseView {
        void showServicesTabInfo(ServicesTabInfoResult result);

        void showStatisticsTabInfo(StatisticsTabInfoResult result);//请求客户统计信息

        void showPlacards(ServicePlacardResult result);

        void showArticleList(ArticleListResult result);//请求点子频道的信息

        void showCourseList(CourseResult result);//请求生活微镜的信息

        void showWechatList(WechatResult result);//请求微信精选的信息

        void onSaveSuccess();//服务tab转发成功后的回调接口
    }

    /**
     * In ServicesTabPresenter, the four paged loaders share one page counter.
     */
    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        /**
         * When silence is true, the request is sent without a loading style.
         */
        public abstract void requestInfo(boolean silence);

        public abstract void loadPlacards(String tagID);

        public abstract void requestStatistics();

        /**
         * A tagType of 0 or less sends no tag filter.
         */
        public abstract void loadArticles(String tagID, int tagType);

        public abstract void loadCourses(String tagID);

        /**
         * A tagType of 0 sends no tag filter; any other value, including a negative one, is sent.
         */
        public abstract void loadWechatArticles(int tagType);

        public abstract void forwardInfo(String infoId);

    }

    interface LifeMicrovisionView extends ZJBaseView {
        void showCourseList(CourseResult result);//请求生活微镜的信息

    }
    /**
     * Implemented by LifeMicrovisionPresenter, which pages the courses and rewinds its page
     * counter on failure.
     */
    abstract class LifeMicrovisionPresenter extends ZJBasePresenter<LifeMicrovisionView> {
        public LifeMicrovisionPresenter(LifeMicrovisionView view) {
            super(view);
        }

        public abstract void loadCourses(String tagID);

    }

    /**
     * Has the same display methods as View, but extends IBaseListView typed on
     * StatisticsTabInfoResult instead of ZJBaseView.
     */
    interface NewView extends IBaseListView<StatisticsTabInfoResult> {
        void showServicesTabInfo(ServicesTabInfoResult result);

        void showStatisticsTabInfo(StatisticsTabInfoResult result);//请求客户统计信息

        void showPlacards(ServicePlacardResult result);

        void showArticleList(ArticleListResult result);//请求点子频道的信息

        void showCourseList(CourseResult result);//请求生活微镜的信息

        void showWechatList(WechatResult result);//请求微信精选的信息

        void onSaveSuccess();//服务tab转发成功后的回调接口
    }

}
