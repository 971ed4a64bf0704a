package com.app.api.ui;

import com.elrinex.uimvp.MDFUIBaseFragment;

/**
 * Fragment基类
 */

public abstract class APPBaseFragment extends MDFUIBaseFragment {
}
