/*
 * View contract for list screens that adds loading, empty, error and no-more states to the base
 * view.
 */
package com.app.api.ui.view;

import com.elrinex.uimvp.mvp.IMDFView;

public interface IAPPListView extends IMDFView {

     void showLoading();

     void hideLoading();

     void showEmptyView();

     void showErrorView();

     void showNoMoreView();
}
