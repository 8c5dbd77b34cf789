package app.notifications

import com.galridex.reader.models.StoreOffersItem
import com.galridex.reader.models.StoreFilters
import com.galridex.reader.entities.StoreHomeEntity
import com.galridex.reader.entities.BookEntity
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
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun deleteDirectory(directory: File): Boolean = directory.deleteRecursively()

    fun fileSize(file: File): Long = file.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Clears the previous user's cached data. */
    fun clearUserData(store: SharedPreferences) {
        store.edit().clear().commit()
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    /** Opens a link in the browser (external is how the caller counts it for analytics). */
    @JvmStatic
    fun openUrl(activity: Activity?, url: String?, external: Boolean) {
        if (activity == null || url.isNullOrEmpty()) return
        AuthGuard.openUrl(activity, url)
    }

    /** The offer banners of the app's settings. */
    @JvmStatic
    fun getStoreOffers(config: AppConfig): ArrayList<StoreOffersItem> {
        val offers = ArrayList<StoreOffersItem>()
        val array = config.config.optJSONArray("offers") ?: return offers
        for (i in 0 until array.length()) {
            val offer = array.getJSONObject(i)
            offers.add(StoreOffersItem(offer.optString("imageUrl"), offer.optString("url")))
        }
        return offers
    }

    @JvmStatic
    fun parseBooks(config: AppConfig, data: List<BookEntity>?): ArrayList<BookEntity> = ArrayList(data.orEmpty())

    @JvmStatic
    fun toBookEntities(config: AppConfig, data: List<BookEntity>?): ArrayList<BookEntity> = parseBooks(config, data)

    @JvmStatic
    fun parseContinueWatching(data: List<BookEntity>?): ArrayList<BookEntity> = ArrayList(data.orEmpty())

    /** A curated section of the store: its courses come from the store filter. */
    @JvmStatic
    fun toStoreHomeEntity(filter: StoreFilters): StoreHomeEntity {
        val entity = StoreHomeEntity()
        entity.title = filter.title
        entity.filterId = filter.id
        entity.setIsGraphyCurated(false)
        return entity
    }
}
