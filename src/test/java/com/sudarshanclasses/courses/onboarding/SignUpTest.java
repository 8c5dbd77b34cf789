/*
 * Tests the chooser's login/sign-up toggle and creating accounts by email or by phone.
 * signUpChooser presses the toggle, checks that LoginActivity restarts with IS_SIGN_UP set while
 * the first instance finishes, and returns the relaunched chooser. Email sign-up fills
 * CreateNewAccountActivity and submits it. Phone sign-up runs the OTP flow with a number that has
 * no account. Created accounts are checked through the user JSON from AuthRepositoryCalls and the
 * session's user id; form errors are read from each TextInputLayout.
 */
package com.sudarshanclasses.courses.onboarding;

import static com.sudarshanclasses.courses.onboarding.OnboardingTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galridex.reader.home.activities.HomeActivity;
import com.galridex.reader.onboarding.activities.CreateNewAccountActivity;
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

import utils.SessionUtility;

/** The login / sign-up toggle, and sign-up by email or by phone. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void start() throws Exception {
        waitForAppSettings();
    }

    /**
     * The toggle does not switch mode in place: it starts a new LoginActivity and finishes the
     * current one, so the returned chooser is the relaunched one.
     */
    private Activity signUpChooser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_login_signup_label);
        Intent again = nextStarted();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        // The default false means this passes only if IS_SIGN_UP is actually set to true on the
        // intent.
        assertTrue(again.getBooleanExtra("IS_SIGN_UP", false));
        assertTrue(login.isFinishing());
        return launch(again).get();
    }

    @Test
    public void signUpByEmailCreatesTheAccountAndOpensHome() throws Exception {
        Activity chooser = signUpChooser();
        assertEquals(app().getString(R.string.sign_up_with_email), text(chooser, R.id.btn_login_email_big));
        // In sign-up mode the phone button is hidden, the terms line is shown, and the toggle
        // offers Login.
        assertFalse(chooser.findViewById(R.id.btn_login_phone_number).isShown());
        assertTrue(chooser.findViewById(R.id.txt_terms_and_privacy).isShown());
        assertEquals(app().getString(R.string.login), text(chooser, R.id.txt_login_signup));

        click(chooser, R.id.btn_login_email_big);
        Intent form = nextStarted();
        assertEquals(CreateNewAccountActivity.class.getName(), form.getComponent().getClassName());
        Activity screen = launch(form).get();
        type(screen, R.id.edt_name, "Priya Nair");
        type(screen, R.id.edt_email, "priya.nair@example.com");
        type(screen, R.id.edt_password, "priya-pass-1");
        click(screen, R.id.btn_get_started);

        Intent home = waitForStarted("Home after sign-up");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // getUserJson gives the stored user record as JSON text, which reflects the account just
        // created.
        JSONObject user = new JSONObject(AuthRepositoryCalls.getUserJson());
        assertEquals("priya.nair@example.com", user.getString("email"));
        // The first name is taken from the full name typed: "Priya Nair" becomes fname "Priya".
        assertEquals("Priya", user.getString("fname"));
        // The session holds the new account's id, read from the same record.
        assertEquals(user.getString("id"), SessionUtility.get(app()).getUserId());
    }

    @Test
    public void theToggleLeadsBackToLogin() throws Exception {
        Activity chooser = signUpChooser();
        click(chooser, R.id.ll_login_signup_label);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default true means this passes only if the extra is present and explicitly false.
        assertFalse(login.getBooleanExtra("IS_SIGN_UP", true));
        Activity again = launch(login).get();
        // Back in login mode the phone button shows again.
        assertTrue(again.findViewById(R.id.btn_login_phone_number).isShown());
    }

    @Test
    public void signUpByPhoneCreatesTheAccountForANewNumber() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_phone_number);
        Intent intent = nextStarted();
        assertEquals(EmailPhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = launch(intent).get();
        // This number has no account, so entering the right OTP creates one instead of logging in.
        type(screen, R.id.edt_phone_number, "9123400077");
        click(screen, R.id.btn_submit);
        until("the OTP field", () -> screen.findViewById(R.id.otp_view).isShown());
        type(screen, R.id.otp_view, lastSmsCode("+919123400077"));

        Intent home = waitForStarted("Home after sign-up by phone");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        JSONObject user = new JSONObject(AuthRepositoryCalls.getUserJson());
        // The stored phone joins the default dialling code to the digits: "9123400077" becomes
        // "+919123400077".
        assertEquals("+919123400077", user.getString("phone"));
    }

    @Test
    public void formRulesAndTakenEmail() throws Exception {
        Activity chooser = signUpChooser();
        click(chooser, R.id.btn_login_email_big);
        Activity screen = launch(nextStarted()).get();

        // Submitting the empty form shows the missing-name error on the name field.
        click(screen, R.id.btn_get_started);
        assertEquals(app().getString(R.string.please_enter_your_name),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.input_layout_name)).getError()));
        type(screen, R.id.edt_name, "Asha Rao");
        type(screen, R.id.edt_email, "asha.rao@example.com");
        // A five-character password is rejected locally as too short, before any request.
        type(screen, R.id.edt_password, "12345");
        click(screen, R.id.btn_get_started);
        assertEquals(app().getString(R.string.password_too_short),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.input_layout_password)).getError()));

        type(screen, R.id.edt_password, "another-pass");
        click(screen, R.id.btn_get_started);
        // A well-formed form with an address already in use reaches the server, whose message is
        // shown in a dialog.
        assertEquals("An account with this email already exists", waitForDialogMessage());
        // The refused sign-up starts no activity.
        assertNull(nextStarted());
    }
}
