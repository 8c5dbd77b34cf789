package app.notifications

object AppUtils {

    /** The status of an ApiResponse that got no answer. */
    const val EMPTY = 0
}
