/*
 * Supplies the list presenter's hooks for subordinate journals: the URL from NetworkConfig,
 * JournalBranchResult as the type to parse into, and null for extra parameters. Each bound result
 * hands its elements straight to the view.
 */
package com.raldedor.jiebao.modules.journal.branch;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class JournalBranchPresenter extends JournalBranchContract.AbstractPresenter {
    public JournalBranchPresenter(JournalBranchContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getJournalBranchListUrl();
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isRefresh) {
        // isRefresh is not consulted, so the view gets the result's elements on both refresh and
        // load-more. The cast matches the class returned by getResultClass.
        mView.showItems(((JournalBranchResult)result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isRefresh) {
        return null;
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return JournalBranchResult.class;
    }
}
