/*
 * Checks branch free-text logs. The overview lists days. A day row, found by its date plus Chinese
 * weekday, opens JournalBranchListActivity with submitted and unsubmitted staff, and tapping a
 * submitted name shows that person's log. Reopening the same intent then shows the log as read.
 * The second test writes a log, finds its row in branch_logs by the user's mid, and opens its
 * detail by that row's id.
 */
package com.raldedor.jiebao.modules.journal.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.modules.journal.branch.list.JournalBranchListActivity;
import com.raldedor.jiebao.modules.journal.detail.JournalDetailActivity;
import com.raldedor.jiebao.modules.journal.write.JournalWriteActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Branch free-text logs: a day's staff logs read from the overview, a log's detail, writing a log. */
@Config(qualifiers = "h1200dp")
public class JournalBranchTest extends AppTest {

    @Test
    public void aDaysStaffLogsAreReadFromTheBranchOverview() throws Exception {
        signIn("13800009701");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        JournalBranchActivity branch = open(JournalBranchActivity.class);
        // A day row's label is the date, two spaces, then the weekday name in Chinese.
        click(branch.getWindow().getDecorView(), date + "  " + new SimpleDateFormat("EEEE", Locale.CHINA).format(yesterday.getTime()));
        Intent next = shadowOf(branch).getNextStartedActivity();
        JournalBranchListActivity list = open(JournalBranchListActivity.class, next);
        // The summary counts come first, then the unsubmitted section with its staff.
        assertTrue(texts(list), texts(list).contains("已提交2人 / 共6人 | 未提交 | 周建国"));
        // Tapping a submitted person's name shows their log in the list.
        click(list.getWindow().getDecorView(), "吴晓梅");
        assertTrue(texts(list), texts(list).contains("吴晓梅 | 今天拜访了三位老客户，其中一位有加保意向。"));

        // Opening the list again with the same intent reloads it. Reading the log in the step
        // above marks it as read.
        String shown = texts(open(JournalBranchListActivity.class, next));
        assertTrue(shown, shown.contains("已读 | 吴晓梅"));
    }

    @Test
    public void writtenLogIsStoredAndShownInItsDetail() throws Exception {
        signIn("13800009702");
        JournalWriteActivity write = open(JournalWriteActivity.class, new Intent(app(), JournalWriteActivity.class)
                .putExtra(JournalWriteActivity.EXTRA_JOURNAL_DATE, ""));
        // Whitespace-only input leaves submit disabled.
        write.etInput.setText("   ");
        assertFalse(write.btnSubmit.isEnabled());
        write.etInput.setText("整理了客户名单");
        write.btnSubmit.performClick();
        settle();
        // The result code tells the caller a log was submitted.
        assertEquals(JournalWriteActivity.RESULT_SUBMITTED, shadowOf(write).getResultCode());
        JsonObject log = null;
        // The loop scans the whole table, so when the user has several rows the last one wins.
        for (JsonObject row : backend.store.table("branch_logs")) {
            if (row.get("mid").getAsString().equals(AccountManager.getInstance().getMid())) {
                log = row;
            }
        }
        assertEquals("整理了客户名单", log.get("content").getAsString());

        JournalDetailActivity detail = open(JournalDetailActivity.class, new Intent(app(), JournalDetailActivity.class)
                .putExtra(JournalDetailActivity.EXTRA_ID, log.get("id").getAsString()));
        assertTrue(texts(detail), texts(detail).contains("整理了客户名单"));
    }
}
