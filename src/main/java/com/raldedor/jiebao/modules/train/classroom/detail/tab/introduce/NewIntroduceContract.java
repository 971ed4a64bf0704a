/*
 * Contract for the introduce tab. The view receives the comment list, the recommendations and the
 * outcome of collecting or cancelling a collection. The abstract presenter adds those calls to a
 * list presenter whose requests are built from a video id.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

/**
 * 章节简介
 */
public interface NewIntroduceContract {
    interface View extends ZJBaseListView {
        void showComments(NewsCommentResult commentResult);

        void showRecommends(NewsRecommentResult result);

        void onCollectDone(int collectId);

        void onCancelCollectionDone();
    }

    abstract class AbstractPresenterter extends ZJBaseListPresenter<View> {

        public AbstractPresenterter(View view) {
            super(view);
        }

        public abstract void setVideoId(String videoId);

        public abstract void loadRecommendList();

        public abstract void loadCommentCount();

        /**
         * 取消收藏
         */
        public abstract void cancelCollection(String uids);

        /**
         * 收藏
         */
        public abstract void collect(String uid);
    }
}
