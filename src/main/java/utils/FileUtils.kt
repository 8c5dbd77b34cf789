/*
 * Turns a picked Uri into a file path. Uris with a file scheme or no scheme return their path,
 * while other Uris are copied into the cache directory.
 */
package utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** The local path of a picked file: file:// paths as they are, content:// copied into the cache. */
object FileUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        // The timestamp name is used when the provider gives no display name. Copying a second
        // file with the same display name overwrites the earlier cached copy, and the method
        // returns null if no input stream opens.
        var name = "picked_${System.currentTimeMillis()}"
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index)?.let { name = it }
        }
        val target = File(context.cacheDir, name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target.absolutePath
    }
}
