/*
 * Tests the profile's company screen, which receives the account through ACCOUNT_MESSAGE and
 * changes company and address through child screens started for a result. The first test runs the
 * whole pick path: the click starts the rank list, the list is opened with that same intent,
 * searched and tapped, and its result intent is handed back so the company screen saves to the
 * backend. The second test sets a company by calling onActivityResult directly, then edits the
 * address, and checks that the address save keeps the newly chosen company.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList.CompanyRankListActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList.CompanyRankResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The company screen: a company searched and picked from the list is saved on the profile. */
public class MyCompanyActivityTest extends AppTest {

    @Test
    public void companySearchedAndPickedIsSavedOnTheProfile() throws Exception {
        Account.Data user = signIn("13900003001");
        MyCompanyActivity company = open(MyCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCompanyActivity.class).putExtra(MyCompanyActivity.ACCOUNT_MESSAGE, user));
        company.mCompanyTv.performClick();
        // The started request is kept so that the same request can be answered later through
        // receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(company).getNextStartedActivityForResult();

        CompanyRankListActivity list = open(CompanyRankListActivity.class, pick.intent);
        // Without a search the list holds five companies; the search below must narrow it to
        // exactly one.
        waitUntil(() -> list.companies.size() == 5);
        assertEquals(5, list.companies.size());
        list.mSearchEt.setText("上海");
        list.mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.companies.size() == 1);
        assertEquals(1, list.companies.size());
        ListView rows = list.mListView.getRefreshableView();
        // Positions count the pull-to-refresh list's header rows, so getHeaderViewsCount() is the
        // position of the first company row.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // Passing the list's own result intent back completes the request; without this step the
        // company screen never learns which company was picked.
        shadowOf(company).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The save is asynchronous, so the test waits on the stored company in the backend and not
        // on the screen.
        waitUntil(() -> "上海分公司".equals(backend.store.account("13900003001").info.get("company").getAsString()));
        assertEquals("上海分公司", company.mCompanyTv.getTips().toString());
        // "companys" stores the chosen company's id and "company" its name; the searched company
        // has id 2.
        assertEquals("2", backend.store.account("13900003001").info.get("companys").getAsString());
        assertEquals("上海分公司", backend.store.account("13900003001").info.get("company").getAsString());
    }

    @Test
    public void aNewCompanyIsKeptWhenTheAddressIsEditedAfterIt() throws Exception {
        signIn("13900003002");
        // The account first gets company 1, so the later change to 2 can be seen, and the user
        // info is then read back so the screen starts from that saved state.
        post("user/modify", "company", "1");
        Account.Data user = post("user/user-info").data;
        MyCompanyActivity company = open(MyCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCompanyActivity.class).putExtra(MyCompanyActivity.ACCOUNT_MESSAGE, user));
        // Data is an inner class, so it is created through a CompanyRankResult instance and filled
        // with the id and name that a list result carries.
        CompanyRankResult.Data shanghai = new CompanyRankResult().new Data();
        shanghai.id = "2";
        shanghai.name = "上海分公司";
        // "list_params" is the extra under which the picked company is read; settle lets the
        // company save run before the address edit starts.
        company.onActivityResult(MyCompanyActivity.REQUEST_COMPANY, Activity.RESULT_OK, new Intent().putExtra("list_params", shanghai));
        settle();

        company.mLocationTv.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(company).getNextStartedActivityForResult();
        MyCompanyEditActivity address = open(MyCompanyEditActivity.class, edit.intent);
        address.mAddressEt.setText("人民路1号");
        // submit() is called directly, and its result intent is then returned to the company
        // screen the same way the list's was above.
        address.submit();
        shadowOf(company).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        // Both conditions are awaited together: the address must arrive, and the company must
        // still be the new one and not the value read into the extra at the start.
        waitUntil(() -> backend.store.account("13900003002").info.has("company_address")
                && "上海分公司".equals(backend.store.account("13900003002").info.get("company").getAsString()));
        assertEquals("人民路1号", backend.store.account("13900003002").info.get("company_address").getAsString());
        assertEquals("上海分公司", backend.store.account("13900003002").info.get("company").getAsString());
    }
}
