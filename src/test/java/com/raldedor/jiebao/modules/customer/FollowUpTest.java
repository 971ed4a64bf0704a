/*
 * Opens Alice's detail from the target group and writes a follow-up: the text, a next time from a
 * wheel dialog, a reminder one day ahead and a sales stage from a number picker. It then checks
 * the stored record and the detail's timeline. A second test checks that submit is refused first
 * without text, then without a stage, and that no record is stored. first finds the dialog and
 * picker widgets by type, since the test does not look them up by id.
 */
package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.nordatec.wheelview.widget.WheelView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity;
import com.raldedor.jiebao.modules.customer.feedback.CustomerFeedBackActivity;
import com.raldedor.jiebao.modules.customer.target.CustomerTargetActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Writing a follow-up from the customer detail and seeing it in the timeline. */
@Config(qualifiers = "w360dp-h1200dp")
public class FollowUpTest extends CustomerTest {

    /**
     * Each caller passes its own account phone; Alice is posted in group 1, so she is reached
     * through the target screen.
     */
    private static CustomerDetailActivity detailOfAlice(String phone) throws Exception {
        signIn(phone);
        post("customer/handdle-add", "name", "Alice", "mobile", "13900000041", "group", "1");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        CustomerTargetActivity target = next(hub, "目标客户", CustomerTargetActivity.class);
        return next(target, "Alice", CustomerDetailActivity.class);
    }

    @Test
    public void followUpWithNextTimeReminderAndStageShowsInTheTimeline() throws Exception {
        CustomerDetailActivity detail = detailOfAlice("13800000041");
        CustomerFeedBackActivity write = next(detail, "写跟进", CustomerFeedBackActivity.class);
        ((EditText) write.findViewById(R.id.etInput)).setText("约了周五面谈");

        click(write.getWindow().getDecorView(), "下次跟进时间");
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date dialog's first WheelView is set to item 2; the test never checks which date
        // that is, only the gap between next and reminder times.
        first(dates, WheelView.class).setCurrentItem(2);
        click(dates, "确定");
        click(write.getWindow().getDecorView(), "提醒时间");
        // 提前一天 sets the reminder one day before the next follow-up time.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提前一天");
        click(write.getWindow().getDecorView(), "销售阶段");
        // The stage picker's first NumberPicker is set to 1, which must read 需求分析 once OK closes
        // it.
        first(write.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        click(write.getWindow().getDecorView(), "OK");
        assertShows(write, "销售阶段 | 需求分析");

        click(write.getWindow().getDecorView(), "提交");
        waitUntil(write::isFinishing);
        JsonObject record = backend.store.account("13800000041").table("customer_records").get(0);
        assertEquals("约了周五面谈", record.get("msg").getAsString());
        // A one-day reminder puts remind_at 86400 (24 * 3600) before next_at, so the stored times
        // count seconds.
        assertEquals(24 * 3600, record.get("next_at").getAsLong() - record.get("remind_at").getAsLong());
        // The follow-up screen's result is handed back so the detail reloads its timeline with the
        // text and the stage.
        returnTo(detail, write);
        assertShows(detail, "约了周五面谈");
        assertShows(detail, "需求分析");
    }

    @Test
    public void followUpNeedsTextAndAStage() throws Exception {
        CustomerDetailActivity detail = detailOfAlice("13800000042");
        CustomerFeedBackActivity write = next(detail, "写跟进", CustomerFeedBackActivity.class);
        // An empty submit gives the text toast; once text is filled in, the stage toast follows,
        // so text is checked before stage.
        click(write.getWindow().getDecorView(), "提交");
        assertEquals("请填写跟进内容", toast());
        ((EditText) write.findViewById(R.id.etInput)).setText("电话没人接");
        click(write.getWindow().getDecorView(), "提交");
        assertEquals("请选择销售阶段", toast());
        assertFalse(write.isFinishing());
        assertTrue(backend.store.account("13800000042").table("customer_records").isEmpty());
    }

    /**
     * Searches depth-first in pre-order and returns the view itself if it matches, or else the
     * first match among its descendants, or null when there is none; visibility is not checked.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
