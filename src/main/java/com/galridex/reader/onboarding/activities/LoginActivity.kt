/*
 * Shows the login and sign-up chooser, waits for the app settings to finish loading, then picks
 * which sign-in buttons appear or hands off to SSO. Google sign-in opens a custom tab whose
 * redirect returns in onNewIntent with id_token and code. Facebook sign-in returns through the SDK
 * callback. Both send a SocialLogin event to the shared view model. renderViewState then follows
 * the results: a successful social login either signs the user up, goes to the custom-fields
 * screen, or saves the session and requests the user, whose arrival finally picks the next screen.
 * The fields loginGroup, userId, accessToken, idToken and authCode carry the credentials between
 * these steps, so they must be filled before the events that reuse them.
 */
package com.galridex.reader.onboarding.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.galridex.reader.activity.BillingDetailsActivity
import com.galridex.reader.activity.SSOActivity
import com.galridex.reader.activity.StoreCourseDetailActivity
import com.galridex.reader.activity.WebviewActivity
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.mvi.BaseMviActivity
import com.sudarshanclasses.courses.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.OrgModel
import models.UserModel
import navigation.ScreenType
import onboarding.AuthRepository
import onboarding.LoginResponse
import onboarding.LoginStatus
import onboarding.OnBoardingViewModel
import onboarding.UserStatus
import onboarding.SignUpStatus
import onboarding.ViewEvent
import onboarding.ViewState
import org.json.JSONObject
import app.notifications.Analytics2
import app.notifications.AppUtils
import utils.FacebookHelper
import utils.GenUtil
import utils.SessionUtility
import utils.StorageUtils
import utils.UiUtils
import java.io.File

class LoginActivity : BaseMviActivity<ViewState, ViewEvent, OnBoardingViewModel>() {

