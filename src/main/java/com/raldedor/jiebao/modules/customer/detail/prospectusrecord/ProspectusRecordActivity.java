/*
 * Opens a screen for one customer's prospectus records. start puts the customer id into the
 * intent, onInitData reads it, and onSaveInstanceData writes it under the same key. onCreate then
 * places a ProspectusRecordFragment built from that id into the layout's container.
 */
package com.raldedor.jiebao.modules.customer.detail.prospectusrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class ProspectusRecordActivity extends ZJBaseFragmentActivity {

    public long customerId;

    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, ProspectusRecordActivity.class);
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle extras) {
        super.onInitData(extras);

        // The key must match the one start writes; without the extra, getLong gives 0.
        customerId = extras.getLong("customer_id");
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);

        outState.putLong("customer_id", customerId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prospectus_record);
        setupFragment();
    }

    private void setupFragment() {
        addBackButton();
        setTitleTextRes(R.string.activity_prospectus_recode_title);

        // customerId must already be set when this runs, because newInstance copies it into the
        // fragment's arguments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_followRecord, ProspectusRecordFragment.newInstance(customerId))
                .commitAllowingStateLoss();
    }
}
