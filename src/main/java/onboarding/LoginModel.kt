package onboarding

/** The answer of an email or phone login. */
data class LoginModel(
    val accessToken: String? = null,
    val token: String? = null,
    val refresh: String? = null,
    val userId: String = "",
    val name: String? = null,
    val phone: String? = null,
    val role: String? = null
)
