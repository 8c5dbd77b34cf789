/*
 * Writes a mention selection to the debug log with the channel's uuid and the message, mention
 * type and user ids.
 */
package utils

import android.util.Log
import models.ChannelModel

/** Analytics events of the mentions. */
object EventAnalytics {
    fun logMentionSelected(channel: ChannelModel?, messageId: String?, mentionType: String?, targetUserId: String?) {
        Log.d("EventAnalytics", "mention_selected channel=${channel?.uuid} message=$messageId type=$mentionType user=$targetUserId")
    }
}
