/*
 * Asks the package manager for the one MAIN/LAUNCHER activity of this package, starts it under
 * Robolectric with that intent, and polls until its progress view is no longer shown. It then
 * walks the decor view to collect every shown text, checks the login chooser's strings and
 * buttons, and renders the same view tree into a PNG. The text walk, the checks and the picture
 * come after the wait because each needs the loaded screen.
 */
package com.sudarshanclasses.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galridex.reader.onboarding.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher activity that the manifest names (MAIN/LAUNCHER), started under
 * Robolectric with the backend stand-in running, shows its login chooser. Prints the texts on the
 * screen and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherActivityShowsTheLoginChooser() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity may resolve, so a second MAIN/LAUNCHER entry in the manifest fails
        // here before anything starts.
        assertEquals(1, launchers.size());
        String launcherName = launchers.get(0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), launcherName);

        // Copies the launch intent's action, category and package and adds the resolved class, so
        // the activity receives the same launch intent that was queried.
        Intent intent = new Intent(launch).setClassName(context, launcherName);
        // setup() takes the activity through create, start, resume and visible before get()
        // returns it.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcherName).asSubclass(Activity.class), intent).setup().get();
        // the screen shows its progress until the app's settings (login options) have loaded
        for (int i = 0; i < 300 && activity.findViewById(R.id.rl_progress).isShown(); i++) {
            // The loop runs for at most 300 rounds of 50 ms, about 15 s. The real sleep lets
            // background loading finish, and idling the main looper then runs whatever that work
            // posted back. If the progress is still shown after the last round, the assertions
            // below fail.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        List<String> texts = new ArrayList<>();
        // Starts at the decor view so every text in the window is included, not only the content
        // layout's.
        collectVisibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen of " + launcherName + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        // The list holds whole strings, so each resource must be the complete text of one shown
        // TextView.
        assertTrue(texts.contains(context.getString(R.string.app_name)));
        assertTrue(texts.contains(context.getString(R.string.login_with_phone_number)));
        assertTrue(texts.contains(context.getString(R.string.or_continue_with)));
        assertTrue(texts.contains(context.getString(R.string.google)));
        assertTrue(texts.contains(context.getString(R.string.signup_label)));
        assertTrue(texts.contains(context.getString(R.string.signup_)));
        assertVisible(activity, R.id.btn_login_phone_number);
        assertVisible(activity, R.id.btn_login_email_small);
        assertVisible(activity, R.id.btn_login_google_small);

        saveScreen(activity, new File("target/screen.png"));
    }

    private static void assertVisible(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor to be visible, so a button inside a hidden container
        // fails.
        assertTrue(view.isShown());
    }

    private static void collectVisibleTexts(View view, List<String> texts) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) return;
        // Every TextView subclass, buttons included, adds its label; empty and null texts are left
        // out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectVisibleTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreen(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The picture is a fixed 1080 by 1920 pixels whatever the emulated screen is, because the
        // EXACTLY measure specs force the decor view to that size before layout and drawing.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // ARGB_8888 takes four bytes per pixel, so this bitmap holds 1080 × 1920 × 4 = 8,294,400
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target and any missing parents, relative to the process's working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
