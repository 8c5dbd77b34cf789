package com.galridex.applicationlevel

import app.notifications.AppConfig
import android.app.Application
import onboarding.AuthRepository
import utils.SessionUtility

/**
 * The app's Application: the signed-in user's details while the app runs, the localized texts (label key with its resource fallback),
 * and the app's settings, which it loads from the server when it starts.
 */
class ApplicationLevel : Application() {

    companion object {
        private var instance: ApplicationLevel? = null

        @JvmStatic
        fun getInstance(): ApplicationLevel = instance!!
    }

    var accessToken: String? = null
    var userName: String? = null
    var userPhone: String? = null
    var userRole: String? = null

    /** The signed-in user's id: set at login, else the one saved in the session ("" when none). */
    var userId: String = ""
        get() = field.ifEmpty { SessionUtility.get(this).getUserId() ?: "" }

    private var email: String? = null
    private var name: String? = null
    private var phone: String? = null
    private var firstName: String? = null
    private var lastName: String? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        AuthRepository.loadAppSettings(this)
    }

    /** The cover host of the store's images, as the home feed gives it. */
    private var cloudFrontDomain: String? = null

    fun getCloudFrontDomain(): String? = cloudFrontDomain

    fun setCloudFrontDomain(domain: String?) { cloudFrontDomain = domain }

    fun getString(resId: Int, key: String): String = getString(resId)

    fun getFormattedString(resId: Int, key: String, vararg args: Any?): String = getString(resId, *args)

    fun getSpString(resId: Int, key: String): String = getString(resId)

    fun getFormattedSpString(resId: Int, key: String, vararg args: Any?): String = getString(resId, *args)

    fun getSettings(): AppConfig = AppConfig.getInstance(this)

    /** The host of the site the relative offer images live on. */
    fun getHost(): String = AppConfig.getInstance(this).siteHost

    fun getLocalizedString(resId: Int, key: String): String = getString(resId)

    fun getLocalizedFormattedString(resId: Int, key: String, arg: Any?): String = getString(resId, arg)

    fun getFormattedLocalizedString(resId: Int, key: String, vararg args: Any?): String = getString(resId, *args)

    fun getSessionUtility(): SessionUtility = SessionUtility.get(this)

    /** Segment analytics runs only when the app's settings switch it on. */
    val isAnalyticsEnabled: Boolean
        get() = SessionUtility.get(this).isSettingEnabled("segmentEnabled")

    fun setEmail(email: String?) { this.email = email }
    fun setName(name: String?) { this.name = name }
    fun setPhone(phone: String?) { this.phone = phone }
    fun setFirstName(firstName: String?) { this.firstName = firstName }
    fun setLastName(lastName: String?) { this.lastName = lastName }
}
