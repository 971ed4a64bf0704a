/*
 * Checks the card list's add tile against the cached user's real-name state. First the user has no
 * check: a tap shows a dialog whose button starts RealNameAuthActivity. The test then passes the
 * check through the backend, caches the refreshed user and taps the same activity's tile again.
 * This time AddBankCardsActivity must be started for a result, so the state is read at tap time,
 * not when the list opens.
 */
package com.raldedor.jiebao.modules.withdraw.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.auth.RealNameAuthActivity;
import com.raldedor.jiebao.modules.bindcard.add.AddBankCardsActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The add tile of the card list: only a user who passed the real-name check may add a card. */
public class MoreBankCardListActivityTest extends AppTest {

    private static void tapAddTile(MoreBankCardListActivity cards) throws Exception {
        ViewGroup list = cards.findViewById(R.id.bankCardList);
        // The add tile is the adapter's last item, so it is built fresh with getView at count
        // minus one.
        int last = cards.mAdapter.getCount() - 1;
        tap(cards.mAdapter.getView(last, null, list).findViewById(R.id.llAdd));
    }

    @Test
    public void addTileAsksForTheRealNameFirst() throws Exception {
        signIn("13800012001");
        MoreBankCardListActivity cards = open(MoreBankCardListActivity.class);
        tapAddTile(cards);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证");
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());

        // These two posts give the account a real-name check, matching those in the card detail
        // test.
        post("user/realname-auth", "realname", "张三", "id_card", "11010519491231002X");
        post("user/upload-auth", "id_card", "11010519491231002X", "front_img", "f.png", "back_img", "b.png");
        // Without caching the refreshed user, the second tap would still see the unchecked state.
        AccountManager.getInstance().saveUser(post(Account.class, "user/user-info").data);
        tapAddTile(cards);
        assertEquals(AddBankCardsActivity.class.getName(), shadowOf(cards).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
