/*
 * Checks that JsBridgeActivity answers the getUserInfo action with the signed-in member's id only
 * when the page that started last is under the backend's web home path. The answer is read as the
 * last URL loaded into the activity's own WebView.
 */
package com.raldedor.jiebao.html;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.bean.entity.Account;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A work page in the bridge web view, asking the app for the signed-in user. */
public class JsBridgeActivityTest extends AppTest {

    @Test
    public void userInfoGoesOnlyToTheAppsOwnPages() throws Exception {
        Account.Data user = signIn("13900003301");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsBridgeActivity.class);
        intent.putExtra(JsBridgeActivity.URL, backend.webHomePath() + "work/plan");
        JsBridgeActivity page = open(JsBridgeActivity.class, intent);
        // onPageStarted is called by hand because nothing really loads. This sets which page
        // counts as the current one for the next request.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, backend.webHomePath() + "work/plan", null);
        page.todo("{\"action\":\"getUserInfo\",\"callback\":\"cb\"}");
        settle();
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains(user.mid));

        // After an outside host's page starts, the same request must get an answer that leaves the
        // member id out.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, "https://partner.example/apply", null);
        page.todo("{\"action\":\"getUserInfo\",\"callback\":\"cb\"}");
        settle();
        assertFalse(shadowOf(page.webView).getLastLoadedUrl().contains(user.mid));
    }
}
