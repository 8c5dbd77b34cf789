package com.sudarshanclasses.courses.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.galridex.reader.Youtube;
import com.sudarshanclasses.courses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The Youtube screen loads its embed page in its WebView and strips the player's chrome. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    @Test
    public void loadsEmbedPageThenRunsHidingScript() {
        try (ActivityController<Youtube> controller = Robolectric.buildActivity(Youtube.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            WebView player = controller.get().findViewById(R.id.youtube_player_view);
            ShadowWebView shadow = shadowOf(player);
            assertEquals("https://www.youtube.com/embed/VjBWJZL_eso?autoplay=1", shadow.getLastLoadedUrl());
            assertTrue(player.getSettings().getJavaScriptEnabled());

            shadow.getWebViewClient().onPageFinished(player, shadow.getLastLoadedUrl());
            String script = shadow.getLastLoadedUrl();
            assertTrue(script, script.startsWith("javascript:") && script.contains("ytp-ce-size-1280"));

            // two seconds later the settings and fullscreen buttons are shown again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(shadow.getLastLoadedUrl().contains("ytp-fullscreen-button ytp-button')[0].style.display='inline'"));

            // a load error replaces the page with its text, which finishes loading as well
            shadow.getWebViewClient().onReceivedError(player, -2, "net::ERR_NAME_NOT_RESOLVED", shadow.getLastLoadedUrl());
            shadow.getWebViewClient().onPageFinished(player, "about:blank");
            // once the screen is closed (and the passes already under way are done), no script runs in its page
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            player.loadUrl("about:blank");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals("about:blank", shadow.getLastLoadedUrl());
        }
    }
}
