/*
 * Lists the kinds of home-feed sections. Each constant carries a lower-case snake_case string key,
 * which includes LOADING and NONE.
 */
package app.torvobex.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FeedSectionType {

    CONTINUE_WATCHING("continue_watching"),
    ALL_COURSES("all_courses"),
    ALL_COURSES_LESS_COURSE("all_courses_less_course"),
    PACKAGE("package"),
    AVAILABLE_FREE("available_free"),
    POPULAR("popular"),
    TOP_RATED("top_rated"),
    NEWLY_ADDED("newly_added"),
    CUSTOM_CURATED("custom_curated"),
    COURSE("course"),
    CATEGORY("category"),
    LOADING("loading"),
    NONE("none");

    public static final Companion Companion = new Companion(null);

    /**
     * Set once per constant by the constructor, for example "top_rated" for TOP_RATED.
     */
    private final String key;

    FeedSectionType(String key) {
        this.key = key;
    }

    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
