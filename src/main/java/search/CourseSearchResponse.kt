package search

/** The search suggestions: one item per course whose title matches. */
class CourseSearchResponse : ArrayList<CourseSearchResponse.Item>() {
    class Item {
        var title: String? = null
        var webUrlId: String? = null
    }
}
