package utils

import android.app.Activity
import android.content.res.Resources
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.galridex.applicationlevel.ApplicationLevel

object UiUtils {

    fun showAlert(activity: Activity, title: String?, message: String?) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    fun showMessage(message: String?) {
        Toast.makeText(ApplicationLevel.getInstance(), message, Toast.LENGTH_LONG).show()
    }

    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
}
