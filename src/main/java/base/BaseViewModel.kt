package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Base of the MVI view models: screens send events through handleEvent and watch the states set
 * with setState.
 */
abstract class BaseViewModel<S, E>(application: Application) : AndroidViewModel(application) {

    private val viewState = MutableLiveData<S>()
    private val pendingStates = ArrayDeque<S>()
    private var settingState = false

    val state: LiveData<S> get() = viewState

    /**
     * Each state reaches the screen in turn: one set while the screen handles another (a fetch
     * answered at once) waits for it, where LiveData would hand on only the last.
     */
    protected fun setState(state: S) {
        pendingStates.addLast(state)
        if (settingState) return
        settingState = true
        try {
            while (pendingStates.isNotEmpty()) viewState.value = pendingStates.removeFirst()
        } finally {
            settingState = false
        }
    }

    open fun handleEvent(viewEvent: E) {
        handleViewEvent(viewEvent)
    }

    /** The chat's view models handle their events here (handleEvent and processEvent lead here). */
    open fun handleViewEvent(viewEvent: E) {
    }

    fun processEvent(viewEvent: E) = handleEvent(viewEvent)
}
