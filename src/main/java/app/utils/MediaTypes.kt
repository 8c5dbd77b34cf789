package app.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.community.activities.ImagesActivity
import com.community.activities.ResourceWebViewActivity
import com.community.activities.VideoActivity
import com.sudarshanclasses.courses.R
import models.AssetModel
import models.MessageModel
import java.util.Locale

/** The kinds of the chat's files, by type ("image", "video/mp4") or by path / extension. */
object MediaTypes {

    private val imageExtensions = listOf("png", "jpg", "jpeg", "gif", "webp", "bmp", "heic")
    private val videoExtensions = listOf("mp4", "mov", "mkv", "webm", "3gp", "avi")
    private val audioExtensions = listOf("mp3", "m4a", "aac", "wav", "ogg", "amr", "opus")

    /** The file's extension (lower case) or, for a type such as "image/png", the type itself. */
    fun getFileType(path: String?): String {
        if (path == null) return ""
        val clean = path.substringBefore('?').substringBefore('#')
        if (!clean.contains('.') || clean.contains('/') && !clean.substringAfterLast('/').contains('.')) {
            return clean.lowercase(Locale.ROOT)
        }
        return clean.substringAfterLast('.').lowercase(Locale.ROOT)
    }

    fun getFileName(path: String?): String = path?.substringBefore('?')?.substringAfterLast('/') ?: ""

    private fun matches(type: String?, kind: String, extensions: List<String>): Boolean {
        val value = getFileType(type)
        return value.startsWith(kind) || value in extensions
    }

    fun isImage(type: String?): Boolean = matches(type, "image", imageExtensions)

    fun isVideo(type: String?): Boolean = matches(type, "video", videoExtensions)

    fun isAudio(type: String?): Boolean = matches(type, "audio", audioExtensions)

    fun getFileIcon(type: String?): Int = R.drawable.ic_file_comm

    /**
     * Opens a tapped attachment in its viewer: an image in ImagesActivity among the other images of
     * files (at its place there), a video in VideoActivity, any other file or link in
     * ResourceWebViewActivity.
     */
    fun openAttachment(
        activity: AppCompatActivity,
        fragment: Fragment?,
        asset: AssetModel,
        message: MessageModel?,
        files: ArrayList<AssetModel>?,
        source: String,
        parentMessage: MessageModel?
    ) {
        val type = asset.fileType ?: asset.type
        val intent = when {
            isImage(type) -> {
                val assets = files ?: arrayListOf(asset)
                val images = assets.filter { isImage(it.type) }
                Intent(activity, ImagesActivity::class.java)
                    .putParcelableArrayListExtra("ASSETS", assets)
                    .putExtra("POSITION", images.indexOf(asset).coerceAtLeast(0))
                    .putExtra("MESSAGE", message ?: parentMessage)
            }
            isVideo(type) -> Intent(activity, VideoActivity::class.java).putExtra("RESOURCE_LINK", asset.url)
            else -> Intent(activity, ResourceWebViewActivity::class.java).putExtra("RESOURCE_LINK", asset.url)
        }
        activity.startActivity(intent)
    }
}
