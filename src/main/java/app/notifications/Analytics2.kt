/*
 * Collects the app's analytics calls in one object. Nearly every method only writes a debug log
 * line under the tag Analytics2. The two track overloads are the only path to Segment, and they
 * send only when the application's isAnalyticsEnabled is true. The nested objects hold event and
 * property name strings, with EventProperties and Events returning values from EventKeys and
 * EventNames. The JSON helpers build or extend a JSONObject and pass it to trackEvent, which logs
 * it.
 */
package app.notifications

import org.json.JSONObject
import android.util.Log
import models.ChannelModel
import com.galridex.reader.entities.Subscription
import com.galridex.applicationlevel.ApplicationLevel
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

/**
 * The app's analytics events: logged, and sent to Segment when the app's settings switch it on.
 */
object Analytics2 {

    private const val TAG = "Analytics2"

    object EventNames {
        fun skip() = "skip_login"
        fun signUp() = "sign_up_clicked"
        fun login() = "login_clicked"
        val courseCardTappedEvent = "course_card_tapped"
        val offerClicked = "offer_clicked"
    }

    /**
     * A null properties object is logged as "{}"; nothing is sent anywhere.
     */
    fun trackEvent(name: String, properties: JSONObject?) {
        Log.d(TAG, name + " " + (properties ?: JSONObject()))
    }

    /**
     * Same as trackEvent; it neither sends nor stores.
     */
    fun logEvent(name: String, properties: JSONObject?) = trackEvent(name, properties)

    /**
     * Writes into extra when one is given, so the caller's object comes back changed.
     */
    fun logCategoryClick(title: String?, fromHome: Boolean?, position: Int, count: Int?, source: String, extra: JSONObject?) {
        val properties = extra ?: JSONObject()
        // org.json removes a key whose value is null, so a null title, fromHome or count leaves
        // that key out.
        properties.put("category", title)
        properties.put("from_home", fromHome)
        // Position is zero-based here and logged one-based: position 2 is stored as 3.
        properties.put(EventKeys.positionKey, position + 1)
        properties.put("course_count", count)
        properties.put("source", source)
        trackEvent("category_clicked", properties)
    }

    /**
     * Sends only the screen name, e.g. screen "home" logs page_exit {"screen":"home"}.
     */
    fun logPageExit(screen: String) = trackEvent("page_exit", JSONObject().put("screen", screen))

    /**
     * Only builds the object and returns it; the caller sends it. Like logCategoryClick, it fills
     * extra in place when one is given.
     */
    fun buildEventProperties(screen: String, title: String?, curated: Boolean, extra: JSONObject?, direction: String): JSONObject {
        val properties = extra ?: JSONObject()
        properties.put("screen", screen)
        properties.put("section", title)
        properties.put("is_curated", curated)
        properties.put("scroll_direction", direction)
        return properties
    }

    object EventKeys {
        val courseIdKey = "course_id"
        val hasVariantsKey = "has_variants"
        /**
         * Kotlin names the getter of an is-prefixed property isPackageKey for Java; this keeps the
         * get prefix, getIsPackageKey().
         */
        @get:JvmName("getIsPackageKey")
        val isPackageKey = "is_package"
        val packageIdKey = "package_id"
        val userKey = "user"
        val priceKey = "price"
        val positionKey = "position"
        val externalLinkKey = "external_link"
        val offersCountKey = "offers_count"
        val offerPositionKey = "offer_position"
    }

    /**
     * Each function returns the matching EventKeys string, so both name sets stay equal.
     */
    object EventProperties {
        fun courseId() = EventKeys.courseIdKey
        fun hasVariants() = EventKeys.hasVariantsKey
        fun isPackage() = EventKeys.isPackageKey
        fun packageId() = EventKeys.packageIdKey
        fun userInfo() = EventKeys.userKey
        fun price() = EventKeys.priceKey
        fun position() = EventKeys.positionKey
    }

    object Events {
        fun courseCardTapped() = EventNames.courseCardTappedEvent
    }

    fun signUpScreen() = "sign_up_screen"
    fun loginScreen() = "login_screen"
    fun google() = "google"
    fun facebook() = "facebook"
    fun email() = "email"
    fun phone() = "phone"

    fun track(name: String) = track(name, Properties())

