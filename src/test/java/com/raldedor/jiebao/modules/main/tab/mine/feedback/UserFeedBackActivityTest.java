/*
 * Submits feedback twice. With no type chosen, the form stays open and nothing reaches the
 * account's feedbacks table. After a list row is chosen, the form closes, and the sent row carries
 * both the text and the type's code.
 */
package com.raldedor.jiebao.modules.main.tab.mine.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;

import org.junit.Test;

/** Feedback: a type must be chosen; the text is then sent with the type's code. */
public class UserFeedBackActivityTest extends AppTest {

    @Test
    public void feedbackNeedsATypeAndIsThenSent() throws Exception {
        signIn("13900003201");
        UserFeedBackActivity form = open(UserFeedBackActivity.class);
        form.mNumEt.setText("分享按钮希望更显眼");
        form.mSubmitBtn.performClick();
        settle();
        assertTrue(backend.store.account("13900003201").table("feedbacks").isEmpty());
        assertFalse(form.isFinishing());

        // Position 1 is the second row, and it is sent with the code 2, so the type codes here are
        // position plus one.
        form.mListView.performItemClick(null, 1, 1);
        form.mSubmitBtn.performClick();
        // The form finishes only after a successful submit, so waiting for that also waits for the
        // request.
        waitUntil(form::isFinishing);
        JsonObject sent = backend.store.account("13900003201").table("feedbacks").get(0);
        assertEquals("2", sent.get("feedback_type").getAsString());
        assertEquals("分享按钮希望更显眼", sent.get("feedback_content").getAsString());
        assertTrue(form.isFinishing());
    }
}
