/*
 * Shows the two-button dialog from APPDialogHelper on a Robolectric activity and presses its
 * buttons. showDeleteDialog builds a fresh activity each time. It installs a listener that records
 * the command and button index it receives and returns the keepOpen flag it was given. The tests
 * then check which button index arrives and whether the dialog is still showing.
 */
package com.app.api.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.app.api.R;
import com.elrinex.uimvp.dialog.BaseDialog;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.utils.context.ApplicationProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The two-button confirm dialog: title, content and button texts show, and a button press reports
 * the command and the button to the listener, which decides whether the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APPDialogHelperTest {

    /**
     * -1 means no callback has run yet, since the button indexes seen here start at 0.
     */
    private int pressedCommand = -1;
    private int pressedButton = -1;

    @Before
    public void setUp() {
        ApplicationProxy.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private BaseDialog showDeleteDialog(final boolean keepOpen) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 5 is passed as the command, and the first test expects it back unchanged as cmd in
        // onResult.
        return APPDialogHelper.showTwoButtonTextContentDialog(activity, "提示", "确认删除该客户？", "取消", "删除",
                true, 5, new CommonDialogListener() {
                    @Override
                    public boolean onResult(int cmd, int buttonIndex) {
                        pressedCommand = cmd;
                        pressedButton = buttonIndex;
                        // Answering false lets the dialog close after the press; answering true
                        // keeps it showing, as the second test checks.
                        return keepOpen;
                    }
                });
    }

    @Test
    public void confirmDialogShowsItsTextsAndReportsTheSecondButton() {
        BaseDialog dialog = showDeleteDialog(false);

        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.firstBtn)).getText().toString());
        TextView delete = dialog.findViewById(R.id.secondBtn);
        assertEquals("删除", delete.getText().toString());

        delete.performClick();

        assertEquals(5, pressedCommand);
        // The second button reports index 1; the next test shows the first button reports 0.
        assertEquals(1, pressedButton);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listenerAnsweringTrueKeepsTheDialogOpen() {
        BaseDialog dialog = showDeleteDialog(true);

        dialog.findViewById(R.id.firstBtn).performClick();

        assertEquals(0, pressedButton);
        assertTrue(dialog.isShowing());
    }
}
