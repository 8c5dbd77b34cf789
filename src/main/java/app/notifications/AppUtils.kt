package app.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import android.util.Patterns
import androidx.core.content.ContextCompat
import com.sudarshanclasses.courses.R
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    /** The status of an ApiResponse that got no answer. */
    const val EMPTY = 0

    /** Opens web pages in the browser (a custom tab where the browser offers one). */
    class TabLauncher {
        fun launch(context: Context, uri: Uri) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /** A launcher for web pages, or null when the device has no browser. */
    fun customTabs(activity: Activity): TabLauncher? {
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        return if (activity.packageManager.queryIntentActivities(browse, 0).isEmpty()) null
        else TabLauncher()
    }

    fun setStatusBar(activity: Activity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
    }

    fun formatDate(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    fun isEmptyDir(directory: File): Boolean = directory.listFiles().isNullOrEmpty()

    fun logSession(session: JSONObject) {
        Log.i("AppUtils", "session: $session")
    }

    fun isValidEmail(text: String?): Boolean =
        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun deleteDirectory(directory: File): Boolean = directory.deleteRecursively()

    fun fileSize(file: File): Long = file.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Clears the previous user's cached data. */
    fun clearUserData(store: SharedPreferences) {
        store.edit().clear().commit()
    }
}
