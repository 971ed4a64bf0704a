/*
 * Drives the wallet and withdrawal screens end to end against the backend, whose seed income
 * leaves a new account 1777.30 to withdraw. Screens are reached as the system would reach them.
 * next checks the intent a screen started and opens that activity, and giveResult hands a finished
 * screen's result code and data back to its starter, so each chain must be walked in order.
 * Helpers set up a verified account with pay password 123456 and bound cards. They also type an
 * amount and wait out the fee quote's delay, type pay passwords digit by digit, and answer WeChat
 * sign-ins. Each test uses its own phone number, so its backend tables are its own.
 */
package com.raldedor.jiebao.modules.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.backend.WeChatEndpoints;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.four.ui.fragment.MyFragment;
import com.raldedor.jiebao.modules.cashier.VerifyPayPasswordActivity;
import com.raldedor.jiebao.modules.cashier.bankcard.SelectBankCardListActivity;
import com.raldedor.jiebao.modules.cashier.smscode.VerifySMSCodeActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.withdraw.confirm.ForwardConfirmActivity;
import com.raldedor.jiebao.modules.withdraw.detail.BankCardDetailActivity;
import com.raldedor.jiebao.modules.withdraw.forward.ForwardActivity;
import com.raldedor.jiebao.modules.withdraw.income.InComeListActivity;
import com.raldedor.jiebao.modules.withdraw.more.MoreBankCardListActivity;
import com.raldedor.jiebao.modules.withdraw.success.ForwardSuccessActivity;
import com.raldedor.jiebao.utils.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The wallet (balance, cards) and withdrawing from it, through the app's screens against the
 * backend stand-in, whose seed income gives a new account a balance of 1777.30.
 */
public class WalletTest extends AppTest {

