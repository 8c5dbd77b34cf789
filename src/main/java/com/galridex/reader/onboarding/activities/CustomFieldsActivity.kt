/*
 * Builds a name and email form in code, prefilled from the intent, then runs sign-up, social login
 * and a user fetch in sequence through OnBoardingViewModel. The provider group from the intent
 * decides which credentials go into the sign-up JSON. The same group and credential extras are
 * reused for the social login. Each success sends the next event, each error hides the progress
 * and shows its message, and the user fetch's success opens Home in a new task.
 */
package com.galridex.reader.onboarding.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.mvi.BaseMviActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.sudarshanclasses.courses.R
import app.notifications.AppUtils
import models.UserModel
import onboarding.LoginResponse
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
 * The sign-up form that a social login of a new person leads to (extras group, FNAME, EMAIL_ID and
 * the provider's userID/accessToken or id_token/auth_code): the person checks name and email, the
 * account is created with the provider's identity, and the social login then opens Home.
 */
class CustomFieldsActivity : BaseMviActivity<ViewState, ViewEvent, OnBoardingViewModel>() {

    override val viewModel: OnBoardingViewModel by viewModels()

    /**
     * Set in onCreate before the button gets its listener, so submit() always finds them
     * initialized.
     */
    private lateinit var nameInput: TextInputEditText
    private lateinit var emailInput: TextInputEditText
    private lateinit var nameLayout: TextInputLayout
    private lateinit var emailLayout: TextInputLayout
    /**
     * Read from the intent on each access; it may be null if the opener sent none.
     */
    private val group get() = intent.getStringExtra("group")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_fields)
        findViewById<AppCompatTextView>(R.id.txt_title).text =
            app.getLocalizedString(R.string.complete_your_profile, "complete_your_profile")
        findViewById<AppCompatTextView>(R.id.txt_sub_title).text =
            app.getLocalizedString(R.string.complete_your_profile_remark, "complete_your_profile_remark")
        val fields = findViewById<LinearLayoutCompat>(R.id.ll_main)
        // Both fields are added to ll_main in code, name first and then email, so they appear in
        // that order.
        nameLayout = TextInputLayout(this)
        nameLayout.hint = app.getLocalizedString(R.string.full_name, "full_name")
        nameInput = TextInputEditText(nameLayout.context)
        // A missing FNAME or EMAIL_ID extra leaves its field empty.
        nameInput.setText(intent.getStringExtra("FNAME"))
        nameLayout.addView(nameInput)
        fields.addView(nameLayout)
        emailLayout = TextInputLayout(this)
        emailLayout.hint = app.getLocalizedString(R.string.email, "email")
        emailInput = TextInputEditText(emailLayout.context)
        emailInput.setText(intent.getStringExtra("EMAIL_ID"))
        emailLayout.addView(emailInput)
        fields.addView(emailLayout)
        findViewById<MaterialButton>(R.id.btn_submit).text = app.getLocalizedString(R.string.signup_, "signup_")
        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        val name = nameInput.text.toString().trim()
        val email = emailInput.text.toString().trim()
        nameLayout.error = null
        emailLayout.error = null
        // Returns at the first failure, so at most one field shows an error per attempt; unlike
        // email sign-up, no password is asked for.
        if (name.isEmpty()) {
            nameLayout.error = app.getLocalizedString(R.string.please_enter_your_name, "please_enter_your_name")
            return
        }
        if (!AppUtils.isValidEmail(email)) {
            emailLayout.error = app.getLocalizedString(R.string.valid_email_id_alert, "valid_email_id_alert")
            return
        }
        val json = JSONObject()
        // type and group carry the same value from the intent.
        json.put("type", group)
        json.put("email", sessionUtility.tenantPrefix() + "-" + email)
        json.put("fname", name)
        json.put("group", group)
        // Only "fb" sends accessToken and userID, while any other group, null included, sends
        // id_token and auth_code. org.json's put with a null value removes the key, so a missing
        // extra leaves its field out of the body.
        if (group == "fb") {
            json.put("accessToken", intent.getStringExtra("accessToken"))
            json.put("userID", intent.getStringExtra("userID"))
        } else {
            json.put("id_token", intent.getStringExtra("id_token"))
            json.put("auth_code", intent.getStringExtra("auth_code"))
        }
        // The intent goes through GenUtil.addSignUpParams together with the JSON, as in email
        // sign-up.
        viewModel.handleEvent(ViewEvent.SignUp(GenUtil.addSignUpParams(json, intent).toString()))
    }

    override fun renderViewState(state: ViewState) {
        val progress = findViewById<View>(R.id.rl_progress)
        // On sign-up success the social login gets the group and all four credential extras
        // whatever the group, with absent ones passed as null.
        state.signUp?.let { result ->
            when (result) {
                is SignUpStatus.Loading -> progress.visibility = View.VISIBLE
                is SignUpStatus.Success -> viewModel.handleEvent(
                    ViewEvent.SocialLogin(
                        group, intent.getStringExtra("userID"), intent.getStringExtra("accessToken"),
                        intent.getStringExtra("id_token"), intent.getStringExtra("auth_code")
                    )
                )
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
                    val login = Gson().fromJson(result.json, LoginResponse::class.java)
                    // The token goes both to saveLogin and to setLoginToken, and GetUser is sent
                    // only after both.
                    sessionUtility.saveLogin(login.token(), group, login.refresh(), "", login.userName(), login.phone())
                    sessionUtility.setLoginToken(login.token())
                    viewModel.handleEvent(ViewEvent.GetUser)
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
                    // The parsed user's id and the raw JSON are stored before Home opens.
                    sessionUtility.saveUser(Gson().fromJson(result.json, UserModel::class.java).id)
                    sessionUtility.saveUserJson(result.json)
                    val home = Intent(this, HomeActivity::class.java)
                    // Home becomes the only activity of a new task, so back cannot return to this
                    // form.
                    home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Beyond the email flow's extras, Home also receives IS_SOCIAL_LOGIN and the
                    // group; IS_FROM_LOGIN_REGISTER set to true makes isReturningUser return
                    // false.
                    home.putExtra("IS_FROM_LOGIN_REGISTER", true)
                    home.putExtra("IS_SOCIAL_LOGIN", true)
                    home.putExtra("IS_SIGN_UP", true)
                    home.putExtra("group", group)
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
