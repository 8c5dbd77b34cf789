package app.utils

import android.util.Log

/** The community screens' analytics events (logged). */
object Analytics {
    @JvmStatic
    fun onContentLoaded() {
        Log.d("Analytics", "content_loaded")
    }
}
