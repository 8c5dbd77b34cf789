/*
 * Runs one screen through four login and verification flows, chosen by intent flags: email and
 * password sign-in, phone OTP sign-in, phone number verification and email verification. Input is
 * checked locally and sent as ViewEvent objects to OnBoardingViewModel. Results come back through
 * renderViewState, which reacts to the user, login, resetPassword, profile and otp parts of
 * ViewState. It often moves the screen on by showing the OTP view or by clicking the submit button
 * itself. The mode flags and step flags such as resendRequested, phoneOtpVerified and
 * multipleAccountsMode are shared by submitForm and renderViewState, so one button press sends
 * different requests depending on which views are visible. SMS codes arrive through the SMS User
 * Consent API and a receiver that is registered in onStart and removed in onStop.
 */
package com.galridex.reader.onboarding.activities

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.mukesh.OtpView
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.galridex.reader.activity.BillingDetailsActivity
import com.galridex.reader.activity.StoreCourseDetailActivity
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.mvi.BaseMviActivity
import com.galridex.reader.utility.SmsBroadcastReceiver
import com.sudarshanclasses.courses.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.UserModel
import navigation.ScreenType
import onboarding.LoginModel
import onboarding.LoginStatus
import onboarding.ViewEvent
import onboarding.OnBoardingViewModel
import onboarding.ViewState
import onboarding.OtpResult
import onboarding.ProfileStatus
import onboarding.ResetPasswordResult
import onboarding.UserStatus
import org.json.JSONObject
import app.notifications.AppUtils
import utils.EventTracker
import utils.EventTracker.EventNames
import utils.StoragePaths
import utils.UiHelper
import java.io.File
import java.util.regex.Pattern

/**
 * State reaches this activity only through renderViewState, and every request leaves through
 * viewModel.handleEvent.
 */
