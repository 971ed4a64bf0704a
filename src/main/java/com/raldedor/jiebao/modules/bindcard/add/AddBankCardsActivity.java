/*
 * Collects what is needed to bind a bank card and submits it after the phone is verified. onCreate
 * shows the account holder's name and a masked ID number, wires a watcher that enables submit only
 * when the fields have text, and creates the presenter. Picking a bank and verifying the phone
 * each run as child activities, and their results return through onActivityResult. A verified
 * phone triggers bindCard, and onBindSuccess sets this screen's result and closes it. A bank must
 * be chosen before submitting, because the verification path reads selectedBank's id.
 */
package com.raldedor.jiebao.modules.bindcard.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.bindcard.list.BankCardListActivity;
import com.raldedor.jiebao.modules.bindcard.list.BankCardListResult;
import com.raldedor.jiebao.modules.bindcard.verify.VerificationPhoneActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.ValidateUtil;
import com.raldedor.uistore.ListOneC;
import com.raldedor.uistore.ListOneH;

public class AddBankCardsActivity extends ZJBaseFragmentActivity implements AddBankCardsContract.View{

    /**
     * Both constants hold 0x101. onActivityResult matches REQUEST_SELECT_BANK, and the same value
     * is also the result code expected from the bank list and the one set on success.
     */
    public static final int REQUEST_CODE_BANK_LIST = 0x101;
    public static final int REQUEST_SELECT_BANK = 0x101;

    public static final int REQUEST_VERIFY_PHONE = 0x102;

    public static void start(Activity activity, int requestCode){
        Intent intent = new Intent(activity, AddBankCardsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvIDCardNo)
    TextView tvIDCardNo;

    @BindView(R.id.selectBank)
    ListOneC selectBank;

    @BindView(R.id.inputCardNo)
    ListOneH inputCardNo;

    @BindView(R.id.inputPhoneNo)
    ListOneH inputPhoneNo;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private AddBankCardsContract.AbstractPresenter mPresenter;

    /**
     * One watcher instance is shared by both input fields.
     */
    private InputTextChange textWatcher = new InputTextChange();

    /**
     * Set only from the bank list result, so it stays null until a bank is picked.
     */
    private BankCardListResult.Item selectedBank;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_cards);
        ButterKnife.bind(this);
        addBackButton();

        setTitleTextRes(R.string.add_bank_card_title);

        String idCardNo = AccountManager.getInstance().getUser().id_card;
        tvName.setText(AccountManager.getInstance().getUser().member_name);

        if (!TextUtils.isEmpty(idCardNo)) {
            // Keeps the first three and last four characters around eight asterisks:
            // "123456789012345678" becomes "123********5678", whatever the real length.
            String tmpStr = idCardNo.substring(0, 3) + "********" + idCardNo.substring(idCardNo.length() - 4, idCardNo.length());
            tvIDCardNo.setText(tmpStr);
        }

        inputCardNo.getRightInputView().addTextChangedListener(textWatcher);
        inputPhoneNo.getRightInputView().addTextChangedListener(textWatcher);

        inputPhoneNo.setInputType(InputType.TYPE_CLASS_PHONE);
        inputCardNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Starts disabled; only the watcher enables it, once all four fields have text.
        btnSubmit.setEnabled(false);

        mPresenter = new AddBankCardPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_BANK) {
            // The bank list must reply with 0x101 as its result code; any other result leaves
            // selectedBank unchanged.
            if (resultCode == REQUEST_SELECT_BANK) {
                selectedBank = (BankCardListResult.Item) data.getSerializableExtra("bank_card_list_result");
                selectBank.setTips(selectedBank.bank_name);
            }
        }else if(requestCode == REQUEST_VERIFY_PHONE){
            // The card number and phone are read again here, so any edits made while verifying are
            // what get sent.
            if (resultCode == VerificationPhoneActivity.RESULT_CODE) {
                mPresenter.bindCard(AccountManager.getInstance().getUser().member_name,
                        inputCardNo.getInputText(),
                        selectedBank.id + "", inputPhoneNo.getInputText());
            }
        }

    }

    @OnClick(R.id.ivNameExplain)
    public void onClickNameExplain() {
        showPositiveDialog(R.string.add_bank_card_dialog_title, R.string.add_bank_card_dialog_content, R.string.i_know, null);
    }

    @OnClick(R.id.selectBank)
    public void onClickSelectBank() {
        BankCardListActivity.start(this, REQUEST_SELECT_BANK);
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit() {

        // The checks run in order and stop at the first failure, so only one toast shows.
        if (selectedBank == null) {
            showShortToastRes(R.string.add_bank_card_tips_no_bank);
            return;
        }

        if (TextUtils.isEmpty(inputCardNo.getInputText())) {
            showShortToastRes(R.string.add_bank_card_tips_no_bank_card);
            return;
        }

        // The card number only has to be non-empty, while the phone must pass
        // ValidateUtil.isMobileNumber.
        if (!ValidateUtil.isMobileNumber(inputPhoneNo.getInputText())) {
            showShortToastRes(R.string.add_bank_card_tips_phone_error);
            return;
        }

        // Nothing is sent here; the bind request waits until the verification screen returns its
        // RESULT_CODE.
        VerificationPhoneActivity.start(this, inputPhoneNo.getInputText(), REQUEST_VERIFY_PHONE);
    }

    @Override
    public void onBindSuccess() {
        // Returns REQUEST_SELECT_BANK to whoever called start, as the result code.
        setResult(REQUEST_SELECT_BANK);
        exitPage();
    }

    class InputTextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // tvName and tvIDCardNo are set only in onCreate, so the two inputs decide after that.
            // An empty ID number leaves the masked field blank and keeps submit disabled.
            if (tvName.length() > 0 && tvIDCardNo.length() > 0
                    && inputCardNo.getInputText().length() > 0
                    && inputPhoneNo.getInputText().length() > 0) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }

}
