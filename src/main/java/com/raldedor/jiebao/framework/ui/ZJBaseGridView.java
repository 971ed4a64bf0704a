/*
 * Marker interface that gives grid screens their own view type without adding anything to
 * IAPPListView.
 */
package com.raldedor.jiebao.framework.ui;

import com.app.api.ui.view.IAPPListView;

public interface ZJBaseGridView extends IAPPListView {
}
