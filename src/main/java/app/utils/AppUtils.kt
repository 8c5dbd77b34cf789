package app.utils

import android.app.Activity
import android.os.Bundle
import network.ChatSession
import org.json.JSONObject
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import models.Mention
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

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
    /** A member's name as the community screens show it. */
    @JvmStatic
    fun getDisplayName(user: Mention?): String? {
        if (user == null) return null
        return listOf(user.displayName, user.fullName, user.name, user.username, user.handle).firstOrNull { !it.isNullOrEmpty() }
    }

    /** Hides the keyboard when the screen (outside a text field) is touched. */
    @JvmStatic
    fun setupUIForHideKeyboard(activity: Activity) {
        activity.window.decorView.setOnTouchListener { view, _ ->
            val manager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
            false
        }
    }

    /** An ISO-8601 time from the server, or null. */
    @JvmStatic
    fun toDate(createdAt: String?): DateTime? = try {
        if (createdAt.isNullOrEmpty()) null else DateTime(createdAt)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** "5 minutes ago", "Yesterday", ... for an ISO-8601 time. */
    @JvmStatic
    fun formatPrettyTime(createdAt: String?): String? {
        val date = toDate(createdAt) ?: return null
        return DateUtils.getRelativeTimeSpanString(date.millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }

    /** "16 Dec 2026" for an ISO-8601 time. */
    @JvmStatic
    fun formatDate(createdAt: String?): String {
        val date = toDate(createdAt) ?: return ""
        return DateTimeFormat.forPattern("dd MMM yyyy").print(date)
    }

    @JvmStatic
    fun parseAsHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
