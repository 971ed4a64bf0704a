/*
 * Runs H5Activity and SysH5Activity under Robolectric. Each test opens a page under the backend's
 * web home path and passes JSON actions straight into the page's script bridge, as a page script
 * would. It then checks what the app does: the text shown, the activity started, the URL or
 * headers the web view gets, or the file chooser callback. Where a result appears only after later
 * work, settle() runs before it is read. Member-id tests compare the app's own pages with an
 * outside host: the own pages must carry the id and the outside host must not.
 */
package com.raldedor.jiebao.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An in-app web page from the stand-in, and the actions its script asks of the app. */
public class H5ActivityTest extends AppTest {

    /**
     * The SDKs are started before the activity opens. The page gets a title extra and a URL under
     * the web home path, which the first test checks the loaded URL against.
     */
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

        // goLogin starts LoginActivity with reLogin set to true. The test reads the started intent
        // without settling first.
        page.webView.jsBridge.todo("{\"action\":\"goLogin\"}");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("reLogin", false));
    }

    @Test
    public void memberIdGoesOnlyWithTheAppsOwnPages() throws Exception {
        H5Activity page = openPage();
        // A page under the web home path is loaded with token_mid. An outside host's URL is not,
        // even when the web home path appears in its query string.
        assertTrue(page.webView.getWebView().getUrl().contains("token_mid="));
        page.loadUrl("https://partner.example/apply?back=" + backend.webHomePath());
        assertFalse(page.webView.getWebView().getUrl().contains("token_mid="));
    }

    @Test
    public void userInfoGoesOnlyToTheAppsOwnPages() throws Exception {
        Account.Data user = signIn("13900003201");
        H5Activity page = openPage();
        // getView() gives the platform WebView behind the wrapper. Its shadow records the client,
        // the last loaded URL and the last headers.
        WebView shown = (WebView) page.webView.getWebView().getView();
        // No page really loads here, so onPageStarted is called by hand. The answer to getUserInfo
        // is read as the last URL loaded into the view, which must contain the member id after an
        // own page started.
        shadowOf(shown).getWebViewClient().onPageStarted(shown, backend.webHomePath() + "activity/newcomer", null);
        page.webView.jsBridge.todo("{\"action\":\"getUserInfo\",\"callback\":\"cb\"}");
        settle();
        assertTrue(shadowOf(shown).getLastLoadedUrl().contains(user.mid));

        // The same request made after an outside page has started must get an answer without the
        // member id.
        shadowOf(shown).getWebViewClient().onPageStarted(shown, "https://partner.example/apply", null);
        page.webView.jsBridge.todo("{\"action\":\"getUserInfo\",\"callback\":\"cb\"}");
        settle();
        assertFalse(shadowOf(shown).getLastLoadedUrl().contains(user.mid));
    }

    @Test
    public void authenticationAskedWithoutLoginOpensNothing() throws Exception {
        H5Activity page = openPage();
        // goAuth with no one signed in must start no activity.
        page.webView.jsBridge.todo("{\"action\":\"goAuth\",\"args\":\"3\",\"callback\":\"cb\"}");
        settle();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void headersAskedByThePageGoWithItsNextLoad() throws Exception {
        H5Activity page = openPage();
        // Headers the page asks for must go with the next loadUrl on the wrapper. The value is
        // read back from the shadow's last additional headers.
        page.webView.jsBridge.todo("{\"action\":\"extraHeader\",\"args\":{\"X-Agent\":\"7\"}}");
        page.webView.loadUrl(backend.webHomePath() + "activity/newcomer");
        WebView shown = (WebView) page.webView.getWebView().getView();
        assertEquals("7", shadowOf(shown).getLastAdditionalHttpHeaders().get("X-Agent"));
    }

    @Test
    public void videoAskedByASystemWebViewPageIsRecordedByTheFaceHelper() throws Exception {
        app().initSdks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SysH5Activity.class);
        intent.putExtra(SysH5Activity.URL, backend.webHomePath() + "activity/newcomer");
        SysH5Activity page = open(SysH5Activity.class, intent);
        // This one-slot array lets the lambda keep the URIs the chooser callback receives.
        Uri[][] given = new Uri[1][];
        // The chooser asks for video with capture enabled, and the page must answer by starting a
        // video capture intent.
        page.webView.getWebView().getWebChromeClient().onShowFileChooser(page.webView.getWebView(), uris -> given[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"video/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());

        Uri video = Uri.parse("content://media/external/video/1");
        // The camera's result, carrying a content URI, must reach the chooser callback as its
        // first URI.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(video, given[0][0]);
    }
}
