/*
 * Shared helpers for the onboarding tests, all working against the application context. One group
 * waits for the app settings job and other asynchronous work by polling, running the main looper
 * between checks. Another group drives screens: it launches activities from intents, clicks,
 * types, and reads texts, dialogs and toasts. The http helper talks to the API root from the
 * resources, using its test-only paths to read sent SMS and mail and to change settings.
 * setAppSettings chains these: it reads the old values, writes the changes, then reloads and
 * waits, so a caller can later restore the settings.
 */
package com.sudarshanclasses.courses.onboarding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sudarshanclasses.courses.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import onboarding.AuthRepository;

/** What the onboarding tests share: the app's start, the stand-in's windows, waiting for answers. */
final class OnboardingTestSupport {

    private OnboardingTestSupport() {}

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The app loads its settings from the server as it starts; wait for them (as its start does). */
    static void waitForAppSettings() throws InterruptedException {
        // Polls up to 100 times 50 ms (5 s) for the job to exist, then up to 200 times 50 ms (10
        // s) for it to complete; hitting either limit fails an assertion.
        for (int i = 0; i < 100 && AuthRepository.INSTANCE.getAppSettingsJob() == null; i++) Thread.sleep(50);
        assertNotNull(AuthRepository.INSTANCE.getAppSettingsJob());
        for (int i = 0; i < 200 && !AuthRepository.INSTANCE.getAppSettingsJob().isCompleted(); i++) Thread.sleep(50);
        assertTrue(AuthRepository.INSTANCE.getAppSettingsJob().isCompleted());
    }

    /** Loads the app's settings again (after a test changed them on the server). */
    static void reloadAppSettings() throws InterruptedException {
        // Starts a new load; waitForAppSettings then waits for the job the repository reports.
        AuthRepository.INSTANCE.loadAppSettings(app());
        waitForAppSettings();
    }

    /** Runs the main looper until the condition holds (server answers come from a background thread). */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // Capped at 15 s. The looper is idled before each check, so even a condition that is
        // already true gets one idle pass first.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /** The next activity that the app started, or null. */
    static Intent nextStarted() {
        // Robolectric removes the intent from its queue of started activities, so each call
        // returns the next one and a second call can return null.
        return shadowOf(app()).getNextStartedActivity();
    }

    static Intent waitForStarted(String what) throws InterruptedException {
        // The one-element array keeps the intent that the condition pulled; because nextStarted
        // removes it from the queue, calling it again afterwards would not return it.
        Intent[] found = new Intent[1];
        until(what, () -> (found[0] = nextStarted()) != null);
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        // The activity class is resolved from the intent's component name; an unknown class throws
        // ClassNotFoundException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs work that the activity posted during setup before the caller reads its views.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A hidden view fails here with its resource entry name instead of being clicked.
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        // Runs what the click posted to the main looper; work done by background threads still
        // needs until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        // String.valueOf turns the CharSequence into a String, giving "null" if the text is null.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** The message of the dialog that the screen shows next. */
    static String waitForDialogMessage() throws InterruptedException {
        // The latest dialog must exist and be showing; its text is read from the standard
        // android.R.id.message view.
        until("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return String.valueOf(message.getText());
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the stand-in's windows ----

    static String http(String method, String path, String body) throws Exception {
        // Requests go to the same api_root resource the app uses, so the test-only paths hit the
        // server the app talks to.
        URL url = new URL(app().getString(R.string.api_root) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Redirects are not followed, so a 302 can be seen below and its Location returned instead
        // of the target's body.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and reads the status.
        int code = connection.getResponseCode();
        if (code == 302) return connection.getHeaderField("Location");
        // Codes from 400 upward are read from the error stream, which can be null; the result is
        // then an empty string.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** The code in the last SMS that the server sent to this phone. */
    static String lastSmsCode(String phone) throws Exception {
        // The phone number is URL-encoded, since it can contain characters such as "+".
        JSONArray messages = new JSONArray(http("GET", "stub/sms?to=" + java.net.URLEncoder.encode(phone, "UTF-8"), null));
        assertTrue("no SMS to " + phone, messages.length() > 0);
        String text = messages.getJSONObject(messages.length() - 1).getString("text");
        // Returns the first run of four to six digits in the latest message; none fails the
        // assertion.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{4,6}").matcher(text);
        assertTrue(m.find());
        return m.group();
    }

    static String lastSms(String phone) throws Exception {
        JSONArray messages = new JSONArray(http("GET", "stub/sms?to=" + java.net.URLEncoder.encode(phone, "UTF-8"), null));
        // There is no empty check here, so a phone with no messages makes getJSONObject(-1) throw.
        return messages.getJSONObject(messages.length() - 1).getString("text");
    }

    static JSONObject lastMail(String email) throws Exception {
        // Unlike the phone number, the address is put into the query unencoded.
        JSONArray mails = new JSONArray(http("GET", "stub/mail?to=" + email, null));
        assertTrue("no mail to " + email, mails.length() > 0);
        return mails.getJSONObject(mails.length() - 1);
    }

    /** Switches app settings on the server (as its admin would); returns the old values. */
    static JSONObject setAppSettings(JSONObject changes) throws Exception {
        // The old values are read from the server before the change, only for the keys being
        // changed.
        JSONObject before = new JSONObject(http("GET", "v1/app/settings", null));
        JSONObject old = new JSONObject();
        for (java.util.Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // opt gives null for a key absent before, and org.json's put with null leaves that key
            // out of the returned object.
            old.put(key, before.opt(key));
        }
        // The change is written through the test-only settings path, then the app reloads so it
        // sees the new values.
        http("PUT", "stub/app/settings", changes.toString());
        reloadAppSettings();
        return old;
    }
}
