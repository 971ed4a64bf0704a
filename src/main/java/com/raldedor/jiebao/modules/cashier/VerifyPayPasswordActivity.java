/*
 * Shows a six-digit numeric password pad, sends the entered password to a presenter for either a
 * card unbinding or a withdrawal, and reports success to the caller through RESULT_SUCCESS.
 * Callers launch it with start, which puts an IVerifyPayPasswordTransfer in the intent under
 * EXTRA_TRANSFER. onInitData reads the transfer from its bundle under that same key, and
 * onSaveInstanceData writes it back there. When six digits are entered, the listener swaps the pad
 * for a spinner and picks the request by getVerifyType. It then waits for showVerifyResult, which
 * either closes the page or brings the pad back for another try.
 */
package com.raldedor.jiebao.modules.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.encrypt.MD5Utils;
import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.cashier.transfer.IVerifyPayPasswordTransfer;
import com.raldedor.jiebao.modules.cashier.transfer.UnbindBankCardTransfer;
import com.raldedor.jiebao.modules.cashier.transfer.VerifyForwardTransfer;
import com.raldedor.jiebao.modules.seting.paypwd.forget.ForgetPayPwdActivity;
import com.raldedor.jiebao.utils.gridpasswordview.GridPasswordView;
import com.raldedor.jiebao.utils.gridpasswordview.PasswordType;
import com.raldedor.jiebao.view.ProgressWheel;

public class VerifyPayPasswordActivity extends ZJBaseFragmentActivity implements VerifyPayPasswordContract.View {
    /**
     * 传递校验数据（IVerifyPayPasswordTransfer）使用的key
     */
    public static final String EXTRA_TRANSFER = "verify_pay_pwd_transfer";


    /**
     * Result code (0x101 = 257) set only when the presenter reports success. Other exits such as
     * the close button never call setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    public static final int RESULT_SUCCESS = 0x101;

    @BindView(R.id.gpvPwd)
    public GridPasswordView mGridPasswordView;

    @BindView(R.id.progressWheel)
    public ProgressWheel loddingProgress;

    @BindView(R.id.rlContent)
    public RelativeLayout rlContent;

    /**
     * Created in onCreate and kept for the activity's life; the listener calls it only after a
     * full password has been entered.
     */
    public VerifyPayPasswordContract.AbstractPresenter mPresenter;
    /**
     * Set in onInitData and may be null; onInputFinish checks it before any request is sent.
     */
    public IVerifyPayPasswordTransfer transfer;

    @Override
    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    /**
     * Only onInputFinish acts; intermediate changes are ignored, so nothing is sent until the pad
     * reports completion.
     */
    public GridPasswordView.OnPasswordChangedListener mListener = new GridPasswordView.OnPasswordChangedListener() {
        @Override
        public void onPasswordChanged(String psw) {

        }

        @Override
        public void onInputFinish(String psw) {
            // Reads the password back from the view rather than using the psw argument. Anything
            // other than exactly six characters returns silently: for example, five digits send no
            // request and keep the pad shown.
            String password = mGridPasswordView.getPassWord();
            if (password == null || password.length() != 6) {
                return;
            }

            // Without a transfer there is nothing to verify against, so the user gets a toast and
            // the pad stays visible for the next attempt.
            if (transfer == null) {
                showLongToast(getResources().getString(R.string.verify_pay_pwd_transfer_error));
                return;
            }


            // The pad is hidden before the request goes out, so a second completion cannot fire
            // while one is pending. showVerifyResult(false) is what restores it.
            showLoading();
            // Type 1 is unbinding: the raw password goes to unbindCard, which hashes it itself.
            // Type 2 is withdrawal and is hashed here instead. Any other type shows the spinner
            // but sends nothing.
            if (transfer.getVerifyType() == 1) {
                String cardID=((UnbindBankCardTransfer)transfer).cardID;
                mPresenter.unbindCard(cardID, password);
            }
            else if (transfer.getVerifyType() == 2) {
                final VerifyForwardTransfer transfer1 = (VerifyForwardTransfer) transfer;

                // Stored on the transfer as lower-case MD5 hex because the presenter's withdraw
                // sends withdraw_password as-is without hashing.
                transfer1.withdraw_password = MD5Utils.md5(password).toLowerCase();
                mPresenter.withdraw(transfer1);
            }
        }
    };


    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // Restores the transfer that start or onSaveInstanceData put under EXTRA_TRANSFER.
        transfer = (IVerifyPayPasswordTransfer) savedInstanceState.getSerializable(EXTRA_TRANSFER);
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);

        // Writes the transfer back under the same key so a recreated activity still knows which
        // request to send.
        savedInstanceState.putSerializable(EXTRA_TRANSFER, transfer);
    }

    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
    }

    @OnClick(R.id.tvForget)
    public void onClickForget() {
        // Clears the digits first so the pad is empty if the user comes back from the
        // forgot-password screen.
        mGridPasswordView.clearPassword();
        //跳转到忘记密码界面
        ForgetPayPwdActivity.launch(this);
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        exitPage();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background lets the screen underneath show around rlContent, making
        // the page look like an overlay.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_verify_pay_passowrd);

        // Must run before setupPasswordView and the post below, which both dereference
        // mGridPasswordView.
        ButterKnife.bind(this);

        mPresenter = new VerifyPayPasswordPresenter(this);

        hideNavigationBar();

        setupPasswordView();

        // Posted so the keyboard request runs after the pad has been attached and laid out.
        mGridPasswordView.post(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInputDelayed(VerifyPayPasswordActivity.this, mGridPasswordView.getInputView());

            }
        });

        rlContent.startAnimation(getInAnimation());
    }

    @Override
    public void showVerifyResult(boolean isSuccess) {
        // On success setResult comes before exitPage so the caller's onActivityResult sees
        // RESULT_SUCCESS. On failure the pad and keyboard come back, with the earlier digits still
        // in place.
        if (isSuccess) {
            //验证成功，直接关闭当前界面
            setResult(RESULT_SUCCESS);
            exitPage();
        } else {
            showPasswordInput();
        }
    }

    /**
     * Shows the spinner, hides the pad and closes the keyboard.
     */
    private void showLoading() {
        loddingProgress.setVisibility(android.view.View.VISIBLE);
        mGridPasswordView.setVisibility(android.view.View.GONE);
        SoftInputUtils.hideSoftInput(this, mGridPasswordView.getInputView());
    }

    /**
     * Reverses showLoading, making the pad and keyboard usable again.
     */
    private void showPasswordInput() {
        loddingProgress.setVisibility(android.view.View.GONE);
        mGridPasswordView.setVisibility(android.view.View.VISIBLE);
        SoftInputUtils.showSoftInput(this, mGridPasswordView.getInputView());
    }


    /**
     * Numeric input with mListener attached; focus is requested so the delayed keyboard opens on
     * this view.
     */
    private void setupPasswordView() {
        mGridPasswordView.setVisibility(android.view.View.VISIBLE);
        mGridPasswordView.setPasswordType(PasswordType.NUMBER);
        mGridPasswordView.setOnPasswordChangedListener(mListener);
        mGridPasswordView.requestFocus();
    }


    /**
     * The requestCode comes back to the caller's onActivityResult together with RESULT_SUCCESS
     * when verification passes.
     */
    public static void start(Activity activity, IVerifyPayPasswordTransfer transfer, int requestCode) {
        Intent intent = new Intent(activity, VerifyPayPasswordActivity.class);
        intent.putExtra(EXTRA_TRANSFER, transfer);
        activity.startActivityForResult(intent, requestCode);
    }
}
