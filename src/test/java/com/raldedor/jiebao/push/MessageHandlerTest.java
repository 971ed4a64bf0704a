/*
 * Builds a push message as JSON, runs it through the push SDK's message handler after initSdks,
 * and reads the content intent of the notification that gets posted. Each test then checks which
 * activity a tap on that notification would start, and with which extras. The cases cover
 * payment_details, sys_msg, web, an unknown type and no extra at all.
 */
package com.raldedor.jiebao.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.message.list.MessageListActivity;
import com.raldedor.jiebao.modules.withdraw.income.InComeListActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;

/** A push shows a notification whose tap opens the screen its payload names. */
public class MessageHandlerTest extends AppTest {

    private Intent tapOf(String content) throws Exception {
        // The message id is always m1. content is inserted as raw JSON text, unquoted, so callers
        // pass an object literal; null leaves out the whole extra block.
        JSONObject raw = new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"提醒\",\"text\":\"内容\"}"
                + (content == null ? "" : ",\"extra\":{\"content\":" + content + "}") + "}");
        app().initSdks();
        PushAgent.getInstance(app()).getMessageHandler().handleMessage(app(), new UMessage(raw));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        // The saved intent of the notification's PendingIntent is the intent a tap would start.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void payloadTypePicksTheScreen() throws Exception {
        Intent income = tapOf("{\"type\":\"payment_details\"}");
        assertEquals(InComeListActivity.class.getName(), income.getComponent().getClassName());
        // The message id travels to the screen under PUSH_MSG_KEY.
        assertEquals("m1", income.getStringExtra(MessageHandler.PUSH_MSG_KEY));

        Intent system = tapOf("{\"type\":\"sys_msg\"}");
        assertEquals(MessageListActivity.class.getName(), system.getComponent().getClassName());
        // sys_msg also names which message list to show.
        assertEquals("sys_message_list", system.getStringExtra("message_type"));

        Intent web = tapOf("{\"type\":\"web\",\"url\":\"" + backend.webHomePath() + "news/1\"}");
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        // The web type passes its url on unchanged, as the url extra.
        assertEquals(backend.webHomePath() + "news/1", web.getStringExtra("url"));
    }

    @Test
    public void unknownOrMissingPayloadOpensHome() throws Exception {
        // An unrecognised type and a message with no extra both fall back to HomeActivity.
        assertEquals(HomeActivity.class.getName(), tapOf("{\"type\":\"other\"}").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), tapOf(null).getComponent().getClassName());
    }
}
