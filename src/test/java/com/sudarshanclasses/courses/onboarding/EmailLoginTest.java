/*
 * Robolectric tests of email and password login. Each test first waits for the app settings job,
 * then either opens the chooser and taps Email or starts the email screen directly. It types
 * credentials, submits, and polls for the activity that the screen starts or the dialog it shows.
 * The tests then check the saved session, the server's view of the user, or the fields of the next
 * screen. The helpers come from OnboardingTestSupport; the server's answers arrive off the main
 * thread, so every step that depends on them polls.
 */
package com.sudarshanclasses.courses.onboarding;

import static com.sudarshanclasses.courses.onboarding.OnboardingTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galridex.reader.activity.BillingDetailsActivity;
import com.galridex.reader.home.activities.HomeActivity;
import com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity;
import com.galridex.reader.onboarding.activities.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.sudarshanclasses.courses.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import onboarding.AuthRepository;
import utils.SessionUtility;

/** Log in with email and password, from the launcher's chooser to Home. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    @Before
    public void start() throws Exception {
        // The chooser's buttons depend on the loaded settings, so each test starts only after the
        // load has completed.
        waitForAppSettings();
    }

    /** From the chooser: "Email" opens the email screen in its email-login mode. */
    private Activity openEmailScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // click asserts that the button is shown before it clicks it.
        click(login, R.id.btn_login_email_small);
        Intent intent = nextStarted();
        assertEquals(EmailPhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The chooser must open the shared email/phone screen in email mode.
        assertTrue(intent.getBooleanExtra("IS_EMAIL_LOGIN", false));
        return launch(intent).get();
    }

    @Test
    public void emailAndPasswordLogInAndOpenHome() throws Exception {
        Activity screen = openEmailScreen();
        assertEquals(app().getString(R.string.enter_email), text(screen, R.id.txt_title));
        type(screen, R.id.edt_email, "asha.rao@example.com");
        type(screen, R.id.edt_password, "Asha#2024");
        click(screen, R.id.btn_submit);

        // The login answer comes from a background thread, so this polls for the next started
        // activity.
        Intent home = waitForStarted("Home after login");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("IS_FROM_LOGIN_REGISTER", false));
        // The login screen finishes itself once it has started Home.
        assertTrue(screen.isFinishing());

        SessionUtility session = SessionUtility.get(app());
        assertTrue(session.isLoggedIn());
        assertEquals("u1001", session.getUserId());
        assertEquals("asha.rao@example.com", session.getUserEmail());
        // the saved token is the server's: it fetches the user
        JSONObject user = new JSONObject(AuthRepositoryCalls.getUserJson());
        assertEquals("Asha", user.getString("fname"));
        // Starting Home from the intent the login produced checks that it sets up with that
        // intent.
        launch(home);
    }

    @Test
    public void chooserOpenedBeforeTheSettingsLandWaitsForThemThenEmailLoginWorks() throws Exception {
        // A test-only server path delays the settings answer by 1500 ms; the load started next is
        // therefore still pending when the chooser opens.
        http("PUT", "__test__/app/settings/delay", "{\"ms\":1500}");   // a slow network
        AuthRepository.INSTANCE.loadAppSettings(app());                  // as the app starts
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // While settings are pending the chooser shows its progress view; until then polls with
        // the looper running until it hides.
        assertTrue(login.findViewById(R.id.rl_progress).isShown());
        until("the chooser", () -> !login.findViewById(R.id.rl_progress).isShown());
        assertTrue(login.findViewById(R.id.btn_login_phone_number).isShown());
        assertTrue(login.findViewById(R.id.btn_login_google_small).isShown());

        click(login, R.id.btn_login_email_small);
        Activity screen = launch(nextStarted()).get();
        type(screen, R.id.edt_email, "kabir.das@example.com");
        type(screen, R.id.edt_password, "kabir-9090");
        click(screen, R.id.btn_submit);
        assertEquals(HomeActivity.class.getName(), waitForStarted("Home after login").getComponent().getClassName());
        assertEquals("u1005", SessionUtility.get(app()).getUserId());
    }

    @Test
    public void loginFromAReadyCartGoesOnToTheBillingDetails() throws Exception {
        // The cart flag is passed as the string "true", not a boolean.
        Activity screen = launch(new Intent(app(), EmailPhoneLoginActivity.class)
                .putExtra("IS_EMAIL_LOGIN", true).putExtra("IS_CART_READY", "true")).get();
        type(screen, R.id.edt_email, "meera.iyer@example.com");
        type(screen, R.id.edt_password, "Meera!2023");
        click(screen, R.id.btn_submit);

        Intent billing = waitForStarted("the billing details");
        assertEquals(BillingDetailsActivity.class.getName(), billing.getComponent().getClassName());
        Activity details = launch(billing).get();
        // The billing screen comes prefilled with the account's name, email and phone.
        assertEquals("Meera Iyer", text(details, R.id.edt_name));
        assertEquals("meera.iyer@example.com", text(details, R.id.edt_email));
        assertEquals("9876500003", text(details, R.id.edt_phone_number));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        Activity screen = openEmailScreen();
        type(screen, R.id.edt_email, "vikram.shah@example.com");
        type(screen, R.id.edt_password, "not-his-password");
        click(screen, R.id.btn_submit);

        assertEquals("Incorrect email or password", waitForDialogMessage());
        // A failed login starts no activity.
        assertNull(nextStarted());
        assertFalse(SessionUtility.get(app()).isLoggedIn());
    }

    @Test
    public void emptyOrInvalidEmailShowsTheCodesMessage() throws Exception {
        Activity screen = openEmailScreen();
        TextInputLayout emailLayout = screen.findViewById(R.id.input_layout_email);

        // The password is filled in, so the first error comes from the empty email field.
        type(screen, R.id.edt_password, "whatever1");
        click(screen, R.id.btn_submit);
        assertEquals(app().getString(R.string.please_enter_your_email), String.valueOf(emailLayout.getError()));

        // A string without "@" is non-empty but invalid, so it gives the second message.
        type(screen, R.id.edt_email, "asha.rao-at-example.com");
        click(screen, R.id.btn_submit);
        assertEquals(app().getString(R.string.valid_email_id_alert), String.valueOf(emailLayout.getError()));

        type(screen, R.id.edt_email, "asha.rao@example.com");
        // With a valid email and an emptied password, the error moves to the password field.
        type(screen, R.id.edt_password, "");
        click(screen, R.id.btn_submit);
        assertEquals(app().getString(R.string.please_enter_your_password),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.input_layout_password)).getError()));
        // None of the three rejected submits started an activity.
        assertNull(nextStarted());
    }
}
