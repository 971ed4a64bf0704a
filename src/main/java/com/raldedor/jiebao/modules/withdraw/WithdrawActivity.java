/*
 * Shows the withdrawable balance and up to two of the user's bank cards, and leads the user on to
 * add, inspect or list cards, to withdraw, or to view income. onCreate binds the views, creates a
 * WithdrawPresenter and asks it for the card list and the balance, which come back through
 * showBankList and showBalance. Child screens report through onActivityResult, where
 * RESULT_REFRESH triggers a reload. A local broadcast also reloads the balance.
 */
package com.raldedor.jiebao.modules.withdraw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.safe.JavaTypesHelper;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.auth.RealNameAuthActivity;
import com.raldedor.jiebao.modules.bindcard.add.AddBankCardsActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.paypwd.setpaypwd.SetPayPwdActivity;
import com.raldedor.jiebao.modules.withdraw.detail.BankCardDetailActivity;
import com.raldedor.jiebao.modules.withdraw.detail.BankCardDetailInfo;
import com.raldedor.jiebao.modules.withdraw.forward.ForwardActivity;
import com.raldedor.jiebao.modules.withdraw.income.InComeListActivity;
import com.raldedor.jiebao.modules.withdraw.more.MoreBankCardListActivity;
import com.raldedor.uistore.ListOneD;
import com.raldedor.uistore.ListTitleB;

public class WithdrawActivity extends ZJBaseFragmentActivity implements WithdrawContract.View {

    /**
     * Request codes for the child screens; onActivityResult matches on them to decide whether to
     * reload the cards or the balance.
     */
    public static final int REQUEST_ADD_BANK_CARD = 0x101;

    public static final int REQUEST_MORE_BANK_CARDS = 0x102;

    public static final int REQUEST_BANK_CARD_DETAIL = 0x103;

    public static final int REQUEST_FORWARD = 0x104;

    /**
     * Result code that child screens return when data changed; it is also passed to this screen's
     * caller after a withdrawal. It equals REQUEST_ADD_BANK_CARD in value, but request and result
     * codes are compared separately.
     */
    public static final int RESULT_REFRESH = 0x101;

    /**
     * Action the local receiver listens for; any broadcast with it makes this screen reload the
     * balance.
     */
    public static final String CHANGE_RECEIVER_ACTION = "withdraw_change_receiver";

    @BindView(R.id.tvPartOne)
    public TextView tvPartOne;

    @BindView(R.id.tvPartTwo)
    public TextView tvPartTwo;

    @BindView(R.id.bankItemOne)
    public ListOneD bankItemOne;

    @BindView(R.id.bankItemTwo)
    public ListOneD bankItemTwo;

    @BindView(R.id.llAdd)
    public LinearLayout llAdd;

    @BindView(R.id.tvAdd)
    public TextView tvAdd;

    @BindView(R.id.tips)
    public ListTitleB tips;

    public WithdrawContract.AbstractPresenter mPresenter;

    /**
     * Parsed from the server's balance string in showBalance, 0.0 if it cannot be parsed; it stays
     * 0 until a balance arrives, so forward refuses to withdraw until then.
     */
    public double balance;

    /**
     * Only users with auth_status 1 may add a card; anyone else gets the real-name auth dialog and
     * no screen opens.
     */
    private void addBankCard() {
        if (AccountManager.getInstance().getUser().auth_status != 1) {
            showAuthDialog();
            return;
        }

        AddBankCardsActivity.start(WithdrawActivity.this, REQUEST_ADD_BANK_CARD);
    }

