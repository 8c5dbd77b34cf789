/*
 * Tests three chooser behaviours that app settings or launch extras switch on. With ssoEnabled,
 * LoginActivity finishes at once and forwards to SSOActivity. The test then plays the browser
 * against the SSO page with http() and feeds the callback URL to that screen's WebViewClient. With
 * skipSignUpWelcomeScreen, Skip opens Home directly. The terms line's two ClickableSpans open
 * WebviewActivity pages, whose URL follows customDomain. Changed settings are handed back to
 * setAppSettings after each test.
 */
package com.sudarshanclasses.courses.onboarding;

import static com.sudarshanclasses.courses.onboarding.OnboardingTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galridex.reader.activity.SSOActivity;
import com.galridex.reader.activity.WebviewActivity;
import com.galridex.reader.home.activities.HomeActivity;
import com.galridex.reader.onboarding.activities.LoginActivity;
import com.sudarshanclasses.courses.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.SessionUtility;

/** SSO redirect when the app's settings enable it; Skip -> Home; the terms and privacy links. */
@RunWith(RobolectricTestRunner.class)
public class SsoSkipTermsTest {

    /**
     * Set only by tests that change settings; restore() hands it back to setAppSettings so later
     * tests see the settings as they were.
     */
    private JSONObject changedSettings;

    @Before
    public void start() throws Exception {
        waitForAppSettings();
    }

    @After
    public void restore() throws Exception {
        if (changedSettings != null) setAppSettings(changedSettings);
    }

    @Test
    public void ssoEnabledSignsInOnTheSsoPageAndOpensHome() throws Exception {
        // With SSO on, the chooser never shows its own buttons; it forwards straight away.
        changedSettings = setAppSettings(new JSONObject().put("ssoEnabled", true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("GO_TO_TAB", "STORE")).setup().get();
        // The chooser finishes during setup, so it has already handed off to the SSO screen.
        assertTrue(login.isFinishing());
        Intent sso = nextStarted();
        assertEquals(SSOActivity.class.getName(), sso.getComponent().getClassName());
        // GO_TO_TAB is passed through to the SSO screen so it can reach Home later.
        assertEquals("STORE", sso.getStringExtra("GO_TO_TAB"));

        SSOActivity page = (SSOActivity) launch(sso).get();
        // The SSO screen's web view loads api_root plus "sso/login".
        assertEquals(app().getString(R.string.api_root) + "sso/login", shadowOf(page.webView).getLastLoadedUrl());

        // the user's browser: the page's form, refused with a wrong password, then signed in
        assertTrue(http("GET", "sso/login", null).contains("<form"));
        JSONObject form = new JSONObject().put("email", "kabir.das@example.com").put("password", "wrong-pass");
        assertTrue(http("POST", "sso/login", form.toString()).contains("Incorrect email or password"));
        // form.put changes the same JSON object, so only the password differs from the refused
        // attempt; the response to the correct login is the callback URL.
        String back = http("POST", "sso/login", form.put("password", "kabir-9090").toString());
        // the callback's page load, through the screen's own WebViewClient
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, back));
        Intent home = waitForStarted("Home after the SSO sign-in");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The tab asked for at the chooser reaches Home after the SSO round trip.
        assertEquals("STORE", home.getStringExtra("GO_TO_TAB"));
        assertEquals("u1005", SessionUtility.get(app()).getUserId());
        // The SSO screen closes once Home is started.
        assertTrue(page.isFinishing());
    }

    @Test
    public void skipOpensHome() throws Exception {
        // This setting hides the login/sign-up toggle and enables Skip.
        changedSettings = setAppSettings(new JSONObject().put("skipSignUpWelcomeScreen", true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.ll_login_signup_label).isShown());
        click(login, R.id.txt_skip_login);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is told it was opened from the login/register flow, and the chooser finishes.
        assertTrue(home.getBooleanExtra("IS_FROM_LOGIN_REGISTER", false));
        assertTrue(login.isFinishing());
        // Launching Home with the received intent checks that it can start from it.
        launch(home);
    }

    /**
     * Collects every ClickableSpan across the whole terms text; the view must be shown, which the
     * chooser does in sign-up mode.
     */
    private ClickableSpan[] termsLinks(LoginActivity login) {
        TextView terms = login.findViewById(R.id.txt_terms_and_privacy);
        assertTrue(terms.isShown());
        Spanned text = (Spanned) terms.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("IS_SIGN_UP", true)).setup().get();
        ClickableSpan[] links = termsLinks(login);
        // The terms line holds exactly two links; the tests treat the first as terms of use and
        // the second as the privacy policy.
        assertEquals(2, links.length);

        // Spans are clicked directly because Robolectric does not route text touches to spans.
        links[0].onClick(login.findViewById(R.id.txt_terms_and_privacy));
        Intent terms = nextStarted();
        assertEquals(WebviewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://static.example/pages/sudarshan/termsofuse.html", terms.getStringExtra("URL"));
        // The page title comes from the terms-of-use string resource.
        assertEquals(app().getString(R.string.termsofuse), terms.getStringExtra("TITLE"));

        links[1].onClick(login.findViewById(R.id.txt_terms_and_privacy));
        Intent privacy = nextStarted();
        assertEquals("https://static.example/pages/sudarshan/privacypolicy.html", privacy.getStringExtra("URL"));
        launch(privacy);
    }

    @Test
    public void customDomainLinksPointAtTheDomain() throws Exception {
        changedSettings = setAppSettings(new JSONObject().put("customDomain", true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("IS_SIGN_UP", true)).setup().get();
        termsLinks(login)[0].onClick(login.findViewById(R.id.txt_terms_and_privacy));
        String root = app().getString(R.string.api_root);
        // The last character of api_root is dropped before appending "/termsofuse?mobile", so a
        // root ending in "/" joins the path with a single slash.
        assertEquals(root.substring(0, root.length() - 1) + "/termsofuse?mobile", nextStarted().getStringExtra("URL"));
    }
}
