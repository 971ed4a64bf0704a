/*
 * Shows a no-data page in place of a prospectus record list. createContentView returns the page
 * built by onNoDataPageView as the fragment's whole content. newInstance stores the customer id in
 * the arguments under CUSTOMER_ID_KEY.
 */
package com.raldedor.jiebao.modules.customer.detail.prospectusrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.customer.detail.policiesrecord.PoliciesRecordAdapter;

/**
 * 计划书记录
 */

public class ProspectusRecordFragment extends ZJBaseFragment {

    public static final String CUSTOMER_ID_KEY = "customer_id";

    public long customerId;
    public PoliciesRecordAdapter mAdapter;

    /**
     * The id travels in the arguments bundle, which Android keeps when the fragment is recreated.
     */
    public static ProspectusRecordFragment newInstance(long customerId) {
        ProspectusRecordFragment fragment = new ProspectusRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(CUSTOMER_ID_KEY, customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // the inflated layout is not used; only the no-data page is shown
        InflaterService.getInstance().inflate(getContext(), R.layout.fragment_prospectus_record, null);

        return onNoDataPageView();
    }

    @Override
    public View onNoDataPageView() {
        // Built the same way as the policy record fragment's no-data page, with the same title and
        // icon resources.
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_prospectus_list_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }
}
