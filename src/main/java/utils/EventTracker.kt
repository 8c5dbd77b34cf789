/*
 * Holds the event and screen names of the email/phone screens. setScreen stores the current
 * screen, and every later track call sends the event name with that screen as its screen property
 * until setScreen runs again.
 */
package utils

import app.notifications.Analytics2
import com.segment.analytics.Properties

/** The events of the email/phone screen; sent through Analytics2. */
object EventTracker {

    object EventNames {
        fun skipEvent() = "verify_skipped"
        fun resendPhoneOtpEvent() = "verify_phone_otp_resent"
        fun resendLoginOtpEvent() = "login_otp_resent"
        fun phoneVerifiedEvent() = "phone_verified"
        fun phoneOtpSentEvent() = "verify_phone_otp_sent"
        fun loginPhoneOtpSentEvent() = "login_phone_otp_verified"
        fun loginOtpSentEvent() = "login_otp_sent"
        fun emailVerifiedEvent() = "email_verified"
        fun emailVerifySentEvent() = "verify_email_otp_sent"
        fun serverTimeoutEvent() = "server_timeout"
        fun backLoginEvent() = "back_from_login"
        fun backEmailVerifyEvent() = "back_from_verify_email"
        fun backPhoneVerifyEvent() = "back_from_verify_phone"
    }

    /**
     * Shared by all callers; before setScreen runs, track passes null as the screen value.
     */
    private var screen: String? = null

    fun loginScreen() = "email_login_screen"
    fun loginPhoneScreen() = "phone_login_screen"

    fun setScreen(name: String) {
        screen = name
    }

    fun track(name: String) = Analytics2.track(name, Properties().putValue("screen", screen))

    /**
     * These shortcuts send fixed event names through track, so they carry the current screen too.
     */
    fun trackResetPassword() = track("reset_password")
    fun trackLoginSuccess() = track("login_success")
    fun trackMultipleAccounts() = track("multiple_accounts")
}
