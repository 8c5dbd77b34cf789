package app.session

/**
 * The user's session as NotificationUtils.shouldSuppress asks about it: a disabled session shows no
 * push notification. Nothing in the app disables a session, so pushes are shown.
 */
object SessionManager {

    @JvmStatic
    fun isDisabled(): Boolean {
        return false
    }
}
