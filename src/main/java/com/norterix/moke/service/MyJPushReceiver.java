/*
 * Handles JPush broadcasts, only logging a registration ID or a notification ID and logging any
 * other unmatched action as unhandled. A custom message is parsed from JSON into the shared
 * mPushBean field and saved as a notice row. It is also saved as a competition row when its type
 * is matchMessage, and then shown as a system notification. getPendingIntent chooses the tap
 * target from mPushBean's type and coursetype, so the field must be set before notificationMessage
 * runs.
 */
package com.norterix.moke.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.norterix.moke.R;
import com.norterix.moke.home.activity.ActivityMyTeacher;
import com.norterix.moke.mine.dao.CompetitionInfoDao;
import com.norterix.moke.mine.dao.NoticeDao;
import com.norterix.moke.service.bean.PushBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;

public class MyJPushReceiver extends BroadcastReceiver {
    private static String TAG = "pushreceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        CompetitionInfoDao competitionInfoDao = new CompetitionInfoDao(context);
        String userId = SpUtil.getUserId(context);
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "onReceive = " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // The next steps must stay in this order: mPushBean is parsed first because
            // lecturerNewDynamic receives it and getPendingIntent, called from
            // notificationMessage, reads the field directly.
            Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);
            //接收到的自定义消息
            mPushBean = GsonUtil.json2bean(message, PushBean.class);
            //添加消息记录到数据库
            lecturerNewDynamic(context, mPushBean);
            //比赛消息记录到数据库
            if ("matchMessage".equals(mPushBean.type)) competitionInfoDao.saveCompetition(userId, mPushBean.name, mPushBean.message, mPushBean.type, System.currentTimeMillis());
            // 创建通知
            notificationMessage(context, mPushBean.name, mPushBean.message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else {
            Log.i(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Links onReceive to getPendingIntent by holding the last parsed custom message; each new
     * message replaces it.
     */
    private PushBean mPushBean;

    /**
     * 选课老师新动态
     */

    private void lecturerNewDynamic(Context context, PushBean pushBean) {
        // Maps the push type to a stored notice kind: courseMessage 1, courseApply 2, reviewWork
        // 3; any other type, matchMessage included, keeps the default 1. For example, reviewWork
        // is saved with msgType 3.
        int msgType = 1;
        switch (pushBean.type) {
            case "courseMessage":
                msgType = 1;
                break;
            case "courseApply":
                msgType = 2;
                break;
            case "reviewWork":
                msgType = 3;
                break;
        }
        String userId = SpUtil.getUserId(context);
        NoticeDao noticeDao = new NoticeDao(context);
        // A missing coursetype or courseid is stored as an empty string rather than null.
        String coursetype = "";
        String courseid="";
        if (pushBean.coursetype != null) {
            coursetype = pushBean.coursetype;
        }
        if (pushBean.courseid != null) {
            courseid = pushBean.courseid;
        }
        // Each call writes one row for the user ID read from SpUtil, stamped with the current time
        // in milliseconds.
        noticeDao.save(userId, pushBean.name, pushBean.message, pushBean.type, msgType, System.currentTimeMillis(),coursetype,courseid);
    }

    /**
     * @param context 上下文
     * @param title   标题
     * @param message 内容
     */
    private void notificationMessage(Context context, String title, String message) {
        // The channel exists only on Android O and later, where it is registered below before
        // notify; on older versions it stays null and is not used.
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, CHANEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true); //开启指示灯
            channel.setShowBadge(false); //不在桌面图标上显示角标
        }

        // With this fixed ID, each new message replaces the notification left by the previous one
        // instead of adding another.
        int notifiId = 1;
        final Notification notification;
        // Both branches build the same notification; O and later need the channel ID, while the
        // older branch uses NotificationCompat without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title) //标题
                    .setContentText(message)  //内容
                    .setWhen(System.currentTimeMillis())  //时间
                    .setSmallIcon(R.mipmap.icon_logo2) //小图标
                    .setAutoCancel(true)   //消息被点击的时候 ，消息消失
                    .setLargeIcon(BitmapFactory    //put here the app logo will be OK
                            .decodeResource(context.getResources(), R.mipmap.icon_logo2))
                    .setTicker("通知");

            // 设置点击
            PendingIntent pendingIntent = getPendingIntent(context);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title) //标题
                    .setContentText(message)  //内容
                    .setWhen(System.currentTimeMillis())  //时间
                    .setSmallIcon(R.mipmap.icon_logo2) //小图标
                    .setAutoCancel(true)   //消息被点击的时候 ，消息消失
                    .setLargeIcon(BitmapFactory    //put here the app logo will be OK
                            .decodeResource(context.getResources(), R.mipmap.icon_logo2))
                    .setTicker("通知");
            // 设置点击
            PendingIntent pendingIntent = getPendingIntent(context);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not add a second one, so calling
            // this for each message still leaves one channel.
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notifiId, notification);
    }

    /**
     * Chooses the activity from mPushBean: courseMessage opens ActivityMyTeacher; courseApply and
     * reviewWork open ActivityLessonDetails for coursetype "1" or ActivityLessonImageText for "2",
     * passing courseid under that screen's own extra key; any other combination leaves the intent
     * with no target class.
     */
    private PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent();
        switch (mPushBean.type) {
            case "courseMessage":
                intent.setClass(context, ActivityMyTeacher.class);
                break;
            case "courseApply":
            case "reviewWork":
                if ("1".equals(mPushBean.coursetype)) {
                    intent.setClass(context, ActivityLessonDetails.class);
                    intent.putExtra("lesson_item_id", mPushBean.courseid);
                } else if ("2".equals(mPushBean.coursetype)) {
                    intent.setClass(context, ActivityLessonImageText.class);
                    intent.putExtra("fragment_inner_list_2_activity_image_text", mPushBean.courseid);

                }
                break;
            default:
                break;
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent takes this
        // intent's extras, so the course ID reflects the latest message.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); //点击跳转

    }

    //信道ID
    private static final String CHANNEL_ID = "channel_id";
    //信道名称
    public static final String CHANEL_NAME = "chanel_name";
}
