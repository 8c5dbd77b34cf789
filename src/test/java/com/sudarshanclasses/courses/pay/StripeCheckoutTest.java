/*
 * Robolectric tests that drive StripeActivity from an order intent to the checkout HTML it loads
 * into its WebView, then through the return URLs its WebViewClient intercepts. Each test builds
 * the intent with checkout and starts the activity with start. It then uses waitFor to pump the
 * main looper until the background session answer has been handled, and reads the page through
 * ShadowWebView. The sessionId embedded in that page keys HTTP calls to the api_root server's
 * __test__ endpoints, which report the session's orderId, paid flag, plan and return URLs, or mark
 * it paid. Tests then check whether the activity finished, what it started next and the latest
 * toast.
 */
package com.sudarshanclasses.courses.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.galridex.reader.activity.PostPaymentActivity;
import com.galridex.reader.activity.SingleClickPostPaymentActivity;
import com.galridex.reader.activity.StripeActivity;
import com.galridex.reader.entities.Subscription;
import com.sudarshanclasses.courses.R;

import app.notifications.AppConfig;
import app.notifications.TorvoBexKeys;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StripeActivity against the billing stand-in. The test plays Stripe's hosted page: it reads
 * where the session returns to and, only where a test says so, pays the session.
 */
@RunWith(RobolectricTestRunner.class)
public class StripeCheckoutTest {

