/*
 * Drives the bound-card flow through the app's screens and the backend. detail() gives a signed-in
 * user a real-name check, a pay password and one bound card by posting to the backend, then opens
 * the card list, taps the first row and opens the detail screen with the intent the list started.
 * unbind() chooses unbind in the menu, answers two dialogs in turn and types on the pay-password
 * sheet. The two activities are built separately, so unbind() hands the sheet's result to the
 * detail screen itself with receiveResult. The tests then check the backend's bank_cards table and
 * whether the detail screen finishes.
 */
package com.raldedor.jiebao.modules.withdraw.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.cashier.VerifyPayPasswordActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.withdraw.more.MoreBankCardListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The bound cards: the list, a card's detail, and unbinding it with the pay password. */
public class BankCardDetailActivityTest extends AppTest {
    /**
     * Sent to both realname-auth and upload-auth so the two checks name the same identity number.
     */
    static final String ID = "11010519491231002X";

    /** A real-name user with a pay password and one bound card, on that card's detail screen. */
    private static BankCardDetailActivity detail(String phone) throws Exception {
        // Each test passes its own phone, and the assertions read bank_cards by that phone, so the
        // two tests' cards never mix.
        signIn(phone);
        post("user/realname-auth", "realname", "张三", "id_card", ID);
        post("user/upload-auth", "id_card", ID, "front_img", "f.png", "back_img", "b.png");
        post("user/set-pay-pwd", "pay_pwd", "123456", "type", "1");
        // The bindcard code goes to the same number that bind-card binds on the next line.
        post("user/send-code", "mobile", "13900011000", "type", "bindcard");
        post("user/bind-card", "user_name", "张三", "card_no", "6222020000001234", "bank_id", "1", "phone", "13900011000");
        // Stores the freshly fetched user-info in AccountManager so the screens read the real-name
        // and pay-password state set by the posts above.
        AccountManager.getInstance().saveUser(post(Account.class, "user/user-info").data);

        MoreBankCardListActivity cards = open(MoreBankCardListActivity.class);
        ViewGroup list = cards.findViewById(R.id.bankCardList);
        assertTrue(rows(cards.mAdapter, list).get(0).contains("中国工商银行"));
        View row = cards.mAdapter.getView(0, null, list);
        tap(row.findViewById(R.id.listOneD));
        // Opening the intent the list started for a result gives the detail screen the extras of
        // the tapped card.
        return open(BankCardDetailActivity.class, shadowOf(cards).getNextStartedActivityForResult().intent);
    }

    /** Chooses unbind in the title menu, confirms, and types the pay password on the cashier sheet. */
    private static VerifyPayPasswordActivity unbind(BankCardDetailActivity detail, String password) throws Exception {
        // Calls the title bar's right-button handler directly, with no view; settle() lets the
        // menu dialog appear.
        detail.onRightButtonClicked(null);
        settle();
        // The menu and the confirmation are separate dialogs, so each getLatestDialog() call must
        // follow the dialog shown by the previous step.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The intent is kept so the sheet's result can later be routed back to this request.
        ShadowActivity.IntentForResult verify = shadowOf(detail).getNextStartedActivityForResult();
        VerifyPayPasswordActivity cashier = open(VerifyPayPasswordActivity.class, verify.intent);
        EditText input = cashier.mGridPasswordView.getInputView();
        for (char digit : password.toCharArray()) {
            input.append(String.valueOf(digit));
        }
        settle();
        // The result is handed back only when the sheet finishes. With a wrong password the sheet
        // stays open, and the detail screen receives nothing.
        if (cashier.isFinishing()) {
            shadowOf(detail).receiveResult(verify.intent, shadowOf(cashier).getResultCode(), null);
            settle();
        }
        return cashier;
    }

    @Test
    public void cardIsUnboundWithThePayPassword() throws Exception {
        BankCardDetailActivity detail = detail("13800011001");
        // Passing texts(detail) as the message shows the screen's text if the bank name or the
        // card's last four digits, 1234, are missing.
        assertTrue(texts(detail), texts(detail).contains("中国工商银行") && texts(detail).contains("1234"));
        unbind(detail, "123456");
        assertTrue(backend.store.account("13800011001").table("bank_cards").isEmpty());
        assertTrue(detail.isFinishing());
        // The detail screen hands this code on when it closes after a verified unbind.
        assertEquals(BankCardDetailActivity.RESULT_CODE_VERIFIED, shadowOf(detail).getResultCode());
    }

    @Test
    public void wrongPayPasswordKeepsTheCard() throws Exception {
        BankCardDetailActivity detail = detail("13800011002");
        VerifyPayPasswordActivity cashier = unbind(detail, "654321");
        assertEquals("支付密码错误", toastText());
        assertFalse(cashier.isFinishing());
        // One row is still in the table, so the backend kept the card.
        assertEquals(1, backend.store.account("13800011002").table("bank_cards").size());
        assertFalse(detail.isFinishing());
    }
}
