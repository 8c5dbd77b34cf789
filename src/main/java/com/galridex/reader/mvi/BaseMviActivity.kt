package com.galridex.reader.mvi

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import base.BaseViewModel
import com.galridex.applicationlevel.ApplicationLevel
import utils.SessionUtility

/**
 * Base of the MVI screens: renders every state that the screen's view model sets.
 */
abstract class BaseMviActivity<S, E, VM : BaseViewModel<S, E>> : AppCompatActivity() {

    abstract val viewModel: VM

    val app: ApplicationLevel get() = application as ApplicationLevel

    val sessionUtility: SessionUtility get() = SessionUtility.get(this)

    abstract fun renderViewState(state: S)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state.observe(this) { renderViewState(it) }
    }

    /**
     * Activity.findViewById is annotated @Nullable in the android-all jar that this build compiles
     * against (not in an SDK android.jar); the screens look up views that their layouts have.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /** Window set-up that has to come before setContentView. */
    open fun preSetContentView() {
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
    }
}
