package utils

import android.util.Log

/** Counts the mention suggestion lists shown. */
object SuggestionTracker {
    private var loaded = 0

    fun trackSuggestionsLoaded() {
        loaded++
        Log.d("SuggestionTracker", "suggestions_loaded $loaded")
    }
}
