/*
 * Turns a Firebase RemoteMessage into a system notification. After a suppression check, it picks a
 * random id and builds an intent that opens the chat or community screen with the message data as
 * extras. It ensures the channel exists, then takes the title and body from the notification
 * payload or from data keys. When a course name is present, it posts a per-course group summary
 * before the message itself. If an image URL is present, Glide loads it and the same notification
 * is posted again with the picture.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import app.session.SessionManager
import app.utils.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.community.activities.MessageActivity
import com.google.firebase.messaging.RemoteMessage
import com.galridex.reader.activity.CommunityActivity
import java.util.Locale
import java.util.Random

/**
 * The builder and id of the most recently posted notification are kept in shared state; the image
 * loader is handed the ones of its own notification.
 */
object NotificationUtils {
    /**
     * Set only inside showNotification, so getNotificationManager returns null until a message has
     * been shown.
     */
    private var notificationManager: NotificationManager? = null
    private var notificationId = 1212
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Returns true for a null or empty key.
     */
    private fun isNullOrEmpty(key: String?):Boolean {
        return key == null || key.isEmpty()
    }

    /**
     * The activity is chosen from the AppConfig chat flag; IS_NOTIFICATION is put before the
     * bundle, so a bundle key of that name would override it.
     */
    fun buildIntent(context: Context, bundle: Bundle):Intent {
        var intent: Intent
        if (AppConfig.getInstance(context).isChatEnabled) {
            intent = Intent(context, MessageActivity::class.java)
        } else {
            intent = Intent(context, CommunityActivity::class.java)
        }

        intent.putExtra(
            "IS_NOTIFICATION",
            true
        ).putExtras(bundle)
        return intent
    }

    fun getNotificationManager():NotificationManager? {
        return notificationManager
    }

    fun showNotification(context: Context, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (shouldSuppress(AppUtils.toBundle(data))) {
            return
        }

        // Get title and body from notification, if available

        val notification = remoteMessage.notification

        // Build the notification
        notificationId = Random().nextInt(60000)

        val extras = AppUtils.toBundle(data)

        // The id doubles as the request code. With FLAG_IMMUTABLE and no update flag, a repeated
        // code for the same activity returns the earlier PendingIntent with its old extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            buildIntent(context, extras),
            PendingIntent.FLAG_IMMUTABLE
        )

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This literal must match the channel id used by both builders below, or posts on API 26+
        // land in a channel that was never created.
        val channelId = "GraphyID"
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


        createChannel(notificationManager!!, channelId, defaultSoundUri)


        var title = ""
        var messageText: CharSequence = ""
        // The notification payload wins over the data keys, and any missing field becomes an empty
        // string.
        try {
            if (notification != null) {
                title = notification.title ?: ""
                messageText = notification.body ?: ""
            } else {
                title = data["title"] ?: ""
                messageText = data["body"] ?: ""
            }
        } catch (e: Exception) {

        }
        val clickAction = data["click_action"]
        val courseName = data["course_name"]

        val hasCourseName = !isNullOrEmpty(courseName)

        notificationBuilder = NotificationCompat.Builder(context, "GraphyID")
            .setSmallIcon(com.sudarshanclasses.courses.R.drawable.ic_notification_)
            .setContentTitle(title).setSubText(
                context.getString(
                    com.sudarshanclasses.courses.R.string.app_name
                )
            )
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setVibrate(longArrayOf(0, 200, 60, 200))
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    messageText
                )
            )

        // Content text is set only when the body is non-empty.
        if (!messageText.isEmpty()) {
            notificationBuilder!!.setContentText(messageText)
        }
        if (!android.os.Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("huawei")) {
            if (notificationBuilder != null) {
                notificationBuilder!!.setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        messageText
                    )
                )
            }
        }

        // Every message with the same course name gets a group summary under the name's hash code,
        // so one summary per course is re-posted on each message instead of stacking.
        if (hasCourseName) {
            notificationBuilder!!.setGroup(logGroupKey(courseName))
            val groupNotification: Notification = NotificationCompat.Builder(context, "GraphyID")
                .setSmallIcon(com.sudarshanclasses.courses.R.drawable.ic_notification_)
                .setStyle(NotificationCompat.InboxStyle().setSummaryText(logGroupKey(courseName)))
                .setGroup(logGroupKey(courseName))
                .setGroupSummary(true)
                .build()
            notificationManager!!.notify(
                getGroupHashId(courseName),
                groupNotification
            )
        }

        // The text-only version is posted first so it appears at once; the image target later
        // re-posts under this same id and replaces it.
        notificationManager!!.notify(notificationId, notificationBuilder?.build())
        val messageImage = data["image"]
        if (messageImage != null && !messageImage.isEmpty()) {
            Glide.with(context).asBitmap().load(
                    data["image"]
                )
                .into(NotificationImageTarget(notificationBuilder!!, notificationId))
        }
    }

    /**
     * Maps a null key to 0, so summaries without a key would all share id 0.
     */
    private fun getGroupHashId(groupKey:String?):Int {
        Log.d("NotificationUtils", "getGroupUniqueID: " + (groupKey?.hashCode() ?: 0))
        return groupKey?.hashCode() ?:0
    }

    private fun logGroupKey(key:String?):String? {
        Log.d("NotificationUtils", "getGroupUniqueID: " + (key?.hashCode() ?: 0))
        return key
    }

    fun createChannel(
        notificationManager: NotificationManager,
        channelId: String,
        defaultSoundUri: Uri
    ) {
        // Channels exist only from API 26; on older versions nothing is created, and the sound and
        // vibration set on the builder apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelId, "Nimbus", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setDescription("")
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            // The pattern is in milliseconds: wait 0, vibrate 200, pause 60, vibrate 200.
            notificationChannel.setVibrationPattern(longArrayOf(0, 200, 60, 200))
            notificationChannel.enableVibration(true)
            val att = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            notificationChannel.setSound(defaultSoundUri, att)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Because && binds tighter than ||, this suppresses everything while the session is disabled.
     * When mentions are enabled, it also suppresses messages whose category is exactly
     * "channelMention" (case-sensitive); a missing category never matches.
     */
    fun shouldSuppress(bundle: Bundle):Boolean {
        return SessionManager.isDisabled() || AppUtils.isMentionEnabled() && bundle.getString("category").equals(
            "channelMention",
            ignoreCase = false
        )
    }

    /**
     * Keeps the builder and id of the notification that asked for the image, so the picture goes
     * to that notification even when a later one has been built since.
     */
    private class NotificationImageTarget(
        private val builder: NotificationCompat.Builder,
        private val id: Int
    ) : CustomTarget<Bitmap>() {
        /**
         * On failure nothing is re-posted, so the text-only notification stays as it is.
         */
        public override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // BigPictureStyle replaces the big-text style, so the expanded view shows the image
            // instead of the long body.
            builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(resource)
            )
            // The manager is non-null here because showNotification set it before starting the
            // load.
            getNotificationManager()!!.notify(id, builder.build())
        }

        /**
         * Nothing holds the bitmap after posting, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
