/*
 * Drives the withdrawal screen: the user types an amount, picks WeChat or a bank card as the
 * destination, sees the fee, tax and net amount, and submits. Each edit or destination switch goes
 * through a 400 ms debounce on ForwardHandler, which asks ForwardPresenter for the charge. The
 * presenter answers through the ForwardContract.View callbacks showBalance, showServiceCharge and
 * showBankCard. While a charge request is pending, taxIncomplete blocks submission, and only a
 * successful charge result enables the submit button. Bank withdrawals go to pay-password
 * verification; WeChat withdrawals go to a confirm page, after SMS verification and WeChat
 * authorization if no access token exists, and both results come back through onActivityResult.
 */
package com.raldedor.jiebao.modules.withdraw.forward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.baseui.ui.widget.MoneyEditText;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.gson.reflect.TypeToken;
import com.elrinex.utils.safe.JavaTypesHelper;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.bindcard.add.AddBankCardsActivity;
import com.raldedor.jiebao.modules.cashier.VerifyPayPasswordActivity;
import com.raldedor.jiebao.modules.cashier.bankcard.SelectBankCardListActivity;
import com.raldedor.jiebao.modules.cashier.smscode.VerifySMSCodeActivity;
import com.raldedor.jiebao.modules.cashier.transfer.VerifyForwardTransfer;
import com.raldedor.jiebao.modules.withdraw.BankCardUtils;
import com.raldedor.jiebao.modules.withdraw.confirm.ForwardConfirmActivity;
import com.raldedor.jiebao.modules.withdraw.confirm.ForwardConfirmTransfer;
import com.raldedor.jiebao.modules.withdraw.success.ForwardSuccessActivity;
import com.raldedor.jiebao.modules.wx.WXHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ForwardActivity extends ZJBaseFragmentActivity
        implements ForwardContract.View {

    @BindView(R.id.tvWXTips)
    TextView tvWXTips;
    @BindView(R.id.tvForwardAll)
    TextView tvForwardAll;
    @BindView(R.id.etInput)
    MoneyEditText etInput;

    @BindView(R.id.ivSelectWeChat)
    ImageView ivSelectWeChat;
    @BindView(R.id.ivSelectBank)
    ImageView ivSelectBank;

    @BindView(R.id.llSelectBank)
    LinearLayout llSelectBank;
    @BindView(R.id.llAddBankCard)
    LinearLayout llAddBankCard;
    @BindView(R.id.sdBankLogo)
    SimpleDraweeView sdBankLogo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvChange)
    TextView tvChange;

    @BindView(R.id.llTipsContent)
    LinearLayout llTipsContent;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvTaxation)
    TextView tvTaxation;
    @BindView(R.id.tvMoneyPartOne)
    TextView tvMoneyPartOne;
    @BindView(R.id.tvMoneyPartTwo)
    TextView tvMoneyPartTwo;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.llOverrun)
    LinearLayout llOverrun;

    /**
     * Wraps the WeChat install check, the access token, authorization, user-info fetch, logout and
     * open id used by the WeChat path.
     */
    private WXHelper wxHelper;

    /**
     * 微信用户信息
     */
    private Map<String, String> wxUserInfo = new HashMap<>();

    /**
     * Created in onCreate before any debounced fetch can fire, because ForwardHandler calls it
     * when the delay ends.
     */
    private ForwardPresenter mPresenter;

    /**
     * Request codes passed to the child screens and matched again in onActivityResult to tell
     * their results apart.
     */
    public static final int REQUEST_ADD_BANK_CARD = 0x101;
    public static final int REQUEST_SELECT_BANK_CARD = 0x102;
    public static final int REQUEST_VERIFY_SMS = 0x103;
    public static final int REQUEST_CONFIRM_FORWARD = 0x104;
    public static final int REQUEST_VERIFY_PAY_PASSWORD = 0x105;

    /**
     * Values of payType, sent to the server with the charge request and with both transfer
     * objects.
     */
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_BANK = 2;

    /**
     * Amount last taken from the input as a string such as "100.0"; it is not updated when the
     * input parses to zero.
     */
    private String inputMoney;
    private int payType;
    /**
     * True from the moment a charge request is sent until showServiceCharge runs, so a submit
     * cannot use a fee or tax from an older amount.
     */
    private boolean taxIncomplete = false;

    /**
     * Available balance as a string from showBalance; it sets the overrun warning, the bank limits
     * and the "withdraw all" value.
     */
    private String balance;
    /**
     * Net amount formatted with two decimals in showServiceCharge and shown on the success page.
     */
    private String resultMoney;

    private ForwardHandler mHandler = new ForwardHandler();
    /**
     * Child screens in this flow report success with 257 rather than Activity.RESULT_OK, so every
     * result check compares with this value.
     */
    public static final int RESULT_OK_CODE = 257;

    /**
     * Tax string from the latest successful charge result, copied into both transfer objects.
     */
    private String tax;

    // 银行卡选择
    private int bankCardId;
    /**
     * Kept in step with the shown card by showBankCard and by the card-list result, and used for
     * the success page label.
     */
    private String bankName;
    private String cardNum;
    private String cardType;

    public static final String EXTRA_FORWARD_BALANCE = "extra_forward_balance";

    /**
     * Starts this screen for a result under the caller's request code.
     */
    public static void startForwardActivity(Activity activity, int request) {
        Intent intent = new Intent(activity, ForwardActivity.class);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Binds views, attaches the focus and text listeners and keeps submit disabled until a charge
     * arrives. The presenter is created before switchToWechat posts the first delayed fetch, which
     * finds no amount yet and sends nothing; after that the balance and bank card list are
     * requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);

        addBackButton();
        setTitleTextRes(R.string.forward_activity_title);
        addRightTextButton(R.string.forward_activity_title_right_btn);

        ButterKnife.bind(this);

        wxHelper = new WXHelper(this);

        etInput.setOnFocusChangeListener(inputFocusListener);
        etInput.addTextChangedListener(mTextWatcher);

        btnSubmit.setEnabled(false);

        checkWechatAuth();

        mPresenter = new ForwardPresenter(this);

        // 初始化微信提现
        switchToWechat();

        // 初始信息获取
        mPresenter.requestWithdrawInfo();

        // 银行卡信息获取
        mPresenter.requestBankCardList();
    }

    /**
     * Dropping all queued messages keeps a pending fetch from calling the presenter after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);

        // 跳转到提现规则说明h5页面
        H5Activity.start(this,
                getResources().getString(R.string.forward_activity_title_right_btn),
                NetworkConfig.getRuleMoneyUrl());
    }

    /**
     * Setting the text fires mTextWatcher, so the overrun check and the debounced charge fetch run
     * for the full balance; the cursor is then moved to the end.
     */
    @OnClick(R.id.tvForwardAll)
    public void forwardAll() {
        etInput.setText(balance);
        etInput.setSelection(etInput.length());
    }

    /**
     * A pending charge request wins over the destination check, so nothing is sent with a stale
     * tax.
     */
    @OnClick(R.id.btnSubmit)
    public void submitForward() {

        if (taxIncomplete) {
            showLongToastRes(R.string.forward_tax_no_complete);
            return;
        }
        if (payType == PAY_TYPE_WECHAT) {
            submitWechatTransfer();
        } else {
            submitBankTransfer();
        }
    }

    /**
     * 转账到银行卡
     */
    private void submitBankTransfer() {
        // With a balance of at least 50, the amount must lie in 50 to 50000; for example 49 or
        // 50001 is refused. Below 50, the amount must be at least 1 and equal the whole balance:
        // with a balance of 30, only 30 passes.
        if (JavaTypesHelper.compareDoubles(JavaTypesHelper.toDoubleOrDefault(balance,0d), 50d) >= 0) {//大于等于50
            //提现金额需50～50000区间 之间的数
            if (JavaTypesHelper.compareDoubles(etInput.getValue(),50d) < 0
                    || JavaTypesHelper.compareDoubles(etInput.getValue(), 50000d)  > 0) {
                showLongToastRes(R.string.forward_activity_forward_litte_two_tips);
                return;
            }
        } else {  // 小于50
            if (JavaTypesHelper.compareDoubles(etInput.getValue(), 1d)  < 0) {
                showLongToastRes(R.string.forward_activity_forward_litte_one_tips);
                return;
            }

            if (0 != JavaTypesHelper.compareDoubles(JavaTypesHelper.toDoubleOrDefault(balance,0d), etInput.getValue())) {
                showLongToastRes(R.string.forward_activity_forward_litte_three_tips);
                return;
            }
        }

        // Card id, amount, tax and type travel to the pay-password screen, whose success comes
        // back under REQUEST_VERIFY_PAY_PASSWORD.
        VerifyForwardTransfer transfer = new VerifyForwardTransfer();
        transfer.card_id = bankCardId + "";
        transfer.money = etInput.getValue() + "";
        transfer.tax = tax;
        transfer.type = payType;

        VerifyPayPasswordActivity.start(this, transfer, REQUEST_VERIFY_PAY_PASSWORD);

    }

    /**
     * 转账到微信
     */
    private void submitWechatTransfer() {
        // WeChat only has the lower bound of 1; no balance-based limits apply here.
        if (etInput.getValue() < 1) {
            showLongToastRes(R.string.forward_activity_forward_litte_one_tips);
            return;
        }

        if (!wxHelper.isWxInstalled()) {
            // 未安装微信
            showLongToastRes(R.string.forward_activity_to_wx_no_install);
            return;
        }

        // 已授权，发送到微信支付确认按钮，否则先校验验证码
        if (wxHelper.hasAccessToken()) {
            goToWechatConfirm();
        } else {
            showVerifyCodeDialog();
        }
    }

    /**
     * The charge depends on payType, so submit is disabled and a fresh fetch is debounced after
     * every switch.
     */
    private void switchToWechat() {
        ivSelectWeChat.setVisibility(View.VISIBLE);
        ivSelectBank.setVisibility(View.GONE);

        payType = PAY_TYPE_WECHAT;
        btnSubmit.setEnabled(false);

        postDelayedFetch();
    }

    private void switchToBank() {
        ivSelectWeChat.setVisibility(View.GONE);
        ivSelectBank.setVisibility(View.VISIBLE);

        payType = PAY_TYPE_BANK;
        btnSubmit.setEnabled(false);

        postDelayedFetch();
    }


    /**
     * 切换到微信转账
     */
    @OnClick(R.id.ivSelectWeChat)
    public void selectWechat() {
        switchToWechat();
    }

    /**
     * 切换到银行卡转账
     */
    @OnClick(R.id.ivSelectBank)
    public void selectBank() {
        switchToBank();
    }


    /**
     * Opening the card list also moves the destination to bank, since choosing a card implies a
     * bank withdrawal.
     */
    @OnClick(R.id.tvChange)
    public void changeBankCard() {
        switchToBank();
        SelectBankCardListActivity.start(this, REQUEST_SELECT_BANK_CARD);
    }

    /**
     * 添加银行卡
     */
    @OnClick(R.id.tvAddBankCard)
    public void addBankCard() {
        AddBankCardsActivity.start(this, REQUEST_ADD_BANK_CARD);
    }

    /**
     * 选择微信用户
     */
    @OnClick(R.id.tvChangeWXUser)
    public void changeWXUser() {

        // 尝试切换到微信转账
        if (payType == PAY_TYPE_BANK) {
            switchToWechat();
        }

        // 未安装微信
        if (!wxHelper.isWxInstalled()) {
            showLongToastRes(R.string.forward_activity_to_wx_no_install);
            return;
        }

        // 已授权则取消授权并重置微信用户信息，之后校验验证码
        if (wxHelper.hasAccessToken()) {
            wxHelper.logout();
            wxUserInfo = null;
            tvWXTips.setText(getResources().getString(R.string.forward_activity_forward_tips));
        }

        showVerifyCodeDialog();
    }


    /**
     * Each branch acts only on the success code for its request; other results leave the screen
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_ADD_BANK_CARD == requestCode) {
            if (resultCode == RESULT_OK_CODE) {
                // 添加银行卡成功
                mPresenter.requestBankCardList();
            }
        } else if (REQUEST_SELECT_BANK_CARD == requestCode) {
            if (resultCode == RESULT_OK_CODE) {
                // 选择银行卡成功
                bankName = data.getStringExtra("extra_bank_card_name");
                tvBankName.setText(bankName);

                sdBankLogo.setImageURI(data.getStringExtra("extra_bank_card_logo"));

                bankCardId = data.getIntExtra("extra_bank_card_id",0);

                cardNum = data.getStringExtra("extra_bank_card_num");

                cardType = data.getStringExtra("extra_bank_card_type");
            }
        } else if (requestCode == REQUEST_VERIFY_SMS) {

            // 输入短信验证码后
            if (resultCode == VerifySMSCodeActivity.RESULT_VERIFIED) {
                // 短信验证码校验成功
                showAuthDialog();
            }
        } else if (requestCode == REQUEST_CONFIRM_FORWARD) {
            // 提现微信确认
            if (resultCode == RESULT_OK_CODE) {
                // 跳转提现成功页 微信账号
                ForwardSuccessActivity.start(
                        this,
                        payType,
                        resultMoney,
                        getResources().getString(R.string.forward_wechat_account_info),
                        wxUserInfo.get("name"));

                // 微信转账成功应该更新上个页面的金额
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        new Intent("withdraw_change_receiver"));

                // The screen closes only after the success page is started and the refresh
                // broadcast is sent.
                exitPage();
            }
        } else if (requestCode == REQUEST_VERIFY_PAY_PASSWORD) {
            if (resultCode == RESULT_OK_CODE) {
                // Labels the card as its bank name followed by BankCardUtils.lastFourDigits of its
                // number in parentheses.
                ForwardSuccessActivity.start(
                        this,
                        payType,
                        resultMoney,
                        cardType,
                        bankName + "(" + BankCardUtils.lastFourDigits(cardNum) + ")");

                // 银行卡转账成功应该更新上个页面的金额
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        new Intent("withdraw_change_receiver"));

                exitPage();
            }
        }
    }

    /**
     * Only the confirm button has a listener; it opens SMS verification, whose result returns
     * under REQUEST_VERIFY_SMS.
     */
    private void showVerifyCodeDialog() {
        showConfirmDialog(getResources().getString(R.string.forward_activity_verify_code_dialog_content),
                R.string.forward_activity_verify_code_dialog_btn,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VerifySMSCodeActivity.start(ForwardActivity.this, REQUEST_VERIFY_SMS);
                    }
                },
                null);
    }

    /**
     * On focus the tips and "withdraw all" appear; on blur they hide again only if the field is
     * empty, so a typed amount keeps its breakdown visible.
     */
    private View.OnFocusChangeListener inputFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                llTipsContent.setVisibility(View.VISIBLE);

                tvForwardAll.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    llTipsContent.setVisibility(View.GONE);

                    tvForwardAll.setVisibility(View.GONE);
                }
            }
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Empty or unparseable text counts as 0 here through the default value.
        @Override
        public void afterTextChanged(Editable editable) {
            double dInputMoney = JavaTypesHelper.toDoubleOrDefault(editable.toString(),0d);
            double dBalance = JavaTypesHelper.toDoubleOrDefault(balance,0d);
            // Only shows a warning when the amount exceeds the balance; submission itself is not
            // blocked by this check.
            if (JavaTypesHelper.compareDoubles(dInputMoney,dBalance)  > 0) {
                llOverrun.setVisibility(View.VISIBLE);
            } else {
                llOverrun.setVisibility(View.GONE);
            }

            // A zero amount resets the breakdown and disables submit without sending a request.
            if (JavaTypesHelper.compareDoubles(dInputMoney,0d)  == 0) {
                tvServiceCharge.setText("0.00");
                tvTaxation.setText("0.00");

                tvMoneyPartOne.setText("0");
                tvMoneyPartTwo.setText("00");

                btnSubmit.setEnabled(false);
                return;
            }

            // The value comes from etInput.getValue() rather than the raw text, so the request
            // carries the field's parsed number.
            inputMoney = etInput.getValue() + "";

            postDelayedFetch();
        }
    };

    /**
     * 输入内容完成、切换支付类型
     */
    private void postDelayedFetch() {
        if (mHandler.hasMessages(MSG_FETCH)) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler.sendEmptyMessageDelayed(MSG_FETCH, FETCH_DELAY_MS);
    }

    public static final int MSG_FETCH = 0;

    // 用户停止输入400ms后才计算服务费
    public static final long FETCH_DELAY_MS = 400;

    /**
     * Reacts to every dispatched message regardless of its what value, after the default handling.
     * Lacking an amount it does nothing; otherwise it marks the charge as pending and asks for the
     * fee of the current amount and payType.
     */
    @SuppressLint("HandlerLeak")
    class ForwardHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (TextUtils.isEmpty(inputMoney)) {
                return;
            }

            taxIncomplete = true;
            mPresenter.requestServiceCharge(inputMoney, payType);

        }
    }

    /**
     * Profile is fetched at start only when a token already exists; otherwise the tips keep their
     * default text.
     */
    private void checkWechatAuth() {
        // 已经授权，更新UI
        if (wxHelper.hasAccessToken()) {
            fetchWxUserInfo();
        }
    }

    /**
     * 获取微信用户信息
     */
    private void fetchWxUserInfo() {
        // The callback's message is JSON parsed into a string map; if parsing yields null the
        // previous profile is kept.
        wxHelper.authorizeAndFetchUserInfo(new WXHelper.WXAuthListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String msg) {
                Map<String, String> userInfo;
                userInfo = GsonUtils.fromJson(msg,new TypeToken<Map<String, String>>(){}.getType());

                if (null == userInfo) {
                    return;
                }

                // 更新微信用户信息和提示UI
                wxUserInfo = userInfo;
                String userName = wxUserInfo.get("name");
                // With a non-empty name the tips name the WeChat user, otherwise the generic tips
                // are shown.
                if (!TextUtils.isEmpty(userName)) {
                    tvWXTips.setText(String.format(
                            getResources().getString(R.string.forward_activity_forward_tips_format),
                            userName));
                } else {
                    tvWXTips.setText(getResources().getString(R.string.forward_activity_forward_tips));
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 触发微信授权
     */
    private void authWechat() {
        // A successful authorization goes straight on to fetching the profile, which fills
        // wxUserInfo for the confirm page.
        wxHelper.authorize(new WXHelper.WXAuthListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String msg) {
                fetchWxUserInfo();
            }

            @Override
            public void onCancel() {
                showLongToastRes(R.string.forward_activity_auth_cancel);
            }

            @Override
            public void onError() {
                showLongToastRes(R.string.forward_activity_auth_error);
            }
        });
    }

    /**
     * The confirm page receives the WeChat name, avatar, amount, tax, type and open id; its result
     * returns under REQUEST_CONFIRM_FORWARD.
     */
    private void goToWechatConfirm() {

        if (null == wxUserInfo) {
            return;
        }

        String name = wxUserInfo.get("name");
        String iconUrl = wxUserInfo.get("iconurl");

        ForwardConfirmTransfer transfer = new ForwardConfirmTransfer();
        transfer.name = name;
        transfer.iconUrl = iconUrl;
        transfer.money = etInput.getValue() + "";
        transfer.tax = tax;
        transfer.type = payType;
        transfer.open_id = wxHelper.getOpenId();

        ForwardConfirmActivity.start(this, transfer, REQUEST_CONFIRM_FORWARD);
    }


    /**
     * Reached only after SMS verification succeeds; confirming starts WeChat authorization.
     */
    private void showAuthDialog() {
        showConfirmDialog(getResources().getString(R.string.forward_activity_auth_dialog_content),
                R.string.confirm,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        authWechat();
                    }
                },
                null);
    }

    /**
     * Stores the balance for the limit and overrun checks and shows it in the input hint.
     */
    @Override
    public void showBalance(String balance) {
        this.balance = balance;

        etInput.setHint(String.format(getResources().getString(R.string.forward_activity_input_format), this.balance));
    }

    /**
     * Clears the pending flag first, so any result, even a failure, unblocks submit.
     */
    @Override
    public void showServiceCharge(ForwardChargeResult chargeResult, boolean success) {

        // 服务费获取结束
        taxIncomplete = false;

        if (!success) {
            tvServiceCharge.setText("0.00");
            tvTaxation.setText("0.00");

            tvMoneyPartOne.setText("0");
            tvMoneyPartTwo.setText("00");

            btnSubmit.setEnabled(false);
            return;
        }

        // A result arriving after the field was cleared is ignored, keeping the zero breakdown.
        if (JavaTypesHelper.compareDoubles(etInput.getValue(),0d) == 0) {
            return;
        }

        // WeChat shows a service charge of 0.00, yet the net amount below still subtracts
        // service_money for both types.
        if (payType == PAY_TYPE_WECHAT) {
            tvServiceCharge.setText("0.00");
        } else {
            tvServiceCharge.setText(chargeResult.data.service_money);
        }

        tax = chargeResult.data.tax;
        tvTaxation.setText(tax);

        // 到账金额 = 输入金额 - 服务费 - 税费
        double serviceCharge = JavaTypesHelper.toDoubleOrDefault( chargeResult.data.service_money,0d);
        double tax = JavaTypesHelper.toDoubleOrDefault( chargeResult.data.tax,0d);

        // Example: input 100, service 2, tax 0.5 gives "97.50", shown as "97" and "50". An input of
        // 100 with no charges gives "100.00", whose zero fraction is shown as "00".
        resultMoney = String.format(Locale.US, "%.2f", JavaTypesHelper.toDoubleOrDefault( inputMoney,0d) - serviceCharge - tax);

        if (resultMoney.contains(".")) {
            String[] money = resultMoney.split("\\.");
            tvMoneyPartOne.setText(money[0]);
            // A fraction such as "00" parses to zero and is shown as "00"; a one-digit fraction
            // would be padded with a trailing zero.
            if (0 == JavaTypesHelper.compareDoubles(JavaTypesHelper.toDoubleOrDefault( money[1],0d),0d)) {
                tvMoneyPartTwo.setText("00");
            } else {
                String moneyTwo = money[1];
                if (moneyTwo.length() == 1) {
                    moneyTwo += "0";
                }
                tvMoneyPartTwo.setText(moneyTwo);
            }
        } else {
            tvMoneyPartOne.setText(resultMoney);
        }

        btnSubmit.setEnabled(true);
    }

    /**
     * Presenter's card callback: null shows the add-card row and hides the card row and change
     * link. A card fills the fields that bank submit and the success page read later.
     */
    @Override
    public void showBankCard(ForwardBankCardResult.Item item) {

        if (null == item) {
            llAddBankCard.setVisibility(View.VISIBLE);
            llSelectBank.setVisibility(View.GONE);
            tvChange.setVisibility(View.GONE);
        } else {
            llAddBankCard.setVisibility(View.GONE);
            llSelectBank.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.VISIBLE);

            sdBankLogo.setImageURI(item.bank_logo);
            bankName = item.bank_name;
            tvBankName.setText(bankName);

            bankCardId = item.id;

            cardNum = item.card_num;

            cardType = item.card_type;
        }


    }
}
