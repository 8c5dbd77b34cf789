package app.notifications;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (smallest form for the push notifications: whether the chat is enabled).
 */
public class AppConfig {

    private static AppConfig instance;
    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean isChatEnabled() {
        return getBoolean("isChatEnabled", false);
    }
}
