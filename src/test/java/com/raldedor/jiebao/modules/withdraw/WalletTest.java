package com.raldedor.jiebao.modules.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.cashier.VerifyPayPasswordActivity;
import com.raldedor.jiebao.modules.cashier.bankcard.SelectBankCardListActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.withdraw.forward.ForwardActivity;
import com.raldedor.jiebao.modules.withdraw.income.InComeListActivity;
import com.raldedor.jiebao.modules.withdraw.success.ForwardSuccessActivity;
import com.raldedor.jiebao.utils.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class WalletTest extends AppTest {

    @Test
    public void explore() throws Exception {
        signIn("13700000001");
        post("user/realname-auth", "realname", "张三", "id_card", "11010519491231002X");
        post("user/upload-auth", "id_card", "11010519491231002X", "front_img", "f.png", "back_img", "b.png");
        post("user/set-pay-pwd", "pay_pwd", "123456");
        post("user/send-code", "mobile", "13700000009", "type", "bindcard");
        post("user/bind-card", "user_name", "张三", "card_no", "6222020000001234", "bank_id", "1", "phone", "13700000009", "code", backend.store.sentCode("13700000009"));
        Account info = post(Account.class, "user/user-info");
        AccountManager.getInstance().saveUser(info.data);
        WithdrawActivity wallet = open(WithdrawActivity.class);
        System.out.println("WALLET: " + texts(wallet));
        click(wallet.getWindow().getDecorView(), "提现");
        ShadowActivity.IntentForResult toForward = shadowOf(wallet).getNextStartedActivityForResult();
        ForwardActivity forward = open(ForwardActivity.class, toForward.intent);
        System.out.println("FORWARD: " + texts(forward));
        forward.findViewById(R.id.tvChange).performClick();
        ShadowActivity.IntentForResult toSelect = shadowOf(forward).getNextStartedActivityForResult();
        SelectBankCardListActivity select = open(SelectBankCardListActivity.class, toSelect.intent);
        System.out.println("SELECT: " + texts(select));
        click(select.getWindow().getDecorView(), "中国工商银行(1234)");
        System.out.println("SELECT finishing " + select.isFinishing() + " " + shadowOf(select).getResultCode());
        shadowOf(forward).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((EditText) forward.findViewById(R.id.etInput)).setText("100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        System.out.println("FORWARD2: " + texts(forward));
        forward.findViewById(R.id.btnSubmit).performClick();
        settle();
        System.out.println("toast " + toastText());
        ShadowActivity.IntentForResult toPwd = shadowOf(forward).getNextStartedActivityForResult();
        VerifyPayPasswordActivity pwd = open(VerifyPayPasswordActivity.class, toPwd.intent);
        System.out.println("PWD: " + texts(pwd));
        EditText input = ((GridPasswordView) pwd.findViewById(R.id.gpvPwd)).getInputView();
        for (char c : "123456".toCharArray()) {
            input.append(String.valueOf(c));
        }
        settle();
        System.out.println("PWD finishing " + pwd.isFinishing() + " " + shadowOf(pwd).getResultCode());
        shadowOf(forward).receiveResult(toPwd.intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
        settle();
        ShadowActivity.IntentForResult toSuccess = shadowOf(forward).getNextStartedActivityForResult();
        ForwardSuccessActivity success = open(ForwardSuccessActivity.class, toSuccess.intent);
        System.out.println("SUCCESS: " + texts(success));
        System.out.println("WALLET2: " + texts(wallet));
        InComeListActivity records = open(InComeListActivity.class);
        System.out.println("RECORDS: " + texts(records));
    }
}
