package navigation

/** The screens a launch can ask Home to open (extra GO_TO_TAB). */
enum class ScreenType {
    ORDER_DETAILS
}
