/*
 * Displays one bound bank card and lets the user unbind it once the payment password is verified.
 * start passes a BankCardDetailInfo, which onInitData and onSaveInstanceData keep under
 * EXTRA_BANK_INFO. onCreate fills the card views from it and prepares a DialogBuilder. The title's
 * right button opens an option list, the unbind option opens a confirm dialog, and OK there
 * launches VerifyPayPasswordActivity with an UnbindBankCardTransfer. When that returns
 * RESULT_CODE_VERIFIED, a success toast shows, the code goes back to the caller and the page
 * closes.
 */
package com.raldedor.jiebao.modules.withdraw.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.cashier.VerifyPayPasswordActivity;
import com.raldedor.jiebao.modules.cashier.transfer.UnbindBankCardTransfer;
import com.raldedor.jiebao.modules.withdraw.BankCardUtils;
import com.raldedor.jiebao.view.DialogBuilder;

public class BankCardDetailActivity extends ZJBaseFragmentActivity {
    public final static String EXTRA_BANK_INFO = "extra_bank_info";
    public final static String BANK_CARD_TIMEOUT_KEY = "bank_card_time_ten_minute";
    /**
     * These have the same value, and onActivityResult needs both to match before it treats the
     * card as unbound.
     */
    public final static int REQUEST_CODE_VERIFY=0x101;
    public final static int RESULT_CODE_VERIFIED=0x101;

    @BindView(R.id.bankBackground)
    public SimpleDraweeView bankBackground;
    @BindView(R.id.tvBankName)
    public TextView tvBankName;
    @BindView(R.id.bankLogo)
    public SimpleDraweeView bankLogo;
    @BindView(R.id.tvCardType)
    public TextView tvCardType;
    @BindView(R.id.tvCardNo)
    public TextView tvCardNo;

    public static void start(Activity activity, BankCardDetailInfo bankInfo, int reqCode){
        Intent intent = new Intent(activity, BankCardDetailActivity.class);
        intent.putExtra(EXTRA_BANK_INFO, bankInfo);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * This is the tag passed with the options in onRightButtonClicked and compared in the option
     * listener, so both sides always use the same number.
     */
    public final int unbindOptionId = 2;
    /**
     * The list has a single entry, and the listener matches by tag, not by position.
     */
    public final static String[] BIND_VIEW = {
            "解除绑定"
    };
    public DialogBuilder dialogBuilder;
    public BankCardDetailInfo bankInfo;

    @Override
    public void onInitData(Bundle saveInstanceData) {
        super.onInitData(saveInstanceData);
        // bankInfo must be set here, because onCreate reads its fields straight away.
        bankInfo = (BankCardDetailInfo) saveInstanceData.getSerializable(EXTRA_BANK_INFO);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putSerializable(EXTRA_BANK_INFO, bankInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any other result the page stays open, with no toast or setResult.
        if(requestCode==REQUEST_CODE_VERIFY && resultCode==RESULT_CODE_VERIFIED){
            //解绑成功，关闭页面
            showShortToastRes(R.string.bank_card_detail_unbind_success);
            setResult(RESULT_CODE_VERIFIED);
            exitPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_detail);
        // Binding must come before the card fields are written into the views.
        ButterKnife.bind(this);
        showNavigationBar();
        setTitleTextRes(R.string.bank_card_detail_title);
        addRightTextButton(R.string.bank_card_detail_title_right_btn);

        // Images load from the URI strings and text goes straight into the views, without
        // formatting.
        bankBackground.setImageURI(bankInfo.back_image);
        tvBankName.setText(bankInfo.bank_name);
        bankLogo.setImageURI(bankInfo.bank_logo);
        tvCardType.setText(bankInfo.card_type);
        tvCardNo.setText(bankInfo.card_num);

        // The dialog is created once per onCreate, and the listener set here serves every later
        // show.
        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(new DialogBuilder.OnItemOptionListener() {
            @Override
            public void onOptionSelected(int tag, String content, int position) {
                if(tag==unbindOptionId){
                    showUnbindConfirmDialog();
                }
            }
        });
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // The options are set again on every right-button press before the dialog is shown.
        dialogBuilder
                .setStringOptionsArray(unbindOptionId, BIND_VIEW)
                .done()
                .show();
    }

    private void showUnbindConfirmDialog() {
        // The message's format string receives whatever BankCardUtils.lastFourDigits returns for
        // card_num, so the user sees which card is about to be unbound.
        showConfirmDialog(String.format(getResources().getString(R.string.bank_card_detail_unbind_dialog_content),
                BankCardUtils.lastFourDigits( bankInfo.card_num)),
                R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnbindBankCardTransfer t = new UnbindBankCardTransfer();
                        // The int id is sent as text, for example 42 becomes "42".
                        t.cardID=bankInfo.id+"";
                        VerifyPayPasswordActivity.start(BankCardDetailActivity.this, t, REQUEST_CODE_VERIFY);
                    }
                }, null);
    }
}
