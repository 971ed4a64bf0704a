/*
 * Builds and posts a local notification for a push message, choosing the screen its tap opens from
 * the message's extra.content.type field. The chosen intent also carries the message id, and the
 * message is stored in the static messageCache under that same id, so the opened screen can look
 * it up. A failure while reading the payload falls back to HomeActivity. The notification is
 * posted directly through NotificationManager, and the method returns a new empty Notification
 * object.
 */
package com.raldedor.jiebao.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elrinex.utils.StringUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.message.list.MessageListActivity;
import com.raldedor.jiebao.modules.settlement.InSettlementActivity;
import com.raldedor.jiebao.modules.withdraw.income.InComeListActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageHandler extends UmengMessageHandler {
    public static final String PUSH_MSG_KEY = "PUSH_MSG";

    /**
     * 缓存收到的消息
     * key：msg_id，msg_id为空时为message_id
     */
    public static Map<String, UMessage> messageCache = new HashMap<>();

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Intent intent;

        try {
            JSONObject object = msg.getRaw().optJSONObject("extra");
            // A payload without an extra object opens HomeActivity with INIT_ITEM_TYPE 0, the same
            // target as the default and error paths.
            if (object == null) {
                intent = new Intent(context, HomeActivity.class);
                intent.putExtra("INIT_ITEM_TYPE", 0);
            } else {
                JSONObject contentObject = object.optJSONObject("content");

                String type = "";
                String url = "";
                int intentType = -1;
                // If content is missing, type stays empty and matches no case below. intentType
                // then stays -1, and the default branch opens HomeActivity.
                if (contentObject != null) {
                    type = contentObject.optString("type");
                    url = contentObject.optString("url");
                }

                //根据服务器给的type来判断页面跳转
                switch (type) {
                    case "sys_msg":
                        intentType = 0;
                        break;
                    case "trad_msg":
                        intentType = 1;
                        break;
                    case "policy_msg":
                        intentType = 2;
                        break;
                    case "web":
                        intentType = 3;
                        break;
                    case "payment_details":
                        intentType = 4;
                        break;
                    case "final_list":
                        intentType = 5;
                        break;
                }
                switch (intentType) {
                    case 0://系统消息
                        intent = new Intent(context, MessageListActivity.class);
                        intent.putExtra("message_title", "系统消息");
                        intent.putExtra("message_type", "sys_message_list");
                        break;
                    case 1://交易消息
                        intent = new Intent(context, MessageListActivity.class);
                        intent.putExtra("message_title", "交易消息");
                        intent.putExtra("message_type", "deal_message_list");
                        break;
                    case 2://保单消息
                        intent = new Intent(context, MessageListActivity.class);
                        intent.putExtra("message_title", "保单消息");
                        intent.putExtra("message_type", "insurance_message_list");
                        break;
                    case 3://WEB
                        intent = new Intent(context, H5Activity.class);
                        intent.putExtra("url", url);
                        break;
                    case 4://收益管理
                        intent = new Intent(context, InComeListActivity.class);
                        break;
                    case 5://进件管理
                        intent = new Intent(context, InSettlementActivity.class);
                        break;
                    default:
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("INIT_ITEM_TYPE", 0);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("INIT_ITEM_TYPE", 0);
        }

        // Added on every path: the key the message is cached under below (msg_id, else
        // message_id).
        intent.putExtra(PUSH_MSG_KEY, StringUtils.isNotEmpty(msg.msg_id) ? msg.msg_id : msg.message_id);

        // msg_id takes precedence. When both ids are present, only msg_id becomes the cache key,
        // matching the extra put on the intent above.
        if (StringUtils.isNotEmpty(msg.msg_id)) {
            messageCache.put(msg.msg_id, msg);
        }
        if (StringUtils.isEmpty(msg.msg_id) && StringUtils.isNotEmpty(msg.message_id)) {
            messageCache.put(msg.message_id, msg);
        }

        // 适配android 8.0
        String CHANNEL_ID = context.getPackageName();
        // The channel id is the package name, so every push shares the one channel created below
        // on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.text);
        builder.setSmallIcon(R.drawable.icon_logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo));
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent for the same
        // activity and replaces its extras with this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //ANDROID_8.0以上需要加通道，否则不会拉起推送
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channle = new NotificationChannel(CHANNEL_ID, "示例应用", NotificationManager.IMPORTANCE_HIGH);
            // Creating an existing channel again does not fail, so this runs for every message.
            nm.createNotificationChannel(channle);
        }
        // The fixed id 0 makes each new push replace the previous notification instead of adding
        // another one.
        nm.notify(0, builder.build());

        // The returned Notification is a new empty object; the visible notification was already
        // posted by notify above.
        return new Notification();
    }

}