    /**
     * Logs first, then reads the analytics switch from the application on every call, so a change
     * takes effect on the next event.
     */
    fun track(name: String, properties: Properties) {
        Log.d(TAG, "$name $properties")
        val app = ApplicationLevel.getInstance()
        if (app.isAnalyticsEnabled) {
            Analytics.with(app).track(name, properties)
        }
    }

    fun trackLoginOption(screen: String, option: String) =
        track("login_option_selected", Properties().putValue("screen", screen).putValue("option", option))

    fun onLogin() = track("login_success")

    /**
     * A null type makes the event name social_login.
     */
    fun saveSocial(provider: String, type: String?) =
        track(type ?: "social_login", Properties().putValue("provider", provider))

    /** A checkout that failed or was cancelled, with the item it was for. */
    fun trackCheckoutFailed(
        orderId: String?, userId: String?, amount: String?, paymentGateway: String?, reason: String?,
        isSubscription: Boolean, subscription: Subscription?, itemId: String?, itemTitle: String?,
        itemType: String?, couponCode: String?, itemPrice: Double, discountAmount: Double,
        isBundle: Boolean, isFreeItem: Boolean, sourceScreen: String?
    ) {
        // subscription is true when either the flag is set or a plan object is given.
        Log.d(TAG, "checkout_failed order=$orderId user=$userId amount=$amount gateway=$paymentGateway " +
                "reason=$reason subscription=${isSubscription || subscription != null} item=$itemId " +
                "title=$itemTitle type=$itemType coupon=$couponCode price=$itemPrice discount=$discountAmount " +
                "bundle=$isBundle free=$isFreeItem source=$sourceScreen")
    }

    /** A community viewer (photo, video) closed. */
    fun logViewerClosed(viewer: String) {
        Log.d(TAG, "viewer_closed viewer=$viewer")
    }

    /** A channel's details seen, with its course. */
    @JvmOverloads
    fun logChannelViewed(channel: models.ChannelModel?, courseId: String?, courseName: String?, source: String? = "channel_details") {
        // Only the channel's id is logged, not the whole model; a null channel logs null.
        Log.d(TAG, "channel_viewed channel=${channel?.id} course=$courseId name=$courseName source=$source")
    }

    // region the community chat's events

    fun attachmentButtonTapped() = Log.d(TAG, "attachment_button_tapped")

    fun logMessageOpened(messageId: String?) = Log.d(TAG, "message_opened message=$messageId")

    /**
     * Logs the channel's uuid, where logChannelViewed logs its id.
     */
    fun messageSent(channel: ChannelModel?, attachmentType: String?, parentUuid: String?, wordCount: Int, mentionCount: Int) =
        Log.d(TAG, "message_sent channel=${channel?.uuid} attachment=$attachmentType parent=$parentUuid words=$wordCount mentions=$mentionCount")

    fun messageAttachmentUploadSucceeded(channel: ChannelModel?, parentUuid: String?, size: Long, type: String?) =
        Log.d(TAG, "attachment_uploaded channel=${channel?.uuid} parent=$parentUuid size=$size type=$type")

    fun messageReplyButtonTapped(channel: ChannelModel?, parentUuid: String?, from: String?) =
        Log.d(TAG, "reply_opened channel=${channel?.uuid} parent=$parentUuid from=$from")

    fun replyClosed(channel: ChannelModel?, parentUuid: String?, replyCount: Int) =
        Log.d(TAG, "reply_closed channel=${channel?.uuid} parent=$parentUuid replies=$replyCount")

    fun paginationStarted(channel: ChannelModel?, firstId: String?, lastId: String?) =
        Log.d(TAG, "pagination_started channel=${channel?.uuid} first=$firstId last=$lastId")

    /**
     * action becomes part of the event name: action "added" logs reaction_added.
     */
    fun reactionSelected(channel: ChannelModel?, unicode: String?, parentUuid: String?, messageUuid: String?, name: String?, source: String?, action: String?) =
        Log.d(TAG, "reaction_$action channel=${channel?.uuid} emoji=$name ($unicode) message=$messageUuid parent=$parentUuid source=$source")

    fun voiceRecording(action: String) = Log.d(TAG, "voice_recording $action")

    fun trackAudioDuration(seconds: Int) = Log.d(TAG, "audio_played seconds=$seconds")

    fun trackRemoveAudio() = Log.d(TAG, "audio_removed")


    // endregion
}
