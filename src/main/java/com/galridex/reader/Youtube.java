/*
 * Shows one fixed embedded video in a WebView and strips parts of the player page once it loads.
 * onCreate posts PlayerSetupTask to setupHandler; the task configures the WebView, installs
 * PlayerWebViewClient and loads the embed URL at one third of the screen height. When the page
 * finishes, the client fills hiddenClassNames and calls hideElements, which injects JavaScript to
 * hide and remove those elements and, 2 seconds later, shows the settings and fullscreen buttons
 * again. scheduleHide then repeats this pass every 3 seconds. playerView, the handlers and the
 * task fields are shared state, and onBackPressed and onDestroy clear them and remove pending
 * tasks.
 */
package com.galridex.reader;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sudarshanclasses.courses.R;

import java.util.ArrayList;

public class Youtube extends AppCompatActivity {

    /**
     * Set in onCreate and set to null in onBackPressed and onDestroy; the page and configuration
     * callbacks check for null before using it.
     */
    public WebView playerView;
    /**
     * Each Handler is tied to the looper of the thread that constructs the activity, so posted
     * tasks run there. repeatHandler carries the 3-second repeats; hideHandler carries only the
     * first run.
     */
    public Handler repeatHandler = new Handler();
    public Handler hideHandler = new Handler();
    public Handler setupHandler = new Handler();
    public Runnable setupTask;
    public Runnable hideTask;
    /**
     * getElementsByClassName treats each entry as a space-separated list, so an entry with spaces
     * matches only elements that carry all of those classes.
     */
    public ArrayList<String> hiddenClassNames = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // The WebView is paused and destroyed before the reference is cleared, and the setup task
        // is removed in case it has not run yet.
        playerView.onPause();
        playerView.pauseTimers();
        playerView.destroy();
        playerView = null;
        setupHandler.removeCallbacks(setupTask);
        finish();
    }

    /**
     * Runs once from setupHandler after onCreate returns, on the main thread, where WebView has to
     * be configured.
     */
    public class PlayerSetupTask implements Runnable {
        @Override
        public void run() {

            // Caching is turned off, so each load fetches the embed page again.
            playerView.getSettings().setAppCacheEnabled(false);
            playerView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // JavaScript is needed both by the player page and by the javascript: URLs that
            // hideElements injects.
            playerView.getSettings().setJavaScriptEnabled(true);
            playerView.getSettings().setUseWideViewPort(true);
            playerView.getSettings().setLoadWithOverviewMode(true);
            playerView.setWebChromeClient(new WebChromeClient());
            playerView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:50.0) Gecko/20100101 Firefox/50.0");
            playerView.getSettings().setDisplayZoomControls(true);
            playerView.getSettings().setAllowContentAccess(false);
            // The client is installed before loadUrl, so onPageFinished and onReceivedError also
            // fire for this first load.
            playerView.setWebViewClient(new PlayerWebViewClient());

            // Renderer priority control exists only from Android O. With waivedWhenNotVisible set
            // to true, the bound priority is dropped while the view is not visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                playerView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
            }

            // autoplay=1 asks the embed to start playing as soon as it loads.
            playerView.loadUrl("https://www.youtube.com/embed/" + "VjBWJZL_eso" + "?autoplay=1");

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            // Portrait sizing is the full width and one third of the height. For example, a
            // 1080×2340 screen gives 1080×780. onConfigurationChanged applies the same rule.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height / 3);
            playerView.setLayoutParams(params);

        }

        public class PlayerWebViewClient extends WebViewClient {

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // playerView is null after a back press or onDestroy, so a page that finishes
                // afterwards does nothing.
                if (playerView != null) {
                    hiddenClassNames.add("ytp-chrome-top-buttons");
                    hiddenClassNames.add("ytp-title");
                    hiddenClassNames.add("ytp-youtube-button ytp-button yt-uix-sessionlink");
                    hiddenClassNames.add("ytp-button ytp-endscreen-next");
                    hiddenClassNames.add("ytp-button ytp-endscreen-previous");
                    hiddenClassNames.add("ytp-show-cards-title");
                    hiddenClassNames.add("ytp-endscreen-content");
                    hiddenClassNames.add("ytp-chrome-top");
                    hiddenClassNames.add("ytp-ce-covering-overlay");
                    hiddenClassNames.add("ytp-share-button");
                    hiddenClassNames.add("ytp-watch-later-button");
                    hiddenClassNames.add("ytp-pause-overlay");
                    hiddenClassNames.add("ytp-ce-element");
                    hiddenClassNames.add("ytp-ce-channel");
                    hiddenClassNames.add("ytp-ce-channel-this");
                    hiddenClassNames.add("ytp-ce-bottom-right-quad");
                    hiddenClassNames.add("ytp-ce-size-1280");

                    // The immediate pass handles elements present now, and scheduleHide's repeats
                    // remove matching elements that are added to the page later.
                    hideElements(playerView);
                    scheduleHide(playerView);
                }
            }

            // Keeps the player from navigating away from the embedded video.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true cancels every navigation the page itself starts, whatever the
                // URL. The app's own loadUrl calls do not pass through this method.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Guarded like onPageFinished, so an error after teardown does nothing; otherwise
                // the failed page is replaced with a short text message.
                if (playerView != null) {
                    String html = "Please try after some time.";
                    view.loadData(html, "text/html", "UTF-8");
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        int orientation = newConfig.orientation;

        // Landscape gives the player the whole screen, and portrait gives it one third of the
        // height, as in PlayerSetupTask. Any other orientation leaves the size unchanged.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (playerView == null) return;
                RelativeLayout.LayoutParams landscapeParams = new RelativeLayout.LayoutParams(width, height);
                playerView.setLayoutParams(landscapeParams);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (playerView == null) return;
                RelativeLayout.LayoutParams portraitParams = new RelativeLayout.LayoutParams(width, height / 3);
                playerView.setLayoutParams(portraitParams);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        playerView = findViewById(R.id.youtube_player_view);
        setupTask = new PlayerSetupTask();
        // Posting instead of calling directly defers setup until onCreate has returned.
        setupHandler.post(setupTask);
    }

    @Override
    public void onDestroy() {
        // The setup task and hideTask are removed from every handler that can hold them, so none
        // runs after the activity is destroyed.
        playerView = null;
        setupHandler.removeCallbacks(setupTask);
        hideHandler.removeCallbacks(hideTask);
        repeatHandler.removeCallbacks(hideTask);
        System.out.println("ON Destrou Called");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.resumeTimers();
        playerView.onResume();
    }

    // Hides the listed player elements by class name, then shows the settings and fullscreen buttons again.
    public void hideElements(WebView webView) {
        try {
            for (String className : hiddenClassNames) {
                // For each name, the first script hides the first matching element. The second
                // removes every match in a loop, because removed elements drop out of the live
                // collection and index 0 then points at the next one.
                webView.loadUrl("javascript:(function() { document.getElementsByClassName('" + className + "')[0].style.display='none'; })()");
                webView.loadUrl("javascript:(function() {  var elements = document.getElementsByClassName('" + className + "');    while(elements.length > 0){        elements[0].parentNode.removeChild(elements[0]);    } })()");

            }
            // A new Handler is made on each call, so every pass, including each 3-second repeat,
            // schedules its own restore of the two controls 2 seconds later.
            Handler handler = new Handler();
            handler.postDelayed(new ShowControlsTask(webView), 2000);
        } catch (Exception e) {
            Log.e("error player", e.toString());
        }
    }

    public class HideElementsTask implements Runnable {
        public final WebView webView;
        public HideElementsTask(WebView view) {
            this.webView = view;
        }
        @Override
        public void run() {
            hideElements(webView);
            // The task reposts itself after each pass, so the repeats continue every 3 seconds
            // until it is removed from repeatHandler.
            repeatHandler.postDelayed(this, 3000);
        }
    }

    public class ShowControlsTask implements Runnable {
        public final WebView webView;
        public ShowControlsTask(WebView view) {
            this.webView = view;
        }
        @Override
        public void run() {
            webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-button ytp-settings-button')[0].style.display='inline'; })()");
            webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-fullscreen-button ytp-button')[0].style.display='inline'; })()");
        }
    }

    /**
     * The first repeat runs 3 seconds after the page finishes. hideTask is kept in a field so
     * onDestroy can remove it from both handlers; a later page finish removes the earlier one first.
     */
    public void scheduleHide(WebView webView) {
        // Both handlers are cleared because, after its first run on hideHandler, the same task
        // object lives on repeatHandler.
        hideHandler.removeCallbacks(hideTask);
        repeatHandler.removeCallbacks(hideTask);
        hideTask = new HideElementsTask(webView);
        hideHandler.postDelayed(hideTask, 3000);
    }
}
