package onboarding

import load.LoadError

/**
 * The one state/event contract of the onboarding screens (LoginActivity, EmailPhoneLoginActivity)
 * and OnBoardingViewModel. Each state carries only the field of the call that changed.
 */
data class ViewState(
    val login: LoginStatus? = null,
    val user: UserStatus? = null,
    val resetPassword: ResetPasswordResult? = null,
    val otp: OtpResult? = null,
    val signUp: SignUpStatus? = null,
    val profile: ProfileStatus? = null
)

sealed class ViewEvent {
    data class Login(val email: String, val password: String) : ViewEvent()
    data class LoginPhone(val type: String, val phone: String, val email: String? = null) : ViewEvent()
    object GetUser : ViewEvent()
    data class ResetPassword(val email: String) : ViewEvent()
    data class SocialLogin(
        val group: String?,
        val userId: String? = null,
        val accessToken: String? = null,
        val idToken: String? = null,
        val authCode: String? = null
    ) : ViewEvent()
    data class SignUp(var json: String) : ViewEvent()
    data class SendOtpPhone(val phone: String, val appId: String, val isLogin: Boolean, val isResend: Boolean) : ViewEvent()
    data class SendOtpEmail(val email: String) : ViewEvent()
    data class VerifyOtpEmail(val otp: String) : ViewEvent()
    data class VerifyOtpPhone(val phone: String, val appId: String, val otp: String) : ViewEvent()
    data class UpdateProfile(val userId: String, val json: String) : ViewEvent()
}

/** Login answers (email, phone or social): the server's JSON. */
sealed class LoginStatus {
    object Loading : LoginStatus()
    data class Success(val json: String) : LoginStatus()
    data class Error(val error: LoadError) : LoginStatus()
}

/** The signed-in user, fetched after a login: the server's JSON. */
sealed class UserStatus {
    object Loading : UserStatus()
    data class Success(val json: String) : UserStatus()
    data class Error(val error: LoadError) : UserStatus()
}

sealed class SignUpStatus {
    object Loading : SignUpStatus()
    data class Success(val json: String) : SignUpStatus()
    data class Error(val error: LoadError) : SignUpStatus()
}

sealed class ProfileStatus {
    object Loading : ProfileStatus()
    object Success : ProfileStatus()
    data class Error(val error: LoadError) : ProfileStatus()
}

sealed class ResetPasswordResult {
    object Loading : ResetPasswordResult()
    data class Success(val data: ResetPasswordData?) : ResetPasswordResult()
    data class Error(val error: LoadError) : ResetPasswordResult()
}

sealed class OtpResult {
    object Loading : OtpResult()
    data class Success(val data: OtpData) : OtpResult()
    data class Error(val error: LoadError) : OtpResult()
}

/** The answer of a password reset. */
data class ResetPasswordData(var message: String? = null)

/**
 * The answer of the OTP calls: whether the code was sent (or accepted), and retry == false when the
 * phone belongs to several accounts.
 */
data class OtpData(
    val sent: Boolean? = null,
    val retry: Boolean? = null,
    val message: String? = null
)
