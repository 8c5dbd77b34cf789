/*
 * Resolves string resources through the Context it was built with. Every method looks up resId in
 * that Context, and those given args pass them to getString(resId, args), which formats the
 * resource's placeholders; for example, "%1$d items" with 3 gives "3 items".
 */
package com.galridex.reader.home.activities;

import android.content.Context;

/** A screen's strings: a label key and the string resource it falls back to. */
public class AppStrings {

    /**
     * Only used when a method runs, which matters because BaseActivity builds this object while
     * the activity itself is still being constructed.
     */
    private final Context context;

    public AppStrings(Context context) {
        this.context = context;
    }

    public String getStringOrDefault(int resId, String key) {
        return context.getString(resId);
    }

    public String getFormattedStringOrDefault(int resId, String key, Object... args) {
        return context.getString(resId, args);
    }

    public String getLabel(int resId, String key) {
        return context.getString(resId);
    }

    public String formatLabel(int resId, String key, Object... args) {
        return context.getString(resId, args);
    }

    public String getLocalizedString(int resId, String key, Object... args) {
        return context.getString(resId, args);
    }

    public String resolve(int resId, String key) {
        return context.getString(resId);
    }
}
