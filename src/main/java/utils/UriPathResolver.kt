package utils

import android.content.Context
import android.net.Uri

/** The local path of a picked audio file (see FileUtils.getPath). */
class UriPathResolver private constructor() {
    fun getPath(context: Context, uri: Uri): String? = FileUtils.getPath(context, uri)

    companion object {
        private val instance = UriPathResolver()

        @JvmStatic
        fun getInstance() = instance
    }
}
