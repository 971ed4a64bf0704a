package com.app.api.ui.view;

import com.elrinex.uimvp.mvp.IMDFView;

/**
 * Marker view type that adds nothing to the base view interface.
 */
public interface IAPPView extends IMDFView {

}