    /**
     * Application context used for string resources, for building intents and for reading
     * AppConfig's login state.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void startedWithAnOrderGetsSessionAndLoadsCheckoutPage() throws Exception {
        // The controller is closed when the try block ends, even after a failed assertion.
        try (ActivityController<StripeActivity> controller = start(checkout("ord_1001", 499.0))) {
            ShadowWebView.LoadDataWithBaseURL page = pageOf(controller);
            // The page must load Stripe.js v3 and initialise it with the merchant_key resource.
            assertTrue(page.data, page.data.contains("https://js.stripe.com/v3/"));
            assertTrue(page.data, page.data.contains("Stripe('" + context.getString(R.string.merchant_key) + "')"));
            // The sessionId in the page must name a server session for this same order that is not
            // yet paid.
            JSONObject session = session(sessionIdIn(page));
            assertEquals("ord_1001", session.getString("orderId"));
            assertFalse(session.getBoolean("paid"));
        }
    }

    @Test
    public void finalUrlOfUnpaidOrderDoesNotOpenSuccessScreen() throws Exception {
        try (ActivityController<StripeActivity> controller = start(checkout("ord_1002", 1299.5))) {
            JSONObject session = session(sessionIdIn(pageOf(controller)));
            // redirect returns shouldOverrideUrlLoading's result, so true means the activity
            // handled the success URL itself. The unpaid check finishes the activity only after a
            // background round trip, hence the waitFor.
            assertTrue(redirect(controller, session.getString("successUrl")));
            waitFor(() -> controller.get().isFinishing());
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            assertEquals(context.getString(R.string.somethingwentwrong), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void finalUrlAfterTheOrderIsPaidOpensSuccessScreen() throws Exception {
        try (ActivityController<StripeActivity> controller = start(checkout("ord_1003", 799.0))) {
            String sessionId = sessionIdIn(pageOf(controller));
            // The test endpoint marks the session paid and answers with its JSON, so the
            // successUrl is taken from that answer.
            JSONObject paid = new JSONObject(call("POST", "__test__/stripe/sessions/" + sessionId + "/pay"));
            assertTrue(redirect(controller, paid.getString("successUrl")));
            waitFor(() -> controller.get().isFinishing());
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertNotNull(next);
            // a signed-in buyer gets PostPayment, a guest the single-click screen with the paid order
            boolean loggedIn = AppConfig.getInstance(context).isLoggedIn();
            assertEquals((loggedIn ? PostPaymentActivity.class : SingleClickPostPaymentActivity.class).getName(),
                    next.getComponent().getClassName());
            if (!loggedIn) {
                assertEquals("ord_1003", new JSONObject(next.getStringExtra("USER_JSON")).getString("id"));
            }
            // The amount 799.0 must appear in the message with two decimals, as "799.00", next to
            // the currency symbol.
            assertEquals(context.getString(R.string.payment_success_msg, context.getString(R.string.currency_symbol), "799.00"),
                    next.getStringExtra("MESSAGE"));
        }
    }

    @Test
    public void cancelUrlEndsCheckout() throws Exception {
        try (ActivityController<StripeActivity> controller = start(checkout("ord_1001", 499.0))) {
            JSONObject session = session(sessionIdIn(pageOf(controller)));
            assertTrue(redirect(controller, session.getString("cancelUrl")));
            // No waitFor here: the cancel URL must finish the activity within
            // shouldOverrideUrlLoading itself.
            assertTrue(controller.get().isFinishing());
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            assertEquals(context.getString(R.string.transaction_cancelled), ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- rules ----

    @Test
    public void sessionOfPartnerAccountInitialisesStripeWithThatAccount() throws Exception {
        // Only the order id differs from the other tests, so the connected account in the page
        // must come from what the server returns for ord_1004.
        try (ActivityController<StripeActivity> controller = start(checkout("ord_1004", 25.0))) {
            String data = pageOf(controller).data;
            assertTrue(data, data.contains("{ stripeAccount:'acct_1SudarshanPartner'}"));
        }
    }

    @Test
    public void membershipCheckoutUsesSubscriptionEndpointPlanAndKey() throws Exception {
        // ALLOW_SUB together with a Subscription under TorvoBexKeys' key selects membership
        // checkout. The page must then use the subscription's gateway key instead of merchant_key,
        // and the session must record the plan.
        Intent intent = checkout("ord_2001", 2999.0).putExtra("ALLOW_SUB", true)
                .putExtra(TorvoBexKeys.INSTANCE.getSubscriptionKey(), subscription("yearly", "pk_test_membership"));
        try (ActivityController<StripeActivity> controller = start(intent)) {
            ShadowWebView.LoadDataWithBaseURL page = pageOf(controller);
            assertTrue(page.data, page.data.contains("Stripe('pk_test_membership')"));
            assertEquals("yearly", session(sessionIdIn(page)).getString("plan"));
        }
    }

    @Test
    public void refusedMembershipCheckoutShowsServerMessageAndEnds() {
        // The server refuses the "weekly" plan; its own message must reach the toast, not the
        // generic error.
        Intent intent = checkout("ord_2001", 99.0).putExtra("ALLOW_SUB", true)
                .putExtra(TorvoBexKeys.INSTANCE.getSubscriptionKey(), subscription("weekly", "pk_test_membership"));
        try (ActivityController<StripeActivity> controller = start(intent)) {
            waitFor(() -> controller.get().isFinishing());
            assertEquals("No such membership plan: weekly", ShadowToast.getTextOfLatestToast());
            // Null means loadDataWithBaseURL was never called, so no checkout page was shown.
            assertNull(shadowOf((WebView) controller.get().findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        }
    }

    @Test
    public void unknownOrderShowsGenericErrorAndEnds() {
        // ord_9999 is unknown to the server, and that failure gives the generic error text.
        try (ActivityController<StripeActivity> controller = start(checkout("ord_9999", 10.0))) {
            waitFor(() -> controller.get().isFinishing());
            assertEquals(context.getString(R.string.somethingwentwrong), ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- helpers ----

    private Intent checkout(String orderId, double amount) {
        // All extras the checkout reads; the amount is put as a double.
        return new Intent(context, StripeActivity.class)
                .putExtra("ORDER_ID", orderId)
                .putExtra("EMAIL_ID", "buyer@example.com")
                .putExtra("NAME", "Buyer")
                .putExtra("PHONE_NUMBER", "9800000000")
                .putExtra("TOTAL_PAYABLE_AMOUNT", amount);
    }

    /**
     * Builds a Subscription without its constructor. The writes must follow the field order
     * Subscription.CREATOR reads: period, two null values, then the gateway key.
     */
    private static Subscription subscription(String period, String gatewayKey) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(period);
        parcel.writeValue(null);
        parcel.writeValue(null);
        parcel.writeString(gatewayKey);
        // Rewinds to the start; without it the read would begin after the last write.
        parcel.setDataPosition(0);
        Subscription subscription = Subscription.CREATOR.createFromParcel(parcel);
        // The parcel is returned to the pool only after the Subscription has been read out of it.
        parcel.recycle();
        return subscription;
    }

    private static ActivityController<StripeActivity> start(Intent intent) {
        // setup() runs the activity through create, start and resume, which starts the session
        // request; its answer arrives later on the main looper.
        return Robolectric.buildActivity(StripeActivity.class, intent).setup();
    }

    private static ShadowWebView.LoadDataWithBaseURL pageOf(ActivityController<StripeActivity> controller) {
        ShadowWebView web = shadowOf((WebView) controller.get().findViewById(R.id.webview));
        // Also stops once the activity is finishing, so error cases fail at once with "no checkout
        // page loaded" instead of waiting out the ten-second deadline.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null || controller.get().isFinishing());
        assertNotNull("no checkout page loaded", web.getLastLoadDataWithBaseURL());
        return web.getLastLoadDataWithBaseURL();
    }

    /** What Stripe's page does at its end: sends the WebView to the session's return URL. */
    private static boolean redirect(ActivityController<StripeActivity> controller, String url) {
        WebView webView = controller.get().findViewById(R.id.webview);
        // Hands the URL straight to the activity's WebViewClient, the same check a real navigation
        // would trigger.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    private static String sessionIdIn(ShadowWebView.LoadDataWithBaseURL page) {
        // Takes the first single-quoted sessionId value. For example, "sessionId: 'cs_1'" gives
        // cs_1.
        Matcher m = Pattern.compile("sessionId: '([^']+)'").matcher(page.data);
        assertTrue(page.data, m.find());
        return m.group(1);
    }

    private JSONObject session(String sessionId) throws Exception {
        return new JSONObject(call("GET", "__test__/stripe/sessions/" + sessionId));
    }

    private String call(String method, String path) throws IOException {
        // The path is appended directly to api_root, so api_root must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(context.getString(R.string.api_root) + path).openConnection();
        c.setRequestMethod(method);
        // HttpURLConnection.getInputStream throws for error statuses such as 404, so those fail
        // here as an IOException; the assertion catches any other non-200 code.
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the whole body before decoding it as UTF-8.
            in.transferTo(out);
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    /** Runs the main looper until the background task's answer has been handled. */
    private static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline of ten seconds, counted from the first call.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test once the deadline passes with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs tasks already posted to the main looper; the sleep below gives the background
            // thread time to post its answer, which idle alone does not wait for.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass so tasks posted while the condition became true also run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
