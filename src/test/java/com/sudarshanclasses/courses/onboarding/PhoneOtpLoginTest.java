/*
 * Drives phone-number login under Robolectric from the login chooser through the email/phone
 * screen to Home. The sendCodeTo helpers open the screen, optionally pick a country, submit a
 * number and wait for the OTP field. Each test then reads the code sent to that number with
 * lastSmsCode and types it into the OTP field. Success is checked by the next started intent
 * naming HomeActivity and by the user id SessionUtility holds. Refusals are checked by toasts, by
 * dialog messages and by no activity being started.
 */
package com.sudarshanclasses.courses.onboarding;

import static com.sudarshanclasses.courses.onboarding.OnboardingTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galridex.reader.home.activities.HomeActivity;
import com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity;
import com.galridex.reader.onboarding.activities.LoginActivity;
import com.sudarshanclasses.courses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;


import utils.SessionUtility;

/** Log in with a phone number and the OTP that the server texts to it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOtpLoginTest {

    /**
     * Runs before each test, so no screen is built until waitForAppSettings has returned.
     */
    @Before
    public void start() throws Exception {
        waitForAppSettings();
    }

    /** From the chooser: "Log in with phone number", then the number (India, +91) and Next. */
    private Activity sendCodeTo(String number) throws Exception {
        // A null country skips the code picker, so its default is kept; the tests using this
        // overload expect "+91" in the title afterwards.
        return sendCodeTo(null, number);
    }

    /** As above, with the country picked from the code picker's list first. */
    private Activity sendCodeTo(String country, String number) throws Exception {
        // setup() takes the chooser through create, start and resume, so its buttons are laid out
        // and clickable.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_phone_number);
        // The click only records the started intent; the screen is built from that intent below so
        // it receives whatever extras the chooser put on it.
        Intent intent = nextStarted();
        assertEquals(EmailPhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = launch(intent).get();
        // The enter-phone-number title confirms the screen opened in phone mode before anything is
        // typed.
        assertEquals(app().getString(R.string.enter_phone_number), text(screen, R.id.txt_title));
        if (country != null) {
            click(screen, R.id.ccp);
            ShadowAlertDialog countries = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            // The label must match a dialog item exactly; indexOf returns -1 for a label that is
            // not in the list.
            countries.clickOnItem(Arrays.asList(countries.getItems()).indexOf(country));
        }
        type(screen, R.id.edt_phone_number, number);
        click(screen, R.id.btn_submit);
        // The OTP field appears only after the send request finishes, so this waits on the
        // condition instead of checking it once.
        until("the OTP field", () -> screen.findViewById(R.id.otp_view).isShown());
        return screen;
    }

    @Test
    public void phoneAndTextedCodeLogInAndOpenHome() throws Exception {
        Activity screen = sendCodeTo("9876500001");
        // The title puts the dialling code and the number on a new line, separated by a space:
        // "\n+91 9876500001" for the default country.
        assertEquals(app().getString(R.string.otp_sent_to, "\n+91 9876500001"), text(screen, R.id.txt_title));
        // Once the code is sent the phone-number row is gone rather than just hidden, so the
        // number can no longer be edited.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_phone_number).getVisibility());

        // the full code completes the OTP field, which submits it
        type(screen, R.id.otp_view, lastSmsCode("+919876500001"));
        // Verification finishes asynchronously, so the test waits for the next started intent
        // instead of reading it at once.
        Intent home = waitForStarted("Home after OTP login");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The stored session id shows that the account bound to this number is the one logged in.
        assertEquals("u1001", SessionUtility.get(app()).getUserId());
    }

    @Test
    public void aPickedCountryCodeLogsInItsNumber() throws Exception {
        // With "+1" picked, the same digits are sent and shown as "+1 4155550123", and the SMS is
        // looked up under "+14155550123".
        Activity screen = sendCodeTo("United States (+1)", "4155550123");
        assertEquals(app().getString(R.string.otp_sent_to, "\n+1 4155550123"), text(screen, R.id.txt_title));
        type(screen, R.id.otp_view, lastSmsCode("+14155550123"));
        assertEquals(HomeActivity.class.getName(), waitForStarted("Home after OTP login").getComponent().getClassName());
        assertEquals("u1005", SessionUtility.get(app()).getUserId());
    }

    @Test
    public void severalAccountsOnOneNumberAskForTheEmail() throws Exception {
        Activity screen = sendCodeTo("9876500003");
        type(screen, R.id.otp_view, lastSmsCode("+919876500003"));
        // When more than one account shares the number, the screen asks for an email in place of
        // logging in.
        until("the email question", () -> screen.findViewById(R.id.input_layout_email).isShown());
        assertTrue(text(screen, R.id.txt_title).startsWith(app().getString(R.string.multiple_accounts_associated)));
        assertFalse(screen.findViewById(R.id.otp_view).isShown());
        // Nothing has started yet; the login waits for the email that picks one of the accounts.
        assertNull(nextStarted());

        // The email chooses which of the accounts on this number is logged in, here the one whose
        // id is checked below.
        type(screen, R.id.edt_email, "meera.family@example.com");
        click(screen, R.id.btn_submit);
        Intent home = waitForStarted("Home after choosing the account");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("u1004", SessionUtility.get(app()).getUserId());
    }

    @Test
    public void resendComesAfterTheCountdownAndSendsANewCode() throws Exception {
        Activity screen = sendCodeTo("9876500002");
        String first = lastSmsCode("+919876500002");
        // The resend countdown starts at 30 seconds, shown as minutes and seconds ("00:30").
        assertEquals(app().getString(R.string.resend_code_in_sec, "00:30"), text(screen, R.id.txt_sub_title));

        // Advancing the main looper 31 seconds, one past the countdown, lets the timer finish so
        // the subtitle turns into the resend link.
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(app().getString(R.string.resend_code), text(screen, R.id.txt_sub_title));
        // The subtitle itself acts as the resend button once the countdown is over.
        click(screen, R.id.txt_sub_title);
        // The toast is polled for because the resend request answers asynchronously.
        until("the resent code", () -> latestToast() != null
                && latestToast().startsWith(app().getString(R.string.otp_sent_successfully_to)));
        String second = lastSmsCode("+919876500002");
        // The resend makes a new code, so the code read before it differs from the one read after.
        assertNotEquals(first, second);
        // the countdown runs again before another resend
        assertEquals(app().getString(R.string.resend_code_in_sec, "00:30"), text(screen, R.id.txt_sub_title));

        // the new code logs in (the resend did not leave the screen re-sending)
        type(screen, R.id.otp_view, second);
        // Home opening proves the second code was accepted and the screen was not left in a
        // re-sending state.
        Intent home = waitForStarted("Home after the resent code");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("u1002", SessionUtility.get(app()).getUserId());
    }

    @Test
    public void wrongOrShortCodeIsRefused() throws Exception {
        Activity screen = sendCodeTo("9876500001");
        // Two digits do not complete the OTP field, so nothing is submitted until the button is
        // clicked, and the screen refuses it with the invalid-OTP toast.
        type(screen, R.id.otp_view, "12");
        click(screen, R.id.btn_submit);
        assertEquals(app().getString(R.string.invalid_otp), latestToast());

        String code = lastSmsCode("+919876500001");
        // A wrong code that can never equal the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";
        type(screen, R.id.otp_view, wrong);
        // A full-length wrong code is submitted and refused by the server, whose message shows in
        // a dialog.
        assertEquals("Invalid OTP", waitForDialogMessage());
        // The refused code leaves the user on the screen, with no Home started.
        assertNull(nextStarted());
    }

    @Test
    public void emptyOrShortNumberIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_phone_number);
        // Unlike sendCodeTo, this launches without checking the title, since only the number
        // checks are tested.
        Activity screen = launch(nextStarted()).get();
        // An empty number is refused with its own toast before any request is sent.
        click(screen, R.id.btn_submit);
        assertEquals(app().getString(R.string.please_enter_your_mobile_number), latestToast());
        // Four digits are too short and get the separate valid-number toast.
        type(screen, R.id.edt_phone_number, "9876");
        click(screen, R.id.btn_submit);
        assertEquals(app().getString(R.string.please_enter_a_valid_mobile_number), latestToast());
        // Neither refusal sends a code, so the OTP field never appears.
        assertFalse(screen.findViewById(R.id.otp_view).isShown());
    }
}
