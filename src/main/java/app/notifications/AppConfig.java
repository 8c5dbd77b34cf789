package app.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.IOException;

import network.ApiClient;
import network.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's settings as the backend gives them (GET v1/app/config): the org's config and, for a
 * signed-in user, that user's name and membership; the checkout's payment settings (and whether a
 * chat push opens the chat: isChatEnabled). Kept in memory and in the "app_config" preferences.
 */
public class AppConfig {

    private static AppConfig instance;

    private final Context context;
    private final SharedPreferences preferences;
    private JSONObject config;
    private JSONObject user;

    private AppConfig(Context context) {
        this.context = context.getApplicationContext();
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
        config = parse(preferences.getString("config", null));
        user = parse(preferences.getString("user", null));
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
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

    /** Fetches the settings again; done runs on the main thread whether the fetch worked or not. */
    public void refresh(Runnable done) {
        ApiClient.getClient().create(ApiService.class).getAppConfig().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject body = new JSONObject(response.body().string());
                        config = body.optJSONObject("config") != null ? body.getJSONObject("config") : new JSONObject();
                        user = body.optJSONObject("user") != null ? body.getJSONObject("user") : new JSONObject();
                        preferences.edit().putString("config", config.toString()).putString("user", user.toString()).apply();
                    }
                } catch (IOException | org.json.JSONException ignored) {
                }
                done.run();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                done.run();
            }
        });
    }

    public JSONObject getConfig() {
        return config;
    }

    /** A setting of the backend's config, else one kept on the device. */
    public boolean getBoolean(String key, boolean defaultValue) {
        return config.has(key) ? config.optBoolean(key, defaultValue) : preferences.getBoolean(key, defaultValue);
    }

    public boolean isChatEnabled() {
        return getBoolean("isChatEnabled", false);
    }

    public boolean isMembershipEnabled() {
        return config.optBoolean("membershipEnabled", false);
    }

    public boolean showContinueWatching() {
        return config.optBoolean("showContinueWatching", false) && isLoggedIn();
    }

    public boolean isOffersVisible() {
        return config.optBoolean("offersVisible", false);
    }

    public boolean hasFeature(String feature) {
        JSONObject features = config.optJSONObject("features");
        return features != null && features.optBoolean(feature, false);
    }

    public boolean isFeatureEnabled(String feature) {
        return hasFeature(feature);
    }

    public String getCurrencySymbol() {
        return config.optString("currencySymbol", "");
    }

    public String getSiteHost() {
        return config.optString("siteHost", "");
    }

    /** The footer that links to the course platform. */
    public boolean showPoweredByGraphy() {
        return config.optBoolean("showPoweredBy", false);
    }

    public int getCartCount() {
        return user.optInt("cartCount", 0);
    }

    public boolean isLoggedIn() {
        return user.has("id");
    }

    public String getUserName() {
        return user.optString("name", "");
    }

    /** The signed-in user's id, or "" for a guest. */
    public String getUserValue() {
        return user.optString("id", "");
    }

    public String getUserInfo() {
        return getUserValue();
    }

    public boolean isPremiumUser() {
        return user.optBoolean("premium", false);
    }

    /** The user's membership, or null when the user never had one. */
    public Membership getMembership() {
        JSONObject membership = user.optJSONObject("membership");
        return membership == null ? null : new Membership(membership.optString("status", null));
    }

    public static final class Membership {
        private final String status;

        Membership(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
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
