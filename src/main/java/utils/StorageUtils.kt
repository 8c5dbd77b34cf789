package utils

import android.content.Context

/** Where the app keeps downloads, and how many users' download folders may stay. */
object StorageUtils {

    fun getBasePath(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath + "/Download"

    fun getDirectoryCount(session: SessionUtility): Int =
        session.preferenceValue("downloadUserCount").toIntOrNull() ?: 1
}
