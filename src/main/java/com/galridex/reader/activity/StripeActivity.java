/*
 * Runs a card checkout inside a WebView. onCreate gathers the publishable key, currency, buyer and
 * order details from app settings and the launching intent, formats the total, and starts a
 * session request. SessionInitTask fetches a session id, and sometimes a connected account id,
 * from one of two server endpoints; loadCheckoutPage then writes a small HTML page that calls
 * Stripe.js redirectToCheckout with that session. The WebViewClient watches for redirect URLs
 * containing the order id: a final URL starts CheckoutVerifyTask, whose success opens a
 * post-payment screen chosen by login state and the checkoutV2 flag, while a cancel URL or a
 * failed session reports a failed checkout and closes. sessionId, stripeAccountId and userJson are
 * written on the background thread and read later on the main thread.
 */
package com.galridex.reader.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.entities.Subscription;
import com.sudarshanclasses.courses.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import nh.ApiResponse;
import nh.FeedAdapters;

import org.json.JSONException;
import org.json.JSONObject;

import app.notifications.TorvoBexKeys;
import app.notifications.Analytics2;
import app.notifications.AppUtils;
import app.notifications.AppConfig;

public class StripeActivity extends AppCompatActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private Context context;
    /**
     * Key put into the checkout page script. It comes from payment config, the merchant_key
     * resource or the subscription, with the subscription winning; if it ends up null or empty,
     * SessionInitTask.onPostExecute treats the checkout as failed.
     */
    private String publishableKey = "";
    private String orderId;
    /**
     * Total from the intent with two decimals; used in the success message, SUB_TOTAL and the
     * failure analytics.
     */
    private String amount;
    /**
     * Written by SessionInitTask.doInBackground and read by loadCheckoutPage on the main thread.
     */
    private String sessionId;

    private ApplicationLevel appLevel;

    private String promoCodeId = "";
    private String promoCode = "";
    private String emailId = "";
    private String phoneNumber = "";
    private String name = "";
    private String currency = "";
    private Subscription subscription;
    /**
     * Passed through unchanged to the post-payment screen; defaults to 1 when the extra is absent.
     */
    private int currencySymbol;
    private String itemIds = "";
    /**
     * Selects the subscription checkout endpoint; set whenever an ALLOW_SUB extra exists, whatever
     * its value.
     */
    private boolean allowSub = false;

    private AppConfig settings;
    private String siteHost;

    /**
     * Connected account id; when non-empty, the checkout page passes it as the stripeAccount
     * option.
     */
    private String stripeAccountId;

    private boolean singleClickCheckout = false;
    /**
     * Order JSON from the verification response, filled only when the user is not logged in, and
     * forwarded as USER_JSON.
     */
    private String userJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_stack);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);

        appLevel = ApplicationLevel.getInstance();

        settings = AppConfig.getInstance(this);

        // With payment config on, the per-country object under countryPG is used only when country
        // gateways are enabled, a country code exists and checkoutV2 is off; otherwise the
        // top-level config is read. A missing key or country entry throws JSONException, which is
        // only logged, leaving publishableKey empty unless a subscription supplies one.
        if (settings.isPaymentConfigEnabled()) {
            String paymentGateWay;
            try {
                paymentGateWay = settings.getCountryCode();
                JSONObject jsonObject;
                if (settings.isCountryPaymentGatewayEnabled() && paymentGateWay != null && !settings.getBoolean("checkoutV2", false)) {
                    jsonObject = settings.getPaymentConfig().getJSONObject("countryPG").getJSONObject(paymentGateWay);
                } else {
                    jsonObject = settings.getPaymentConfig();
                }
                publishableKey = jsonObject.getString("stripePubKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            publishableKey = getResources().getString(R.string.merchant_key);
        }


        currency = settings.getCurrencySymbol();
        siteHost = settings.getSiteHost();

        // An empty configured symbol falls back to the currency_symbol resource.
        if (currency.isEmpty()) {
            currency = getResources().getString(R.string.currency_symbol);
        }

        context = StripeActivity.this;

        Intent intent = getIntent();

        // getStringExtra returns null for absent extras, and those nulls are carried into later
        // intents and requests as they are.
        emailId = intent.getStringExtra("EMAIL_ID");
        phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        name = intent.getStringExtra("NAME");
        promoCode = intent.getStringExtra("PROMO_CODE");
        promoCodeId = intent.getStringExtra("PROMO_CODE_ID");
        orderId = intent.getStringExtra("ORDER_ID");
        currencySymbol = intent.getIntExtra("CURRENCY_SYMBOL", 1);

        itemIds = intent.getStringExtra("ITEM_IDS");

        subscription = getIntent().getParcelableExtra(TorvoBexKeys.INSTANCE.getSubscriptionKey());

        // Only presence is checked, so an ALLOW_SUB extra of false still turns subscription
        // checkout on; the same holds for IS_SINGLE_CLICK_CHECKOUT.
        if (intent.hasExtra("ALLOW_SUB")) {
            allowSub = true;
        }

        if (intent.hasExtra("IS_SINGLE_CLICK_CHECKOUT")) {
            singleClickCheckout =true;
        }

        // A subscription's gateway key replaces whatever key was chosen above.
        if (subscription != null) {
            publishableKey = subscription.getPaymentGatewayKeyId();
        }

        // The pattern always gives two decimals and no forced integer digit, using the default
        // locale's separator: 1234.5 becomes "1234.50" and 0.5 becomes ".50".
        DecimalFormat f = new DecimalFormat("#.00");

        double d = intent.getDoubleExtra("TOTAL_PAYABLE_AMOUNT", 0.0);

        amount = f.format(d);

        // The session request starts at once; AsyncTask.execute must run on the main thread, which
        // onCreate does.
        new SessionInitTask().execute();
    }

    /**
     * Asks the server for a checkout session. On success, with a publishable key, it opens the
     * checkout page. On any failure it shows a message, reports a failed checkout and closes the
     * screen.
     */
    private class SessionInitTask extends AsyncTask<Void, Void, String> {

        /**
         * Filled only when the subscription endpoint answers with response false; shown instead of
         * the generic error text.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(Void... arg0) {

            // Placeholder so that response is not null when the request throws and the status
            // check below still runs.
            ApiResponse response = new ApiResponse("", AppUtils.EMPTY);
            Map<String, String> params = new HashMap<>();

            // Membership parameters are sent only for a subscription; otherwise the request
            // carries an empty map.
            if (subscription != null) {
                params.put("type", "membership");
                params.put("plan", subscription.getSubscriptionRecurPeriod());
                params.put("mobile", "mobile");
            }

            try {
                String apiEndPoint;

                // For orderId "42", subscription checkout calls "/subscription/42/checkout/init",
                // otherwise "/stripe/42/session/create/v1".
                if (allowSub) {
                    apiEndPoint = "/subscription/" + orderId + "/checkout/init";
                } else {
                    apiEndPoint = "/stripe/" + orderId + "/session/create/v1";
                }

                response = FeedAdapters.requestEndpoint(apiEndPoint, params);
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }

            int statusCode = response.getStatusCode();
            // Only a 200 status is parsed; any other status, or a JSONException below, ends in
            // "false".
            if (statusCode == 200) {
                try {

                    // The subscription endpoint returns JSON with a boolean response;
                    // data.sessionId is required and data.stripe_user_id is optional.
                    if (allowSub) {
                        JSONObject jsonObject = new JSONObject(response.getBody());

                        if (jsonObject.getBoolean("response")) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (dataObj.has("stripe_user_id")) {
                                stripeAccountId = dataObj.getString("stripe_user_id");
                            }
                            sessionId = jsonObject.getJSONObject("data").getString("sessionId");
                            return "true";
                        } else {
                            errorMessage = jsonObject.getString("message");
                            return "false";
                        }

                    } else {


                        String body = response.getBody();

                        // Three body shapes are accepted by substring test: JSON with both ids,
                        // JSON with only sessionId, or a plain body taken whole as the session id.
                        // For example {"sessionId":"cs_1"} and a bare cs_1 both give sessionId
                        // "cs_1".
                        if (!body.contains("stripe_user_id")) {
                            if (body.contains("sessionId")) {
                                JSONObject jsonObject = new JSONObject(body);
                                sessionId = jsonObject.getString("sessionId");
                            } else {
                                sessionId = body;
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject(body);
                            stripeAccountId = jsonObject.getString("stripe_user_id");
                            sessionId = jsonObject.getString("sessionId");
                        }
                        return "true";
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "false";
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A session without a usable key counts as failure, so the page is never built with an
            // empty key.
            if (result.equals("true") && publishableKey != null && !publishableKey.isEmpty()) {
                loadCheckoutPage(sessionId);
            } else {

                if (!errorMessage.isEmpty()) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, appLevel.getLocalizedString(R.string.somethingwentwrong, "somethingwentwrong"), Toast.LENGTH_LONG).show();

                }

                // The failure path both reports a failed checkout and closes the screen.
                reportTransaction();

                finish();
            }
        }
    }

    /**
     * Fetches the final redirect URL intercepted from the checkout page, passed as params[0], and
     * decides whether payment succeeded.
     */
    private class CheckoutVerifyTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            ApiResponse response = new ApiResponse("", AppUtils.EMPTY);
            HashMap<String, String> allParams;

            String url;

            allParams = new HashMap<>();

            try {
                url = params[0];
                response = FeedAdapters.requestUrl(url, allParams);
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }

            int statusCode = response.getStatusCode();

            if (statusCode == 200) {
                try {

                    // Logged-in users need "response" to read as "true"; org.json's getString
                    // coerces a boolean true to "true", so either form passes.
                    if (settings.isLoggedIn()) {
                        JSONObject jsonObject = new JSONObject(response.getBody());

                        String status = jsonObject.getString("response");

                        if (status.equals("true")) {
                            return "true";
                        } else {
                            return "false";
                        }
                    } else {
                        // For guests, success only needs an "order" object in the body, which is
                        // kept as userJson for the next screen.
                        JSONObject jsonObject = new JSONObject(response.getBody());

                        JSONObject orderObj = jsonObject.getJSONObject("order");
                        userJson = orderObj.toString();

                        return "true";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "false";
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);

            // Success opens the post-payment screen, which finishes this one; failure shows the
            // generic message and closes without calling reportTransaction.
            if (result.equals("true")) {
                openPostPaymentScreen();
            } else {
                Toast.makeText(context, appLevel.getLocalizedString(R.string.somethingwentwrong, "somethingwentwrong"), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void loadCheckoutPage(String sessionId) {

        // The client is installed before loading so the checkout redirects are caught.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matching is by substring with the order id: for orderId 42, any URL containing
                // "stripe/42/checkout/final" matches, query string included. Returning true keeps
                // the WebView from loading it; CheckoutVerifyTask fetches it instead.
                if (url.contains("stripe/" + orderId + "/checkout/final")) {
                    webView.setVisibility(View.GONE);
                    new CheckoutVerifyTask().execute(url);
                    return true;
                } else if (url.contains("stripe/" + orderId + "/checkout/cancel")) {
                    reportTransaction();
                    webView.setVisibility(View.GONE);
                    Toast.makeText(context, appLevel.getLocalizedString(R.string.transaction_cancelled, "transaction_cancelled"), Toast.LENGTH_LONG).show();
                    finish();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {

            }
        });

        // JavaScript must be on for the Stripe.js script to run; the cache is cleared and disabled
        // so each visit loads fresh.
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);

        StringBuilder body;

        // The two page versions differ only in the stripeAccount option; key, account id and
        // session id are placed inside single-quoted script strings.
        if (stripeAccountId != null && !stripeAccountId.isEmpty()) {
            body = new StringBuilder("<html><head><script src=\"https://js.stripe.com/v3/\"></script>" +
                    "<script>var stripe = Stripe('").append(publishableKey).append("',{ stripeAccount:'")
                    .append(stripeAccountId).append("'});stripe.redirectToCheckout({\n" +
                            "  sessionId: '")
                    .append(sessionId).append("'\n" +
                    "}).then(function (result) {\n" +
                    "});</script></head><body></body></html>");

        } else {
            body = new StringBuilder("<html><head><script src=\"https://js.stripe.com/v3/\"></script>" +
                    "<script>var stripe = Stripe('").append(publishableKey)
                    .append("');stripe.redirectToCheckout({\n" +
                            "  sessionId: '")
                    .append(sessionId).append("'\n" +
                    "}).then(function (result) {\n" +
                    "});</script></head><body></body></html>");
        }

        String baseUrl;

        if (!siteHost.startsWith("http")) {
            baseUrl = "https://" + siteHost;
        } else {
            baseUrl = siteHost;
        }


        webView.loadDataWithBaseURL(baseUrl, body.toString(), "text/html", "UTF-8", null);

    }


    /**
     * Builds the next-screen intent from login state and the checkoutV2 flag; the finish at the
     * end closes this screen in every branch.
     */
    private void openPostPaymentScreen() {
        Intent intent;

        if (settings.isLoggedIn()) {
            // Formatted with currency and amount, for example "$" and "12.50".
            String message = appLevel.getFormattedLocalizedString(R.string.payment_success_msg, "payment_success_msg", currency, amount);
            if (!settings.getBoolean("checkoutV2", false)) {
                intent = new Intent(StripeActivity.this, PostPaymentActivity.class);
            } else {
                intent = new Intent(StripeActivity.this, CheckoutV2PostPaymentActivity.class);
            }
            if (subscription != null) {
                intent.putExtra(TorvoBexKeys.INSTANCE.getSubscriptionFlagKey(), true);
                intent.putExtra(TorvoBexKeys.INSTANCE.getSubscriptionKey(), subscription);
            }
            intent.putExtra("ORDER_ID", orderId);
            intent.putExtra("RESPONSE", "success");
            intent.putExtra("MESSAGE", message);
            intent.putExtra("PROMO_CODE", promoCode);
            intent.putExtra("PROMO_CODE_ID", promoCodeId);

            intent.putExtra("PROMO_DISCOUNT", getIntent().getDoubleExtra("PROMO_DISCOUNT", 0.0));
            intent.putExtra("TOTAL_PAYABLE_AMOUNT", getIntent().getDoubleExtra("TOTAL_PAYABLE_AMOUNT", 0.0));
            // The symbol is prefixed to the formatted amount: "$" + "12.50" gives "$12.50".
            intent.putExtra("SUB_TOTAL", currency + amount);

            intent.putExtra("EMAIL_ID", emailId);
            intent.putExtra("NAME", name);
            intent.putExtra("PHONE_NUMBER", phoneNumber);

            intent.putExtra("PAYMENT_GATEWAY", "stripe");
            intent.putExtra("CURRENCY_SYMBOL", currencySymbol);

            intent.putExtra("ITEM_IDS", itemIds);

            // putExtras copies every original extra after the values set above, so a launching
            // extra with the same key, such as ORDER_ID or PROMO_CODE, replaces them; ITEMS is set
            // afterwards, so it is not replaced.
            intent.putExtras(getIntent().getExtras());

            // The ITEMS type differs: the classic flow without single-click passes a parcelable
            // list, while single-click and checkoutV2 pass a Bundle.
            if (!settings.getBoolean("checkoutV2",false)) {
                if (!singleClickCheckout) {
                    intent.putExtra("ITEMS", getIntent().getParcelableArrayListExtra("ITEMS"));
                } else {
                    intent.putExtra("IS_SINGLE_CLICK_CHECKOUT",true);
                    intent.putExtra("ITEMS", getIntent().getBundleExtra("ITEMS"));
                }
            } else {
                intent.putExtra("ITEMS", getIntent().getBundleExtra("ITEMS"));
            }

            startActivity(intent);

        } else {
            // Guest branch: the classic flow opens SingleClickPostPaymentActivity and checkoutV2
            // opens CheckoutV2PostPaymentActivity, both with USER_JSON from verification.
            if (!settings.getBoolean("checkoutV2",false)) {
                String message = appLevel.getFormattedLocalizedString(R.string.payment_success_msg, "payment_success_msg", currency, amount);
                intent = new Intent(StripeActivity.this, SingleClickPostPaymentActivity.class);
                intent.putExtra("ORDER_ID", orderId);
                intent.putExtra("MESSAGE", message);
                intent.putExtra("USER_JSON", userJson);

                // ORDER_ID, MESSAGE and USER_JSON set before this copy can be replaced by same-key
                // extras, while SUB_TOTAL, TOTAL_PAYABLE_AMOUNT and ITEMS set after it take
                // priority.
                intent.putExtras(getIntent().getExtras());

                intent.putExtra("SUB_TOTAL", currency + amount);
                intent.putExtra("TOTAL_PAYABLE_AMOUNT", getIntent().getDoubleExtra("TOTAL_PAYABLE_AMOUNT", 0.0));

                intent.putExtra("ITEMS", getIntent().getBundleExtra("ITEMS"));
                startActivity(intent);
            } else {
                String message = appLevel.getFormattedLocalizedString(R.string.payment_success_msg, "payment_success_msg", currency, amount);
                intent = new Intent(StripeActivity.this, CheckoutV2PostPaymentActivity.class);

                intent.putExtra("ORDER_ID", orderId);
                intent.putExtra("MESSAGE", message);
                intent.putExtra("USER_JSON", userJson);

                intent.putExtras(getIntent().getExtras());

                intent.putExtra("SUB_TOTAL", currency + amount);
                intent.putExtra("TOTAL_PAYABLE_AMOUNT", getIntent().getDoubleExtra("TOTAL_PAYABLE_AMOUNT", 0.0));

                intent.putExtra("ITEMS", getIntent().getBundleExtra("ITEMS"));
                startActivity(intent);
            }
        }

        finish();
    }

    /**
     * Back does not close at once: the non-cancelable dialog asks first; Yes closes without
     * reporting a failed checkout, and No only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(StripeActivity.this)
                .setTitle(appLevel.getLocalizedString(R.string.cancel_transaction_label, "cancel_transaction_label"))
                .setMessage(appLevel.getLocalizedString(R.string.cancel_transaction_msg, "cancel_transaction_msg"))
                .setCancelable(false)
                .setNeutralButton(appLevel.getLocalizedString(R.string.yes, "yes"), this::dismissAndFinish)
                .setNegativeButton(appLevel.getLocalizedString(R.string.no, "no"), StripeActivity::dismissDialog).show();
    }

    private void dismissAndFinish(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Static because it touches no activity state.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Sends failed-checkout analytics with the user id, formatted amount, subscription and item
     * details from the launching intent; absent numeric extras count as 0 and absent booleans as
     * false. Called when the session fails and when the cancel redirect is caught.
     */
    private void reportTransaction() {
        Analytics2.INSTANCE.trackCheckoutFailed(
                null, appLevel.getSessionUtility().getUserId(), String.valueOf(amount),
                null, null, false,
                subscription, getIntent().getStringExtra(TorvoBexKeys.INSTANCE.getItemIdKey()),
                getIntent().getStringExtra(TorvoBexKeys.INSTANCE.getItemTitleKey()),
                getIntent().getStringExtra(TorvoBexKeys.INSTANCE.getItemTypeKey()),
                getIntent().getStringExtra(TorvoBexKeys.INSTANCE.getCouponCodeKey()),
                getIntent().getDoubleExtra(TorvoBexKeys.INSTANCE.getItemPriceKey(), 0),
                getIntent().getDoubleExtra(TorvoBexKeys.INSTANCE.getDiscountAmountKey(), 0),
                getIntent().getBooleanExtra(TorvoBexKeys.INSTANCE.getIsBundleKey(), false),
                getIntent().getBooleanExtra(TorvoBexKeys.INSTANCE.getIsFreeItemKey(), false),
                getIntent().getStringExtra(TorvoBexKeys.INSTANCE.getSourceScreenKey())
        );
    }


}
