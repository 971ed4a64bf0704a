/*
 * Drives APPBaseFragmentActivity under Robolectric through a small subclass that sets a text view
 * as its content, sets a title and a back button, and counts retries. The tests check the title
 * bar and content after setup, and the swap between the network error page and the content. They
 * also check that an MDFAsyncTask created with the page's unique id loses its result once the page
 * is destroyed, while one with a fresh id still gets its result.
 */
package com.app.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.api.R;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.task.MDFAsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The standard page that the app's screens extend: title bar above the screen's own content, the
 * error page that replaces the content and offers a retry, and background work that ends with
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APPBaseFragmentActivityTest {

    public static class CustomerPage extends APPBaseFragmentActivity {
        /**
         * Goes up by one on each onErrorRetry call; one click on the retry button must leave it at
         * 1.
         */
        int retries;
        TextView content;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content = new TextView(this);
            content.setText("客户列表");
            setContentView(content);
            setTitleText("我的客户");
            addBackButton();
        }

        @Override
        public void onErrorRetry() {
            retries++;
        }
    }

    static class UpperCaseTask extends MDFAsyncTask<String, Void, String> {
        /**
         * Counted down inside the background method before it returns, so awaiting it shows the
         * work has started. onResult can still come later, on the main looper.
         */
        final CountDownLatch worked = new CountDownLatch(1);
        String result;

        UpperCaseTask(MessageSequenceId pageId) {
            super(pageId);
        }

        @Override
        public String doTaskInBackground(String... names) {
            worked.countDown();
            return names[0].toUpperCase();
        }

        @Override
        public void onResult(String upper) {
            result = upper;
        }
    }

    @Before
    public void setUp() {
        ApplicationProxy.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenContentShowsUnderItsTitle() {
        // setup() takes the activity through create, start and resume and makes it visible.
        // isShown needs this, since it checks that the view is attached and every ancestor is
        // visible.
        CustomerPage page = Robolectric.buildActivity(CustomerPage.class).setup().get();

        assertEquals("我的客户", page.getNavigationBar().getTitleText());
        assertTrue(page.content.isShown());
        assertEquals(View.VISIBLE, page.findViewById(R.id.navigationBarGoBack).getVisibility());
    }

    @Test
    public void networkErrorPageReplacesTheContentAndRetriesOnItsButton() {
        CustomerPage page = Robolectric.buildActivity(CustomerPage.class).setup().get();

        page.openNetworkErrorPage("连接网络失败");

        assertTrue(!page.content.isShown());
        assertEquals("连接网络失败", ((TextView) page.findViewById(R.id.tv1Title)).getText().toString());
        TextView retry = page.findViewById(R.id.button);
        assertEquals("刷新", retry.getText().toString());
        retry.performClick();
        assertEquals(1, page.retries);

        page.openBusinessPage();

        assertTrue(page.content.isShown());
        assertTrue(!page.findViewById(R.id.view_error_layout).isShown());
    }

    @Test
    public void closingThePageDropsTheResultOfItsBackgroundWork() throws Exception {
        ActivityController<CustomerPage> controller = Robolectric.buildActivity(CustomerPage.class).setup();
        // The page's unique id ties this task to the page. The other task gets a fresh id from
        // MessageSequenceId.gen() and serves as the control.
        UpperCaseTask pageTask = new UpperCaseTask(controller.get().getUniqueId());
        UpperCaseTask otherTask = new UpperCaseTask(MessageSequenceId.gen());
        pageTask.execute("li");
        otherTask.execute("wang");
        pageTask.worked.await(5, TimeUnit.SECONDS);
        otherTask.worked.await(5, TimeUnit.SECONDS);

        controller.pause().stop().destroy();
        // Polls for up to 1000 rounds of about 10 ms until the control task's result lands. Once
        // it has arrived, pending results have been delivered, so a page result that is still null
        // was dropped rather than late.
        for (int i = 0; i < 1000 && otherTask.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Had it been delivered, this would hold "LI", the upper-cased "li".
        assertNull(pageTask.result);
        assertEquals("WANG", otherTask.result);
    }
}
