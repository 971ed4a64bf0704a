/*
 * Shows the activity_test layout as this fragment's content, inflated through InflaterService.
 */
package com.raldedor.jiebao.modules.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;

public class TestFragment extends ZJBaseFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The supplied inflater and container go unused; null is passed as the parent.
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_test, null);
    }

}
