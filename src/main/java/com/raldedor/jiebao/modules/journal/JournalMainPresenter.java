/*
 * Concrete presenter for the journal home contract; its only override, onRequestSuccess, does
 * nothing with the request or result it receives.
 */
package com.raldedor.jiebao.modules.journal;

import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class JournalMainPresenter extends JournalMainContract.AbstractPresenter {
    public JournalMainPresenter(JournalMainContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
    }
}
