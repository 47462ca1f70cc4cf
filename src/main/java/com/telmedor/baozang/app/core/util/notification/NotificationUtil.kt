package com.telmedor.baozang.app.core.util.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * 通知工具类
 * 聊天通知点击后打开主界面，并通过 extras 告知要进入的聊天（见 MainActivity.handleNotificationIntent）
 */
object NotificationUtil {

    private const val CHANNEL_CHAT = "chat_message"
    private const val CHANNEL_CHAT_NAME = "聊天消息"

    // 文本消息类型，其余类型以"[类型]"显示
    private const val TYPE_TEXT = 1

    // 与 IMMessageType 的编码一致
    private val TYPE_LABELS = mapOf(
        2 to "图片", 3 to "声音", 4 to "视频", 5 to "文件", 6 to "位置", 7 to "商品",
        8 to "积分商品", 9 to "宝藏", 10 to "茶空间", 11 to "武夷书院", 12 to "积分转让", 99 to "系统消息"
    )

    /**
     * 创建通知渠道（Android 8.0+）
     */
    @JvmStatic
    fun initNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_CHAT, CHANNEL_CHAT_NAME, NotificationManager.IMPORTANCE_HIGH
            )
            context.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(channel)
        }
    }

    /**
     * 清除本应用的全部通知
     */
    @JvmStatic
    fun cancelAllNotifications(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }

    /**
     * 应用是否在前台
     */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * 是否有通知权限（Android 13+ 需要 POST_NOTIFICATIONS）
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 发送聊天消息通知
     * @param title 发送者名称
     * @param content 消息内容（非文本消息显示为"[类型]"）
     * @param fromUserId 发送者ID，点击后进入与其的聊天
     * @param avatarUrl 发送者头像
     * @param smallIcon 状态栏小图标
     * @param type 消息类型
     * @param notificationId 通知ID，同一发送者使用同一ID
     */
    @JvmStatic
    fun sendChatMessageNotification(
        context: Context,
        title: String,
        content: String,
        fromUserId: String,
        avatarUrl: String,
        @DrawableRes smallIcon: Int,
        type: Int,
        notificationId: Int
    ) {
        if (!hasNotificationPermission(context)) return
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("notification_type", "chat")
            putExtra("friend_id", fromUserId)
            putExtra("friend_name", title)
            putExtra("friend_avatar", avatarUrl)
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val text = if (type == TYPE_TEXT) content else "[${TYPE_LABELS[type] ?: content}]"
        val notification = NotificationCompat.Builder(context, CHANNEL_CHAT)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setContentIntent(pendingIntent)
            .build()
        @Suppress("MissingPermission")
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
