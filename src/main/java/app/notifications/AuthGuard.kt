package app.notifications

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.galridex.reader.entities.Subscription
import utils.UiHelper
import java.util.Currency
import java.util.Locale

/** Screen sizes of the feed cards, the login gate of guest-only screens and small view helpers. */
object AuthGuard {

    /** A guest gets an alert with the message and true; a signed-in user gets false. */
    fun showLoginAlertIfRequired(activity: Activity, screen: String, message: String): Boolean {
        if (AppConfig.getInstance(activity).isLoggedIn()) return false
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        return true
    }

    fun showKeyboard(activity: Activity, view: View) = UiHelper.showKeyboard(view, activity)

    fun dpToPx(dp: Float): Int = toPixels(dp).toInt()

    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun toPixels(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    fun convertDpToPx(dp: Float): Float = toPixels(dp)

    /** A size given for a 360dp wide screen, scaled to this screen. */
    fun scaleSize(dp: Float): Float =
        toPixels(dp) * Resources.getSystem().displayMetrics.widthPixels / toPixels(360f)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenWidth(context: Context): Int = getScreenWidth(context)

    /** Offer banners are 2:1. */
    fun getOffersHeight(width: Int): Int = width / 2

    /** Course covers are 16:9. */
    fun getCoverHeight(width: Float): Int = (width * 9 / 16).toInt()

    fun getThumbnailHeight(width: Float): Float = width * 9 / 16

    fun shelfItemHeight(width: Float): Int = getThumbnailHeight(width).toInt()

    /** 1234 -> "1.2k", 2500000 -> "2.5M". */
    fun formatCount(count: Float): String = when {
        count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000)
        count >= 1_000 -> String.format(Locale.US, "%.1fk", count / 1_000)
        else -> count.toInt().toString()
    }

    /** A cover version below 1 means the course has no cover of its own. */
    fun normalizeCoverVersion(version: Int?): Int? = if (version == null || version < 1) null else version

    /** A plan counts when it has an amount to pay. */
    fun hasSubscription(subscription: Subscription?): Boolean =
        subscription != null && (subscription.subscriptionDiscountedAmount ?: subscription.subscriptionAmount) != null

    fun getCurrencySymbol(currency: String?): String = try {
        Currency.getInstance(currency).symbol
    } catch (e: Exception) {
        currency ?: ""
    }

    fun linkify(context: Context, textView: TextView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