    /**
     * Toggles between two footers: add mode shows the add row and hides the tips subtitle, while
     * list mode hides the add row and makes the subtitle open the full card list. Listeners are
     * set again on every call.
     */
    private void setAddCardMode(boolean addMode) {
        if (addMode) {
            llAdd.setVisibility(View.VISIBLE);
            tips.setSubTitleVisibility(View.GONE);

            llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBankCard();
                }
            });
        } else {
            llAdd.setVisibility(View.GONE);
            tips.setSubTitleVisibility(View.VISIBLE);

            tips.setOnSubTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreBankCardListActivity.start(WithdrawActivity.this, REQUEST_MORE_BANK_CARDS);
                }
            });
        }
    }

    public static void startForResult(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, WithdrawActivity.class), requestCode);
    }

    /**
     * The confirm button opens real-name auth; the other button is given a null listener.
     */
    private void showAuthDialog() {
        showConfirmDialogRes(R.string.withdraw_activity_dialog_auth_title,
                R.string.withdraw_activity_dialog_auth_content,
                R.string.withdraw_activity_dialog_auth_right_btn,
                R.string.withdraw_activity_dialog_left_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RealNameAuthActivity.start(WithdrawActivity.this);
                    }
                }, null);
    }

    private void showSetPayPasswordDialog() {
        showConfirmDialogRes(
                R.string.prompt,
                R.string.withdraw_activity_dialog_content,
                R.string.withdraw_activity_dialog_right_btn,
                R.string.withdraw_activity_dialog_left_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SetPayPwdActivity.start(WithdrawActivity.this);
                    }
                }, null);
    }

    /**
     * The checks run in this order: real-name auth, then pay password, then a positive balance, so
     * a user without auth sees only the auth dialog even when the balance is zero. The withdraw
     * screen opens only when all three pass.
     */
    @OnClick(R.id.tvForward)
    public void forward() {
        if (AccountManager.getInstance().getUser().auth_status != 1) {
            showAuthDialog();
        } else if (AccountManager.getInstance().getUser().has_pay_password == 0) {
            showSetPayPasswordDialog();
        } else if (balance <= 0) {
            showLongToastRes(R.string.withdraw_activity_no_withdraw);
        } else {
            ForwardActivity.startForwardActivity(WithdrawActivity.this, REQUEST_FORWARD);
        }

    }

    /**
     * Each branch acts only when the child returned RESULT_REFRESH; after a withdrawal the balance
     * is reloaded and RESULT_REFRESH is passed up so the caller can refresh as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_BANK_CARD) {
            if (resultCode == RESULT_REFRESH) {
                mPresenter.loadBankCards();
            }
        } else if (requestCode == REQUEST_BANK_CARD_DETAIL) {
            if (resultCode == RESULT_REFRESH) {
                mPresenter.loadBankCards();
            }
        } else if (requestCode == REQUEST_MORE_BANK_CARDS) {
            if (resultCode == RESULT_REFRESH) {
                mPresenter.loadBankCards();
            }
        } else if (requestCode == REQUEST_FORWARD) {
            if (resultCode == RESULT_REFRESH) {
                mPresenter.loadWithdrawInfo();

                setResult(RESULT_REFRESH);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and bindings come before the presenter, because showBankList and showBalance
        // write to these bound views.
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.withdraw_activity_title);
        addRightTextButton(R.string.withdraw_activity_title_right_btn);

        mPresenter = new WithdrawPresenter(WithdrawActivity.this);
        mPresenter.loadBankCards();
        mPresenter.loadWithdrawInfo();

        IntentFilter filter = new IntentFilter();
        filter.addAction(CHANGE_RECEIVER_ACTION);

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);

        InComeListActivity.start(WithdrawActivity.this);
    }

    /**
     * Starts in add mode, switches to list mode at two or more cards, and fills at most two rows.
     * For example, three cards show rows one and two, the loop breaks at index 2, and the subtitle
     * opens the full list; one card shows row one and keeps the add row.
     */
    @Override
    public void showBankList(WithdrawBankListResult result) {
        // 先显示添加
        setAddCardMode(true);

        // A null or empty list hides both rows, and the presenter sends an empty list when the
        // card request fails, leaving just the add row.
        if (result.data.list == null || result.data.list.isEmpty()) {
            bankItemOne.setVisibility(View.GONE);
            bankItemTwo.setVisibility(View.GONE);
        } else {

            // 判断是否显示查看更多银行卡
            if (result.data.list.size() > 1) {
                setAddCardMode(false);
            }
            // Row two is hidden first and shown again only if a second card exists, so a row left
            // over from an earlier, longer list disappears.
            bankItemTwo.setVisibility(View.GONE);

            for (int index = 0; index < result.data.list.size(); index++) {
                ListOneD item;
                if (index == 0) {
                    item = bankItemOne;
                    item.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    item = bankItemTwo;
                    item.setVisibility(View.VISIBLE);
                } else {
                    break;
                }

                final WithdrawBankListResult.Item bankItem = result.data.list.get(index);
                item.setTitle(bankItem.bank_name + "(" + BankCardUtils.lastFourDigits(bankItem.card_num) + ")");
                item.setLeftImageUrl(bankItem.bank_logo);
                // The card is stored as the row's tag, and the click listener reads it back from
                // the clicked view rather than from the loop variable.
                item.setTag(bankItem);

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final WithdrawBankListResult.Item bankItem = (WithdrawBankListResult.Item) v.getTag();

                        BankCardDetailInfo cardInfo = new BankCardDetailInfo();
                        cardInfo.id = bankItem.id;
                        cardInfo.back_image = bankItem.back_image;
                        cardInfo.bank_logo = bankItem.bank_logo;
                        cardInfo.card_type = bankItem.card_type;
                        cardInfo.bank_name = bankItem.bank_name;
                        cardInfo.card_num = bankItem.card_num;

                        BankCardDetailActivity.start(WithdrawActivity.this, cardInfo, REQUEST_BANK_CARD_DETAIL);
                    }
                });
            }
        }
    }

    /**
     * An empty balance changes neither the field nor the text. Otherwise "1234.56" puts "1234" in
     * part one and "56" in part two, while "1234" fills only part one and leaves part two as it
     * was.
     */
    @Override
    public void showBalance(WithdrawResult result) {
        if (!TextUtils.isEmpty(result.data.balance)) {
            // 总金额
            balance = JavaTypesHelper.toDoubleOrDefault(result.data.balance, 0.0);

            if (result.data.balance.contains(".")) {
                // The limit -1 keeps trailing empty strings, so "12." yields ["12", ""] and
                // parts[1] always exists once a dot was found; an empty part leaves its text view
                // unchanged.
                String[] parts = result.data.balance.split("\\.", -1);
                // part[0]: 整数，part[1]: 小数
                if (!TextUtils.isEmpty(parts[0])) {
                    tvPartOne.setText(parts[0]);
                }

                if (!TextUtils.isEmpty(parts[1])) {
                    tvPartTwo.setText(parts[1]);
                }
            } else {
                tvPartOne.setText(result.data.balance);
            }
        }
    }

    /**
     * 收到提现变更广播时刷新余额
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.loadWithdrawInfo();
        }
    };
}
