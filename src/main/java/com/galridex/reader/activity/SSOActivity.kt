package com.galridex.reader.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.notifications.Analytics2
import com.galridex.reader.home.activities.HomeActivity
import com.google.gson.Gson
import kotlinx.coroutines.launch
import load.LoadResult
import models.UserModel
import onboarding.AuthRepository
import utils.SessionUtility
import utils.UiUtils

/**
 * Single sign-on: the organisation's own login page (extra URL, else the app's ssoLoginUrl);
 * after a logout it first opens the logout page (extra LOGOUT_URL), which goes on to the login page.
 * A sign-in comes back to the callback address with the tokens: the session is saved, the user
 * fetched, and the app goes on as after any login (Home at GO_TO_TAB, or the billing details when
 * IS_CART_READY is "true").
 */
class SSOActivity : AppCompatActivity() {

    lateinit var webView: WebView

    private val callback = "exampleapp://sso.example"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!url.startsWith(callback)) return false
                val back = Uri.parse(url)
                signIn(back.getQueryParameter("token"), back.getQueryParameter("refresh"))
                return true
            }
        }
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        val page = intent.getStringExtra("LOGOUT_URL") ?: intent.getStringExtra("URL")
            ?: SessionUtility.get(this).getString("ssoLoginUrl")
        webView.loadUrl(page)
    }

    private fun signIn(token: String?, refresh: String?) {
        val session = SessionUtility.get(this)
        session.saveLogin(token, "sso", refresh, "", null, null)
        lifecycleScope.launch {
            val user = AuthRepository.getUser()
            if (user !is LoadResult.Success) {
                UiUtils.showMessage((user as LoadResult.Error).message)
                return@launch
            }
            session.saveUser(Gson().fromJson(user.value, UserModel::class.java).id)
            session.saveUserJson(user.value)
            Analytics2.onLogin()
            if (intent.getStringExtra("IS_CART_READY") == "true") {
                startActivity(Intent(this@SSOActivity, BillingDetailsActivity::class.java))
            } else {
                startActivity(Intent(this@SSOActivity, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("IS_FROM_LOGIN_REGISTER", true)
                    .putExtra("GO_TO_TAB", intent.getStringExtra("GO_TO_TAB")))
            }
            finish()
        }
    }
}
