/*
 * Tests the email/phone screen's verify modes, opened by intent extras for an account already
 * signed in through ChatTestSupport. Verify-phone opens with the number and country prefilled;
 * submitting sends a code. In one test the code comes in through Play services' SMS retriever: a
 * broadcast with a consent intent, a result carrying the SMS text, and the screen filling and
 * submitting the code. Verify-email reads the mailed code and types it. Success is checked by the
 * screen finishing, a toast, and the verified flags in the stored user JSON.
 */
package com.sudarshanclasses.courses.onboarding;

import static com.sudarshanclasses.courses.onboarding.OnboardingTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.sudarshanclasses.courses.R;
import com.sudarshanclasses.courses.chat.ChatTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import utils.SessionUtility;

/**
 * The verify-phone and verify-email modes of the email/phone screen (entered by its intent
 * extras, as the profile screens open it), with the SMS code filled in by Play services' SMS
 * retriever.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Before
    public void start() throws Exception {
        waitForAppSettings();
    }

    /**
     * Signs in an existing account first, then opens verify-phone mode with the number and country
     * prefilled and sends the code, returning once the OTP field shows.
     */
    private Activity verifyPhoneScreen() throws Exception {
        ChatTestSupport.signIn("dev.patel@example.com", "dev-patel-6");
        Activity screen = Robolectric.buildActivity(EmailPhoneLoginActivity.class,
                new Intent(app(), EmailPhoneLoginActivity.class).putExtra("IS_VERIFY_PHONE", true)
                        .putExtra("PHONE_NUMBER", "9876500042").putExtra("CCP", "IN")).setup().get();
        assertEquals(app().getString(R.string.verify_phone_label), text(screen, R.id.txt_title));
        // The number from the PHONE_NUMBER extra is already in the field, so submitting needs no
        // typing.
        assertEquals("9876500042", text(screen, R.id.edt_phone_number));
        click(screen, R.id.btn_submit);
        until("the OTP field", () -> screen.findViewById(R.id.otp_view).isShown());
        return screen;
    }

    @Test
    public void verifyPhoneWithTheCodeThatTheSmsRetrieverFillsIn() throws Exception {
        Activity screen = verifyPhoneScreen();
        // Play services (which holds the retriever's send permission) hands the app the consent
        // intent for the SMS that came in
        shadowOf(app()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The screen must start this consent intent for a result; the test later compares the
        // started intent's action with it.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        // Draining the main looper runs the broadcast receiver, which starts the consent intent
        // for a result.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(screen);
        // Only a startActivityForResult call is recorded here, so this also checks that the
        // consent screen was started that way.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(consent.getAction(), asked.intent.getAction());
        // the user allows it: the SMS text comes back, its code fills the OTP field and is submitted
        shadow.receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, lastSms("+919876500042")));

        // The screen closes by itself once the phone is verified.
        until("verified", screen::isFinishing);
        assertEquals(app().getString(R.string.phone_verified_successfully), latestToast());
        JSONObject user = new JSONObject(AuthRepositoryCalls.getUserJson());
        assertTrue(user.getBoolean("phoneVerified"));
        assertEquals("+919876500042", user.getString("phone"));
        // The session's user detail is updated too, not only the stored user record.
        assertEquals("+919876500042", SessionUtility.get(app()).userDetail("phone"));
    }

    @Test
    public void wrongCodeDoesNotVerifyThePhone() throws Exception {
        Activity screen = verifyPhoneScreen();
        String code = lastSmsCode("+919876500042");
        // A code that cannot match the real one: "1111" when it is "0000", otherwise "0000".
        type(screen, R.id.otp_view, code.equals("0000") ? "1111" : "0000");
        // the server checks the code
        assertEquals("Invalid OTP", waitForDialogMessage());
        // After the refusal the screen stays open, so the user can try again.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void verifyEmailWithTheMailedCode() throws Exception {
        ChatTestSupport.signIn("dev.patel@example.com", "dev-patel-6");
        Activity screen = Robolectric.buildActivity(EmailPhoneLoginActivity.class,
                new Intent(app(), EmailPhoneLoginActivity.class).putExtra("IS_VERIFY_EMAIL", true)).setup().get();
        assertEquals(app().getString(R.string.verify_email_label), text(screen, R.id.txt_title));
        assertEquals("dev.patel@example.com", text(screen, R.id.edt_email));
        click(screen, R.id.btn_submit);
        until("the OTP field", () -> screen.findViewById(R.id.otp_view).isShown());

        // The code is taken as the first five characters of the mail's text, so this relies on the
        // mail starting with the code.
        String mailed = lastMail("dev.patel@example.com").getString("text").substring(0, 5);
        type(screen, R.id.otp_view, mailed);
        until("verified", screen::isFinishing);
        assertEquals(app().getString(R.string.email_verified_successfully), latestToast());
        // A matching code sets emailVerified on the stored user record.
        assertTrue(new JSONObject(AuthRepositoryCalls.getUserJson()).getBoolean("emailVerified"));
    }
}
