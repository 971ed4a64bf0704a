/*
 * Walks the message home, a category's list and a message's detail, opening each screen from the
 * intent the previous one started, and checks read flags in the backend's messages table. The
 * first test follows the system category down to message 601 and waits for it to be marked read.
 * The second presses mark-all-read and waits for both unread dots to hide. message() finds one row
 * of an account's messages table by its id.
 */
package com.raldedor.jiebao.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.modules.message.detail.MessageDetailActivity;
import com.raldedor.jiebao.modules.message.list.MessageListActivity;

import org.junit.Test;

import java.util.List;

/** Message categories with their latest message and unread marks, a category's list, a message. */
public class MessageTest extends AppTest {

    @Test
    public void aCategoryListsItsMessagesAndOpeningOneMarksItRead() throws Exception {
        signIn("13800000301");
        MessageHomeActivity home = open(MessageHomeActivity.class);
        // The latest-message text is empty until the home screen's reply arrives, so a non-empty
        // text marks that loading has finished.
        waitUntil(() -> home.mSysContentTv.getText().length() > 0);
        assertEquals("系统升级通知", home.mSysContentTv.getText().toString());
        // The dot shows the unread count as text; here there is one unread system message.
        assertEquals("1", home.mSysDotTv.getText().toString());

        click(home.getWindow().getDecorView(), "系统消息");
        // getNextStartedActivity returns the intent the click started, and opening it builds the
        // list as the app would.
        MessageListActivity list = open(MessageListActivity.class, shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(list).contains("新功能上线"));
        assertTrue(texts(list).contains("系统升级通知"));

        click(list.getWindow().getDecorView(), "系统升级通知");
        MessageDetailActivity detail = open(MessageDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> texts(detail).contains("本周六凌晨2点至4点系统升级，期间部分功能暂停使用。"));
        // Opening the detail is what sets is_read to 1 on the backend's row for message 601.
        waitUntil(() -> message("13800000301", "601").get("is_read").getAsInt() == 1);
    }

    @Test
    public void markAllReadClearsTheUnreadMarks() throws Exception {
        signIn("13800000302");
        MessageHomeActivity home = open(MessageHomeActivity.class);
        waitUntil(() -> home.mDealDotTv.getText().length() > 0);
        assertEquals(View.VISIBLE, home.mDealDotTv.getVisibility());
        click(home.getWindow().getDecorView(), "全部已读");
        // Both dots must be gone, and message 607 of this account must also be flagged read in the
        // backend.
        waitUntil(() -> home.mSysDotTv.getVisibility() == View.GONE && home.mDealDotTv.getVisibility() == View.GONE);
        assertEquals(1, message("13800000302", "607").get("is_read").getAsInt());
    }

    /**
     * Matches ids as strings; throws AssertionError when no row matches, so a wrong id fails the
     * test instead of returning null.
     */
    private static JsonObject message(String phone, String id) {
        List<JsonObject> mine = backend.store.account(phone).table("messages");
        for (JsonObject m : mine) {
            if (id.equals(m.get("id").getAsString())) {
                return m;
            }
        }
        throw new AssertionError("no message " + id);
    }
}
