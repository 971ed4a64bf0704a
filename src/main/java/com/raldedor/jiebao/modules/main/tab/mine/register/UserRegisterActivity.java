/*
 * Shows the logged-in user's invitation link as a QR code and lets the user share the same link.
 * The link is built once per instance from the web home path and the current user's mid. onCreate
 * binds the views and sets the title, then initQrCode renders the bitmap and attaches the share
 * listener to the invitation button. Both the QR code and the share use that one shareUrl string.
 */
package com.raldedor.jiebao.modules.main.tab.mine.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.UIUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.zxing.support.library.qrcode.QRCodeEncode;

public class UserRegisterActivity extends ZJBaseFragmentActivity {

    @BindView(R.id.fragment_main_register_QR_iv)
    public SimpleDraweeView mInvitationQR;
    @BindView(R.id.fragment_user_register_invitation_btn)
    public Button mInvitation;
    /**
     * This initialiser runs when the instance is constructed, before onCreate, and it dereferences
     * getUser(). A user must therefore already be present in AccountManager, or construction
     * throws.
     */
    public final String shareUrl = NetworkConfig.getWebHomePath() + "invite/register?inviteId=" + AccountManager.getInstance().getUser().mid;
    /**
     * Each click builds a new ShareView for the same shareUrl and shows it with this activity as
     * host. The int array passed to show is interpreted by ShareView.
     */
    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareView shareView = new ShareView.Builder()
                    .setTitle("安途，独乐乐不如众乐乐")
                    .setText("丰富的保险产品，齐全的展业工具，健全的培训体系。安途助您捷报频传！")
                    .setUrl(shareUrl)
                    .setImageUrl("")
                    .build();
            shareView.show(UserRegisterActivity.this, new int[]{1, 2});
        }
    };

    /**
     * Starts the activity with no extras, because it reads everything it needs from AccountManager
     * and NetworkConfig.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout; initQrCode dereferences both fields.
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_user_register_title);
        initQrCode();//二维码
    }

    private void initQrCode() {
        // The same pixel size is used for width and height, so the code is square.
        int size = getResources().getDimensionPixelOffset(R.dimen.ds220);
        QRCodeEncode.Builder builder = new QRCodeEncode.Builder();
        builder.setBackgroundColor(Color.parseColor("#ffffff")).setWidth(size).setHeight(size).setPadding(1);
        // The bitmap is encoded synchronously in onCreate, on the calling thread.
        Bitmap bitmap = builder.build().encode(shareUrl);
        mInvitationQR.setImageBitmap(bitmap);
        mInvitation.setOnClickListener(shareClickListener);
    }
}
