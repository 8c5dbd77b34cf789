package app.cylara

/** The chat screen's name for the community fragments' base. */
typealias MviFragment<S, E, VM> = channels.BaseFragment<S, E, VM>
