package app.utils

import models.Mention
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A member's name as the chat shows it. */
fun displayName(user: Mention?): String = AppUtils.getDisplayName(user) ?: ""

/** A message's time ("09:30 AM", "Dec 1, 09:30 AM" before today) from its ISO createdAt. */
fun formatTime(createdAt: String?): String {
    if (createdAt.isNullOrEmpty()) return ""
    val time = try {
        Instant.parse(createdAt).atZone(ZoneId.systemDefault())
    } catch (e: Exception) {
        return createdAt
    }
    val today = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()
    val pattern = if (time.toLocalDate() == today) "hh:mm a" else "MMM d, hh:mm a"
    return time.format(DateTimeFormatter.ofPattern(pattern))
}
