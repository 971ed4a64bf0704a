/*
 * View contract for these presenters that also exposes the hosting ZJBaseFragmentActivity.
 */
package com.raldedor.jiebao.framework.ui;

import com.app.api.ui.view.IAPPView;

public interface ZJBaseView extends IAPPView{
    ZJBaseFragmentActivity getZJBaseFragmentActivity();
}
