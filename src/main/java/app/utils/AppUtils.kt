package app.utils

import android.app.Activity
import app.notifications.AuthGuard
import utils.UiHelper
import android.os.Bundle
import network.ChatSession
import org.json.JSONObject
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import models.Mention
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.Settings
import android.util.Patterns
import android.util.Size
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.vdurmont.emoji.EmojiParser
import models.ReactionsModel
import java.io.File
import java.io.FileOutputStream

/** The chat's helpers. */
object AppUtils {

    /** Set while a chat (MessageFragment) is on screen. */
    private var chatOpen = false

    @JvmStatic
    fun setChatOpen(open: Boolean) {
        chatOpen = open
    }

    /**
     * True while a chat is on screen: its channel mentions arrive there, so NotificationUtils
     * shows no push for them.
     */
    @JvmStatic
    fun isMentionEnabled(): Boolean {
        return chatOpen
    }

    /** The push message's data as extras. */
    @JvmStatic
    fun toBundle(data: Map<String, String>): Bundle {
        val bundle = Bundle()
        for ((key, value) in data) {
            bundle.putString(key, value)
        }
        return bundle
    }

    /** The context sent with every socket event: the conversation the chat screen shows. */
    @JvmStatic
    fun getSocketContext(): JSONObject = JSONObject()
        .put("entityId", ChatSession.entityId)
        .put("channelUuid", ChatSession.channelUuid)
    /** A member's name as the community screens show it. */
    @JvmStatic
    fun getDisplayName(user: Mention?): String? {
        if (user == null) return null
        return listOf(user.displayName, user.fullName, user.name, user.username, user.handle).firstOrNull { !it.isNullOrEmpty() }
    }

    /** Hides the keyboard when the screen (outside a text field) is touched. */
    @JvmStatic
    fun setupUIForHideKeyboard(activity: Activity) {
        activity.window.decorView.setOnTouchListener { view, _ ->
            val manager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
            false
        }
    }

    /** An ISO-8601 time from the server, or null. */
    @JvmStatic
    fun toDate(createdAt: String?): DateTime? = try {
        if (createdAt.isNullOrEmpty()) null else DateTime(createdAt)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** "5 minutes ago", "Yesterday", ... for an ISO-8601 time. */
    @JvmStatic
    fun formatPrettyTime(createdAt: String?): String? {
        val date = toDate(createdAt) ?: return null
        return DateUtils.getRelativeTimeSpanString(date.millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }

    /** "16 Dec 2026" for an ISO-8601 time. */
    @JvmStatic
    fun formatDate(createdAt: String?): String {
        val date = toDate(createdAt) ?: return ""
        return DateTimeFormat.forPattern("dd MMM yyyy").print(date)
    }

    @JvmStatic
    fun parseAsHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    // region the chat's helpers

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = app.notifications.AppUtils.isNetworkAvailable(context)

    @JvmStatic
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showWarning(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showToast(context: Context, message: String) = showMessage(context, message)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Seconds as m:ss. */
    @JvmStatic
    fun formatDuration(seconds: Int): String = String.format("%d:%02d", seconds / 60, seconds % 60)

    @JvmStatic
    fun formatFileSize(bytes: Long): String = when {
        bytes >= 1024L * 1024 -> String.format("%.1f MB", bytes / (1024.0 * 1024))
        bytes >= 1024 -> String.format("%.1f KB", bytes / 1024.0)
        else -> "$bytes B"
    }

    @JvmStatic
    fun formatReplyCount(count: Int): String = if (count == 1) "1 reply" else "$count replies"

    @JvmStatic
    fun formatTime(createdAt: String?): String = app.utils.formatTime(createdAt)

    @JvmStatic
    fun countWords(text: String): Int = text.trim().split(Regex("\\s+")).count { it.isNotEmpty() }

    @JvmStatic
    fun extractUrls(text: String?): ArrayList<String> {
        val urls = ArrayList<String>()
        if (text.isNullOrEmpty()) return urls
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) urls.add(matcher.group())
        return urls
    }

    @JvmStatic
    fun getUrlFromText(text: String?): String? = extractUrls(text).firstOrNull()

    /** The text to render: HTML-escaped, its URLs made links. */
    @JvmStatic
    fun extractUrl(text: String): String {
        var escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        for (url in extractUrls(text).distinct()) escaped = escaped.replace(url, "<a href=\"$url\">$url</a>")
        return escaped
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) = AuthGuard.openUrl(context, if (url.startsWith("http")) url else "https://$url")

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
        showMessage(context, "Copied")
    }

    @JvmStatic
    fun openKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: AppCompatActivity) = UiHelper.hideKeyboard(activity)

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    @JvmStatic
    fun displayNameOf(mention: Mention?): String = displayName(mention)

    /** A picked member as it is written into the input: "handle Full Name". */
    @JvmStatic
    fun memberDisplayName(member: Mention): String =
        if (member.fullName.isNullOrEmpty()) member.handle ?: "" else "${member.handle} ${member.fullName}"

    @JvmStatic
    fun formatMention(mention: Mention?): String = displayName(mention)

    @JvmStatic
    fun getMentionUserId(mention: Mention?): String? = mention?.userId ?: mention?.id

    /** A message's reactions by emoji name, in the order first seen. */
    @JvmStatic
    fun groupReactions(reactions: ArrayList<ReactionsModel>?): HashMap<String, ArrayList<ReactionsModel>> {
        val grouped = LinkedHashMap<String, ArrayList<ReactionsModel>>()
        reactions?.forEach { grouped.getOrPut(it.emoji ?: it.unicode ?: "") { ArrayList() }.add(it) }
        return grouped
    }

    /** An emoji from its name (":fire:" or "fire"). */
    @JvmStatic
    fun decodeEmoji(name: String?): String = EmojiParser.parseToUnicode(":${name?.trim(':')}:")

    @JvmStatic
    fun toUnicodeString(text: String?): String = text?.codePoints()?.toArray()?.joinToString(" ") { "U+%04X".format(it) } ?: ""

    @JvmStatic
    fun getUriFromPath(path: String?): Uri = Uri.fromFile(File(path ?: ""))

    @JvmStatic
    fun getThumbnailFilePath(path: String?): String = "${path}_thumbnail.jpg"

    /** Seconds of an audio or video file (local path or URL); 0 when it can't be read. */
    @JvmStatic
    fun getMediaDuration(activity: AppCompatActivity, path: String?): Long {
        if (path.isNullOrEmpty()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            if (path.startsWith("http")) retriever.setDataSource(path, HashMap()) else retriever.setDataSource(path)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0) / 1000
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    @JvmStatic
    fun getAudioDuration(activity: AppCompatActivity, path: String?): Long = getMediaDuration(activity, path)

    /** A video's first frame saved as a JPEG next to it; the path of the image. */
    @JvmStatic
    fun createVideoThumbnail(activity: AppCompatActivity, uri: Uri): String {
        val target = File(activity.cacheDir, "thumb_${System.currentTimeMillis()}.jpg")
        val bitmap = try {
            ThumbnailUtils.createVideoThumbnail(File(uri.path ?: ""), Size(320, 240), null)
        } catch (e: Exception) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return target.absolutePath
    }

    /** Same as createVideoThumbnail, from a path. */
    @JvmStatic
    fun createVideoThumbnail(activity: AppCompatActivity, path: String?): String = createVideoThumbnail(activity, getUriFromPath(path))

    // endregion
}
