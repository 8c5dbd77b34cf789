package app.notifications

import android.util.Log
import com.galridex.reader.entities.Subscription

/** The app's analytics events. */
object Analytics2 {

    private const val TAG = "Analytics2"

    /** A checkout that failed or was cancelled, with the item it was for. */
    fun trackCheckoutFailed(
        orderId: String?, userId: String?, amount: String?, paymentGateway: String?, reason: String?,
        isSubscription: Boolean, subscription: Subscription?, itemId: String?, itemTitle: String?,
        itemType: String?, couponCode: String?, itemPrice: Double, discountAmount: Double,
        isBundle: Boolean, isFreeItem: Boolean, sourceScreen: String?
    ) {
        Log.d(TAG, "checkout_failed order=$orderId user=$userId amount=$amount gateway=$paymentGateway " +
                "reason=$reason subscription=${isSubscription || subscription != null} item=$itemId " +
                "title=$itemTitle type=$itemType coupon=$couponCode price=$itemPrice discount=$discountAmount " +
                "bundle=$isBundle free=$isFreeItem source=$sourceScreen")
    }
}
