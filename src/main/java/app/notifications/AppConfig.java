package app.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The app's settings (smallest form for the push notifications: whether the chat is enabled; and for
 * the checkout: the org's config and the signed-in user as the backend gives them).
 */
public class AppConfig {

    private static AppConfig instance;
    private final SharedPreferences preferences;
    private JSONObject config;
    private JSONObject user;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
        config = parse(preferences.getString("config", null));
        user = parse(preferences.getString("user", null));
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean isChatEnabled() {
        return getBoolean("isChatEnabled", false);
    }

    public String getCurrencySymbol() {
        return config.optString("currencySymbol", "");
    }

    public String getSiteHost() {
        return config.optString("siteHost", "");
    }

    public boolean isLoggedIn() {
        return user.has("id");
    }

    /** True when the settings carry the org's payment gateway keys (paymentConfig). */
    public boolean isPaymentConfigEnabled() {
        return config.optJSONObject("paymentConfig") != null;
    }

    public JSONObject getPaymentConfig() {
        return config.optJSONObject("paymentConfig");
    }

    /** True when the org uses a gateway per country (paymentConfig.countryPG). */
    public boolean isCountryPaymentGatewayEnabled() {
        return config.optBoolean("countryPaymentGateway", false);
    }

    /** The country the backend places the user in, or null when it gave none. */
    public String getCountryCode() {
        return config.optString("countryCode", null);
    }
}
