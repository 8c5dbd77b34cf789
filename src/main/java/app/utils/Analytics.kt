/*
 * Writes the community screens' events to the debug log under one tag, each as an event name
 * followed by key=value pairs.
 */
package app.utils

import android.util.Log
import models.ChannelModel

/** The community screens' analytics events (logged). */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    fun onContentLoaded() {
        Log.d(TAG, "content_loaded")
    }

    /**
     * A null channel, or any null id, prints as the text null.
     */
    fun logCopyMessage(channel: ChannelModel?, parentMessageId: String?, messageId: String?, url: String?) =
        Log.d(TAG, "message_copied channel=${channel?.uuid} parent=$parentMessageId message=$messageId url=$url")

    fun logReport(messageId: String?) = Log.d(TAG, "message_reported message=$messageId")

    fun logBlock(messageId: String?, name: String?, userId: String?) =
        Log.d(TAG, "user_reported message=$messageId name=$name user=$userId")
}
