/*
 * Screen listing the user's bound bank cards, started for a result. A list presenter fetches the
 * cards, and showBankCards hands them to MoreBankCardAdapter, whose last row is an add-card
 * button. Adding a card needs real-name authentication; without it, a dialog leads to the
 * authentication screen. When the add screen or the card detail screen returns RESULT_CARD_ADDED,
 * the list reloads and the same result is set for this screen's caller.
 */
package com.raldedor.jiebao.modules.withdraw.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.modules.auth.RealNameAuthActivity;
import com.raldedor.jiebao.modules.bindcard.add.AddBankCardsActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import java.util.List;

/**
 * 本类为更多界面中银行卡列表
 */
public class MoreBankCardListActivity
        extends ZJBaseListFragmentActivity<MoreBankCardListContract.AbstractPresenter>
        implements MoreBankCardListContract.View {

    /**
     * Request code the adapter's row click gives to the detail screen.
     */
    public static final int REQUEST_CODE_CARD_DETAIL = 258;

    public static final int REQUEST_CODE_ADD_CARD = 257;
    /**
     * Shares the value 257 with REQUEST_CODE_ADD_CARD. One is a request code and the other a
     * result code, and they are compared separately.
     */
    public static final int RESULT_CARD_ADDED     = 257;

    public MoreBankCardAdapter mAdapter;

    /**
     * Started for a result so the caller can learn, through RESULT_CARD_ADDED, that the cards
     * changed.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MoreBankCardListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.more_bank_card_list_title);
        // mAdapter must already exist here, so this depends on createAdapter having run before
        // initViews.
        mAdapter.setAddCardListener(new MoreBankCardAdapter.AddCardListener() {
            @Override
            public void onClick() {
                addBankCard();
            }
        });
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.activity_more_bank_card_list, null);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // Nothing is set on the presenter first, since the card request adds no parameters.
        refreshList();
    }

    @Override
    public int getListViewId() {
        return R.id.bankCardList;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new MoreBankCardAdapter(this);
        return mAdapter;
    }

    @Override
    public MoreBankCardListContract.AbstractPresenter createListPresenter() {
        return new MoreBankCardListPresenter(this);
    }


    @Override
    public void showBankCards(List<MoreBankCardResult.Item> items) {
        mAdapter.setItems(items);
    }

    private void addBankCard() {
        // Any auth_status other than 1 opens the dialog instead of the add screen.
        if(AccountManager.getInstance().getUser().auth_status != 1){
            showAuthDialog();
            return;
        }
        AddBankCardsActivity.start(this, REQUEST_CODE_ADD_CARD);
    }


    /**
     * 提示认证弹窗
     */
    private void showAuthDialog() {
        // Only the confirm button has a handler, which opens real-name authentication. The other
        // button is passed null.
        showConfirmDialogRes(R.string.withdraw_activity_dialog_auth_title,
                R.string.withdraw_activity_dialog_auth_content,
                R.string.withdraw_activity_dialog_auth_right_btn,
                R.string.withdraw_activity_dialog_left_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RealNameAuthActivity.start(MoreBankCardListActivity.this);
                    }
                }, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either the add screen or the detail screen can return RESULT_CARD_ADDED. Both reload the
        // list and are passed on to this activity's caller.
        if ((requestCode == REQUEST_CODE_ADD_CARD && resultCode == RESULT_CARD_ADDED) ||
                (requestCode == REQUEST_CODE_CARD_DETAIL && resultCode == RESULT_CARD_ADDED) ) {
            // Reloads to show the changed set of cards and passes the result up so the caller can
            // refresh too.
            refreshList();
            setResult(RESULT_CARD_ADDED);
        }
    }
}