    @Test
    public void theMyTabShowsTheBalanceAndOpensTheWallet() throws Exception {
        signIn("13700000008");
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "我的");
        // getItem(3) is the fourth page of the home pager, the my tab that the click opened.
        MyFragment my = (MyFragment) home.pagerAdapter.getItem(3);
        assertEquals("1777.30", my.balanceView.getText().toString());
        my.getView().findViewById(R.id.fragment_main_mine_balance_rl).performClick();
        WithdrawActivity wallet = next(home, WithdrawActivity.class);
        // The wallet shows the balance as separate whole and cent texts, 1777 and 30.
        assertTrue(texts(wallet), texts(wallet).contains("提现 | 1777 | 30"));
    }

    @Test
    public void bankWithdrawalLowersTheWalletBalanceAndShowsInTheRecords() throws Exception {
        signInWithCards("13700000001", "6222020000001234");
        WithdrawActivity wallet = open(WithdrawActivity.class);
        assertTrue(texts(wallet), texts(wallet).contains("中国工商银行(1234) | 添加银行卡 | 我的银行卡 | 提现 | 1777 | 30"));

        click(wallet.getWindow().getDecorView(), "提现");
        ForwardActivity forward = next(wallet, ForwardActivity.class);
        // tvChange opens card selection. The chosen card reaches the form only once the selection
        // screen's result is handed back.
        tap(forward, R.id.tvChange);
        SelectBankCardListActivity select = next(forward, SelectBankCardListActivity.class);
        click(select.getWindow().getDecorView(), "中国工商银行(1234)");
        giveResult(select, forward);
        type(forward, "100");
        // For 100, the quote shows a 1.00 service fee and no tax, so 99.00 arrives, shown as 99
        // and 00.
        assertTrue(texts(forward), texts(forward).contains("中国工商银行 | 微信 | 服务费 | 1.00 | 税费 | 0.00 | "));
        assertTrue(texts(forward), texts(forward).contains("全部提现 | 99 | 00"));

        tap(forward, R.id.btnSubmit);
        VerifyPayPasswordActivity pwd = next(forward, VerifyPayPasswordActivity.class);
        // The password screen finishes itself once the six digits are accepted, and its result
        // then lets the form open the success screen.
        typePayPassword(pwd, "123456");
        assertTrue(pwd.isFinishing());
        giveResult(pwd, forward);
        ForwardSuccessActivity success = next(forward, ForwardSuccessActivity.class);
        assertTrue(texts(success), texts(success).contains("中国工商银行(1234) | 储蓄卡 | ¥99.00 | 预计1-3个工作日到账"));

        // The wallet, still open underneath, now shows 1777.30 − 100 = 1677.30. The whole 100
        // leaves the balance, fee included.
        assertTrue(texts(wallet), texts(wallet).contains("提现 | 1677 | 30"));
        assertEquals(1, backend.store.account("13700000001").table("withdrawals").size());
        InComeListActivity records = next(wallet, "收支记录", InComeListActivity.class);
        long at = backend.store.account("13700000001").table("withdrawals").get(0).get("create_at").getAsLong();
        // The record line shows the 100.00 as negative, on the day of the stored create_at stamp
        // as formatted by day.
        assertTrue(texts(records), texts(records).contains("提现到银行卡 | " + day(at) + " | -100.00"));
    }

    @Test
    public void theAmountReceivedShowsTwoDecimalPlaces() throws Exception {
        signInWithCards("13700000020", "6222020000002020");
        ForwardActivity forward = openForwardToBank();
        type(forward, "64.1");
        // 64.1 less the 1.00 fee is 63.1, and the amount received must still read 63 and 10,
        // padded to two decimals.
        assertTrue(texts(forward), texts(forward).contains("全部提现 | 63 | 10"));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingIsWithdrawn() throws Exception {
        signInWithCards("13700000002", "6222020000005678");
        ForwardActivity forward = openForwardToBank();
        type(forward, "100");
        tap(forward, R.id.btnSubmit);
        VerifyPayPasswordActivity pwd = next(forward, VerifyPayPasswordActivity.class);
        typePayPassword(pwd, "654321");

        assertEquals("支付密码错误", toastText());
        assertFalse(pwd.isFinishing());
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.gpvPwd).getVisibility());
        assertTrue(backend.store.account("13700000002").table("withdrawals").isEmpty());
    }

    @Test
    public void amountsOutsideTheRulesOrAboveTheBalanceAreRefused() throws Exception {
        signInWithCards("13700000003", "6222020000004321");
        ForwardActivity forward = openForwardToBank();
        type(forward, "30");
        tap(forward, R.id.btnSubmit);
        // 30 is under the 50 minimum, so the form refuses it without the backend and starts no
        // password screen.
        assertEquals("提现金额需在50～50000元之间", toastText());
        assertNull(shadowOf(forward).getNextStartedActivity());

        type(forward, "2000");
        // 2000 exceeds the 1777.30 balance, so llOverrun shows a warning. Submitting still reaches
        // the password screen, and only then does the backend refuse, while the password screen
        // stays open.
        assertEquals(View.VISIBLE, forward.findViewById(R.id.llOverrun).getVisibility());
        tap(forward, R.id.btnSubmit);
        VerifyPayPasswordActivity pwd = next(forward, VerifyPayPasswordActivity.class);
        typePayPassword(pwd, "123456");
        assertEquals("提现金额超过可提现余额", toastText());
        assertFalse(pwd.isFinishing());
        assertTrue(backend.store.account("13700000003").table("withdrawals").isEmpty());
    }

    @Test
    public void aBalanceUnder50MustBeWithdrawnWholeAndAnEmptyOneNotAtAll() throws Exception {
        signInWithCards("13700000009", "6222020000009999");
        String card = backend.store.account("13700000009").table("bank_cards").get(0).get("id").getAsString();
        // Withdrawing 1747.00 straight through the backend leaves 1777.30 − 1747.00 = 30.30, under
        // the 50 minimum.
        post("account/cash", "money", "1747.00", "type", "2", "card_id", card, "withdraw_password", "e14fcd72fc01736928c70c08a0328de5");
        ForwardActivity forward = openForwardToBank();
        type(forward, "20");
        tap(forward, R.id.btnSubmit);
        // With 30.30 left, a partial amount such as 20 is refused and no password screen starts.
        assertEquals("余额不足50元时需全部提现", toastText());
        assertNull(shadowOf(forward).getNextStartedActivity());

        click(forward.getWindow().getDecorView(), "全部提现");
        waitForQuote();
        // Withdraw-all fills in the whole 30.30 once its quote returns.
        assertEquals("30.30", ((EditText) forward.findViewById(R.id.etInput)).getText().toString());
        tap(forward, R.id.btnSubmit);
        typePayPassword(next(forward, VerifyPayPasswordActivity.class), "123456");
        // Two withdrawals now exist: the direct 1747.00 and this 30.30.
        assertEquals(2, backend.store.account("13700000009").table("withdrawals").size());

        WithdrawActivity wallet = open(WithdrawActivity.class);
        assertTrue(texts(wallet), texts(wallet).contains("提现 | 0 | 00"));
        click(wallet.getWindow().getDecorView(), "提现");
        // With a 0.00 balance, the wallet refuses before opening the form.
        assertEquals("暂无可提现余额", toastText());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void weChatWithdrawalSaysWeChatIsNotInstalled() throws Exception {
        signInWithCards("13700000004", "6222020000004444");
        WithdrawActivity wallet = open(WithdrawActivity.class);
        click(wallet.getWindow().getDecorView(), "提现");
        ForwardActivity forward = next(wallet, ForwardActivity.class);
        tap(forward, R.id.llSelectBank);
        // The bank option is picked first, so the WeChat tick is hidden. Choosing WeChat shows its
        // tick and hides the bank one.
        assertEquals(View.GONE, forward.findViewById(R.id.ivSelectWeChat).getVisibility());
        click(forward.getWindow().getDecorView(), "微信");
        assertEquals(View.VISIBLE, forward.findViewById(R.id.ivSelectWeChat).getVisibility());
        assertEquals(View.GONE, forward.findViewById(R.id.ivSelectBank).getVisibility());
        type(forward, "20");
        tap(forward, R.id.btnSubmit);
        // This test never calls weChatReceives, and the submit stops with the not-installed toast
        // and starts nothing.
        assertEquals("未安装微信", toastText());
        assertNull(shadowOf(forward).getNextStartedActivity());
    }

    @Test
    public void weChatWithdrawalAuthorisesAWeChatAccountAfterTheSmsCheckAndPaysToIt() throws Exception {
        signInWithCards("13700000007");
        // asked gathers the sign-in requests the app sends to WeChat, so later steps can wait for
        // a new one.
        List<SendAuth.Req> asked = weChatReceives();
        WithdrawActivity wallet = open(WithdrawActivity.class);
        ForwardActivity forward = next(wallet, "提现", ForwardActivity.class);
        click(forward.getWindow().getDecorView(), "微信");
        type(forward, "20");

        authorizeAfterSmsCheck(forward, asked);
        // The first answer carries a code the backend never issued and must end in the
        // authorisation-failed toast. The flow is then run again from the SMS check.
        weChatAnswers(signedIn("never-issued"));
        waitUntil(() -> "微信授权失败".equals(toastText()));

        authorizeAfterSmsCheck(forward, asked);
        // The code that WeChatEndpoints.authorize returns for this openid and nickname is
        // accepted, and the form then names the nickname as payee.
        weChatAnswers(signedIn(WeChatEndpoints.authorize(backend.store, "o-wx-7", "小明")));
        waitUntil(() -> texts(forward).contains("提现到微信账号：小明"));
        tap(forward, R.id.btnSubmit);
        ForwardConfirmActivity confirm = next(forward, ForwardConfirmActivity.class);
        assertTrue(texts(confirm), texts(confirm).contains("20.00 | 小明"));
        typePayPassword(next(confirm, "确认提现", VerifyPayPasswordActivity.class), "123456");
        // The withdrawal's arrival account names the WeChat openid, not the nickname.
        assertEquals("微信(o-wx-7)", backend.store.account("13700000007").table("withdrawals").get(0).get("arrival_account").getAsString());
    }

    @Test
    public void cancellingTheWeChatSignInSaysSo() throws Exception {
        signInWithCards("13700000071");
        List<SendAuth.Req> asked = weChatReceives();
        ForwardActivity forward = next(open(WithdrawActivity.class), "提现", ForwardActivity.class);
        click(forward.getWindow().getDecorView(), "微信");
        type(forward, "20");
        authorizeAfterSmsCheck(forward, asked);
        SendAuth.Resp cancelled = signedIn(null);
        // A cancel carries no code, and its error code alone must bring up the cancelled toast.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(cancelled);
        assertEquals("已取消微信授权", toastText());
    }

    @Test
    public void anUnboundCardLeavesTheMoreCardsListAndTheWallet() throws Exception {
        signInWithCards("13700000005", "6222020000001111", "6222020000002222", "6222020000003333");
        WithdrawActivity wallet = open(WithdrawActivity.class);
        // The wallet lists only the first two of three cards, with a more link. The third card
        // appears only in the full list.
        assertTrue(texts(wallet), texts(wallet).contains("中国工商银行(1111) | 中国工商银行(2222) | 我的银行卡 | 查看更多 | 提现"));
        assertFalse(texts(wallet).contains("3333"));

        MoreBankCardListActivity more = next(wallet, "查看更多", MoreBankCardListActivity.class);
        assertTrue(texts(more), texts(more).contains("中国工商银行(1111) | 中国工商银行(2222) | 中国工商银行(3333) | 添加银行卡"));
        BankCardDetailActivity detail = next(more, "中国工商银行(1111)", BankCardDetailActivity.class);
        assertTrue(texts(detail), texts(detail).contains("中国工商银行 | "));
        assertTrue(texts(detail), texts(detail).contains("6222 **** **** 1111"));
        // Unbinding from the more list's detail screen removes card 1111 from the store and from
        // the list. The wallet updates only after the list's result is handed back to it.
        unbind(detail, more);
        assertEquals(2, backend.store.account("13700000005").table("bank_cards").size());
        assertTrue(texts(more), texts(more).contains("中国工商银行(2222) | 中国工商银行(3333) | 添加银行卡"));
        assertFalse(texts(more), texts(more).contains("1111"));
        giveResult(more, wallet);
        assertTrue(texts(wallet), texts(wallet).contains("中国工商银行(2222) | 中国工商银行(3333) | 我的银行卡 | 查看更多"));

        // Unbinding straight from the wallet leaves one card, and the more link gives way to the
        // add-card row.
        unbind(next(wallet, "中国工商银行(3333)", BankCardDetailActivity.class), wallet);
        assertTrue(texts(wallet), texts(wallet).contains("中国工商银行(2222) | 添加银行卡 | 我的银行卡 | 提现"));
        assertFalse(texts(wallet), texts(wallet).contains("3333"));
    }

    @Test
    public void withdrawingAsksForRealNameAuthThenForAPayPassword() throws Exception {
        signIn("13700000006");
        WithdrawActivity wallet = open(WithdrawActivity.class);
        click(wallet.getWindow().getDecorView(), "提现");
        // Without real-name auth, the first tap shows the auth dialog. Once auth_status is set to
        // 1 on the saved user, the next tap asks for a pay password instead, and neither tap
        // starts a screen.
        assertTrue(texts(ShadowDialog.getLatestDialog()), texts(ShadowDialog.getLatestDialog()).contains("提现前需要完成实名认证"));
        ShadowDialog.getLatestDialog().dismiss();

        Account.Data user = AccountManager.getInstance().getUser();
        user.auth_status = 1;
        AccountManager.getInstance().saveUser(user);
        click(wallet.getWindow().getDecorView(), "提现");
        assertTrue(texts(ShadowDialog.getLatestDialog()), texts(ShadowDialog.getLatestDialog()).contains("提现前需要先设置支付密码"));
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    /** Submits to WeChat unauthorised: the SMS check (refusing a wrong code), then the app asks WeChat to sign in. */
    private static void authorizeAfterSmsCheck(ForwardActivity forward, List<SendAuth.Req> asked) throws Exception {
        int before = asked.size();
        // The last code sent to this phone is read first, so the wait below can tell when the SMS
        // screen has sent a fresh one.
        String phone = AccountManager.getInstance().getPhone(), last = backend.store.sentCode(phone);
        tap(forward, R.id.btnSubmit);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去验证");
        VerifySMSCodeActivity sms = next(forward, VerifySMSCodeActivity.class);
        waitUntil(() -> !java.util.Objects.equals(last, backend.store.sentCode(phone))); // the screen sends a new code as it opens
        String code = backend.store.sentCode(phone);
        // The wrong code can never equal the real one. It is 000000, or 111111 when the real code
        // is 000000.
        sms.etInput.setText("000000".equals(code) ? "111111" : "000000");
        click(sms.getWindow().getDecorView(), "确定");
        assertEquals("验证码错误", toastText());
        sms.etInput.setText(code);
        click(sms.getWindow().getDecorView(), "确定");
        // Handing back the SMS result brings up a dialog, and confirming it sends the sign-in
        // request to WeChat.
        giveResult(sms, forward);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // asked grows by one when the app sends WeChat its sign-in request.
        waitUntil(() -> asked.size() > before);
    }

    /** WeChat's answer to a sign-in the user agreed to: WeChat hands the app this code. */
    private static SendAuth.Resp signedIn(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // Only the code is set; the error code is left as constructed, and
        // cancellingTheWeChatSignInSaysSo sets it itself.
        resp.code = code;
        return resp;
    }

    /** Unbinds the shown card (menu, confirm, pay password) and hands the result to the caller. */
    private static void unbind(BankCardDetailActivity detail, Activity caller) throws Exception {
        click(detail.getWindow().getDecorView(), "解绑");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        VerifyPayPasswordActivity pwd = next(detail, VerifyPayPasswordActivity.class);
        typePayPassword(pwd, "123456");
        giveResult(pwd, detail);
        assertTrue(detail.isFinishing());
        // The detail screen's result goes to whichever screen opened it, the wallet or the more
        // list, and that screen then shows the updated cards.
        giveResult(detail, caller);
    }

    /** A signed-in account with real-name auth, pay password 123456 and these cards bound. */
    private static void signInWithCards(String phone, String... cards) throws Exception {
        signIn(phone);
        // Real-name auth and the ID upload come before the pay password, the order in which the
        // wallet checks them.
        post("user/realname-auth", "realname", "张三", "id_card", "11010519491231002X");
        post("user/upload-auth", "id_card", "11010519491231002X", "front_img", "f.png", "back_img", "b.png");
        post("user/set-pay-pwd", "pay_pwd", "123456");
        for (String card : cards) {
            // A bind-card code is requested before every bind, once per card.
            post("user/send-code", "mobile", phone, "type", "bindcard");
            post("user/bind-card", "user_name", "张三", "card_no", card, "bank_id", "1", "phone", phone);
        }
        // The refreshed user info is saved with AccountManager, so the app sees the auth and pay
        // password that the posts above set.
        AccountManager.getInstance().saveUser(post(Account.class, "user/user-info").data);
    }

    private static ForwardActivity openForwardToBank() throws Exception {
        ForwardActivity forward = open(ForwardActivity.class);
        // The form is opened directly, and llSelectBank switches it to the bank option.
        tap(forward, R.id.llSelectBank);
        return forward;
    }

    /** Types the amount as a person does (focus, text) and lets the debounced fee quote arrive. */
    private static void type(ForwardActivity forward, String amount) throws Exception {
        EditText input = forward.findViewById(R.id.etInput);
        input.requestFocus();
        input.setText(amount);
        waitForQuote();
    }

    private static void waitForQuote() throws Exception {
        // Idling the looper by FETCH_DELAY_MS lets the delayed fee request fire, and settle then
        // lets its reply land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForwardActivity.FETCH_DELAY_MS));
        settle();
    }

    /** Taps the view (the looper runs after, as between a person's taps). */
    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void typePayPassword(VerifyPayPasswordActivity pwd, String digits) throws Exception {
        EditText input = ((GridPasswordView) pwd.findViewById(R.id.gpvPwd)).getInputView();
        for (char c : digits.toCharArray()) {
            // Digits are appended one at a time, so the grid handles each change as it would for
            // typed digits.
            input.append(String.valueOf(c));
        }
        settle();
    }

    /**
     * Clicks the given text on from's screen, then opens the screen that click started.
     */
    private static <T extends Activity> T next(Activity from, String clickText, Class<T> type) throws Exception {
        click(from.getWindow().getDecorView(), clickText);
        return next(from, type);
    }

    /** Opens the screen the last one started (it must be of this type), as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        // A different screen fails this check. If nothing was started, started is null and this
        // line throws.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void giveResult(Activity child, Activity parent) throws Exception {
        // The child's own intent serves as the request, and its result code and data are whatever
        // it set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** The day of a record stamped at these epoch seconds, as the records list writes it. */
    private static String day(long seconds) {
        // Seconds are multiplied by 1000 to give the milliseconds Date takes, and the format uses
        // the default time zone.
        return new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date(seconds * 1000));
    }

    /**
     * Gathers the texts under the dialog's decor view with the inherited collect, for the dialog
     * checks above.
     */
    private static String texts(android.app.Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }
}
