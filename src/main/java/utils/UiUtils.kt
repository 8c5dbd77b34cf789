/*
 * Aliases over UiHelper, except showMessage, which shows a long toast where UiHelper.showToast
 * shows a short one.
 */
package utils

import android.app.Activity
import android.widget.Toast
import com.galridex.applicationlevel.ApplicationLevel

object UiUtils {

    fun showAlert(activity: Activity, title: String?, message: String?) = UiHelper.showDialog(activity, title, message)

    fun showMessage(message: String?) {
        Toast.makeText(ApplicationLevel.getInstance(), message, Toast.LENGTH_LONG).show()
    }

    fun dp(value: Int): Int = UiHelper.dp(value)
}
