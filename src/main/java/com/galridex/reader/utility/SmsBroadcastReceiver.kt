package com.galridex.reader.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives Play services' SMS user-consent broadcast: hands the consent intent (which shows the
 * SMS to the user) to the listener, or tells it that no SMS came in time.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    interface Listener {
        fun onSmsRetrieved(intent: Intent)
        fun onSmsTimeout()
    }

    var listener: Listener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                @Suppress("DEPRECATION")
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                if (consentIntent != null) listener?.onSmsRetrieved(consentIntent)
            }
            CommonStatusCodes.TIMEOUT -> listener?.onSmsTimeout()
        }
    }
}
