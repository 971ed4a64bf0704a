/*
 * Covers the pay password screens reached from settings. user prepares an account by posting
 * straight to the backend: an optional real-name check, then a pay password of 123456. It then
 * saves the refreshed user info in AccountManager, and the settings row then opens the chooser
 * PayPwdActivity; a plain signed-in account opens SetPayPwdActivity instead. Each flow types into
 * a screen field and taps submit, and results are read back from the account's pay_password table
 * through payPassword.
 */
package com.raldedor.jiebao.modules.seting.paypwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.auth.RealNameAuthActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.SetingActivity;
import com.raldedor.jiebao.modules.seting.paypwd.forget.ForgetPayPwdActivity;
import com.raldedor.jiebao.modules.seting.paypwd.remember.RememberPayPwdActivity;
import com.raldedor.jiebao.modules.seting.paypwd.setpaypwd.SetPayPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The pay password from the settings screen: set it, change it by the old one, reset it by SMS and ID number. */
public class PayPasswordTest extends AppTest {
    /**
     * The ID number recorded by the real-name posts; the reset flow must type the same value to
     * pass.
     */
    static final String ID = "11010519491231002X";

    private static String payPassword(String phone) {
        // Reads pay_pwd from the first row of the pay_password table; that table is empty until a
        // pay password is set, so get(0) then throws.
        return Rows.str(backend.store.account(phone).table("pay_password").get(0), "pay_pwd");
    }

    /** A signed-in user with a pay password (and, if asked, the real-name check passed), as the app keeps it. */
    private static void user(String phone, boolean realName) throws Exception {
        signIn(phone);
        if (realName) {
            post("user/realname-auth", "realname", "张三", "id_card", ID);
            post("user/upload-auth", "id_card", ID, "front_img", "f.png", "back_img", "b.png");
        }
        post("user/set-pay-pwd", "pay_pwd", "123456", "type", "1");
        // The posts change only the backend, so the user info they produce is copied into the
        // app's account store here.
        AccountManager.getInstance().saveUser(post(Account.class, "user/user-info").data);
    }

    private static PayPwdActivity payPwdFromSettings() throws Exception {
        SetingActivity settings = open(SetingActivity.class);
        click(settings.getWindow().getDecorView(), "支付密码");
        return open(PayPwdActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void firstPayPasswordIsSetAfterItIsTypedTwice() throws Exception {
        signIn("13800008001");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.activity_set_pay_pwd_rl));
        SetPayPwdActivity set = open(SetPayPwdActivity.class, shadowOf(settings).getNextStartedActivity());
        set.mPwdEt.setText("246810");
        tap(set.mSubmitBtn);
        // A differing second entry brings the mismatch toast and leaves the table empty; the next
        // matching entry alone completes it, so the first entry is kept after a mismatch.
        set.mPwdEt.setText("246811");
        tap(set.mSubmitBtn);
        assertEquals("两次输入的支付密码不一致", toastText());
        assertTrue(backend.store.account("13800008001").table("pay_password").isEmpty());

        set.mPwdEt.setText("246810");
        tap(set.mSubmitBtn);
        assertEquals("246810", payPassword("13800008001"));
        assertEquals(1, AccountManager.getInstance().getUser().has_pay_password);
        assertTrue(set.isFinishing());
    }

    @Test
    public void payPasswordIsChangedByTheOldOne() throws Exception {
        user("13800008002", false);
        PayPwdActivity choose = payPwdFromSettings();
        tap(choose.findViewById(R.id.activity_pay_pwd_remember_rl));
        RememberPayPwdActivity change = open(RememberPayPwdActivity.class, shadowOf(choose).getNextStartedActivity());
        // One field walks through three steps: the old password, the new one, then the new one
        // again; a wrong old one keeps the screen on the first step with a toast.
        change.mPwdView.setText("111111");
        tap(change.mSubmitBtn);
        assertEquals("原支付密码错误", toastText());

        change.mPwdView.setText("123456");
        tap(change.mSubmitBtn);
        assertTrue(texts(change), texts(change).contains("设置新的支付密码 | 请输入新的6位数字支付密码"));
        change.mPwdView.setText("654321");
        tap(change.mSubmitBtn);
        assertTrue(texts(change), texts(change).contains("请再次输入新的支付密码 | 请再次输入新的6位数字支付密码"));
        change.mPwdView.setText("654321");
        tap(change.mSubmitBtn);
        assertEquals("654321", payPassword("13800008002"));
        assertEquals("支付密码修改成功", toastText());
    }

    @Test
    public void forgottenPayPasswordIsResetBySmsAndIdNumber() throws Exception {
        user("13800008003", true);
        PayPwdActivity choose = payPwdFromSettings();
        tap(choose.findViewById(R.id.activity_pay_pwd_forget_rl));
        ForgetPayPwdActivity reset = open(ForgetPayPwdActivity.class, shadowOf(choose).getNextStartedActivity());
        // The code is polled for in the backend because the screen requests it on opening, not on
        // a tap.
        waitUntil(() -> backend.store.sentCode("13800008003") != null); // the screen sends it as it opens
        reset.mCodeEt.setText(backend.store.sentCode("13800008003"));
        tap(reset.mSubmitBtn);
        assertEquals(View.VISIBLE, reset.mIdCardRl.getVisibility());

        // A well-formed number that differs from the recorded one is refused, and the ID step
        // stays shown.
        reset.mIdCardEt.setText("110105194912310021");
        tap(reset.mSubmitBtn);
        assertEquals("身份证号码与实名信息不符", toastText());
        assertEquals(View.VISIBLE, reset.mIdCardRl.getVisibility());

        reset.mIdCardEt.setText(ID);
        tap(reset.mSubmitBtn);
        // The new password is typed twice, as in the change flow, before the backend holds it.
        reset.mPwdView.setText("135790");
        tap(reset.mSubmitBtn);
        reset.mPwdView.setText("135790");
        tap(reset.mSubmitBtn);
        assertEquals("135790", payPassword("13800008003"));
        assertEquals("支付密码设置成功", toastText());
    }

    @Test
    public void forgottenPayPasswordNeedsTheRealNameFirst() throws Exception {
        user("13800008004", false);
        PayPwdActivity choose = payPwdFromSettings();
        tap(choose.findViewById(R.id.activity_pay_pwd_forget_rl));
        // Without the real-name check, the forget row shows a dialog instead of the reset screen,
        // and its button leads to RealNameAuthActivity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "去认证");
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }
}
