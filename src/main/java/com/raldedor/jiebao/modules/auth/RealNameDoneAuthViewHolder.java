/*
 * Verified-state panel. It inflates its layout, fills the avatar, name and a masked ID number from
 * the current user, and sends taps on the change row to the identity edit screen.
 */
package com.raldedor.jiebao.modules.auth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.auth.edit.IdentityEditInfoActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

/**
 * 已认证
 */
public class RealNameDoneAuthViewHolder implements IRealNameViewHolder {
    public View rootView;

    public LinearLayout llChange;

    /**
     * The user is read from AccountManager at construction, so the panel shows the values current
     * when the activity builds it on resume.
     */
    public RealNameDoneAuthViewHolder(final RealNameAuthActivity activity) {
        rootView = InflaterService.getInstance().inflate(activity, R.layout.view_holder_real_name_done_auth, null);
        llChange = (LinearLayout) rootView.findViewById(R.id.llChange);
        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentityEditInfoActivity.start(activity);
            }
        });
        SimpleDraweeView sdIcon = (SimpleDraweeView) rootView.findViewById(R.id.sdIcon);
        TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
        TextView tvIDCardNo = (TextView) rootView.findViewById(R.id.tvIDCardNo);

        sdIcon.setImageURI(AccountManager.getInstance().getUser().avatar);
        tvName.setText(AccountManager.getInstance().getUser().member_name);
        String idCard = AccountManager.getInstance().getUser().id_card;
        // Masks the ID number to its first three characters, then fourteen asterisks, then its
        // last character. For example, an 18-character number becomes 3 + 14 + 1 = 18 characters.
        // This requires id_card to be non-null and at least three characters long.
        StringBuilder builder = new StringBuilder();
        builder.append(idCard, 0, 3);
        builder.append("**************");
        builder.append(idCard, idCard.length() - 1, idCard.length());

        tvIDCardNo.setText(builder.toString());
    }

    @Override
    public View getView() {
        return rootView;
    }
}
