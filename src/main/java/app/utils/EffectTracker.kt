package app.utils

import android.util.Log

/** Counts the view effects that the community screens handle (logged). */
object EffectTracker {
    private var count = 0

    fun track() {
        count++
        Log.d("EffectTracker", "effect $count")
    }
}
