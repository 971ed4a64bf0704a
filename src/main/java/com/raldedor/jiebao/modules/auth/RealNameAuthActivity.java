/*
 * Real-name authentication screen that picks its content panel from the logged-in user's auth
 * status each time it resumes. Status 1 shows the verified-details panel, and any other value
 * shows the prompt to start verification. Rebuilding in onResume means that returning from another
 * screen shows the panel for the current status.
 */
package com.raldedor.jiebao.modules.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

public class RealNameAuthActivity extends ZJBaseFragmentActivity {

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, RealNameAuthActivity.class));
    }

    public RelativeLayout rlRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addBackButton();
        setTitleTextRes(R.string.activity_real_name_auth_title);
        setContentView(R.layout.activity_real_name);
        rlRootView = (RelativeLayout) findViewById(R.id.rlRootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        IRealNameViewHolder viewHolder;
        if (AccountManager.getInstance().getUser().auth_status != 1) {
            viewHolder = new RealNameNonAuthViewHolder(this);
        } else {
            viewHolder = new RealNameDoneAuthViewHolder(this);
        }
        // Each resume inflates a fresh panel, so clearing first keeps exactly one panel in the
        // root.
        rlRootView.removeAllViews();
        rlRootView.addView(viewHolder.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
