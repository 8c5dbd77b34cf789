package com.galridex.reader.home.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.galridex.applicationlevel.ApplicationLevel;

/**
 * Base of the app's screens: the app-wide strings, reached by the screens under several names
 * (a label key with the string resource it falls back to).
 */
public class BaseActivity extends AppCompatActivity {

    private final AppStrings strings = new AppStrings(this);

    public ApplicationLevel getApplicationLevel() {
        return ApplicationLevel.getInstance();
    }

    public ApplicationLevel getApp() {
        return ApplicationLevel.getInstance();
    }

    public AppStrings getResourceHelper() {
        return strings;
    }

    public AppStrings getLabels() {
        return strings;
    }

    public AppStrings getLocalizer() {
        return strings;
    }

    public AppStrings getStringResolver() {
        return strings;
    }
}
