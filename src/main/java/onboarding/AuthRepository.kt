/*
 * Runs the onboarding calls against the backend with OkHttp. Each public method builds a JSON
 * body, and post or call sends it on the IO dispatcher to api_root plus the path. call turns the
 * answer into a LoadResult: the body text on success, or the status and the server's message on
 * failure. Some methods then parse that text into OtpData or ResetPasswordData through map. Two
 * clients are held, one without a token header and one that sends the saved login token in
 * Authorization, chosen by withToken. loadAppSettings runs apart in its own scope and stores the
 * settings in the session.
 */
package onboarding

import android.content.Context
import com.galridex.applicationlevel.ApplicationLevel
import com.google.gson.Gson
import com.sudarshanclasses.courses.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import load.LoadResult
import okhttp3.MediaType.Companion.toMediaType
import network.ApiClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import utils.SessionUtility
import java.io.IOException
import java.io.InterruptedIOException

/**
 * The auth client: every onboarding call to the server goes through here. The server's address is
 * the string resource api_root; the saved login token goes with the calls that need a user.
 */
object AuthRepository {

    /**
     * Both clients are built on the object's first use. Their interceptor reads the token on every
     * request, so a token saved after login is still sent.
     */
    private val client = ApiClient.httpClient(null)
    private val userClient = ApiClient.httpClient("Authorization")
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val gson = Gson()

    /** The load of the app's settings started with the app (see loadAppSettings). */
    @Volatile
    var appSettingsJob: Job? = null
        /**
         * Set only by loadAppSettings. Callers can join this job to wait until the settings are
         * stored.
         */
        private set

    private fun context(): Context = ApplicationLevel.getInstance()

    /**
     * No slash is inserted here, so api_root must end with one for paths such as v1/user.
     */
    private fun url(path: String): String = context().getString(R.string.api_root) + path

    /** Loads the app's settings (login options, SSO, domain, organisations) into the session. */
    fun loadAppSettings(context: Context) {
        // Each call starts a new scope and replaces the stored job. An earlier load keeps running.
        appSettingsJob = CoroutineScope(Dispatchers.IO).launch {
            val result = call("GET", "v1/app/settings", null, false)
            if (result is LoadResult.Success) {
                // call always wraps a non-null text in Success, so the non-null assertion holds
                // here.
                SessionUtility.get(context).saveSettings(result.value!!)
            }
        }
    }

    suspend fun login(event: ViewEvent.Login): LoadResult<String> =
        post("v1/auth/login", JSONObject().put("email", event.email).put("password", event.password))

    suspend fun loginPhone(event: ViewEvent.LoginPhone): LoadResult<String> =
        post("v1/auth/login/phone", JSONObject().put("type", event.type).put("phone", event.phone)
            .put("email", event.email))

    suspend fun getUser(): LoadResult<String> = call("GET", "v1/user", null, true)

    suspend fun resetPassword(event: ViewEvent.ResetPassword): LoadResult<ResetPasswordData> =
        post("v1/auth/password/reset", JSONObject().put("email", event.email))
            .map { gson.fromJson(it, ResetPasswordData::class.java) }

    suspend fun socialLogin(event: ViewEvent.SocialLogin): LoadResult<String> =
        post("v1/auth/social", JSONObject().put("group", event.group).put("userID", event.userId)
            .put("accessToken", event.accessToken).put("id_token", event.idToken)
            .put("auth_code", event.authCode))

    suspend fun signUp(event: ViewEvent.SignUp): LoadResult<String> =
        post("v1/auth/signup", JSONObject(event.json))

    suspend fun sendOtpPhone(event: ViewEvent.SendOtpPhone): LoadResult<OtpData> =
        post("v1/auth/otp/phone", JSONObject().put("phone", event.phone).put("appId", event.appId)
            .put("isLogin", event.isLogin).put("resend", event.isResend)).map(::otpData)

    suspend fun verifyOtpPhone(event: ViewEvent.VerifyOtpPhone): LoadResult<OtpData> =
        post("v1/auth/otp/phone/verify", JSONObject().put("phone", event.phone)
            .put("appId", event.appId).put("otp", event.otp)).map(::otpData)

    suspend fun sendOtpEmail(event: ViewEvent.SendOtpEmail): LoadResult<OtpData> =
        post("v1/auth/otp/email", JSONObject().put("email", event.email), true).map(::otpData)

    suspend fun verifyOtpEmail(event: ViewEvent.VerifyOtpEmail): LoadResult<OtpData> =
        post("v1/auth/otp/email/verify", JSONObject().put("otp", event.otp), true).map(::otpData)

    suspend fun updateProfile(event: ViewEvent.UpdateProfile): LoadResult<String> =
        call("PUT", "v1/user/" + event.userId, JSONObject(event.json), true)

    private fun otpData(json: String): OtpData = gson.fromJson(json, OtpData::class.java)

    /**
     * Keeps an Error as it is and applies transform only to a non-null value. For example, an OTP
     * answer text becomes OtpData, while a 401 stays Error(401, message).
     */
    private fun <T, U> LoadResult<T>.map(transform: (T) -> U): LoadResult<U> = when (this) {
        is LoadResult.Success -> LoadResult.Success(value?.let(transform))
        is LoadResult.Error -> this
    }

    /**
     * withToken defaults to false. Among the post callers, only the two email OTP calls pass true.
     */
    private suspend fun post(path: String, body: JSONObject, withToken: Boolean = false) =
        call("POST", path, body, withToken)

    /** One call: the answer's JSON text, or its status and message (408 when it timed out). */
    suspend fun call(method: String, path: String, body: JSONObject?, withToken: Boolean): LoadResult<String> =
        withContext(Dispatchers.IO) {
            // A null body gives a bodiless request, as GET needs. With a body, the content type is
            // JSON in UTF-8.
            val builder = Request.Builder().url(url(path))
                .method(method, body?.toString()?.toRequestBody(jsonType))
            try {
                (if (withToken) userClient else client).newCall(builder.build()).execute().use { response ->
                    val text = response.body?.string() ?: ""
                    if (response.isSuccessful) {
                        LoadResult.Success(text)
                    } else {
                        val message = try {
                            // A 401 with the body {"message":"Wrong password"} gives Error(401,
                            // "Wrong password"). A body that is not JSON, or has no message, falls
                            // back to the HTTP reason phrase.
                            JSONObject(text).optString("message").ifEmpty { null }
                        } catch (e: Exception) {
                            null
                        }
                        LoadResult.Error(response.code, message ?: response.message)
                    }
                }
            } catch (e: InterruptedIOException) {
                // This catch must come before IOException, since InterruptedIOException is a
                // subclass of it. OkHttp's timeouts raise it, and it is reported as 408.
                LoadResult.Error(408, e.message)
            } catch (e: IOException) {
                // Other network failures carry no HTTP status, so they are reported with code 0.
                LoadResult.Error(0, e.message)
            }
        }
}
