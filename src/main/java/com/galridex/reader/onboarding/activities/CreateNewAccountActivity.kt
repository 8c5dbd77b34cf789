/*
 * Validates a name, email and password form, then runs a three-step chain through
 * OnBoardingViewModel: sign-up, email login, then a user fetch. submit() sends the SignUp event,
 * and renderViewState answers each success by sending the next event, so the progress overlay
 * stays up until the user call ends. Each step's error hides the progress and shows its message.
 * Only a successful user fetch stores the user and replaces the task with HomeActivity.
 */
package com.galridex.reader.onboarding.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.mvi.BaseMviActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.sudarshanclasses.courses.R
import app.notifications.AppUtils
import models.UserModel
import onboarding.LoginModel
import onboarding.LoginStatus
import onboarding.OnBoardingViewModel
import onboarding.SignUpStatus
import onboarding.UserStatus
import onboarding.ViewEvent
import onboarding.ViewState
import org.json.JSONObject
import utils.GenUtil
import utils.UiHelper

/**
 * Sign-up with email (LoginActivity opens it in sign-up mode): name, email and password create
 * the account, which then logs in and opens Home.
 */
class CreateNewAccountActivity : BaseMviActivity<ViewState, ViewEvent, OnBoardingViewModel>() {

    override val viewModel: OnBoardingViewModel by viewModels()

    /**
     * Read from the field and trimmed on every access, so submit and the later Login event each
     * use the value on screen at that moment.
     */
    private val email get() = findViewById<TextInputEditText>(R.id.edt_email).text.toString().trim()
    /**
     * Not trimmed, so leading or trailing spaces count toward the six-character minimum and are
     * sent as typed.
     */
    private val password get() = findViewById<TextInputEditText>(R.id.edt_password).text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_new_account)
        findViewById<TextInputLayout>(R.id.input_layout_name).hint = app.getLocalizedString(R.string.full_name, "full_name")
        findViewById<TextInputLayout>(R.id.input_layout_email).hint = app.getLocalizedString(R.string.email, "email")
        findViewById<TextInputLayout>(R.id.input_layout_password).hint = app.getLocalizedString(R.string.password, "password")
        findViewById<TextInputLayout>(R.id.input_layout_referral).hint = app.getLocalizedString(R.string.referral_code, "referral_code")
        findViewById<AppCompatCheckBox>(R.id.cb_marketing_consent).text = app.getLocalizedString(R.string.marketing_consent, "marketing_consent")
        findViewById<MaterialButton>(R.id.btn_get_started).text = app.getLocalizedString(R.string.signup_, "signup_")
        // An email passed in by the opener prefills the field; without the extra the field stays
        // empty.
        intent.getStringExtra("EMAIL_ID")?.let { findViewById<TextInputEditText>(R.id.edt_email).setText(it) }

        findViewById<AppCompatImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<MaterialButton>(R.id.btn_get_started).setOnClickListener { submit() }
    }

    private fun submit() {
        val name = findViewById<TextInputEditText>(R.id.edt_name).text.toString().trim()
        val nameLayout = findViewById<TextInputLayout>(R.id.input_layout_name)
        val emailLayout = findViewById<TextInputLayout>(R.id.input_layout_email)
        val passwordLayout = findViewById<TextInputLayout>(R.id.input_layout_password)
        // Errors from an earlier attempt are cleared first, so only the current attempt's failure
        // shows.
        nameLayout.error = null
        emailLayout.error = null
        passwordLayout.error = null
        // Checks stop at the first failure, so only one field shows an error: an empty name plus a
        // 3-character password marks only the name. A 5-character password fails and a 6-character
        // one passes.
        when {
            name.isEmpty() -> nameLayout.error = app.getLocalizedString(R.string.please_enter_your_name, "please_enter_your_name")
            !AppUtils.isValidEmail(email) -> emailLayout.error = app.getLocalizedString(R.string.valid_email_id_alert, "valid_email_id_alert")
            password.length < 6 -> passwordLayout.error = app.getLocalizedString(R.string.password_too_short, "password_too_short")
            else -> {
                UiHelper.hideKeyboard(this)
                val json = JSONObject()
                json.put("type", "email")
                json.put("email", sessionUtility.tenantPrefix() + "-" + email)
                json.put("fname", name)
                json.put("password", password)
                json.put("referralCode", findViewById<TextInputEditText>(R.id.edt_referral_code).text.toString().trim())
                json.put("marketingConsent", findViewById<AppCompatCheckBox>(R.id.cb_marketing_consent).isChecked)
                // The JSON and this screen's intent go through GenUtil.addSignUpParams, and its
                // string form is the SignUp payload.
                viewModel.handleEvent(ViewEvent.SignUp(GenUtil.addSignUpParams(json, intent).toString()))
            }
        }
    }

    /**
     * Checks signUp, login and user on every state, so one render can act on several steps.
     */
    override fun renderViewState(state: ViewState) {
        val progress = findViewById<View>(R.id.rl_progress)
        // Sign-up success leaves the progress visible and logs in with the prefixed email and the
        // current password.
        state.signUp?.let { result ->
            when (result) {
                is SignUpStatus.Loading -> progress.visibility = View.VISIBLE
                is SignUpStatus.Success ->
                    viewModel.handleEvent(ViewEvent.Login(sessionUtility.tenantPrefix() + "-" + email, password))
                is SignUpStatus.Error -> {
                    progress.visibility = View.GONE
                    UiHelper.showError(this, result.error.message)
                }
            }
        }
        state.login?.let { result ->
            when (result) {
                is LoginStatus.Loading -> progress.visibility = View.VISIBLE
                is LoginStatus.Success -> {
                    // If Gson yields null for the body, the block is skipped: nothing is saved and
                    // GetUser is not sent.
                    Gson().fromJson(result.json, LoginModel::class.java)?.let {
                        // The app-level token, id and name are set before the session is saved,
                        // and GetUser is sent only after both.
                        app.accessToken = it.accessToken
                        app.userId = it.userId
                        app.userName = it.name
                        sessionUtility.loginEmail = sessionUtility.tenantPrefix() + "-" + email
                        sessionUtility.saveLogin(it.token, password, it.refresh, "", it.userId, it.name)
                        viewModel.handleEvent(ViewEvent.GetUser)
                    }
                }
                is LoginStatus.Error -> {
                    progress.visibility = View.GONE
                    UiHelper.showError(this, result.error.message)
                }
            }
        }
        state.user?.let { result ->
            when (result) {
                is UserStatus.Loading -> progress.visibility = View.VISIBLE
                is UserStatus.Success -> {
                    progress.visibility = View.GONE
                    val user = Gson().fromJson(result.json, UserModel::class.java)
                    // Stores the parsed user's id and the raw JSON before Home opens.
                    sessionUtility.saveUser(user.id)
                    sessionUtility.saveUserJson(result.json)
                    val home = Intent(this, HomeActivity::class.java)
                    // NEW_TASK with CLEAR_TASK makes Home the only activity of a fresh task, so
                    // back cannot return to the sign-up screens.
                    home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Setting this to true makes HomeActivity.isReturningUser return false.
                    home.putExtra("IS_FROM_LOGIN_REGISTER", true)
                    home.putExtra("IS_SIGN_UP", true)
                    startActivity(home)
                    finish()
                }
                is UserStatus.Error -> {
                    progress.visibility = View.GONE
                    UiHelper.showError(this, result.error.message)
                }
            }
        }
    }
}
