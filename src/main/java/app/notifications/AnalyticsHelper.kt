/*
 * Measures one filter change at a time. logEvent records the start time and activity name and logs
 * filter_changed; onRequestComplete then logs filter_loaded with the elapsed milliseconds.
 */
package app.notifications

import android.app.Activity
import android.os.SystemClock
import org.json.JSONObject

/** Times a filter change of a store screen until its list has loaded. */
object AnalyticsHelper {
    private var startedAt = 0L
    private var screen: String? = null

    fun logEvent(activity: Activity, properties: JSONObject?) {
        startedAt = SystemClock.elapsedRealtime()
        screen = activity.javaClass.simpleName
        Analytics2.trackEvent("filter_changed", (properties ?: JSONObject()).put("screen", screen))
    }

    fun onRequestComplete() {
        // Zero means no timing is open, so a second completion logs nothing.
        if (startedAt == 0L) return
        Analytics2.trackEvent("filter_loaded", JSONObject().put("screen", screen).put("millis", SystemClock.elapsedRealtime() - startedAt))
        startedAt = 0L
    }
}
