package app.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's push-message service (declared in the manifest for com.google.firebase.MESSAGING_EVENT):
 * every message that arrives is shown through NotificationUtils.
 */
class AppMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        NotificationUtils.showNotification(this, remoteMessage)
    }
}