    /**
     * The ViewModel lives in this activity's own store and is built by its default factory on the
     * first read of viewModel, so it outlives configuration changes.
     */
    override val viewModel: OnBoardingViewModel by ViewModelLazy(
        OnBoardingViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this)
    )

    /**
     * Read from the IS_FIRST extra in init and true when the extra is absent. openSignUpOrLogin
     * passes its negation on, so each mode switch flips it for the next instance.
     */
    private var isFirstLaunch = true
    /**
     * Set only when a social login has to create an account first. The sign-up success branch uses
     * it to replay the social login, and navigateToHome reports it to home.
     */
    private var isSocialLogin = false
    private var isPostPayment = false
    private var emailId: String? = null
    private var isFacebookLoginEnabled = false
    private var isGoogleLoginEnabled = false
    /**
     * Kept as a string. Only the exact value "true" sends the user to billing after login, and it
     * is passed to SSO unchanged.
     */
    private var cartReadyFlag: String? = null
    private var courseWebUrl: String? = null
    /**
     * From BOOK_ENTITY_FLAG. After login it closes this screen instead of going home, and with a
     * course URL it makes SSO receive the SSO login URL.
     */
    private var bookEntityFlag = false
    private var orgType = ""
    private var goToTab: String? = null

    /**
     * Becomes "google" or "fb" when a social sign-in returns and stays null otherwise. It is sent
     * as the type and group in sign-up JSON, in intents and in the saved login.
     */
    private var loginGroup: String? = null
    /**
     * The Facebook path fills userId and accessToken, and the Google redirect fills idToken and
     * authCode. They are kept so the sign-up request and the replayed SocialLogin can reuse them.
     */
    private var userId: String? = null
    private var accessToken: String? = null
    private var idToken: String? = null
    private var authCode: String? = null

    /**
     * Both are created only when Facebook login is enabled. While they are null, the Facebook
     * button and the onActivityResult forwarding do nothing.
     */
    private var facebookLoginManager: LoginManager? = null
    private var callbackManager: CallbackManager? = null

    /**
     * Overwritten in init from the stored loginWithOTP setting before any view uses it.
     */
    private var isOtpLoginEnabled = true
    /**
     * Chooses between the sign-up and the login layout. It is read from IS_SIGN_UP in init, and
     * analytics use it to tag which screen a choice came from.
     */
    private var isSignUp = false
    private val logTag = "LoginActivity"
    private val emailProvider = "email"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preSetContentView()
        setContentView(R.layout.activity_login)
        AppUtils.setStatusBar(this)
        // The listeners only read the mode and flags when clicked, so attaching them before the
        // settings arrive leaves nothing stale.
        setClickAndUIListeners()
        // Runs at once and does not wait for the settings, so an error passed by the caller shows
        // even while the chooser is still loading.
        showErrorFromIntent()
        // the app's settings (login options, SSO, domain) load as it starts: the chooser waits for them
        val settingsLoad = AuthRepository.appSettingsJob
        // A null job means no load was started, and a completed job means the settings are already
        // stored. In both cases the screen is built at once without the progress overlay.
        if (settingsLoad == null || settingsLoad.isCompleted) {
            applySettings()
        } else {
            findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
            // lifecycleScope cancels this wait if the activity is destroyed first, so
            // applySettings does not run on a destroyed screen.
            lifecycleScope.launch {
                settingsLoad.join()
                findViewById<View>(R.id.rl_progress).visibility = View.GONE
                applySettings()
            }
        }
    }

    /**
     * The order matters. init copies the intent extras and stored settings into fields that the
     * following calls read. hidePostPaymentViews runs last, so its hiding overrides the
     * visibilities that updateLoginViews set.
     */
    private fun applySettings() {
        init()
        updateLoginViews()
        redirectToSsoIfEnabled()
        setupTermsText()
        hidePostPaymentViews()
    }

    /**
     * Receives the custom-tab redirect started by launchGoogleOAuth when it is delivered to this
     * existing instance. Both id_token and code must be non-empty, otherwise the redirect is
     * ignored and no login starts.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The query carries the OAuth tokens, so it is left out of the log
        Log.d(logTag, "onCreate: login resume: ${intent?.data?.buildUpon()?.clearQuery()?.build()}")
        Log.d(logTag, "onCreate: login resume: ${intent?.data?.queryParameterNames}")
        if (!intent?.data?.getQueryParameter("id_token").isNullOrEmpty() && !intent?.data?.getQueryParameter("code").isNullOrEmpty()) {
            loginGroup = "google"
            idToken = intent?.data?.getQueryParameter("id_token")
            authCode = intent?.data?.getQueryParameter("code")

            // Starts the Google social login. Its result comes back through the login branch of
            // renderViewState.
            viewModel.handleEvent(
                ViewEvent.SocialLogin(loginGroup, idToken = idToken, authCode = authCode)
            )
        }
    }

    /**
     * After a payment, only the sign-in buttons and a post-payment image remain. The mode labels,
     * the sign-up/skip row, the terms text and the phone button are hidden.
     */
    private fun hidePostPaymentViews() {
        if (isPostPayment) {
            findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.ll_sign_up_or_skip).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.txt_terms_and_privacy).visibility = View.GONE
            findViewById<MaterialButton>(R.id.btn_login_phone_number).visibility = View.GONE

            findViewById<View>(R.id.iv_post_payment).visibility = View.VISIBLE
        }
    }

    /**
     * An ERROR_MESSAGE extra from the launching screen is shown as an alert. openSignUpOrLogin
     * blanks it before restarting, so the restarted screen does not repeat it.
     */
    private fun showErrorFromIntent() {
        val msg = intent.getStringExtra("ERROR_MESSAGE")
        if (!msg.isNullOrEmpty()) {
            UiUtils.showAlert(
                this@LoginActivity,
                app.getLocalizedString(R.string.error, "error"),
                msg
            )
        }
    }

    /**
     * When SSO is enabled, SSOActivity replaces this screen and receives the cart and tab targets.
     * A logout launch also passes the SSO logout URL, and a book launch that has a course URL
     * passes the SSO login URL.
     */
    private fun redirectToSsoIfEnabled() {
        if (sessionUtility.getBoolean("ssoEnabled", false)) {
            val intent = Intent(this@LoginActivity, SSOActivity::class.java)
            intent.putExtra("IS_CART_READY", cartReadyFlag)
            intent.putExtra("GO_TO_TAB", goToTab)
            if (getIntent().getBooleanExtra("is_logout", false)) {
                intent.putExtra("LOGOUT_URL", sessionUtility.getString("ssoLogoutUrl"))
            }
            if (bookEntityFlag && getIntent().hasExtra("COURSE_WEB_URL")) {
                intent.putExtra("URL", sessionUtility.getString("ssoLoginUrl"))
            }
            startActivity(intent)
            finish()
        }
    }

    private fun setupTermsText() {
        val appConfig = SessionUtility.get(this)
        val appId = appConfig.tenantPrefix()
        var termsUrl = "https://static.example/pages/$appId/termsofuse.html"
        var privacyUrl = "https://static.example/pages/$appId/privacypolicy.html"

        if (appConfig.isCustomDomain()) {
            var domain = appConfig.getDomainName()
            if (!domain.startsWith("http")) {
                domain = "https://" + appConfig.getDomainName()
            }
            termsUrl = "$domain/termsofuse?mobile"
            privacyUrl = "$domain/privacypolicy?mobile"
        }
        val spannableString =
            SpannableString(getString(R.string.by_continuing_you_agree_to_our_terms_of_service_and_privacy_policy))
        // Opens the link in a custom tab when AppUtils.customTabs returns a launcher. Otherwise it
        // opens the in-app WebviewActivity with a title.
        val termsSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val launcher = AppUtils.customTabs(this@LoginActivity)
                if (launcher != null) {
                    launcher.launch(this@LoginActivity, Uri.parse(termsUrl))
                } else {
                    val intent = Intent(this@LoginActivity, WebviewActivity::class.java)
                    intent.putExtra("TITLE", getString(R.string.termsofuse))
                    intent.putExtra("URL", termsUrl)
                    startActivity(intent)
                }
            }

        }
        // Uses the same fallback as the terms link, with the privacy URL and title.
        val privacySpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val launcher = AppUtils.customTabs(this@LoginActivity)
                if (launcher != null) {
                    launcher.launch(this@LoginActivity, Uri.parse(privacyUrl))
                } else {
                    val intent = Intent(this@LoginActivity, WebviewActivity::class.java)
                    intent.putExtra("TITLE", getString(R.string.privacypolicy))
                    intent.putExtra("URL", privacyUrl)
                    startActivity(intent)
                }
            }
        }
        // Fixed character ranges of the terms and privacy links within the sentence
        spannableString.setSpan(termsSpan, 32, 48, 0)
        // The ranges only fit a string whose link words sit at these offsets, so a changed or
        // translated string needs new numbers. A string shorter than 67 characters makes setSpan
        // throw.
        spannableString.setSpan(privacySpan, 53, 67, 0)
        spannableString.setSpan(UnderlineSpan(), 32, 48, 0)
        spannableString.setSpan(UnderlineSpan(), 53, 67, 0)
        // LinkMovementMethod makes the ClickableSpans respond to taps. Without it the underlined
        // words are plain text.
        findViewById<AppCompatTextView>(R.id.txt_terms_and_privacy).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<AppCompatTextView>(R.id.txt_terms_and_privacy).setText(
            spannableString,
            TextView.BufferType.SPANNABLE
        )
        findViewById<AppCompatTextView>(R.id.txt_terms_and_privacy).isSelected = true

    }

    /**
     * Each big button only forwards to its small twin through performClick. This keeps the
     * analytics and the sign-in action in one handler per provider, whichever of the two buttons
     * is visible.
     */
    private fun setClickAndUIListeners() {

        findViewById<MaterialButton>(R.id.btn_login_google_big).setOnClickListener {
            findViewById<MaterialButton>(R.id.btn_login_google_small).performClick()
        }

        findViewById<MaterialButton>(R.id.btn_login_google_small)
            .setOnClickListener {
                // The analytics event records whether the choice came from the sign-up or the
                // login screen, and which provider was chosen.
                Analytics2.trackLoginOption(
                    if (isSignUp) Analytics2.signUpScreen() else Analytics2.loginScreen(),
                    Analytics2.google()
                )
                launchGoogleOAuth()
            }

        // Skipping goes straight to home. navigateToHome clears the task, so back does not return
        // to the chooser.
        findViewById<AppCompatTextView>(R.id.txt_skip_login).setOnClickListener {
            Analytics2.track(Analytics2.EventNames.skip())
            navigateToHome()
        }

        findViewById<MaterialButton>(R.id.btn_login_facebook_big).setOnClickListener {
            findViewById<MaterialButton>(R.id.btn_login_facebook_small).performClick()
        }

        findViewById<MaterialButton>(R.id.btn_login_facebook_small).setOnClickListener {
            Analytics2.trackLoginOption(
                if (isSignUp) Analytics2.signUpScreen() else Analytics2.loginScreen(),
                Analytics2.facebook()
            )
            // Does nothing when Facebook login is disabled, because the manager is then never
            // created. Only the email permission is requested, and the result returns through
            // onActivityResult into callbackManager.
            facebookLoginManager?.logInWithReadPermissions(
                this@LoginActivity, listOf(emailProvider)
            )
        }

        findViewById<MaterialButton>(R.id.btn_login_email_big).setOnClickListener {
            findViewById<MaterialButton>(R.id.btn_login_email_small).performClick()
        }

        findViewById<MaterialButton>(R.id.btn_login_email_small).setOnClickListener {
            Analytics2.trackLoginOption(
                if (isSignUp) Analytics2.signUpScreen() else Analytics2.loginScreen(),
                Analytics2.email()
            )
            openEmailFlow()
        }

        findViewById<MaterialButton>(R.id.btn_login_phone_number).setOnClickListener {
            Analytics2.trackLoginOption(
                if (isSignUp) Analytics2.signUpScreen() else Analytics2.loginScreen(),
                Analytics2.phone()
            )

            // All extras of this screen's intent are copied, so cart, course and tab targets
            // survive into the phone flow. IS_LOGIN_PHONE then selects phone mode there.
            startActivity(
                Intent(this@LoginActivity, EmailPhoneLoginActivity::class.java)
                    .putExtras(getIntent().extras ?: Bundle())
                    .putExtra("IS_LOGIN_PHONE", true)
            )
        }


        // The sign-up link always switches to sign-up. The label row toggles to the other mode.
        findViewById<AppCompatTextView>(R.id.txt_sign_up).setOnClickListener {
            openSignUpOrLogin(true)
        }
        findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).setOnClickListener {
            openSignUpOrLogin(
                !isSignUp
            )
        }
    }

    /**
     * Switches mode by restarting this activity with its own intent, changed in place. The error
     * is blanked so showErrorFromIntent skips it, IS_SIGN_UP carries the new mode, and IS_FIRST
     * flips. The new instance rereads all the extras in init.
     */
    private fun openSignUpOrLogin(isSignUp: Boolean) {
        Analytics2.track(if (isSignUp) Analytics2.EventNames.signUp() else Analytics2.EventNames.login())

        intent.putExtra("ERROR_MESSAGE", "")
        intent.putExtra("IS_SIGN_UP", isSignUp)
        intent.putExtra("IS_FIRST", !isFirstLaunch)
        finish()
        startActivity(intent)

        // isFirstLaunch still holds this instance's value. The first switch therefore slides
        // forward and sends IS_FIRST false, and the switch back reads false and slides in reverse.
        if (isFirstLaunch) {
            overridePendingTransition(
                R.anim.slide_in, R.anim.slide_out
            )
        } else {
            overridePendingTransition(
                R.anim.reverse_slide_in, R.anim.reverse_slide_out
            )
        }
    }

    /**
     * Opens the server's Google authenticate page in a custom tab, with the app's own URI as the
     * redirect that returns in onNewIntent. If no custom-tabs launcher is available, the user only
     * sees a message to log in by email.
     */
    private fun launchGoogleOAuth() {
        var domain = sessionUtility.getDomainName()
        domain = if (!domain.startsWith("http")) {
            "https://" + sessionUtility.getDomainName()
        } else {
            domain
        }
        val url = "$domain/t/public/google/authenticate?redirectUri=exampleapp://login.example"
        Log.d(logTag, "setClickAndUIListeners: $url")

        val launcher = AppUtils.customTabs(this)
        if (launcher != null) {
            launcher.launch(this@LoginActivity, Uri.parse(url))
        } else {
            UiUtils.showMessage(app.getLocalizedString(R.string.please_login_via_email, "please_login_via_email"))
        }
    }

    /**
     * Creates the callback manager that onActivityResult feeds and registers the handler that
     * turns a successful Facebook login into a SocialLogin event. init calls it only when Facebook
     * login is enabled.
     */
    private fun initFacebookLogin() {
        FacebookHelper.initFacebook()
        callbackManager = CallbackManager.Factory.create()
        facebookLoginManager = LoginManager.getInstance()
        facebookLoginManager?.registerCallback(
            callbackManager,
            object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Log.d(logTag, "onSuccess: $loginResult")
                    // The Graph "me" request, limited to the id field, supplies the user id. Its
                    // callback runs after executeAsync completes, and only then is the login event
                    // sent.
                    val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                            try {
                                loginGroup = "fb"
                                // A missing response or missing JSON leaves userId null. A JSON
                                // without "id" makes getString throw, which the catch only prints,
                                // so no login event is sent.
                                userId = response?.jsonObject?.getString("id")
                                accessToken = loginResult.accessToken?.token

                                viewModel.handleEvent(
                                    ViewEvent.SocialLogin(loginGroup, userId, accessToken)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    val parameters = Bundle()
                    parameters.putString("fields", "id")
                    request.parameters = parameters
                    request.executeAsync()
                }

                // A cancelled or failed Facebook login is only logged, and the chooser stays as it
                // was.
                override fun onCancel() {
                    Log.d(logTag, "onCancel: ")
                }

                override fun onError(exception: FacebookException) {
                    exception.printStackTrace()
                }
            })
    }

    /**
     * Each label comes from app.getLocalizedString with a resource and a key. Sign-up mode uses
     * sign-up wording on the four main buttons and login mode uses login wording. The two shared
     * labels are set the same way in both modes.
     */
    private fun updateButtonLabels() {
        if (isSignUp) {
            findViewById<MaterialButton>(R.id.btn_login_phone_number).text =
                app.getLocalizedString(R.string.sign_up_with_phone_number, "sign_up_with_phone_number")
            findViewById<MaterialButton>(R.id.btn_login_email_big).text =
                app.getLocalizedString(R.string.sign_up_with_email, "sign_up_with_email")
            findViewById<MaterialButton>(R.id.btn_login_facebook_big).text =
                app.getLocalizedString(R.string.sign_up_with_facebook, "sign_up_with_facebook")
            findViewById<MaterialButton>(R.id.btn_login_google_big).text =
                app.getLocalizedString(R.string.sign_up_with_google, "sign_up_with_google")

        } else {
            findViewById<MaterialButton>(R.id.btn_login_phone_number).text =
                app.getLocalizedString(R.string.login_with_phone_number, "login_with_phone_number")
            findViewById<MaterialButton>(R.id.btn_login_email_big).text =
                app.getLocalizedString(R.string.login_with_email, "login_with_email")
            findViewById<MaterialButton>(R.id.btn_login_facebook_big).text =
                app.getLocalizedString(R.string.login_with_facebook, "login_with_facebook")
            findViewById<MaterialButton>(R.id.btn_login_google_big).text =
                app.getLocalizedString(R.string.login_with_google, "login_with_google")
        }

        findViewById<AppCompatTextView>(R.id.txt_continue_with).text =
            app.getLocalizedString(R.string.or_continue_with, "or_continue_with")
        findViewById<AppCompatTextView>(R.id.txt_skip_login).text =
            app.getLocalizedString(R.string.skip_for_now, "skip_for_now")
    }

    /**
     * Copies the launch extras and stored settings into fields. It must run before
     * updateLoginViews and redirectToSsoIfEnabled, which only read those fields.
     */
    private fun init() {
        findViewById<AppCompatTextView>(R.id.txt_title).text = getString(R.string.app_name)
        isSignUp = intent.getBooleanExtra("IS_SIGN_UP", false)
        isPostPayment = getIntent().getBooleanExtra("IS_POST_PAYMENT", false)
        emailId = getIntent().getStringExtra("EMAIL_ID")
        isFirstLaunch = getIntent().getBooleanExtra("IS_FIRST", true)
        cartReadyFlag = getIntent().getStringExtra("IS_CART_READY")
        courseWebUrl = getIntent().getStringExtra("COURSE_WEB_URL")
        goToTab = getIntent().getStringExtra("GO_TO_TAB")
        bookEntityFlag = getIntent().getBooleanExtra("BOOK_ENTITY_FLAG", false)
        orgType = sessionUtility.getOrgType()

        // The OTP and Facebook flags count as on only when the stored string equals "true",
        // ignoring case. Google uses isSettingEnabled instead.
        isOtpLoginEnabled = sessionUtility.getString("loginWithOTP")
            .equals("true", ignoreCase = true)
        isGoogleLoginEnabled = sessionUtility.isSettingEnabled("loginWithGoogle")
        isFacebookLoginEnabled = sessionUtility.getString("loginWithFb")
            .equals("true", ignoreCase = true)

        // The Facebook SDK is set up only when enabled, so the manager stays null otherwise.
        if (isFacebookLoginEnabled) {
            initFacebookLogin()
        }
    }


    /**
     * Sets visibilities in layers: first by mode, then disabled providers are hidden whatever the
     * mode, then the labels are set. Example: login mode with OTP on and only Google enabled shows
     * the phone button, hides the big email button and shows the "or continue with" row. The small
     * Google button stays, and both Facebook buttons are hidden at the end.
     */
    private fun updateLoginViews() {
        if (isSignUp) {
            findViewById<MaterialButton>(R.id.btn_login_email_big).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btn_login_google_big).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btn_login_facebook_big).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btn_login_phone_number).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.ll_or_continue_with).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.txt_terms_and_privacy).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.ll_sign_up_or_skip).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.txt_login_signup_label).text =
                app.getLocalizedString(R.string.already_have_an_account, "already_have_an_account")
            findViewById<AppCompatTextView>(R.id.txt_login_signup).text =
                app.getLocalizedString(R.string.login, "login")

            // Sign-up mode gives the login link row an 8dp top margin and no bottom margin.
            val param =
                findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).layoutParams as LinearLayoutCompat.LayoutParams
            param.setMargins(0, UiUtils.dp(8), 0, 0)
            findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).layoutParams = param
        } else {
            findViewById<AppCompatTextView>(R.id.txt_terms_and_privacy).visibility = View.GONE
            // With OTP, the phone button leads. When a social provider is enabled, the other
            // options move under "or continue with". With no social provider, the big email button
            // stays instead.
            if (isOtpLoginEnabled) {
                findViewById<MaterialButton>(R.id.btn_login_phone_number).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btn_login_email_big).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btn_login_google_big).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_login_facebook_big).visibility = View.GONE

                if (isGoogleLoginEnabled || isFacebookLoginEnabled) {
                    findViewById<MaterialButton>(R.id.btn_login_email_big).visibility = View.GONE
                    findViewById<LinearLayoutCompat>(R.id.ll_or_continue_with).visibility =
                        View.VISIBLE
                } else {
                    findViewById<MaterialButton>(R.id.btn_login_email_big).visibility = View.VISIBLE
                    findViewById<LinearLayoutCompat>(R.id.ll_or_continue_with).visibility =
                        View.GONE
                }
            } else {
                // Without OTP, the phone button is hidden and all three big buttons show. The
                // provider checks below then trim them.
                findViewById<MaterialButton>(R.id.btn_login_phone_number).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_login_email_big).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btn_login_google_big).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btn_login_facebook_big).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.ll_or_continue_with).visibility = View.GONE
            }

            // When skipSignUpWelcomeScreen is set, the sign-up/skip row replaces the sign-up label
            // row, except in builds where the resource bool checked here is true.
            if (sessionUtility.getBoolean(
                    "skipSignUpWelcomeScreen",
                    false
                ) && !resources.getBoolean(R.bool.is_galridex_app)
            ) {
                findViewById<LinearLayoutCompat>(R.id.ll_sign_up_or_skip).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).visibility = View.GONE

            } else {
                findViewById<LinearLayoutCompat>(R.id.ll_sign_up_or_skip).visibility = View.GONE

                findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).visibility =
                    View.VISIBLE
                val param =
                    findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).layoutParams as LinearLayoutCompat.LayoutParams
                // The 70dp bottom margin applies only to the login-mode label row.
                param.setMargins(0, UiUtils.dp(8), 0, UiUtils.dp(70))
                findViewById<LinearLayoutCompat>(R.id.ll_login_signup_label).layoutParams = param

                findViewById<AppCompatTextView>(R.id.txt_login_signup_label).text =
                    app.getLocalizedString(R.string.signup_label, "signup_label")
                findViewById<AppCompatTextView>(R.id.txt_login_signup).text =
                    app.getLocalizedString(R.string.signup_, "signup_")
            }
        }

        // These checks run after the mode branches, so a disabled provider stays hidden whatever a
        // branch set.
        if (!isFacebookLoginEnabled) {
            findViewById<MaterialButton>(R.id.btn_login_facebook_big).visibility = View.GONE
            findViewById<MaterialButton>(R.id.btn_login_facebook_small).visibility = View.GONE
        }

        if (!isGoogleLoginEnabled) {
            findViewById<MaterialButton>(R.id.btn_login_google_big).visibility = View.GONE
            findViewById<MaterialButton>(R.id.btn_login_google_small).visibility = View.GONE
        }

        updateButtonLabels()
    }

    /**
     * Login mode opens the email login screen with IS_EMAIL_LOGIN. Sign-up mode replaces that
     * intent with CreateNewAccountActivity, which gets the same extras but no IS_EMAIL_LOGIN. In
     * both cases this screen stays open underneath.
     */
    private fun openEmailFlow() {
        var intent = Intent(this@LoginActivity, EmailPhoneLoginActivity::class.java)
        intent.putExtras(getIntent().extras ?: Bundle())
        intent = intent.putExtra("IS_EMAIL_LOGIN", true)

        if (isSignUp) {
            intent = Intent(this@LoginActivity, CreateNewAccountActivity::class.java)
            intent.putExtras(getIntent().extras ?: Bundle())
        }

        startActivity(intent)
    }

    // Counts the directories two levels below the given one
    private fun countUserDirectories(directory: File): Int {
        // Only directories count, and files at either level are skipped. Example: org A holding
        // users u1 and u2, and org B holding u3, gives 3.
        var userCount = 0
        val subDirectories = directory.listFiles()

        for (orgDir in subDirectories) {
            if (orgDir.isDirectory) {
                val userDirs = orgDir.listFiles()
                for (userDir in userDirs) {
                    if (userDir.isDirectory) {
                        userCount++
                    }
                }
            }
        }
        return userCount
    }

    /**
     * Handles each non-null part of the state on its own: user, then signUp, then login.
     */
    override fun renderViewState(state: ViewState) {
        state.user?.let { result ->
            when (result) {
                is UserStatus.Success -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    // The user JSON is parsed into UserModel. If parsing yields null, nothing
                    // below runs, including the navigation, and the progress overlay stays hidden.
                    Gson().fromJson(result.json, UserModel::class.java)?.let { user ->
                        sessionUtility.saveUser(user.id)
                        sessionUtility.saveUserJson(result.json)

                        Analytics2.onLogin()

                        // setBoolean(true) is called only after a login, not a sign-up.
                        // navigateToHome sets it false again for social logins.
                        if (!isSignUp) {
                            sessionUtility.setBoolean(true)
                        }
                        // finish comes before the navigation below, so the branches there only
                        // need to start the next screen. Their own finish calls add nothing.
                        finish()

                        // The identify and sign-in events go out only when analytics are enabled.
                        // createdAt is the local time of this login, formatted as day/month/year
                        // with hours.
                        if (app.isAnalyticsEnabled) {
                            Analytics.with(this@LoginActivity).identify(
                                app.userId,
                                Traits().putEmail(sessionUtility.userEmail).putName(
                                    sessionUtility.userDetail("fname")
                                ).putPhone(sessionUtility.userDetail("phone")).putCreatedAt(
                                    AppUtils.formatDate(
                                        System.currentTimeMillis(), "dd/MM/yyyy hh:mm aaa"
                                    )
                                ),
                                null
                            )

                            Analytics.with(this@LoginActivity).track(
                                "user_sign_in",
                                Properties().putValue("userId", app.userId).putValue(
                                    "createdAt",
                                    AppUtils.formatDate(
                                        System.currentTimeMillis(), "dd/MM/yyyy hh:mm aaa"
                                    )
                                ).putValue(
                                    "deviceCategory", sessionUtility.preferenceValue("device_category")
                                ).putValue("deviceType", "Android")
                            )
                        }

                        // With no stored base path, the device base path is used, switched to the
                        // ".Download" form, and the user's folder under it is checked.
                        val downloadPathFromPrefUtilities =
                            sessionUtility.downloadBasePath("")
                        if (downloadPathFromPrefUtilities.isEmpty()) {
                            var savedPath = StorageUtils.getBasePath(this@LoginActivity)
                            // A path that already contains ".Download" is kept. Otherwise every
                            // "Download" in it becomes ".Download", so a path ending in /Download
                            // ends in /.Download.
                            if (!savedPath.contains(".Download")) {
                                savedPath = savedPath.replace("Download", ".Download")
                            }
                            val userPath = "$savedPath/${app.userId}"

                            // The stored base path is reset and the download paths cleared only
                            // when the user's folder exists and is empty. A missing folder or one
                            // with content leaves them untouched.
                            var shouldClearDownloads = false
                            val directory = File(userPath)
                            if (directory.exists()) {
                                shouldClearDownloads = true
                                if (!AppUtils.isEmptyDir(directory)) {
                                    shouldClearDownloads = false
                                }
                            }
                            if (shouldClearDownloads) {
                                sessionUtility.setDownloadBasePath(savedPath, "")
                                sessionUtility.clearDownloadPaths()
                            }
                        } else {
                            // With a stored base path, the user id is appended unless the path
                            // already contains it. The folder's two-level directory count is then
                            // compared with the count from StorageUtils.
                            val userDirCount = StorageUtils.getDirectoryCount(sessionUtility)
                            var path = sessionUtility.downloadBasePath("")
                            path = if (!path.contains(app.userId)) {
                                sessionUtility.downloadBasePath("") + "/${app.userId}"
                            } else path

                            val directory = File(path)
                            if (directory.exists()) {
                                if (countUserDirectories(directory) > userDirCount) {
                                    AppUtils.isEmptyDir(directory)
                                }
                            }
                        }

                        // The next screen is chosen in this order: a course URL opens that course,
                        // a cart flag of "true" opens billing, a book launch just returns to its
                        // caller, and otherwise home opens.
                        if (courseWebUrl != null) {
                            val intent =
                                Intent(this@LoginActivity, StoreCourseDetailActivity::class.java)
                            intent.putExtra("COURSE_WEB_URL", courseWebUrl)
                            startActivity(intent)
                        } else {
                            if (cartReadyFlag == "true") {
                                startActivity(
                                    Intent(this@LoginActivity, BillingDetailsActivity::class.java)
                                )
                                finish()
                            } else if (bookEntityFlag) {
                                finish()
                            } else {
                                navigateToHome()
                            }
                        }
                    }
                }

                is UserStatus.Error -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                }

                is UserStatus.Loading -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
                }
            }
        }

        // A successful sign-up during a social login replays SocialLogin with all saved
        // credentials, so the new account is then logged in. An empty response or a non-social
        // sign-up does nothing here.
        state.signUp?.let { result ->
            when (result) {
                is SignUpStatus.Success -> {
                    if (!result.json.isNullOrEmpty() && isSocialLogin) {
                        viewModel.handleEvent(
                            ViewEvent.SocialLogin(loginGroup, userId, accessToken, idToken, authCode)
                        )
                    }
                }

                is SignUpStatus.Loading -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
                }

                is SignUpStatus.Error -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    // A null or empty error message falls back to the localized generic error
                    // text.
                    UiUtils.showMessage(
                        if (result.error.message.isNullOrEmpty()) app.getLocalizedString(
                            R.string.somethingwentwrong, "somethingwentwrong"
                        ) else result.error.message
                    )
                }
            }
        }

        state.login?.let { result ->
            when (result) {
                is LoginStatus.Success -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    // The login JSON is parsed into LoginResponse, and a null isSuccess() counts
                    // as false.
                    Gson().fromJson(result.json, LoginResponse::class.java)?.let { login ->
                        if (login.isSuccess() ?: false) {
                            // When isSuccess() is true, the enabled orgs in the stored org
                            // response decide between signing up here and the custom-fields
                            // screen.
                            val json = sessionUtility.getOrgResponseJson()
                            val orgs = Gson().fromJson(json.toString(), OrgModel::class.java)
                            val otherThanCurrentOrgs =
                                orgs?.items()?.filter { it.isEnabled() ?: false }
                            // With no enabled org and no logged-in session, the sign-up runs
                            // directly. Any enabled org, or an existing session, goes to
                            // CustomFieldsActivity instead.
                            if (otherThanCurrentOrgs.isNullOrEmpty() && !sessionUtility.isLoggedIn()) {
                                isSocialLogin = true
                                val signUpJson = JSONObject()
                                signUpJson.put("type", loginGroup)
                                // The email is prefixed with the tenant prefix and a hyphen:
                                // prefix t1 and email E give t1-E.
                                signUpJson.put("email", "${sessionUtility.tenantPrefix()}-${login.email()}")
                                signUpJson.put("fname", login.name())
                                signUpJson.put("group", loginGroup)
                                // Facebook sends its access token and user id. The only other
                                // group set here, google, sends id_token and auth_code instead.
                                if (loginGroup == "fb") {
                                    signUpJson.put("accessToken", accessToken)
                                    signUpJson.put("userID", userId)
                                } else {
                                    signUpJson.put("id_token", idToken)
                                    signUpJson.put("auth_code", authCode)
                                }

                                // addSignUpParams merges further sign-up fields taken from this
                                // intent. The sign-up result returns through the signUp branch,
                                // which replays the social login.
                                val saved = GenUtil.addSignUpParams(signUpJson, intent)

                                viewModel.handleEvent(
                                    ViewEvent.SignUp(saved.toString())
                                )
                            } else {
                                val customFieldsIntent = Intent(this@LoginActivity, CustomFieldsActivity::class.java)
                                customFieldsIntent.putExtra("IS_SOCIAL_LOGIN", true)
                                customFieldsIntent.putExtra("IS_SIGN_UP", true)
                                // NEW_TASK with CLEAR_TASK removes this and all earlier screens,
                                // so back does not return to login. The custom-fields screen
                                // receives the provider credentials under the same names used for
                                // sign-up.
                                customFieldsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                customFieldsIntent.putExtra("group", loginGroup)
                                customFieldsIntent.putExtra("FNAME", login.name())
                                customFieldsIntent.putExtra("EMAIL_ID", login.email())
                                if (loginGroup == "fb") {
                                    customFieldsIntent.putExtra("userID", userId)
                                    customFieldsIntent.putExtra("accessToken", accessToken)
                                } else {
                                    customFieldsIntent.putExtra("id_token", idToken)
                                    customFieldsIntent.putExtra("auth_code", authCode)
                                }
                                startActivity(customFieldsIntent)
                                finish()
                            }
                        } else {
                            // The social analytics are saved only when this login is not the
                            // replay that follows a social sign-up.
                            if (!isSocialLogin) {
                                if (loginGroup.equals("google")) {
                                    Analytics2.saveSocial(
                                        Analytics2.google(), if (isSignUp) "sign_up" else null
                                    )
                                } else if (loginGroup.equals("fb")) {
                                    Analytics2.saveSocial(
                                        Analytics2.facebook(), if (isSignUp) "sign_up" else null
                                    )
                                }
                            }

                            // The token, group, refresh token and profile fields are stored and
                            // copied onto app before GetUser is sent.
                            sessionUtility.saveLogin(
                                login.token(),
                                loginGroup,
                                login.refresh(),
                                "",
                                login.userName(),
                                login.phone()
                            )
                            sessionUtility.setLoginToken(login.token())
                            app.setEmail(login.userEmail())
                            app.setName(login.userName())
                            app.setPhone(login.phone())
                            app.setFirstName(login.firstName())
                            app.setLastName(login.lastName())

                            // The raw JSON is read again to pick up downloadedCourses. When that
                            // field is absent, the stored list is left unchanged.
                            val json = JSONObject(result.json)
                            if (json.has("downloadedCourses")) {
                                sessionUtility.setDownloadedCourses(
                                    json.getJSONArray("downloadedCourses").toString()
                                )
                            }

                            // Session logging runs on IO in a scope not tied to this activity, so
                            // it continues after the activity finishes.
                            CoroutineScope(Dispatchers.IO).launch {
                                AppUtils.logSession(sessionUtility.getSession())
                            }

                            // The GetUser result arrives in the user branch above, which saves the
                            // user and picks the next screen.
                            viewModel.handleEvent(ViewEvent.GetUser)
                        }
                    }
                }

                is LoginStatus.Loading -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.VISIBLE
                }

                is LoginStatus.Error -> {
                    findViewById<View>(R.id.rl_progress).visibility = View.GONE
                    UiUtils.showMessage(
                        if (result.error.message
                                .isNullOrEmpty()
                        ) app.getLocalizedString(
                            R.string.somethingwentwrong, "somethingwentwrong"
                        ) else result.error.message
                    )
                }
            }
        }
    }

    /**
     * Clears the task and opens home, telling it whether this was a social login. IS_SIGN_UP comes
     * from isSocialLogin, so it is true only when a social account was just created. For the
     * order-details tab, all of this intent's extras are copied as well.
     */
    private fun navigateToHome() {
        if (isSocialLogin) {
            sessionUtility.setBoolean(false)
        }
        val intent = Intent(this@LoginActivity, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("IS_FROM_LOGIN_REGISTER", true)
        intent.putExtra("IS_SOCIAL_LOGIN", isSocialLogin)
        intent.putExtra("group", loginGroup)
        intent.putExtra("IS_SIGN_UP", isSocialLogin)
        intent.putExtra("GO_TO_TAB", goToTab)
        if (goToTab.equals(ScreenType.ORDER_DETAILS.name)) {
            intent.putExtras(getIntent().getExtras()!!)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Facebook login returns its result here. Forwarding it to callbackManager triggers the
     * registered FacebookCallback, and a null manager (Facebook disabled) skips that step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
