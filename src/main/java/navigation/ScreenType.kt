package navigation

/** The app's screens: the ones a launch can ask Home to open (extra GO_TO_TAB), the ones a login prompt names. */
enum class ScreenType {
    ORDER_DETAILS,
    STORE
}
