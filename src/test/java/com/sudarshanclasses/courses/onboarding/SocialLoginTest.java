/*
 * Tests Google and Facebook login from the chooser for both known and new people. googleLoginAs
 * installs a browser, clicks the Google button and checks the ACTION_VIEW page URL. It fetches
 * that page with http() for a chosen account and hands the returned deep link back to the same
 * LoginActivity through newIntent. Facebook tests queue a token with answerNextLoginWith before
 * clicking. A test that changes app settings stores what setAppSettings returned, and @After
 * passes that back.
 */
package com.sudarshanclasses.courses.onboarding;

import static com.sudarshanclasses.courses.onboarding.OnboardingTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.galridex.reader.home.activities.HomeActivity;
import com.galridex.reader.onboarding.activities.CustomFieldsActivity;
import com.galridex.reader.onboarding.activities.LoginActivity;
import com.sudarshanclasses.courses.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utils.SessionUtility;

/**
 * Google login (its page in the browser, back through the app's deep link) and Facebook login
 * (the SDK stand-in), for a known person (-> Home) and a new one (-> sign-up, then Home).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /**
     * Null unless a test changed the app settings; restore() only acts when it is set, so settings
     * changed by one test do not carry into later ones.
     */
    private JSONObject changedSettings;

    @Before
    public void start() throws Exception {
        waitForAppSettings();
    }

    @After
    public void restore() throws Exception {
        // Runs after each test, including failed ones, so the restore happens even when an
        // assertion stops a test early.
        if (changedSettings != null) setAppSettings(changedSettings);
    }

    /** The device has a browser (for Google's page). */
    private void installBrowser() throws Exception {
        // A browser activity whose filter takes VIEW for http and https, so the Google page intent
        // has an activity to resolve to.
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("http");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** Google login: the chooser opens Google's page; the person picks an account; the page comes back. */
    private ActivityController<LoginActivity> googleLoginAs(String account) throws Exception {
        installBrowser();
        // The controller is kept, not just the activity, because the deep link must be delivered
        // to this same instance with newIntent.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        click(controller.get(), R.id.btn_login_google_small);
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        String url = page.getDataString();
        // The page URL carries the app's deep-link scheme as redirectUri, which is how the login
        // comes back to the app.
        assertTrue(url, url.contains("/t/public/google/authenticate?redirectUri=exampleapp://login.example"));
        // Cutting the api_root prefix off the page URL leaves the relative path that http() takes;
        // the account parameter picks the person signing in.
        String back = http("GET", url.substring(app().getString(R.string.api_root).length())
                + "&account=" + account, null);
        // The response is the redirect back into the app, carrying an id_token in its query.
        assertTrue(back, back.startsWith("exampleapp://login.example?id_token="));
        // Delivering the deep link as a new intent plays the browser returning to the running
        // chooser, which then signs in with the token.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        return controller;
    }

    @Test
    public void googleLoginOfAKnownPersonOpensHome() throws Exception {
        googleLoginAs("kabir.das@example.com");
        Intent home = waitForStarted("Home after Google login");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default true means a known person passes only if IS_SOCIAL_LOGIN is set to false.
        assertFalse(home.getBooleanExtra("IS_SOCIAL_LOGIN", true));
        assertEquals("u1005", SessionUtility.get(app()).getUserId());
    }

    @Test
    public void googleLoginOfANewPersonSignsUpThenOpensHome() throws Exception {
        googleLoginAs("nisha.verma@example.com");
        Intent home = waitForStarted("Home after Google sign-up");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A new person is signed up first, so Home is told it came from a social login and which
        // group ("google").
        assertTrue(home.getBooleanExtra("IS_SOCIAL_LOGIN", false));
        assertEquals("google", home.getStringExtra("group"));
        JSONObject user = new JSONObject(AuthRepositoryCalls.getUserJson());
        assertEquals("nisha.verma@example.com", user.getString("email"));
        assertEquals("Nisha", user.getString("fname"));
    }

    @Test
    public void facebookLoginOfANewPersonSignsUpWithTheFacebookTokenThenOpensHome() throws Exception {
        // The queued token is what the next Facebook login returns; the token is used for sign-up,
        // and the expected email comes back with the created user.
        LoginManager.getInstance().answerNextLoginWith(new AccessToken("EAAB-rohan-token", "app", "fb-8008"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_facebook_small);
        Intent home = waitForStarted("Home after Facebook sign-up");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A Facebook sign-up marks Home with the group "fb".
        assertEquals("fb", home.getStringExtra("group"));
        assertEquals("rohan.mehta@example.com", new JSONObject(AuthRepositoryCalls.getUserJson()).getString("email"));
    }

    @Test
    public void facebookLoginOfAKnownPersonOpensHome() throws Exception {
        // A token linked to an existing account logs that account in instead of creating one.
        LoginManager.getInstance().answerNextLoginWith(new AccessToken("EAAB-kabir-token", "app", "fb-5005"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_facebook_small);
        Intent home = waitForStarted("Home after Facebook login");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("u1005", SessionUtility.get(app()).getUserId());
    }

    @Test
    public void cancelledFacebookLoginStaysOnTheChooser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_facebook_small);
        // Nothing is queued with answerNextLoginWith here; the test waits 300 ms and drains the
        // main looper so any late callback has run before checking.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
        // The chooser stays open, no screen starts, and no one is logged in.
        assertFalse(SessionUtility.get(app()).isLoggedIn());
    }

    @Test
    public void newPersonWithOtherOrganisationsFillsTheSignUpForm() throws Exception {
        // One enabled organisation in the settings sends a new social user to the sign-up form
        // instead of straight to Home.
        changedSettings = setAppSettings(new JSONObject()
                .put("orgs", new JSONObject().put("items", new org.json.JSONArray().put(new JSONObject().put("enabled", true)))));
        googleLoginAs("tara.singh@example.com");
        Intent form = waitForStarted("the sign-up form");
        assertEquals(CustomFieldsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("tara.singh@example.com", form.getStringExtra("EMAIL_ID"));
        // The form receives the full name ("Tara Singh") from the Google account, not just the
        // first name.
        assertEquals("Tara Singh", form.getStringExtra("FNAME"));

        android.app.Activity screen = launch(form).get();
        // Submitting the form with only the prefilled values is enough to create the account.
        click(screen, R.id.btn_submit);
        Intent home = waitForStarted("Home after the sign-up form");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tara.singh@example.com", new JSONObject(AuthRepositoryCalls.getUserJson()).getString("email"));
    }
}
