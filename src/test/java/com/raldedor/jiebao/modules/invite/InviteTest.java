/*
 * Drives the invitation screens under Robolectric. Each test signs in, opens the template list,
 * taps a template, and opens the next screen from the intent that the previous activity started.
 * The form's generate button then does one of two things: it raises a toast, read back through the
 * static MDFToast.toast view, or it starts a preview activity whose poster, texts and save and
 * share buttons are checked. Poster bitmaps are read from static fields on the form activities, so
 * tests poll for them before generating.
 */
package com.raldedor.jiebao.modules.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.elrinex.baseui.ui.MDFToast;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Event invitations: the template list and the form's checks before a preview is made. */
public class InviteTest extends AppTest {

    @Test
    public void aFormWithAMissingOrOverlongFieldIsNotPreviewed() throws Exception {
        signIn("13800000602");
        ActInviteDetailActivity form = pickFirstInvitationTemplate();
        // An empty name with every other field valid isolates the name check as the cause of the
        // first toast.
        fill(form, "", "内容");
        form.findViewById(R.id.tvInviteGenerate).performClick();
        settle();
        assertEquals("请输入活动名称", toast());

        // new char[71] holds seventy-one NUL characters, and replace turns each into the same
        // visible character, giving a 71-character content while the name is now filled.
        fill(form, "产品说明会", new String(new char[71]).replace('\0', '长'));
        form.findViewById(R.id.tvInviteGenerate).performClick();
        settle();
        assertEquals("活动内容过长", toast());
        // Neither rejected attempt started an activity, so the shadow has no pending intent.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        // the date and time labels open their pickers
        form.findViewById(R.id.tvInviteDate).performClick();
        // Both dialogs are asserted together after both clicks, so opening the time picker must
        // leave the date picker showing.
        settle();
        form.findViewById(R.id.tvInviteTime).performClick();
        assertTrue(form.datePickerView.getDialog().isShowing() && form.timePickerView.getDialog().isShowing());
    }

    @Test
    public void aFilledInvitationIsPreviewedWithItsTextsThenSavedAndShared() throws Exception {
        signIn("13800000603");
        frescoDecodesOnTheHost();
        ActInviteDetailActivity form = pickFirstInvitationTemplate();
        // Polls until the static poster is loaded, because the preview's bitmap width is compared
        // against it below.
        waitUntil(() -> ActInviteDetailActivity.posterBitmap != null);
        fill(form, "产品说明会", "新品介绍与答疑");
        form.findViewById(R.id.tvInviteGenerate).performClick();
        ActInvitePreviewActivity preview = open(ActInvitePreviewActivity.class, shadowOf(form).getNextStartedActivity());

        // The image view must display the preview's own bitmap object, not just a bitmap of the
        // same size.
        assertEquals(preview.bitmap, ((BitmapDrawable) preview.ivInviteImg.getDrawable()).getBitmap());
        assertEquals(ActInviteDetailActivity.posterBitmap.getWidth(), preview.bitmap.getWidth());
        assertEquals("上海市黄浦区人民大道201号", preview.inviteAddress);

        preview.findViewById(R.id.flSave).performClick();
        // Read straight after the click, before settling, because toast() returns whichever toast
        // was shown last.
        assertEquals("已保存到相册", toast());
        settle();
        preview.findViewById(R.id.flShare).performClick();
        StringBuilder panel = new StringBuilder();
        // collect appends the texts found in the share dialog's view tree, and the assertion looks
        // for two adjacent share targets in that text.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), panel);
        assertTrue(panel.toString(), panel.toString().contains("微信 | 朋友圈"));
    }

    @Test
    public void aPerformanceGoodNewsAsksForItsThreeMoreFiguresAndPreviewsAllSeven() throws Exception {
        signIn("13800000604");
        frescoDecodesOnTheHost();
        ActInviteListActivity list = open(ActInviteListActivity.class);
        waitUntil(() -> list.goodNewsAdapter.getCount() == 2);
        // 业绩喜报, type "2"
        list.goodNewsAdapter.getView(1, null, list.gvGoodNews).findViewById(R.id.invite_icon).performClick();
        settle();
        ActGoodNewsDetailActivity form = open(ActGoodNewsDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> ActGoodNewsDetailActivity.posterBitmap != null);
        form.etGoodNewsCompanyName.setText("浦江保险");
        form.etGoodNewsName.setText("王芳");
        form.etGoodNewsProductName.setText("安心重疾险");
        form.etGoodNewsPremium.setText("310000");
        form.findViewById(R.id.tvInviteGenerate).performClick();
        settle();
        // With only four of the seven figures filled, generate shows a toast instead of starting a
        // preview.
        assertEquals("请填写达成信息", toast());

        form.etGoodNewsDC.setText("百万");
        form.etGoodNewsNQ.setText("20");
        form.etGoodNewsBB.setText("23000.00");
        form.findViewById(R.id.tvInviteGenerate).performClick();
        ActInvitePreviewActivity preview = open(ActInvitePreviewActivity.class, shadowOf(form).getNextStartedActivity());
        assertEquals(3, preview.type);
        assertEquals("23000.00", preview.goodNewsBiaobao);
        assertEquals(preview.bitmap, ((BitmapDrawable) preview.ivInviteImg.getDrawable()).getBitmap());
    }

    /**
     * Polls until the grid has inflated at least one item, then clicks the first invite_icon that
     * findViewById reaches in view order.
     */
    private static ActInviteDetailActivity pickFirstInvitationTemplate() throws Exception {
        ActInviteListActivity list = open(ActInviteListActivity.class);
        waitUntil(() -> list.gvInvite.findViewById(R.id.invite_icon) != null);
        list.gvInvite.findViewById(R.id.invite_icon).performClick();
        settle();
        return open(ActInviteDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    /**
     * Date, time, duration and address are fixed so that only name and content vary between calls;
     * the address is checked on the preview later.
     */
    private static void fill(ActInviteDetailActivity form, String name, String content) {
        form.etInviteName.setText(name);
        form.etInviteDate.setText("2026-12-20");
        form.etInviteTime.setText("14:00");
        form.etInviteDuration.setText("90");
        form.etInviteAddress.setText("上海市黄浦区人民大道201号");
        form.etInviteContent.setText(content);
    }

    private static String toast() {
        return ((TextView) MDFToast.toast.getView().findViewById(R.id.text_toast)).getText().toString();
    }
}
