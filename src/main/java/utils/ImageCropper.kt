/*
 * Loads chat images with Glide, falling back to a TextView of initials when the url is missing,
 * and makes cache-directory file names for crops and voice notes. loadAvatar, bindUser and
 * setAvatar all route to loadImage; setAvatar passes no color.
 */
package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import java.io.File

/**
 * The chat's image helper (also named app.utils.ImageCropper and y5.ImageCropper): loads images and
 * avatars (initials when there is no picture), and names the files of the camera, the cropper and
 * voice notes.
 */
object ImageCropper {
    private var cameraImageUri: Uri? = null

    @JvmStatic
    fun galleryRequestCode() = 4101

    @JvmStatic
    fun cameraRequestCode() = 4102

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, initialsText: TextView? = null, name: String? = null, color: String? = null) {
        // A null or empty url shows initials instead. A real url hides the initials view and makes
        // the image visible again, which undoes an earlier fallback on a reused view.
        if (url.isNullOrEmpty()) {
            showInitials(imageView, initialsText, name, color)
            return
        }
        initialsText?.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun loadFile(imageView: ImageView, file: File) {
        Glide.with(imageView).load(file).into(imageView)
    }

    @JvmStatic
    fun loadAvatar(imageView: ImageView, url: String?, initialsText: TextView?, name: String?, color: String?) =
        loadImage(imageView, url, initialsText, name, color)

    @JvmStatic
    fun bindUser(imageView: ImageView, url: String?, initialsText: TextView?, name: String?, color: String?) =
        loadImage(imageView, url, initialsText, name, color)

    @JvmStatic
    @JvmOverloads
    fun setAvatar(imageView: ImageView, url: String?, initialsText: TextView? = null, name: String? = null, id: String? = null) =
        loadImage(imageView, url, initialsText, name, null)

    private fun showInitials(imageView: ImageView, initialsText: TextView?, name: String?, color: String?) {
        // Without an initials view nothing changes. The initials are the upper-cased first letters
        // of the first two non-empty words: "ada  lovelace king" gives "AL", and a null name gives
        // empty text.
        if (initialsText == null) return
        imageView.visibility = View.GONE
        initialsText.visibility = View.VISIBLE
        initialsText.text = name?.split(" ")?.filter { it.isNotEmpty() }?.take(2)?.joinToString("") { it.take(1).uppercase() } ?: ""
        // The color must be a string that Color.parseColor accepts, such as "#FF8800"; anything
        // else throws IllegalArgumentException.
        if (!color.isNullOrEmpty()) initialsText.setBackgroundColor(Color.parseColor(color))
    }

    /** Where a new voice note is recorded. */
    @JvmStatic
    fun createRecordingPath(context: Context): String? =
        File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a").absolutePath

    /**
     * Each name comes from the current time in milliseconds, so two calls in the same millisecond
     * get the same file.
     */
    @JvmStatic
    fun getCropOutputUri(context: Context): Uri? = Uri.fromFile(File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg"))

    @JvmStatic
    fun getCameraImageUri(): Uri? = cameraImageUri

    @JvmStatic
    fun imageUri(): Uri? = cameraImageUri

    @JvmStatic
    fun getPathFromUri(activity: Activity, uri: Uri): String? = FileUtils.getPath(activity, uri)
}
