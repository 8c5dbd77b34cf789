package channels

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import base.BaseViewModel

/**
 * Base of the community fragments (app.cylara.MviFragment is the same class): it watches the
 * view model's state and hands each one to onViewStateChanged, which by default calls render, which
 * calls renderState; a fragment overrides the one it names.
 */
abstract class BaseFragment<S, E, VM : BaseViewModel<S, E>> : Fragment() {
    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state -> if (state != null) onViewStateChanged(state) }
    }

    open fun onViewStateChanged(state: S) = render(state)

    open fun render(viewState: S) = renderState(viewState)

    open fun renderState(viewState: S) {}
}
