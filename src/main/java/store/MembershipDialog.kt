/*
 * Builds an alert dialog with a blank message, starts the membership load, and returns the dialog
 * at once. The loader's callback later replaces the title and message with the plan lines, or with
 * an error text.
 */
package store

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import load.LoadError
import app.notifications.AuthGuard
import app.notifications.CategoryDataLoader
import com.galridex.reader.entities.MembershipModel
import com.sudarshanclasses.courses.R

/** The membership's plans (opened from the membership card of the home feed). */
class MembershipDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty message is given at build time so that AlertDialog creates and shows its
        // message view, which lets the later setMessage calls change the text.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.membership_plans_title)
            .setMessage("")
            .setNegativeButton(R.string.close, null)
            .create()
        CategoryDataLoader.getMembership(object : CategoryDataLoader.MembershipCallback {
            override fun onSuccess(entity: MembershipModel) {
                val currency = AuthGuard.getCurrencySymbol(entity.currency)
                dialog.setTitle(entity.title)
                // A null subscription list leaves the message empty. Each plan line shows the
                // discounted amount when there is one, else the full amount. For example, amount
                // 500 with discounted 400 prints 400, together with the recur period and the
                // currency symbol.
                dialog.setMessage(entity.subscriptions.orEmpty().joinToString("\n") {
                    getString(R.string.membership_plan_line, it.subscriptionRecurPeriod, currency,
                        (it.subscriptionDiscountedAmount ?: it.subscriptionAmount).toString())
                })
            }

            override fun onError(error: LoadError) {
                dialog.setMessage(getString(R.string.somethingwentwrong))
            }
        })
        return dialog
    }

    companion object {
        fun newInstance(source: String): MembershipDialog {
            val dialog = MembershipDialog()
            dialog.arguments = Bundle().apply { putString("SOURCE", source) }
            return dialog
        }
    }
}
