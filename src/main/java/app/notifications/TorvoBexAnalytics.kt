/*
 * Sends the home feed's analytics events through Analytics2 and builds their property objects
 * first. A view-all click starts from the shared home-screen properties, adds the row's position
 * among visible rows, then the item total and source, and goes out as view_all_clicked.
 */
package app.notifications

import org.json.JSONObject

/** Analytics events of the home feed. */
object TorvoBexAnalytics {

    fun trackEvent(name: String) = Analytics2.trackEvent(name, JSONObject())

    fun buildEventProperties(screen: String, title: String?, curated: Boolean, extra: JSONObject?, direction: String): JSONObject =
        Analytics2.buildEventProperties(screen, title, curated, extra, direction)

    /** The row's position counted among the rows shown (hidden rows above it not counted). */
    fun getItemProperties(position: Int, hiddenSections: Map<Int, Boolean>): JSONObject =
        JSONObject().put("section_position", position + 1 - hiddenSections.keys.count { it < position })

    fun trackViewAllClick(title: String?, curated: Boolean, position: Int, total: Int, source: String, hiddenSections: Map<Int, Boolean>) {
        // section_position counts from 1 and skips hidden rows above: position 4 with hidden keys
        // {1, 6} counts one key below 4, giving 4 + 1 - 1 = 4. Every key counts, whatever its
        // Boolean.
        val properties = buildEventProperties("home_screen", title, curated, getItemProperties(position, hiddenSections), "horizontal")
        properties.put("total_items", total)
        properties.put("source", source)
        Analytics2.trackEvent("view_all_clicked", properties)
    }

    fun trackMembershipClick(source: String) = Analytics2.trackEvent("membership_clicked", JSONObject().put("source", source))
}
