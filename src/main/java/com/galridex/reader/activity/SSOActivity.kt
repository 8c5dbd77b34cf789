package com.galridex.reader.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import utils.SessionUtility

/**
 * Single sign-on: the organisation's own login page (extra URL, else the app's ssoLoginUrl);
 * after a logout it first opens the logout page (extra LOGOUT_URL).
 */
class SSOActivity : AppCompatActivity() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        val page = intent.getStringExtra("LOGOUT_URL") ?: intent.getStringExtra("URL")
            ?: SessionUtility.get(this).getString("ssoLoginUrl")
        webView.loadUrl(page)
    }
}
