package utils

import android.content.Context
import android.content.SharedPreferences

/** What the app keeps between runs: the login and the signed-in user. */
class SessionUtility private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("session", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: SessionUtility? = null

        @JvmStatic
        fun get(context: Context): SessionUtility =
            instance ?: synchronized(this) {
                instance ?: SessionUtility(context.applicationContext).also { instance = it }
            }
    }

    fun getUserId(): String? = prefs.getString("userId", null)
}
