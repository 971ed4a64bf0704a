/*
 * Unverified-state panel that inflates the prompt layout and opens the identity edit screen when
 * the submit button is tapped, handing its view to the hosting activity through getView.
 */
package com.raldedor.jiebao.modules.auth;

import android.view.View;
import android.widget.Button;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.auth.edit.IdentityEditInfoActivity;

/**
 * 未认证状态
 */
public class RealNameNonAuthViewHolder implements IRealNameViewHolder {
    public View rootView;
    public Button btnSubmit;

    /**
     * The activity is final so the click listener can use it as the context for starting the edit
     * screen.
     */
    public RealNameNonAuthViewHolder(final RealNameAuthActivity activity) {
        rootView = InflaterService.getInstance().inflate(activity, R.layout.view_holder_real_name_no_auth, null);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentityEditInfoActivity.start(activity);
            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }
}
