/*
 * Tests binding a bank card. open signs a user in, posts the real-name check and the card upload
 * to the backend, and saves the refreshed user locally, so the add-card screen finds a verified
 * name and ID. pickBank opens the bank list for a result, taps the second bank, and returns that
 * result to the add screen. The bind test fills in card and phone, enters the code the backend
 * recorded on the SMS screen, and checks that exactly one card row is stored. The other test shows
 * that a missing bank or a wrong code leaves the card table empty.
 */
package com.raldedor.jiebao.modules.bindcard.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.bindcard.list.BankCardListActivity;
import com.raldedor.jiebao.modules.bindcard.verify.VerificationPhoneActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Binding a bank card: pick the bank, enter card and phone, verify the phone by SMS, bind. */
public class AddBankCardsActivityTest extends AppTest {
    /**
     * The same valid ID number the real-name test uses.
     */
    static final String ID = "11010519491231002X";

    /** A signed-in user who passed the real-name check, on the add-card screen. */
    private static AddBankCardsActivity open(String phone) throws Exception {
        signIn(phone);
        post("user/realname-auth", "realname", "张三", "id_card", ID);
        post("user/upload-auth", "id_card", ID, "front_img", "f.png", "back_img", "b.png");
        // The user is fetched after both posts and saved locally; the add-card screen reads the
        // name and ID from this saved user.
        AccountManager.getInstance().saveUser(post(Account.class, "user/user-info").data);
        return open(AddBankCardsActivity.class);
    }

    /** Picks the second bank of the list screen, as the user taps it. */
    private static void pickBank(AddBankCardsActivity add) throws Exception {
        tap(add.selectBank);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        BankCardListActivity banks = open(BankCardListActivity.class, pick.intent);
        ViewGroup list = banks.findViewById(R.id.bankCardList);
        // Index 1 is the second bank; the check confirms it is that bank before the row is tapped.
        assertTrue(rows(banks.mAdapter, list).get(1).contains("中国建设银行"));
        tap(banks.mAdapter.getView(1, null, list).findViewById(R.id.listOneD));
        // The pick reaches the add screen through the list screen's own result code and intent, as
        // the framework would deliver it.
        shadowOf(add).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }

    @Test
    public void cardIsBoundAfterThePhoneIsVerified() throws Exception {
        AddBankCardsActivity add = open("13800010001");
        assertEquals("张三", add.tvName.getText().toString());
        // The ID shows masked, keeping the first three and the last four characters.
        assertEquals("110********002X", add.tvIDCardNo.getText().toString());
        pickBank(add);
        add.inputCardNo.getRightInputView().setText("6217000010001234567");
        add.inputPhoneNo.getRightInputView().setText("13900010001");
        tap(add.btnSubmit);

        ShadowActivity.IntentForResult verify = shadowOf(add).getNextStartedActivityForResult();
        VerificationPhoneActivity phone = open(VerificationPhoneActivity.class, verify.intent);
        assertTrue(texts(phone), texts(phone).contains("13900010001"));
        // sentCode returns the code the backend recorded for that phone, so the right code is
        // entered without a real SMS.
        phone.etInput.setText(backend.store.sentCode("13900010001"));
        tap(phone.btnSubmit);
        // The verify screen's result code is forwarded to the add screen; settle then lets the
        // bind request finish.
        shadowOf(add).receiveResult(verify.intent, shadowOf(phone).getResultCode(), null);
        settle();

        List<JsonObject> cards = backend.store.account("13800010001").table("bank_cards");
        assertEquals(1, cards.size());
        assertEquals("中国建设银行", Rows.str(cards.get(0), "bank_name"));
        assertEquals("6217000010001234567", Rows.str(cards.get(0), "card_no"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void missingBankOrWrongSmsCodeBindsNothing() throws Exception {
        AddBankCardsActivity add = open("13800010002");
        add.inputCardNo.getRightInputView().setText("6217000010001234567");
        add.inputPhoneNo.getRightInputView().setText("13900010002");
        tap(add.btnSubmit);
        assertEquals(add.getString(R.string.add_bank_card_tips_no_bank), toastText());
        // Without a bank, submitting shows a toast and starts no verification screen.
        assertEquals(null, shadowOf(add).getNextStartedActivityForResult());

        pickBank(add);
        tap(add.btnSubmit);
        Intent verify = shadowOf(add).getNextStartedActivityForResult().intent;
        VerificationPhoneActivity phone = open(VerificationPhoneActivity.class, verify);
        // The code entered always differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        phone.etInput.setText("000000".equals(backend.store.sentCode("13900010002")) ? "111111" : "000000");
        tap(phone.btnSubmit);
        assertEquals(phone.getString(R.string.verification_phone_submit_error), toastText());
        // A wrong code keeps the verify screen open, and no card is stored.
        assertFalse(phone.isFinishing());
        assertTrue(backend.store.account("13800010002").table("bank_cards").isEmpty());
    }
}
