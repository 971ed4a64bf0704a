package com.raldedor.jiebao.modules.main.tab.mine.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The broker application: name, id card and a region from the picker are sent; none may be missing. */
public class BrokerApplyActivityTest extends AppTest {

    @Test
    public void applicationWithARegionFromThePickerIsSentAndAMissingNameIsNot() throws Exception {
        signIn("13900003501");
        BrokerApplyActivity form = open(BrokerApplyActivity.class);
        form.mIdCardEt.setText("11010519900307123X");
        form.findViewById(R.id.activity_broker_submit_tv).performClick();
        settle();
        assertTrue(backend.store.account("13900003501").table("agent_applies").isEmpty());

        form.mNameEt.setText("王小明");
        form.mRegionTt.performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        settle();
        form.findViewById(R.id.activity_broker_submit_tv).performClick();
        settle();
        JsonObject sent = backend.store.account("13900003501").table("agent_applies").get(0);
        assertEquals("王小明", sent.get("name").getAsString());
        assertEquals(form.mRegionTt.getText().toString().trim().split(" ")[0], sent.get("province").getAsString());
    }
}
