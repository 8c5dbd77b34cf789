package com.galridex.applicationlevel;

import android.app.Application;

import utils.SessionUtility;

/** The app's Application class: the app-wide strings (label key with its resource fallback) and the session. */
public class ApplicationLevel extends Application {

    private static ApplicationLevel instance;

    public static ApplicationLevel getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getLocalizedString(int resId, String key) {
        return getString(resId);
    }

    public String getFormattedLocalizedString(int resId, String key, Object... args) {
        return getString(resId, args);
    }

    public SessionUtility getSessionUtility() {
        return SessionUtility.get(this);
    }
}
