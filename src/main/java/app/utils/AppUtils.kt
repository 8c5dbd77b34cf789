package app.utils

import android.os.Bundle
import network.ChatSession
import org.json.JSONObject

/** The chat's helpers (also named utils.AppUtils and y5.AppUtils in the code). */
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

    /** The context sent with every socket event: the conversation the chat screen shows. */
    @JvmStatic
    fun getSocketContext(): JSONObject = JSONObject()
        .put("entityId", ChatSession.entityId)
        .put("channelUuid", ChatSession.channelUuid)
}
