package utils

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** One modal progress dialog at a time. */
object LoadingDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity) {
        if (dialog?.isShowing == true || activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun hide() {
        try {
            dialog?.dismiss()
        } catch (e: IllegalArgumentException) {
            // the activity's window is gone already
        }
        dialog = null
    }
}
