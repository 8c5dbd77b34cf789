/*
 * Small view helpers: dp to pixels, short toasts through the application object, minute:second
 * text, keyboard control, and an alert dialog with only an OK button.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.galridex.applicationlevel.ApplicationLevel
import com.sudarshanclasses.courses.R

object UiHelper {

    /**
     * Uses the system display density and truncates: at density 2.75, 10 dp gives 27 px.
     */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    fun showToast(message: String?) {
        Toast.makeText(ApplicationLevel.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    /** 75 -> "01:15" */
    fun formatSeconds(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token, so the keyboard is left as it is.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A null or empty message is replaced by the somethingwentwrong string under the error title.
     */
    fun showError(activity: Activity, message: String?) {
        showDialog(activity, activity.getString(R.string.error),
            if (message.isNullOrEmpty()) activity.getString(R.string.somethingwentwrong) else message)
    }

    fun showDialog(activity: Activity, title: String?, message: String?) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    fun showKeyboard(view: View, activity: Activity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun focusAndShowKeyboard(activity: Activity, view: View) {
        // The keyboard is asked for only when the view actually takes focus; with SHOW_IMPLICIT
        // the input method may still ignore the request.
        if (view.requestFocus()) showKeyboard(view, activity)
    }
}
