package app.utils

import android.os.Bundle

object AppUtils {

    /** Set while a chat (MessageFragment) is on screen. */
    private var chatOpen = false

    @JvmStatic
    fun setChatOpen(open: Boolean) {
        chatOpen = open
    }

    /**
     * True while a chat is on screen: its channel mentions arrive there, so NotificationUtils
     * shows no push for them.
     */
    @JvmStatic
    fun isMentionEnabled(): Boolean {
        return chatOpen
    }

    /** The push message's data as extras. */
    @JvmStatic
    fun toBundle(data: Map<String, String>): Bundle {
        val bundle = Bundle()
        for ((key, value) in data) {
            bundle.putString(key, value)
        }
        return bundle
    }
}
