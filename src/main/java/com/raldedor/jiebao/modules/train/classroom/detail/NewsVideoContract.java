/*
 * MVP contract for the video screen. The presenter is bound to its view in the constructor and
 * handles course loading and comment posting. The view receives the loaded course and comment
 * success through callbacks.
 */
package com.raldedor.jiebao.modules.train.classroom.detail;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface NewsVideoContract {
    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadCourse(String courseId);

        public abstract void postComment(String videoId, String content);
    }

    interface View extends ZJBaseView {
        public void showLoading();
        public void hideLoading();

        public void onCourseLoaded(NewsCourseResult courseResult);

        public void onCommentSuccess();
    }
}
