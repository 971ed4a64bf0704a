/*
 * Base activity for standard-model screens: white background, swipe-back off, and warning toasts
 * shown through MDFToast with the given type and message.
 */
package com.app.api.ui;

import com.app.api.R;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.uimvp.MDFUIStandardFragmentActivity;

/**
 * Activity基类
 */

public abstract class APPBaseFragmentActivity extends MDFUIStandardFragmentActivity {

    @Override
    public int getBackgroundColorRes() {
        return R.color.c_white;
    }

    @Override
    public void showWarningToast(int type, String msg) {
        MDFToast.showToast(this, type, msg);
    }


    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isUiStandardModel() {
        return true;
    }

}
