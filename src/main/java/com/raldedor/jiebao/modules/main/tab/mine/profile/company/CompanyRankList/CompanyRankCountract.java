/*
 * Declares the contract between the company or ranking list screen and its presenter: the view
 * receives a loaded result whose list holds the entries, and the presenter loads them by type and
 * search text.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

/**
 * 公司列表
 */
public interface CompanyRankCountract {
    interface View extends ZJBaseView {
        void showCompanies(CompanyRankResult.Data companyResult);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadCompanies(int type, String search);
    }
}
