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

    val state: LiveData<S> get() = viewState

    protected fun setState(state: S) {
        viewState.value = state
    }

    open fun handleEvent(viewEvent: E) {
        handleViewEvent(viewEvent)
    }

    /** The chat's view models handle their events here (handleEvent and processEvent lead here). */
    open fun handleViewEvent(viewEvent: E) {
    }

    fun processEvent(viewEvent: E) = handleEvent(viewEvent)
}
