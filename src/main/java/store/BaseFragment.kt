/*
 * Gives subclasses the application object and its AppConfig settings. Both are set in onAttach,
 * and because they are lateinit, reading them before the fragment attaches throws
 * UninitializedPropertyAccessException.
 */
package store

import android.content.Context
import androidx.fragment.app.Fragment
import app.notifications.AppConfig
import com.galridex.applicationlevel.ApplicationLevel

/** Base of the store's fragments: the app and its settings. */
open class BaseFragment : Fragment() {
    protected lateinit var mApp: ApplicationLevel
    protected lateinit var mSessionUtility: AppConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mApp = ApplicationLevel.getInstance()
        mSessionUtility = AppConfig.getInstance(context)
    }
}
