package utils

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * What the app keeps between runs: the login (tokens), the signed-in user, the app's settings
 * from the server and the download folders.
 */
class SessionUtility private constructor(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("session", Context.MODE_PRIVATE)
    private val userStore: SharedPreferences =
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: SessionUtility? = null

        /** The session of this Application (a new Application gets its own). */
        @JvmStatic
        fun get(context: Context): SessionUtility {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: SessionUtility(app).also { instance = it }
            }
        }
    }

    // ---- app settings (saved from the server's answer at start) ----

    fun saveSettings(settingsJson: String) {
        prefs.edit().putString("settings", settingsJson).apply()
    }

    private fun settings(): JSONObject = JSONObject(prefs.getString("settings", null) ?: "{}")

    /** A setting as text, "" when the app has no such setting. */
    fun getString(key: String): String = settings().optString(key, "")

    fun isSettingEnabled(key: String): Boolean = getString(key).equals("true", ignoreCase = true)

    fun getBoolean(key: String, default: Boolean): Boolean =
        if (settings().has(key)) isSettingEnabled(key) else default

    fun tenantPrefix(): String = settings().optString("appId", "")

    fun getDomainName(): String = settings().optString("domain", "")

    fun isCustomDomain(): Boolean = settings().optBoolean("customDomain", false)

    fun getOrgType(): String = settings().optString("orgType", "")

    fun getOrgResponseJson(): JSONObject = settings().optJSONObject("orgs") ?: JSONObject()

    // ---- login ----

    fun saveLogin(token: String?, credential: String?, refresh: String?, extra: String?, id: String?, name: String?) {
        prefs.edit().putString("token", token).putString("loginCredential", credential)
            .putString("refresh", refresh).putString("loginExtra", extra)
            .putString("loginId", id).putString("loginName", name)
            .putString("loginType", "email").apply()
    }

    fun saveOtpLogin(token: String?, type: String?, refresh: String?, extra: String?, id: String?, name: String?) {
        prefs.edit().putString("token", token).putString("loginCredential", type)
            .putString("refresh", refresh).putString("loginExtra", extra)
            .putString("loginId", id).putString("loginName", name)
            .putString("loginType", "otp").apply()
    }

    fun setLoginToken(token: String?) {
        prefs.edit().putString("token", token).apply()
    }

    fun getLoginToken(): String? = prefs.getString("token", null)

    fun isLoggedIn(): Boolean = !getLoginToken().isNullOrEmpty()

    var loginEmail: String?
        get() = prefs.getString("loginEmail", null)
        set(value) = prefs.edit().putString("loginEmail", value).apply()

    /** The session that the app logs after a login: who, how and the device. */
    fun getSession(): JSONObject = JSONObject()
        .put("userId", prefs.getString("userId", null) ?: prefs.getString("loginId", null))
        .put("loginType", prefs.getString("loginType", null))
        .put("device", android.os.Build.MODEL)

    /** A flag saved at the end of a login: true for a returning user, false after a social sign-up. */
    fun setBoolean(value: Boolean) {
        prefs.edit().putBoolean("returningUser", value).apply()
    }

    // ---- the signed-in user ----

    fun saveUser(id: String?) {
        prefs.edit().putString("userId", id).apply()
    }

    fun getUserId(): String? = prefs.getString("userId", null)

    fun saveUserJson(json: String?) {
        prefs.edit().putString("userJson", json).apply()
    }

    private fun user(): JSONObject = JSONObject(prefs.getString("userJson", null) ?: "{}")

    fun userDetail(key: String): String = user().optString(key, "")

    fun saveUserBoolean(key: String, value: Boolean) = saveUserJson(user().put(key, value).toString())

    fun saveUserString(key: String, value: String?) = saveUserJson(user().put(key, value).toString())

    var userEmail: String?
        get() = user().optString("email", "").ifEmpty { null }
        set(value) = saveUserString("email", value)

    fun preferenceValue(key: String): String = prefs.getString(key, "") ?: ""

    /** The signed-in user's cached data (downloaded courses ...), cleared when another user logs in. */
    fun settingsStore(): SharedPreferences = userStore

    fun setDownloadedCourses(json: String?) {
        userStore.edit().putString("downloadedCourses", json).apply()
    }

    // ---- downloads ----

    fun downloadBasePath(default: String): String = prefs.getString("downloadBasePath", default) ?: default

    fun setDownloadBasePath(path: String, userId: String) {
        prefs.edit().putString("downloadBasePath", path).putString("downloadUser", userId).apply()
    }

    fun clearDownloadPaths() {
        userStore.edit().remove("downloadPaths").apply()
    }
}
