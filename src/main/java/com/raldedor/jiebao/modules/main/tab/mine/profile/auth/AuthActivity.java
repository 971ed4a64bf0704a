/*
 * Shows the state of two verification steps: identity details and uploaded document pictures.
 * onCreate creates an AuthPresenter and requests the status. The presenter calls showAuthData,
 * which fills both rows, keeps the idcard and pic items in fields, and enables or disables the
 * rows. Tapping a row opens AuthNameActivity or AuthPictureActivity for result, and returning from
 * either reloads the status. The picture step is offered only once the identity item has status 1;
 * otherwise a dialog sends the user to the name step instead.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.auth.name.AuthNameActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.auth.picture.AuthPictureActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.UIUtils;

public class AuthActivity extends ZJBaseFragmentActivity implements AuthCountract.View {

    public AuthCountract.AbstractPresenter mPresenter;

    public static final String EXTRA_AUTH_USER_NAME = "AUTH_USER_NAME";
    public static final int REQUEST_AUTH_NAME = 1;
    public static final int REQUEST_AUTH_PICTURE = 2;

    @BindView(R.id.activity_auth_name_title_tv)
    public TextView mAuthTitleNameTv;
    @BindView(R.id.activity_auth_idcard_title_tv)
    public TextView mAuthTitleIdCardTv;

    @BindView(R.id.activity_auth_item_layout_01)
    public RelativeLayout mAuthLayout01;
    @BindView(R.id.activity_auth_name_state_tv)
    public TextView mAuthNameStatusTv;
    @BindView(R.id.activity_auth_name_tv)
    public TextView mAuthNameTv;

    @BindView(R.id.activity_auth_item_layout_02)
    public RelativeLayout mAuthLayout02;
    @BindView(R.id.activity_auth_papers_state_tv)
    public TextView mAuthPapersStatusTv;
    @BindView(R.id.activity_auth_papers_tv)
    public TextView mAuthPapersTv;

    public AuthResult.Data auth;
    /**
     * Set by showAuthData and null until the first status response arrives, so taps on the picture
     * row do nothing before then.
     */
    public AuthResult.Data idCardData;
    public AuthResult.Data picData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        mPresenter = new AuthPresenter(this);
        // The status request is made after ButterKnife.bind, so the views are bound by the time
        // the response fills them.
        mPresenter.loadAuthStatus();

        initView();
    }

    private void initView() {
        addBackButton();
        setTitleTextRes(R.string.activity_auth_title);
    }

    @Override
    public void showAuthData(AuthResult.Data data) {
        idCardData = data.idcard;
        // When the identity status is 1, statusText is shown in both the title and the name rows.
        // The same text is later saved as the member name and passed on as the user name to the
        // picture step.
        if (idCardData.status == 1) {
            mAuthNameStatusTv.setBackgroundResource(R.drawable.bg_shape_green);
            mAuthNameStatusTv.setText("已填写");
            mAuthTitleNameTv.setText(idCardData.statusText);
            mAuthNameTv.setTextColor(Color.parseColor("#50C694"));
            mAuthNameTv.setText(idCardData.statusText);
            mAuthTitleIdCardTv.setText(idCardData.code);
        } else {
            mAuthNameStatusTv.setBackgroundResource(R.drawable.bg_shape_orange);
            mAuthNameStatusTv.setText("未填写");
            mAuthTitleNameTv.setText("完成实名认证，您的账号将得到更完善的保护");
            mAuthNameTv.setTextColor(Color.parseColor("#4083F5"));
            mAuthNameTv.setText("点击实名");
        }

        picData = data.pic;
        // Only status 0 and 1 are handled here; any other value leaves the papers row texts and
        // colours unchanged.
        if (picData.status == 1) {
            mAuthPapersTv.setText("证件审核通过");
            mAuthPapersTv.setTextColor(Color.parseColor("#50C694"));

            mAuthPapersStatusTv.setBackgroundResource(R.drawable.bg_shape_green);
            mAuthPapersStatusTv.setText("已上传");

            //存储名字
            Account.Data userData = AccountManager.getInstance().getUser();
            userData.member_name = idCardData.statusText;
            userData.auth_status = 1;
            AccountManager.getInstance().saveUser(userData);
        } else if (picData.status == 0) {
            mAuthPapersTv.setText("点击上传");
            mAuthPapersTv.setTextColor(Color.parseColor("#4083F5"));

            mAuthPapersStatusTv.setBackgroundResource(R.drawable.bg_shape_orange);
            mAuthPapersStatusTv.setText("未上传");
        }

        // Both steps complete locks both rows. Otherwise both rows stay tappable. When only the
        // identity step is done, its "filled" label is replaced with an invitation to change the
        // ID number.
        if (idCardData.status == 1 && picData.status == 1) {
            mAuthLayout01.setEnabled(false);
            mAuthLayout02.setEnabled(false);
        } else {
            if (idCardData.status == 1 && picData.status != 1) {
                mAuthNameStatusTv.setText("更改证件号码");
                mAuthNameStatusTv.setTextColor(Color.parseColor("#50C694"));
            }
            mAuthLayout01.setEnabled(true);
            mAuthLayout02.setEnabled(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after either child screen, whatever result code it returned.
        if (requestCode == REQUEST_AUTH_NAME || requestCode == REQUEST_AUTH_PICTURE) {
            mPresenter.loadAuthStatus();
        }

        // A child returning result code 1 makes this screen report RESULT_OK to its own caller.
        if (resultCode == 1) {
            setResult(RESULT_OK);
        }
    }

    @OnClick({R.id.activity_auth_item_layout_01, R.id.activity_auth_item_layout_02})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.activity_auth_item_layout_01:
                AuthNameActivity.startForResult(this, REQUEST_AUTH_NAME);
                break;
            case R.id.activity_auth_item_layout_02:
                // Until the first status arrives, this tap is ignored.
                if (idCardData != null) {
                    if (idCardData.status != 1) {
                        showConfirmDialogRes(R.string.prompt, R.string.auth_activity_dialog_content, R.string.go_auth, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Uses the same request code as the name row, so finishing the
                                // name step also triggers a status reload.
                                startActivityForResult(new Intent(AuthActivity.this, AuthNameActivity.class), REQUEST_AUTH_NAME);
                                UIUtils.dismissDialog();
                            }
                        }, null);
                        return;
                    }
                    // The identity statusText is passed as the user name for the picture step.
                    AuthPictureActivity.startWithUserName(this, REQUEST_AUTH_PICTURE, idCardData.statusText);
                }
                break;
        }
    }
}
