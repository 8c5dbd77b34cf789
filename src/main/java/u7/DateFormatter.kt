package u7

import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/** Dates as the community screens print them. */
class DateFormatter {
    companion object {
        /** A date and time such as "16 Dec 2026, 05:40 AM". */
        @JvmOverloads
        fun formatDueDate(dateTime: LocalDateTime, pattern: String = "dd MMM yyyy, hh:mm a"): String {
            return DateTimeFormat.forPattern(pattern).print(dateTime)
        }
    }
}
