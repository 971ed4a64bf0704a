/*
 * Submits the real-name form twice with the same name, changing only the id number's last
 * character, and expects the form to stay open after the first try and to finish with result code
 * 1 after the second.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;

/** Real-name entry: an id number failing its check digit is refused; a valid one is accepted. */
public class AuthNameActivityTest extends AppTest {

    @Test
    public void idNumberWithAWrongCheckDigitIsRefusedAndAValidOneAccepted() throws Exception {
        signIn("13900004001");
        AuthNameActivity form = open(AuthNameActivity.class);
        form.mNameEt.setText("王小明");
        form.mIdCardEt.setText("110105199003071230");
        form.findViewById(R.id.activity_auth_name_submit_btn).performClick();
        // Once settle has let pending work run, a form that is still not finishing is the sign
        // that the number was refused.
        settle();
        assertFalse(form.isFinishing());

        Thread.sleep(1100); // taps within a second are ignored
        form.mIdCardEt.setText("110105199003071239");
        form.findViewById(R.id.activity_auth_name_submit_btn).performClick();
        waitUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        // Result code 1 is what the form hands back to its caller when the submission is accepted.
        assertEquals(1, shadowOf(form).getResultCode());
    }
}
