package com.raldedor.jiebao.modules.message.badge.xiaomi;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.message.badge.BaseBadge;
import com.raldedor.jiebao.modules.message.badge.LauncherHelper;

import java.lang.reflect.Field;

public class XMBadge extends BaseBadge {
    public static final String TAG = "JieBaoBadge";
    public static final int NOTIFY_ID = 100091;

    public static NotificationManager notificationManager;

    public XMBadge(Application application) {
        super(application);
    }

    public static void showBadgeNotification(Notification notification, int count) {
        notificationManager.cancel(TAG, NOTIFY_ID);
        if (count > 0) {
            notificationManager.notify(TAG, NOTIFY_ID, notification);
        }
    }

    public static Notification buildBadgeNotification(Context context, int count) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //如果是26的sdk,要创建这个
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建通知通道
                String channelID = "badge";
                NotificationChannel channel = new NotificationChannel(channelID, "badge",
                        NotificationManager.IMPORTANCE_LOW);
                //配置通知通道
                channel.setShowBadge(true);
                notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }
        }
        //构建通知
        return new NotificationCompat.Builder(context, "badge")
                .setContentTitle("通知")
                .setContentText("新消息").setSmallIcon(R.drawable.icon_logo)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setNumber(count)
                .setAutoCancel(true)
                .build();
    }

    public static void setMiuiBadge(Context context, int num) {
        int shouldShow = 1;//是否需要发出通知

        Notification notification = null;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle("您有" + num + "未读消息");
            builder.setTicker("您有" + num + "未读消息");
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.icon_logo);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            notification = builder.build();
            //通过反射设置MIUI角标数
            Class miuiNotificationClass = Class.forName("android.app.MiuiNotification");
            Object miuiNotification = miuiNotificationClass.newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, num);
            Field field1 = notification.getClass().getField("extraNotification");
            field1.setAccessible(true);
            field1.set(notification, miuiNotification);
        } catch (Exception e) {
            e.printStackTrace();
            shouldShow = 0;
            //反射失败时改用广播设置角标
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            localIntent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/" + LauncherHelper.getLauncherName(context));
            localIntent.putExtra("android.intent.extra.update_application_message_text", num);
            context.sendBroadcast(localIntent);
        } finally {
            if (notification != null && shouldShow != 0) {
                mNotificationManager.notify(101010, notification);
            }
        }
    }

    @Override
    public void setBadgeNumber(int badgeNumber) {
        setMiuiBadge(mContext, badgeNumber);
    }

}
