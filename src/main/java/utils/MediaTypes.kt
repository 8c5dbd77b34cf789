/*
 * Classifies chat files by matching a string against a kind word, a MIME prefix or sets of
 * extensions, and opens an attachment in the matching community viewer. getFileType tests image,
 * then video, then audio, and the first match wins; otherwise it returns the bare extension.
 */
package utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.cylara.MessageFragment
import app.cylara.PlayAudioDialogFragment
import com.sudarshanclasses.courses.R
import models.AssetModel
import models.MessageModel

/**
 * Kinds of files in the chat (also named y5.MediaTypes and app.utils.MediaTypes): each test takes a
 * path, a file name, a MIME type or the server's kind ("image", "video", "audio", "file").
 */
object MediaTypes {
    private val images = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")
    private val videos = setOf("mp4", "mkv", "3gp", "webm", "mov")
    private val audios = setOf("mp3", "m4a", "aac", "wav", "ogg", "amr", "3gpp", "opus")
    private val documents = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "zip")

    /**
     * A value matches when it equals the kind, starts with the kind and a slash, has an extension
     * in the set, or is itself a listed extension. The comparison is lower-case, and null or empty
     * never matches. Example: "Photo.JPG" lowers to "photo.jpg", and its extension jpg is among
     * the images.
     */
    private fun kindIs(value: String?, kind: String, extensions: Set<String>): Boolean {
        if (value.isNullOrEmpty()) return false
        val lower = value.lowercase()
        return lower == kind || lower.startsWith("$kind/") || getExtension(lower) in extensions || lower in extensions
    }

    @JvmStatic
    fun isImage(value: String?) = kindIs(value, "image", images)

    @JvmStatic
    fun isVideo(value: String?) = kindIs(value, "video", videos)

    @JvmStatic
    fun isAudio(value: String?) = kindIs(value, "audio", audios)

    /**
     * Documents are tested by extension only, so the server kind "file" gives an empty extension
     * and is not supported.
     */
    @JvmStatic
    fun isSupported(path: String?) = isImage(path) || isVideo(path) || isAudio(path) || getExtension(path) in documents

    /**
     * Takes the text after the last slash, then after its last dot, and cuts any query:
     * "/files/b.PDF?v=2" gives "pdf", and a name without a dot gives "".
     */
    @JvmStatic
    fun getExtension(path: String?): String = path?.substringAfterLast('/')?.substringAfterLast('.', "")?.substringBefore('?')?.lowercase() ?: ""

    @JvmStatic
    fun getFileName(path: String?): String = path?.substringAfterLast('/') ?: ""

    /** "image", "video", "audio", or the extension (e.g. "pdf"). */
    @JvmStatic
    fun getFileType(path: String?): String = when {
        isImage(path) -> "image"
        isVideo(path) -> "video"
        isAudio(path) -> "audio"
        else -> getExtension(path)
    }

    /**
     * A value with no kind match and no extension, such as "file", maps to "file".
     */
    @JvmStatic
    fun getAnalyticsType(type: String?): String = getFileType(type).ifEmpty { "file" }

    @JvmStatic
    fun getIconRes(type: String?): Int = when {
        isAudio(type) -> R.drawable.ic_n_play
        else -> R.drawable.ic_file
    }

    @JvmStatic
    fun getFileIcon(type: String?): Int = getIconRes(type)

    /**
     * Opens a message's file in its viewer: images in ImagesActivity (all the images of the message),
     * videos in VideoActivity, audio in PlayAudioDialogFragment, anything else in
     * ResourceWebViewActivity.
     */
    @JvmStatic
    fun openAttachment(
        activity: AppCompatActivity,
        fragment: MessageFragment?,
        asset: AssetModel,
        message: MessageModel?,
        files: ArrayList<AssetModel>?,
        source: String?,
        parentMessage: MessageModel?
    ) {
        // The kind comes from the asset's type, else its fileType, else its url; the same order
        // decides which of the given files count as images.
        val type = asset.type ?: asset.fileType ?: asset.url
        when {
            isImage(type) -> {
                // When files is null, only the tapped asset is shown. POSITION is its index in the
                // filtered list, found through AssetModel's equals, or 0 when it is absent.
                val assets = ArrayList((files ?: arrayListOf(asset)).filter { isImage(it.type ?: it.fileType ?: it.url) })
                activity.startActivity(
                    viewer(activity, "ImagesActivity")
                        .putParcelableArrayListExtra("ASSETS", assets)
                        .putExtra("POSITION", maxOf(0, assets.indexOf(asset)))
                        .putExtra("MESSAGE", message)
                )
            }
            isVideo(type) -> activity.startActivity(viewer(activity, "VideoActivity").putExtra("RESOURCE_LINK", asset.url))
            isAudio(type) -> PlayAudioDialogFragment.Companion(null).newInstance(message, asset)
                .show(activity.supportFragmentManager, "tag_play_audio")
            else -> activity.startActivity(viewer(activity, "ResourceWebViewActivity").putExtra("RESOURCE_LINK", asset.url))
        }
    }

    /** The viewers are the community screens in com.community.activities. */
    private fun viewer(activity: AppCompatActivity, name: String) =
        Intent().setClassName(activity, "com.community.activities.$name")
}
