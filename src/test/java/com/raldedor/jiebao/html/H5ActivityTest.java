package com.raldedor.jiebao.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.modules.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An in-app web page from the stand-in, and the actions its script asks of the app. */
public class H5ActivityTest extends AppTest {

    private H5Activity openPage() throws Exception {
        app().initSdks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class);
        intent.putExtra(H5Activity.TITLE, "活动");
        intent.putExtra(H5Activity.URL, backend.webHomePath() + "activity/newcomer");
        return open(H5Activity.class, intent);
    }

    @Test
    public void pageScriptSetsTheTitleAndAsksForLogin() throws Exception {
        H5Activity page = openPage();
        assertTrue(page.webView.getWebView().getUrl().startsWith(backend.webHomePath() + "activity/newcomer"));

        page.webView.jsBridge.todo("{\"action\":\"setWebTitle\",\"args\":\"新人礼包\",\"callback\":\"cb\"}");
        settle();
        assertTrue(texts(page).contains("新人礼包"));

        page.webView.jsBridge.todo("{\"action\":\"goLogin\"}");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("reLogin", false));
    }

    @Test
    public void authenticationAskedWithoutLoginOpensNothing() throws Exception {
        H5Activity page = openPage();
        page.webView.jsBridge.todo("{\"action\":\"goAuth\",\"args\":\"3\",\"callback\":\"cb\"}");
        settle();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
