package utils

import android.content.Context

/** Where the app keeps downloads, and how large a user's download folder may grow (bytes). */
object StoragePaths {

    fun getBasePath(context: Context): String = StorageUtils.getBasePath(context)

    fun getSize(session: SessionUtility): Long =
        session.preferenceValue("downloadMaxSize").toLongOrNull() ?: Long.MAX_VALUE
}
