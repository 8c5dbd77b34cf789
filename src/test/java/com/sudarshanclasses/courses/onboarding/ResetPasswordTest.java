/*
 * Tests the forgot-password path of the email/phone screen, which each test opens directly in
 * email mode through the IS_EMAIL_LOGIN extra. Clicking the subtitle with a well-formed address
 * opens a confirmation dialog. Pressing its positive button sends the reset request, and the
 * result appears as a dialog message; for a known address a mail holding a reset link is also
 * sent. A malformed address stops at a field error and no dialog opens.
 */
package com.sudarshanclasses.courses.onboarding;

import static com.sudarshanclasses.courses.onboarding.OnboardingTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.sudarshanclasses.courses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Reset the password from the email screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * The screen under test, rebuilt for each test by start() so each test types into a fresh
     * form.
     */
    private Activity screen;

    @Before
    public void start() throws Exception {
        waitForAppSettings();
        screen = Robolectric.buildActivity(EmailPhoneLoginActivity.class,
                new Intent(app(), EmailPhoneLoginActivity.class).putExtra("IS_EMAIL_LOGIN", true)).setup().get();
        // In email mode the subtitle holds the forgot-password text, and it is the control the
        // tests click.
        assertEquals(app().getString(R.string.forgotpassword), text(screen, R.id.txt_sub_title));
    }

    /**
     * confirmReset must run after the click that opens the confirmation dialog; it checks the
     * dialog's message and presses its positive button, which sends the request.
     */
    private void confirmReset() {
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.resetpasswordconfmsg),
                String.valueOf(((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void forgotPasswordMailsAResetLink() throws Exception {
        type(screen, R.id.edt_email, "meera.iyer@example.com");
        click(screen, R.id.txt_sub_title);
        confirmReset();
        // The confirmation text names the address the link was sent to.
        assertEquals("We have sent a link to reset your password to meera.iyer@example.com", waitForDialogMessage());
        // lastMail returns the mail sent to the address as JSON; its "text" field must hold the
        // reset-password link path.
        assertTrue(lastMail("meera.iyer@example.com").getString("text").contains("/reset-password?key="));
    }

    @Test
    public void invalidEmailAsksForAValidOne() {
        type(screen, R.id.edt_email, "meera.iyer");
        click(screen, R.id.txt_sub_title);
        // A malformed address is caught on the field itself, as the email layout's error.
        assertEquals(app().getString(R.string.valid_email_id_alert),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.input_layout_email)).getError()));
        // No dialog was shown, so the check stops before the confirmation step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unknownEmailShowsTheServersError() throws Exception {
        type(screen, R.id.edt_email, "nobody.here@example.com");
        click(screen, R.id.txt_sub_title);
        confirmReset();
        // For an address with no account, the server's error text is shown unchanged in a dialog.
        assertEquals("No account uses this email", waitForDialogMessage());
    }
}
