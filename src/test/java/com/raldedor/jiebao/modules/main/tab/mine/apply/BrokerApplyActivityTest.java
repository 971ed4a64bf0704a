/*
 * Submits the broker application form in two passes. The first has only an id card and must leave
 * the account's agent_applies table empty. The second adds a name and a region chosen in the
 * picker dialog, and it must send one row. That row's name and province are compared with the
 * form, the province being the first space-separated word of the region text.
 */
package com.raldedor.jiebao.modules.main.tab.mine.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.db.DBManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ThreadPoolExecutor;

/** The broker application: name, id card and a region from the picker are sent; none may be missing. */
public class BrokerApplyActivityTest extends AppTest {

    @Test
    public void applicationWithARegionFromThePickerIsSentAndAMissingNameIsNot() throws Exception {
        signIn("13900003501");
        BrokerApplyActivity form = open(BrokerApplyActivity.class);
        form.mIdCardEt.setText("11010519900307123X");
        form.findViewById(R.id.activity_broker_submit_tv).performClick();
        // The table is checked only after settling, so a request started by the click would
        // already have arrived.
        settle();
        assertTrue(backend.store.account("13900003501").table("agent_applies").isEmpty());

        form.mNameEt.setText("王小明");
        // the picker's regions are read on a background task started with the app (DBManager's CityTask)
        waitUntil(() -> !DBManager.areasByParent.isEmpty() && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        form.mRegionTt.performClick();
        settle();
        // Confirming straight away accepts whichever region the picker starts on. That is why the
        // province is later read back from the form instead of being fixed in the test.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        settle();
        form.findViewById(R.id.activity_broker_submit_tv).performClick();
        waitUntil(() -> !backend.store.account("13900003501").table("agent_applies").isEmpty());
        JsonObject sent = backend.store.account("13900003501").table("agent_applies").get(0);
        assertEquals("王小明", sent.get("name").getAsString());
        assertEquals(form.mRegionTt.getText().toString().trim().split(" ")[0], sent.get("province").getAsString());
    }
}
