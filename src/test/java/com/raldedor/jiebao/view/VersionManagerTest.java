package com.raldedor.jiebao.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home asks the stand-in for the newest release and offers the update it finds. */
public class VersionManagerTest extends AppTest {

    @Test
    public void newerReleaseIsOfferedAndCanBePutOff() throws Exception {
        app().initSdks();
        open(HomeActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        View view = prompt.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        collect(view, shown);
        assertTrue(shown.toString(), shown.toString().contains("发现新版本"));
        assertTrue(shown.toString(), shown.toString().contains("客户管理优化"));

        click(view, "取消");
        assertFalse(prompt.isShowing());
    }
}
