/*
 * Marker view interface for list screens; adds nothing to IAPPListView.
 */
package com.raldedor.jiebao.framework.ui;

import com.app.api.ui.view.IAPPListView;

public interface ZJBaseListView extends IAPPListView {

}