class EmailPhoneLoginActivity :
    BaseMviActivity<ViewState, ViewEvent, OnBoardingViewModel>() {

    /**
     * Scoped to this activity by the viewModels delegate, so it outlives configuration changes.
     * The mode flags below are read again from the intent by init on each onCreate, while step
     * flags such as multipleAccountsMode start over as false.
     */
    override val viewModel: OnBoardingViewModel by viewModels()

    /**
     * Mode flags read once in init from intent extras. init takes the first match in the order
     * email login, verify email, verify phone, otherwise phone entry. submitForm checks email
     * login first, then the two phone modes together, then verify email.
     */
    private var phoneLoginMode: Boolean = false
    private var emailLoginMode = false
    private var verifyEmailMode = false
    private var verifyPhoneMode = false

    /**
     * When true, phone verification ends by returning RESULT_OK with IS_VERIFY_PHONE to the caller
     * instead of updating the profile, and the verify modes keep the back button enabled.
     */
    private var fromCustomFields = false
    /**
     * Combined with a prefilled email in email login mode, this locks the email field so the
     * address cannot be edited.
     */
    private var postPayment = false
    /**
     * Set by the resend link just before it clicks submit, so submitForm skips the OTP check and
     * asks for a new code. startResendCountdown clears it again.
     */
    private var resendRequested = false
    /**
     * When true, onBackPressed only logs and hides the keyboard and does not leave the screen.
     */
    private var backDisabled = false
    /**
     * Set by the skip link so that onBackPressed does not also log a back event.
     */
    private var skipped = false
    /**
     * Turned on when a phone login OTP result comes back with retry false. From then on, submit
     * sends LoginPhone with the typed email instead of handling an OTP.
     */
    private var multipleAccountsMode = false

    /**
     * Becomes true in verify phone mode once the server accepts the entered code. The next submit
     * then skips VerifyOtpPhone and records the verified number.
     */
    private var phoneOtpVerified = false
    private var prefilledEmail: String? = null
    /**
     * Set only when alternate login is supported, to the email label, a slash and
     * altLoginDispName. validateEmail and submitEmailPassword read it.
     */
    private var loginLabel: String? = null
    /**
     * Destination data used after login, checked in this order in the UserStatus success branch: a
     * course URL comes first, then cartReady equal to the string "true", otherwise the home screen
     * unless bookEntityFlag is set.
     */
    private var courseWebUrl: String? = null
    private var cartReady: String? = null
    private var goToTab: String? = null
    private var bookEntityFlag = false

    private val logTag = "EmailPhoneNumberActivit"


    /**
     * Holds the running resend countdown so that onFinish and onDestroy can cancel it and drop the
     * reference.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_phone_login)
        // init must run first because it reads the mode flags that the later steps and the click
        // listeners depend on.
        init()
        // Runs after init, so the hints it sets on the email and password layouts replace any hint
        // init set there, including the loginLabel hint.
        applyLocalizedStrings()
        setClickListeners()
        // The request to listen for an SMS starts once per creation. The receiver that turns a
        // matching SMS into a consent prompt is registered separately in onStart.
        startSmsRetriever()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that no further ticks update the subtitle after the screen is
        // gone.
        cancelResendTimer()
    }


    private fun init() {
        // Keeps the keyboard closed when the screen opens. focusWithKeyboard switches to always
        // visible when a field needs input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        phoneLoginMode = intent.getBooleanExtra("IS_LOGIN_PHONE", false)
        postPayment = intent.getBooleanExtra("IS_POST_PAYMENT", false)
        prefilledEmail = intent.getStringExtra("EMAIL_ID")
        fromCustomFields = intent.getBooleanExtra("IS_FROM_CUSTOM_FIELDS", false)
        emailLoginMode = intent.getBooleanExtra("IS_EMAIL_LOGIN", false)
        verifyEmailMode = intent.getBooleanExtra("IS_VERIFY_EMAIL", false)
        verifyPhoneMode = intent.getBooleanExtra("IS_VERIFY_PHONE", false)

        // These fields are only overwritten when their extra is present, so they keep their
        // defaults otherwise. cartReady is read as a string and later compared with "true".
        if (intent.hasExtra("COURSE_WEB_URL")) courseWebUrl = intent.getStringExtra("COURSE_WEB_URL")
        cartReady = intent.getStringExtra("IS_CART_READY")
        if (intent.hasExtra("GO_TO_TAB")) goToTab = intent.getStringExtra("GO_TO_TAB")
        if (intent.hasExtra("BOOK_ENTITY_FLAG")) bookEntityFlag =
            intent.getBooleanExtra("BOOK_ENTITY_FLAG", false)


        // Exactly one branch configures the layout. phoneLoginMode has no branch of its own and
        // gets the final phone entry layout, as does an intent that carries no mode flag.
        when {
            emailLoginMode -> {
                findViewById<MaterialCardView>(R.id.ll_phone_number).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.txt_title).text =
                    app.getLocalizedString(R.string.enter_email, "enter_email")
                findViewById<AppCompatTextView>(R.id.txt_sub_title).text =
                    app.getLocalizedString(R.string.forgotpassword, "forgotpassword")
                findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.input_layout_password).visibility = View.VISIBLE
                findViewById<MaterialCardView>(R.id.ll_phone_number).visibility = View.GONE
                findViewById<OtpView>(R.id.otp_view).visibility = View.GONE
                if (!prefilledEmail.isNullOrEmpty()) {
                    findViewById<TextInputEditText>(R.id.edt_email).setText(prefilledEmail)
                }
                // Post-payment email login with a known address disables the field, so the
                // prefilled address is the one submitted.
                if (postPayment && !prefilledEmail.isNullOrEmpty()) {
                    findViewById<TextInputEditText>(R.id.edt_email).isEnabled = false
                    findViewById<TextInputEditText>(R.id.edt_email).isClickable = false
                }
            }

            verifyEmailMode -> {
                findViewById<MaterialCardView>(R.id.ll_phone_number).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.txt_title).text =
                    app.getLocalizedString(R.string.verify_email_label, "verify_email_label")
                findViewById<AppCompatTextView>(R.id.txt_sub_title).text =
                    app.getLocalizedString(R.string.verify_email_remark, "verify_email_remark")
                findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.txt_sub_title).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.input_layout_password).visibility = View.GONE
                findViewById<MaterialCardView>(R.id.ll_phone_number).visibility = View.GONE
                findViewById<OtpView>(R.id.otp_view).visibility = View.GONE
                // Email codes have five cells, which matches the exact length check that
                // submitForm applies in verify email mode. The view stays hidden until the code
                // has been sent.
                findViewById<OtpView>(R.id.otp_view).itemCount = 5
                findViewById<OtpView>(R.id.otp_view).setItemWidth(UiHelper.dp(50))
                findViewById<OtpView>(R.id.otp_view).setItemSpacing(UiHelper.dp(8))
                findViewById<TextInputEditText>(R.id.edt_email).hint = app.getLocalizedString(R.string.enter_email_id, "enter_email_id")
                // Starts from the stored user email, which the user may edit before the code is
                // requested.
                findViewById<TextInputEditText>(R.id.edt_email)
                    .setText(sessionUtility.userEmail)
                // The skip link shows only when email verification is optional. That is also the
                // only verify email case in which init re-enables back.
                if (!sessionUtility.isSettingEnabled("userEmailVerifyCompulsory")) {
                    findViewById<AppCompatTextView>(R.id.txt_skip).visibility = View.VISIBLE
                }
            }

            verifyPhoneMode -> {
                findViewById<AppCompatTextView>(R.id.txt_title).text =
                    app.getLocalizedString(R.string.verify_phone_label, "verify_phone_label")
                findViewById<OtpView>(R.id.otp_view).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.input_layout_password).visibility = View.GONE
                findViewById<MaterialCardView>(R.id.ll_phone_number).visibility = View.VISIBLE
                // Prefills the number from the caller. CCP is a country name code applied to the
                // picker, and when it is absent the picker keeps its default country.
                if (!intent.getStringExtra("PHONE_NUMBER").isNullOrEmpty()) {
                    findViewById<AppCompatEditText>(R.id.edt_phone_number).setText(
                        intent.getStringExtra("PHONE_NUMBER")
                    )
                }
                val ccp = intent.getStringExtra("CCP")
                ccp?.let { findViewById<CountryCodePicker>(R.id.ccp).setDefaultCountryUsingNameCodeAndApply(it) }
            }

            else -> {
                findViewById<AppCompatTextView>(R.id.txt_title).text =
                    app.getLocalizedString(R.string.enter_phone_number, "enter_phone_number")
                findViewById<OtpView>(R.id.otp_view).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.input_layout_password).visibility = View.GONE
                findViewById<MaterialCardView>(R.id.ll_phone_number).visibility = View.VISIBLE
                if (!intent.getStringExtra("PHONE_NUMBER").isNullOrEmpty()) {
                    findViewById<AppCompatEditText>(R.id.edt_phone_number).setText(
                        intent.getStringExtra("PHONE_NUMBER")
                    )
                }
                val ccp = intent.getStringExtra("CCP")
                ccp?.let { findViewById<CountryCodePicker>(R.id.ccp).setDefaultCountryUsingNameCodeAndApply(it) }
            }
        }

        // With alternate login on, the email hint becomes, for example, the email label plus "/"
        // plus altLoginDispName. The same label is kept for validation messages.
        if (sessionUtility.getString("alternateLoginSupport").equals("true", ignoreCase = true)) {
            loginLabel =
                app.getLocalizedString(R.string.email, "email") + "/" + sessionUtility.getString(
                    "altLoginDispName"
                )
            findViewById<TextInputLayout>(R.id.input_layout_email).hint = loginLabel
        }

        // Outside the custom fields flow, the verify modes hide the back icon and block back.
        // Optional email verification re-enables back for the system button, but the icon stays
        // hidden.
        if (!fromCustomFields && (verifyPhoneMode || verifyEmailMode)) {
            findViewById<AppCompatImageButton>(R.id.ib_back).visibility = View.INVISIBLE
            backDisabled = true
            if (verifyEmailMode && !sessionUtility.isSettingEnabled("userEmailVerifyCompulsory")) {
                backDisabled = false
            }
        }
    }

    private fun applyLocalizedStrings() {
        findViewById<AppCompatTextView>(R.id.txt_skip).text =
            app.getLocalizedString(R.string.skip_for_now, "skip_for_now")
        findViewById<MaterialButton>(R.id.btn_submit).text =
            app.getLocalizedString(R.string.next, "next")
        findViewById<TextInputLayout>(R.id.input_layout_password).hint =
            app.getLocalizedString(R.string.password, "password")
        findViewById<TextInputLayout>(R.id.input_layout_email).hint =
            app.getLocalizedString(R.string.email, "email")
    }

    private fun setClickListeners() {
        findViewById<AppCompatImageButton>(R.id.ib_back).setOnClickListener { onBackPressed() }

        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener { submitForm() }

        // Marks the skip first so onBackPressed logs no back event, then leaves by the same back
        // path, which still respects backDisabled.
        findViewById<AppCompatTextView>(R.id.txt_skip).setOnClickListener {
            skipped = true
            EventTracker.track(EventNames.skipEvent())
            onBackPressed()
        }

        findViewById<AppCompatTextView>(R.id.txt_sub_title).setOnClickListener { handleSubtitleClick() }

        // Fires when every OTP cell is filled and submits the code without a button tap.
        findViewById<OtpView>(R.id.otp_view).setOtpCompletionListener {
            findViewById<MaterialButton>(R.id.btn_submit).performClick()
        }
    }

    /**
     * The subtitle is the resend link in the phone modes and the reset password link in the email
     * modes.
     */
    private fun handleSubtitleClick() {
        // Clears any partly typed code so that a fresh code is entered after a resend.
        findViewById<OtpView>(R.id.otp_view).setText("")

        when {
            phoneLoginMode || verifyPhoneMode -> {
                // The link works only after the countdown ends and writes the resend label. While
                // the countdown runs, the text differs and a click does nothing.
                if (findViewById<AppCompatTextView>(R.id.txt_sub_title).text.equals(
                        app.getLocalizedString(R.string.resend_code, "resend_code")
                    )
                ) {
                    if (verifyPhoneMode) {
                        EventTracker.track(EventNames.resendPhoneOtpEvent())
                    } else if (phoneLoginMode) {
                        EventTracker.track(EventNames.resendLoginOtpEvent())
                    }
                    // resendRequested makes submitForm skip the OTP check and call
                    // submitPhoneNumber, which passes the flag on to SendOtpPhone.
                    resendRequested = true
                    findViewById<MaterialButton>(R.id.btn_submit).performClick()
                }
            }

            else -> {
                // A reset needs a well-formed address first. A bad one shows the error and focuses
                // the field instead of opening the dialog.
                if (!AppUtils.isValidEmail(findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim())) {
                    findViewById<TextInputLayout>(R.id.input_layout_email).error =
                        app.getLocalizedString(R.string.valid_email_id_alert, "valid_email_id_alert")
                    focusWithKeyboard(findViewById<TextInputEditText>(R.id.edt_email))
                } else {
                    EventTracker.trackResetPassword()
                    showResetPasswordDialog()
                }
            }
        }
    }

    /**
     * Shows the subtitle and runs a 30 second countdown with one-second ticks. When it ends, the
     * subtitle becomes the resend label that handleSubtitleClick compares against.
     */
    private fun startResendCountdown() {
        // Clearing the flag here ends the resend step, so the next submit checks the OTP again.
        resendRequested = false
        findViewById<AppCompatTextView>(R.id.txt_sub_title).visibility = View.VISIBLE
        // Each call stores a new timer in resendTimer.
        resendTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onFinish() {
                cancelResendTimer()
                findViewById<AppCompatTextView>(R.id.txt_sub_title).text =
                    app.getLocalizedString(R.string.resend_code, "resend_code")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, truncated: 29400 ms gives 29, which formatSeconds turns into
                // the label text.
                findViewById<AppCompatTextView>(R.id.txt_sub_title).text = app.getLocalizedFormattedString(
                    R.string.resend_code_in_sec,
                    "resend_code_in_sec",
                    UiHelper.formatSeconds((millisUntilFinished / 1000).toInt())
                )
            }
        }
        resendTimer?.start()
    }

    /**
     * Cancels the timer if one exists and always clears the field. Called from onFinish and
     * onDestroy.
     */
    private fun cancelResendTimer() {
        resendTimer?.cancel()
        resendTimer = null
    }

    private fun focusWithKeyboard(view: View) {
        // The keyboard is forced to show only when the view actually took focus.
        if (view.requestFocus()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Checks only that the field is not blank; callers that need a proper address also call
     * AppUtils.isValidEmail. With loginLabel set, the message is please_enter_post_parameter
     * filled with that label.
     */
    private fun validateEmail(): Boolean {
        val email = findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
        if (email.trim { it <= ' ' }.isEmpty()) {
            findViewById<TextInputLayout>(R.id.input_layout_email).error =
                if (loginLabel.isNullOrEmpty()) {
                    app.getLocalizedString(R.string.please_enter_your_email, "please_enter_your_email")
                } else {
                    app.getLocalizedFormattedString(R.string.please_enter_post_parameter, "please_enter_post_parameter", loginLabel)
                }
            focusWithKeyboard(findViewById<TextInputEditText>(R.id.edt_email))
            return false
        }
        // Turning off isErrorEnabled as well as clearing the text removes the error line from the
        // layout.
        findViewById<TextInputLayout>(R.id.input_layout_email).error = null
        findViewById<TextInputLayout>(R.id.input_layout_email).isErrorEnabled = false
        return true
    }

    private fun validatePassword(): Boolean {
        // Blank or whitespace-only passwords fail. The password that is submitted is not trimmed.
        if (findViewById<TextInputEditText>(R.id.edt_password).text.toString().trim { it <= ' ' }.isEmpty()) {
            findViewById<TextInputLayout>(R.id.input_layout_password).error =
                app.getLocalizedString(R.string.please_enter_your_password, "please_enter_your_password")
            focusWithKeyboard(findViewById<TextInputEditText>(R.id.edt_password))
            // Removes the error icon that the layout would otherwise show at the end of the field.
            findViewById<TextInputLayout>(R.id.input_layout_password).errorIconDrawable = null
            return false
        }
        findViewById<TextInputLayout>(R.id.input_layout_password).error = null
        findViewById<TextInputLayout>(R.id.input_layout_password).isErrorEnabled = false
        return true
    }

    private fun submitForm() {
        // The meaning of a submit depends on the mode and on which views are visible. The OTP
        // completion listener and renderViewState also trigger it through performClick.
        when {
            emailLoginMode -> submitEmailPassword()
            verifyPhoneMode || phoneLoginMode -> {
                // After the server reports several accounts for the number, the email field is
                // shown and login goes through LoginPhone with that email.
                if (multipleAccountsMode) {
                    if (!validateEmail()) return
                    viewModel.handleEvent(
                        ViewEvent.LoginPhone(
                            "otp",
                            findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                    findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim(),
                            findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
                        )
                    )
                } else {
                    // With the OTP view showing and no resend pending, the press submits a code.
                    // Otherwise it sends, or resends, a code to the number.
                    if (!resendRequested && findViewById<OtpView>(R.id.otp_view).visibility == View.VISIBLE) {
                        if (findViewById<OtpView>(R.id.otp_view).text.toString().isEmpty()) {
                            UiHelper.showToast(app.getLocalizedString(R.string.please_enter_otp, "please_enter_otp"))
                            return
                        } else if (findViewById<OtpView>(R.id.otp_view).text.toString().length < 4) {
                            UiHelper.showToast(app.getLocalizedString(R.string.invalid_otp, "invalid_otp"))
                            return
                        }

                        // Phone login always verifies the code with the server. Verify phone mode
                        // does so until renderViewState sets phoneOtpVerified and clicks submit
                        // again, which then takes the else branch.
                        if (phoneLoginMode || !phoneOtpVerified) {
                            viewModel.handleEvent(
                                ViewEvent.VerifyOtpPhone(
                                    findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                            findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim(),
                                    "YOUR_OTP_APP_ID",
                                    findViewById<OtpView>(R.id.otp_view).text.toString()
                                )
                            )
                        } else {
                            if (verifyPhoneMode) {
                                EventTracker.track(EventNames.phoneVerifiedEvent())
                            }
                            UiHelper.hideKeyboard(this@EmailPhoneLoginActivity)
                            // In the custom fields flow the caller gets the result and no profile
                            // update is sent.
                            if (fromCustomFields) {
                                val returnIntent = Intent()
                                returnIntent.putExtra("IS_VERIFY_PHONE", true)
                                setResult(Activity.RESULT_OK, returnIntent)
                                finish()
                            } else {
                                // The profile update carries phoneVerified true and the full
                                // number; for example, +44 and 12345 give "+4412345".
                                // ProfileStatus.Success then stores the same values locally and
                                // closes the screen.
                                val profileUpdate = JSONObject()
                                profileUpdate.put("phoneVerified", true)
                                profileUpdate.put(
                                    "phone",
                                    findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                            findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim()
                                )
                                viewModel.handleEvent(
                                    ViewEvent.UpdateProfile(app.userId, profileUpdate.toString())
                                )
                            }
                        }
                    } else {
                        submitPhoneNumber()
                    }
                }
            }
            verifyEmailMode -> {
                // The OTP view is hidden until the code has been sent, so the first press requests
                // the code and later presses verify it. Exactly five characters are required.
                if (findViewById<OtpView>(R.id.otp_view).visibility == View.VISIBLE) {
                    if (findViewById<OtpView>(R.id.otp_view).text?.length != 5) {
                        UiHelper.showToast(app.getLocalizedString(R.string.invalid_otp, "invalid_otp"))
                    } else {
                        viewModel.handleEvent(ViewEvent.VerifyOtpEmail(findViewById<OtpView>(R.id.otp_view).text.toString()))
                    }
                } else {
                    requestPasswordReset()
                }
            }
        }
    }

    private fun submitEmailPassword() {
        // Short-circuits: an empty email stops before the password is checked, so only one field
        // shows an error at a time.
        if (!validateEmail() || !validatePassword()) return
        val email = findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
        val password = findViewById<TextInputEditText>(R.id.edt_password).text.toString()

        if (!AppUtils.isValidEmail(email)) {
            findViewById<TextInputLayout>(R.id.input_layout_email).error =
                app.getLocalizedString(R.string.valid_email_id_alert, "valid_email_id_alert")
            focusWithKeyboard(findViewById<TextInputEditText>(R.id.edt_email))
            return
        }

        // Nothing is sent without a network; the user gets a toast and the form stays as it is.
        if (AppUtils.isNetworkAvailable(applicationContext)) {
            UiHelper.hideKeyboard(this@EmailPhoneLoginActivity)
            val emailId = if (loginLabel?.isEmpty() == true || email.indexOf('@') > 0) {
                sessionUtility.tenantPrefix() + "-" + email
            } else {
                email
            }
            viewModel.handleEvent(ViewEvent.Login(emailId, password))
        } else {
            UiHelper.showToast(
                app.getLocalizedString(R.string.no_internet_connection2, "no_internet_connection2")
            )
        }
    }

    /**
     * Sends SendOtpEmail with the trimmed address after the blank check. Verify email mode uses it
     * to request the verification code.
     */
    private fun requestPasswordReset() {
        if (!validateEmail()) return
        viewModel.handleEvent(
            ViewEvent.SendOtpEmail(
                findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
            )
        )
    }

    /**
     * Asks for confirmation, then sends ResetPassword with the tenant-prefixed address. Unlike the
     * login id, this address is always prefixed. The network check happens on OK, not when the
     * dialog opens.
     */
    private fun showResetPasswordDialog() {
        AlertDialogBuilder(this)
            .setTitle(app.getLocalizedString(R.string.reset_password, "reset_password"))
            .setMessage(app.getLocalizedString(R.string.resetpasswordconfmsg, "resetpasswordconfmsg"))
            .setCancelable(true)
            .setPositiveButton(app.getLocalizedString(R.string.ok, "ok")) { _, _ ->
                if (AppUtils.isNetworkAvailable(this@EmailPhoneLoginActivity)) {
                    viewModel.handleEvent(
                        ViewEvent.ResetPassword(
                            sessionUtility.tenantPrefix() + "-" +
                                    findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
                        )
                    )
                } else {
                    UiHelper.showToast(
                        app.getLocalizedString(R.string.no_internet_connection2, "no_internet_connection2")
                    )
                }
            }
            .show()
    }

    private fun submitPhoneNumber() {
        val mobileNo = findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim()
        if (mobileNo.isEmpty()) {
            UiHelper.showToast(app.getLocalizedString(R.string.please_enter_your_mobile_number, "please_enter_your_mobile_number"))
            return
        }
        // Numbers under five digits, such as 1234, are rejected before any request.
        if (mobileNo.length < 5) {
            UiHelper.showToast(app.getLocalizedString(R.string.please_enter_a_valid_mobile_number, "please_enter_a_valid_mobile_number"))
            return
        }

        // Sends the number with its country code, for example "+44" plus "12345". phoneLoginMode
        // and resendRequested are passed as they are.
        viewModel.handleEvent(
            ViewEvent.SendOtpPhone(
                findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus + mobileNo,
                "YOUR_OTP_APP_ID",
                phoneLoginMode,
                resendRequested
            )
        )
    }


    /**
     * Handles each non-null part of the state in turn: user, login, resetPassword, profile, then
     * otp. Each Loading branch shows the progress overlay, and each Success and Error branch hides
     * it.
     */
    override fun renderViewState(viewState: ViewState) {


        viewState.user?.let { result ->
            when (result) {

                is UserStatus.Loading -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
                }

                is UserStatus.Success -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    // The user JSON is stored raw as well as parsed. A null parse skips all of the
                    // post-login work below.
                    val userModel = Gson().fromJson(result.json, UserModel::class.java)
                    userModel?.let {

                        sessionUtility.saveUser(it.id)
                        sessionUtility.saveUserJson(result.json)

                        // Records which login screen the user came from; in the other modes no
                        // screen is set.
                        if (emailLoginMode) {
                            EventTracker.setScreen(EventTracker.loginScreen())
                        }
                        if (phoneLoginMode) {
                            EventTracker.setScreen(EventTracker.loginPhoneScreen())
                        }
                        // finish is requested first, but the block keeps running: analytics,
                        // folder cleanup and navigation all happen after this call.
                        finish()
                        // When analytics is on, identify sends the user traits and track sends
                        // user_sign_in. Both stamp the current time as dd/MM/yyyy hh:mm aaa.
                        if (app.isAnalyticsEnabled) {
                            Analytics.with(this@EmailPhoneLoginActivity)
                                .identify(
                                    app.userId,
                                    Traits()
                                        .putEmail(sessionUtility.userEmail)
                                        .putName(sessionUtility.userDetail("fname"))
                                        .putPhone(sessionUtility.userDetail("phone"))
                                        .putCreatedAt(
                                            AppUtils.formatDate(
                                                System.currentTimeMillis(),
                                                "dd/MM/yyyy hh:mm aaa"
                                            )
                                        ),
                                    null
                                )

                            Analytics.with(this@EmailPhoneLoginActivity)
                                .track(
                                    "user_sign_in", Properties()
                                        .putValue("userId", app.userId)
                                        .putValue(
                                            "createdAt",
                                            AppUtils.formatDate(
                                                System.currentTimeMillis(),
                                                "dd/MM/yyyy hh:mm aaa"
                                            )
                                        )
                                        .putValue(
                                            "deviceCategory",
                                            sessionUtility.preferenceValue("device_category")
                                        )
                                        .putValue("deviceType", "Android")
                                )
                        }

                        // With no saved download base path, the default path is switched to a
                        // hidden folder name, so .../Download/x becomes .../.Download/x, and any
                        // folder left for this user id is deleted. The base path is recorded and
                        // the stored download paths are cleared only if that delete succeeds.
                        sessionUtility.downloadBasePath("").let { savedBasePath ->
                            if (savedBasePath.isEmpty()) {
                                var basePath =
                                    StoragePaths.getBasePath(this@EmailPhoneLoginActivity)
                                if (!basePath.contains(".Download")) {
                                    basePath = basePath.replace("Download", ".Download")
                                }
                                val userDir = File(basePath + "/" + app.userId)
                                if (userDir.exists()) {
                                    if (AppUtils.deleteDirectory(userDir)) {
                                        sessionUtility.setDownloadBasePath(basePath, "")
                                        sessionUtility.clearDownloadPaths()
                                    }
                                }
                            } else {
                                // With a saved base path, the user's folder is that path plus the
                                // user id, unless the path already contains the id. The whole
                                // folder is deleted when its size exceeds the limit from
                                // StoragePaths.getSize.
                                val maxSize = StoragePaths.getSize(sessionUtility)
                                var path = sessionUtility.downloadBasePath("")
                                if (!path.contains(app.userId)) {
                                    path = sessionUtility.downloadBasePath("") + "/" + app.userId
                                }
                                val userDir = File(path)
                                if (userDir.exists()) {
                                    if (AppUtils.fileSize(userDir) > maxSize) {
                                        AppUtils.deleteDirectory(userDir)
                                    }
                                }
                            }
                        }

                        // A course link opens that course. This branch has no second finish; the
                        // one above already closes the screen.
                        if (courseWebUrl != null) {
                            val intent =
                                Intent(
                                    this@EmailPhoneLoginActivity,
                                    StoreCourseDetailActivity::class.java
                                )
                            intent.putExtra("COURSE_WEB_URL", courseWebUrl)
                            startActivity(intent)
                        } else {
                            if (cartReady == "true") {
                                val intent =
                                    Intent(
                                        this@EmailPhoneLoginActivity,
                                        BillingDetailsActivity::class.java
                                    )
                                startActivity(intent)
                            } else if (!bookEntityFlag) {
                                val intent =
                                    Intent(this@EmailPhoneLoginActivity, HomeActivity::class.java)
                                // Clears the task so Home becomes the only screen. With
                                // ORDER_DETAILS, every extra this activity received is copied as
                                // well, so Home receives the same extras.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.putExtra("IS_FROM_LOGIN_REGISTER", true)
                                intent.putExtra("GO_TO_TAB", goToTab)
                                if (goToTab.equals(ScreenType.ORDER_DETAILS.name)) {
                                    intent.putExtras(this@EmailPhoneLoginActivity.intent.extras!!)
                                }
                                startActivity(intent)
                            }
                            finish()
                        }

                    }
                }

                is UserStatus.Error -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                }
            }
        }

        viewState.login?.let { result ->
            when (result) {

                is LoginStatus.Loading -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
                }

                is LoginStatus.Success -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    // Token and identity go into app state first, because later steps such as
                    // analytics and the download folder read app.userId.
                    val loginModel = Gson().fromJson(result.json, LoginModel::class.java)
                    loginModel?.let {

                        app.accessToken = it.accessToken
                        app.userId = it.userId
                        app.userName = it.name
                        app.userPhone = it.phone
                        app.userRole = it.role

                        EventTracker.trackLoginSuccess()
                        // loginEmail always gets the tenant prefix and the email field text, even
                        // in phone login, where that field holds the email typed in multiple
                        // accounts mode or is empty.
                        sessionUtility.loginEmail =
                            sessionUtility.tenantPrefix() + "-" +
                                    findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
                        // Phone login stores the literal "otp" in the slot where email login
                        // stores the typed password.
                        if (phoneLoginMode) {
                            sessionUtility.saveOtpLogin(
                                it.token,
                                "otp",
                                it.refresh,
                                "",
                                it.userId,
                                it.name
                            )
                        } else {
                            sessionUtility.saveLogin(
                                it.token,
                                findViewById<TextInputEditText>(R.id.edt_password).text.toString(),
                                it.refresh,
                                "",
                                it.userId,
                                it.name
                            )
                        }

                        // Clearing stored user data runs on a background thread and is not
                        // awaited, so it may overlap with the GetUser request sent next.
                        CoroutineScope(Dispatchers.IO).launch {
                            AppUtils.clearUserData(sessionUtility.settingsStore())
                        }
                        // GetUser leads to the UserStatus branch above, which completes the login.
                        viewModel.handleEvent(ViewEvent.GetUser)
                    }
                }

                is LoginStatus.Error -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    UiHelper.showError(this@EmailPhoneLoginActivity, result.error?.message)
                }
            }
        }

        viewState.resetPassword?.let { result ->
            when (result) {

                is ResetPasswordResult.Loading -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
                }

                is ResetPasswordResult.Success -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    Log.d(logTag, "renderViewState: ${result.data}")
                    // When the server sends no message, a default message naming the entered
                    // address is written into the result before it is shown.
                    if (result.data?.message.isNullOrEmpty()) {
                        result.data?.message = app.getLocalizedFormattedString(
                            R.string.reset_password_success_msg,
                            "reset_password_success_msg",
                            findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
                        )
                    }

                    // A dialog needs a live window, so a finishing activity falls back to a toast.
                    if (!this@EmailPhoneLoginActivity.isFinishing) {
                        UiHelper.showDialog(
                            this@EmailPhoneLoginActivity,
                            app.getLocalizedString(R.string.reset_password, "reset_password"),
                            result.data?.message
                        )
                    } else {
                        UiHelper.showToast(result.data?.message)
                    }

                }

                is ResetPasswordResult.Error -> {
                    Log.d(logTag, "renderViewState: ${result.error}")
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    UiHelper.showError(this@EmailPhoneLoginActivity, result.error?.message)
                }
            }
        }

        // Reached after the verify phone flow sends UpdateProfile. Success mirrors the server
        // update into local storage and closes the screen.
        viewState.profile?.let { result ->
            when (result) {

                is ProfileStatus.Success -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    sessionUtility.saveUserBoolean("phoneVerified", true)
                    sessionUtility.saveUserString(
                        "phone",
                        findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim()
                    )
                    UiHelper.showToast(
                        app.getLocalizedString(
                            R.string.phone_verified_successfully,
                            "phone_verified_successfully"
                        )
                    )
                    UiHelper.hideKeyboard(this@EmailPhoneLoginActivity)
                    finish()
                }

                is ProfileStatus.Error -> {
                    Log.d(logTag, "renderViewState: ${result.error}")
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    UiHelper.showError(this@EmailPhoneLoginActivity, result.error?.message)
                }

                else -> {}
            }
        }

        viewState.otp?.let { result ->
            when (result) {

                is OtpResult.Loading -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
                }

                is OtpResult.Success -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    if (!isFinishing) {
                        // A successful resend only confirms with a toast and restarts the
                        // countdown. The layout does not change because the OTP view is already
                        // showing.
                        if ((verifyPhoneMode || phoneLoginMode) && resendRequested && result.data.sent == true) {
                            UiHelper.showToast(
                                app.getLocalizedString(
                                    R.string.otp_sent_successfully_to,
                                    "otp_sent_successfully_to"
                                ) + " " +
                                        findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                        findViewById<AppCompatEditText>(R.id.edt_phone_number).text
                            )
                            startResendCountdown()
                            return@let
                        }

                        if (verifyPhoneMode) {
                            // Seeing the OTP view without a resend means this result answers
                            // VerifyOtpPhone. The flag is set and submit is clicked again to
                            // record the number.
                            if (!resendRequested && findViewById<OtpView>(R.id.otp_view).visibility == View.VISIBLE) {
                                // the server accepted the entered code: the verification goes on
                                phoneOtpVerified = true
                                findViewById<MaterialButton>(R.id.btn_submit).performClick()
                                return@let
                            }
                            // A null sent value counts as sent here. Only an explicit false shows
                            // the server message and leaves the layout as it is.
                            if (result.data.sent != false) {
                                EventTracker.track(EventNames.phoneOtpSentEvent())
                                startResendCountdown()
                                findViewById<AppCompatTextView>(R.id.txt_title).text =
                                    app.getLocalizedFormattedString(
                                        R.string.otp_sent_to, "otp_sent_to",
                                        "\n" +
                                                findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                                " " + findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim()
                                    )
                            } else {
                                if (!result.data.message.isNullOrEmpty()) {
                                    UiHelper.showToast(result.data.message)
                                }
                                return@let
                            }
                        } else if (phoneLoginMode) {
                            if (result.data.sent != false) {
                                // After a code is verified in phone login, retry false switches to
                                // multiple accounts mode: the OTP view and subtitle hide and the
                                // email field shows for the next submit.
                                if (!resendRequested && findViewById<OtpView>(R.id.otp_view).visibility == View.VISIBLE && result.data.retry == false) {
                                    EventTracker.trackMultipleAccounts()
                                    multipleAccountsMode = true
                                    findViewById<TextInputLayout>(R.id.input_layout_email).hint =
                                        app.getLocalizedString(R.string.enter_email, "enter_email")
                                    findViewById<AppCompatTextView>(R.id.txt_title).text =
                                        app.getLocalizedString(
                                            R.string.multiple_accounts_associated,
                                            "multiple_accounts_associated"
                                        ) +
                                                " " +
                                                findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                                findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim()
                                    findViewById<OtpView>(R.id.otp_view).visibility = View.GONE
                                    findViewById<AppCompatTextView>(R.id.txt_sub_title).visibility = View.GONE
                                    findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.VISIBLE
                                    return@let
                                } else if (!resendRequested && findViewById<OtpView>(R.id.otp_view).visibility == View.VISIBLE && result.data.retry != false) {
                                    EventTracker.track(EventNames.loginPhoneOtpSentEvent())
                                    viewModel.handleEvent(
                                        ViewEvent.LoginPhone(
                                            "otp",
                                            findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                                    findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim()
                                        )
                                    )
                                    return@let
                                } else {
                                    // The remaining case is the first send: start the countdown,
                                    // name the number in the title, then fall through to show the
                                    // OTP view.
                                    startResendCountdown()
                                    findViewById<AppCompatTextView>(R.id.txt_title).text =
                                        app.getLocalizedFormattedString(
                                            R.string.otp_sent_to, "otp_sent_to",
                                            "\n" +
                                                    findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                                    " " + findViewById<AppCompatEditText>(R.id.edt_phone_number).text.toString().trim()
                                        )
                                    EventTracker.track(EventNames.loginOtpSentEvent())
                                }
                            } else {
                                if (!result.data.message.isNullOrEmpty()) {
                                    UiHelper.showToast(result.data.message)
                                }
                                return@let
                            }
                        } else {
                            // With the OTP view showing, this result answers VerifyOtpEmail and
                            // the screen closes. Otherwise the code has just been sent and the OTP
                            // view replaces the email field.
                            if (verifyEmailMode) {
                                if (findViewById<OtpView>(R.id.otp_view).visibility == View.VISIBLE) {
                                    EventTracker.track(EventNames.emailVerifiedEvent())
                                    sessionUtility.saveUserBoolean("emailVerified", true)
                                    sessionUtility.userEmail =
                                        findViewById<TextInputEditText>(R.id.edt_email).text.toString()
                                            .trim()
                                    UiHelper.showToast(
                                        app.getLocalizedString(
                                            R.string.email_verified_successfully,
                                            "email_verified_successfully"
                                        )
                                    )
                                    UiHelper.hideKeyboard(this@EmailPhoneLoginActivity)
                                    finish()
                                } else {
                                    EventTracker.track(EventNames.emailVerifySentEvent())
                                    findViewById<AppCompatTextView>(R.id.txt_sub_title).visibility = View.GONE
                                    findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.GONE
                                    findViewById<OtpView>(R.id.otp_view).visibility = View.VISIBLE
                                    findViewById<OtpView>(R.id.otp_view).requestFocus()
                                    UiHelper.showKeyboard(findViewById<OtpView>(R.id.otp_view), this@EmailPhoneLoginActivity)
                                    findViewById<AppCompatTextView>(R.id.txt_title).text =
                                        app.getLocalizedFormattedString(
                                            R.string.otp_sent_to, "otp_sent_to",
                                            "\n" + findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
                                        )
                                }
                            }
                            // Email verification returns here and never reaches the phone layout
                            // switch below.
                            return@let
                        }
                        // Reached after a first phone code is sent in either phone mode. The
                        // number card is swapped for the OTP view, which gets focus and the
                        // keyboard.
                        findViewById<MaterialCardView>(R.id.ll_phone_number).visibility = View.GONE
                        findViewById<OtpView>(R.id.otp_view).visibility = View.VISIBLE
                        UiHelper.focusAndShowKeyboard(this@EmailPhoneLoginActivity, findViewById<OtpView>(R.id.otp_view))
                    } else {
                        // In a finishing activity the server message is shown as a toast and
                        // nothing else changes.
                        UiHelper.showToast(result.data.message)
                        return@let
                    }
                }

                is OtpResult.Error -> {
                    Log.d(logTag, "renderViewState: ${result.error}")
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    // A 408 leaves through the back icon's click listener, which still honours
                    // backDisabled. In a locked verify mode, the toast shows and the screen stays.
                    if (result.error.code == 408) {
                        EventTracker.track(EventNames.serverTimeoutEvent())
                        UiHelper.showToast(result.error?.message)
                        findViewById<AppCompatImageButton>(R.id.ib_back).performClick()
                        return@let
                    }
                    UiHelper.showError(this@EmailPhoneLoginActivity, result.error?.message)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and removed in onStop, so SMS broadcasts are received only
        // while the screen is visible.
        registerSmsReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(smsReceiver)
    }

    private fun startSmsRetriever() {
        // A null sender accepts a code SMS from any number. The success and failure results are
        // ignored.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

    /**
     * Registered as a property initializer because an activity result launcher must be registered
     * before the activity starts. After the user grants consent, the SMS text arrives in
     * EXTRA_SMS_MESSAGE.
     */
    val smsResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val message =
                    result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message != null) fillOtpFromSms(message)
            }
        }

    private fun fillOtpFromSms(message: String) {
        // find takes the first run of four consecutive digits in the message and writes it into
        // the OTP view.
        val otpPattern = Pattern.compile("(|^)\\d{4}")
        val matcher = otpPattern.matcher(message)
        if (matcher.find()) {
            val otp = matcher.group(0)
            findViewById<OtpView>(R.id.otp_view).setText(otp)
        }
    }

    /**
     * Created with the activity and reused by each onStart registration.
     */
    private val smsReceiver = SmsBroadcastReceiver()

    private fun registerSmsReceiver() {
        // The listener is set before registering, so a retrieved broadcast always has a target.
        // Its intent is the consent prompt, which smsResultLauncher starts.
        smsReceiver.listener = object : SmsBroadcastReceiver.Listener {
            override fun onSmsRetrieved(intent: Intent) {
                smsResultLauncher.launch(intent)
            }

            override fun onSmsTimeout() {

            }
        }
        // Only senders that hold SmsRetriever.SEND_PERMISSION can deliver to this receiver. It is
        // exported so that Google Play services can reach it.
        ContextCompat.registerReceiver(
            this, smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onBackPressed() {
        // Logs a back event for the current mode unless the skip link started this call.
        if (!skipped) {
            when {
                phoneLoginMode -> EventTracker.track(EventNames.backLoginEvent())
                verifyEmailMode -> EventTracker.track(EventNames.backEmailVerifyEvent())
                verifyPhoneMode -> EventTracker.track(EventNames.backPhoneVerifyEvent())
            }
        }
        UiHelper.hideKeyboard(this@EmailPhoneLoginActivity)
        // The keyboard is hidden even when back is blocked.
        if (backDisabled) return
        super.onBackPressed()
    }
}
