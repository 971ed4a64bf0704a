/*
 * Declares the personal page tab's contract: view methods that render user info, V2 user info,
 * messages, WangXiao income, commission and navigation, and abstract presenter requests that fetch
 * each of them.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.bean.entity.AccountV2;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface MainContract {
    /**
     * showMessageInfo, showWangXiaoIncome and showCommission all receive MineResult.Data, each
     * taken from a different response.
     */
    public interface View extends ZJBaseView {
        void showUserInfo(Account userInfo);

        void showUserInfoV2(AccountV2 userInfo);

        void showWangXiaoIncome(MineResult.Data data);

        void showMyNav(MyNavResult.Data data);

        void showCommission(MineResult.Data data);

        void showMessageInfo(MineResult.Data data);
    }

    public abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        // 获取个人主页信息
        public abstract void requestUserInfo(String mobile);

        //获取消息信息
        public abstract void requestMessageInfo();

        //获取网校收益
        public abstract void requestWangXiaoIncome();

        //获取佣金
        public abstract void requestCommission();

        //获取我的导航
        public abstract void requestMyNav();

        // 获取个人主页信息
        public abstract void requestUserInfoV2(String mobile);

    }
}
