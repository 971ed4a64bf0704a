package com.raldedor.jiebao.modules.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.elrinex.baseui.ui.MDFToast;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;

/** Event invitations: the template list and the form's checks before a preview is made. */
public class InviteTest extends AppTest {

    @Test
    public void aFormWithAMissingOrOverlongFieldIsNotPreviewed() throws Exception {
        signIn("13800000602");
        ActInviteDetailActivity form = pickFirstInvitationTemplate();
        fill(form, "", "内容");
        form.findViewById(R.id.tvInviteGenerate).performClick();
        settle();
        assertEquals("请输入活动名称", toast());

        fill(form, "产品说明会", new String(new char[71]).replace('\0', '长'));
        form.findViewById(R.id.tvInviteGenerate).performClick();
        settle();
        assertEquals("活动内容过长", toast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    private static ActInviteDetailActivity pickFirstInvitationTemplate() throws Exception {
        ActInviteListActivity list = open(ActInviteListActivity.class);
        waitUntil(() -> list.gvInvite.findViewById(R.id.invite_icon) != null);
        list.gvInvite.findViewById(R.id.invite_icon).performClick();
        settle();
        return open(ActInviteDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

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
