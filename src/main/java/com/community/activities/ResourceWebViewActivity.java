package com.community.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import im.delight.android.webview.AdvancedWebView;

import kotlin.text.StringsKt;

import com.sudarshanclasses.courses.R;

import app.binding.ActivityResourceWebViewBinding;

import app.utils.AppUtils;
import utils.MediaTypes;

public final class ResourceWebViewActivity extends AppCompatActivity {

    public ActivityResourceWebViewBinding binding;

    private String resourceLink;

    /**
     * Fixed mobile browser user-agent string, applied only when loading a PDF.
     */
    private final String userAgent = "Mozilla/5.0 (Linux; Android 4.1.1; " +
            "Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, " +
            "like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19";

    private final String tag = "ResourceWebAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_resource_web_view);
        // The binding is set before the early return below, so onDestroy can still call getBinding
        // after finish.
        setBinding((ActivityResourceWebViewBinding) binding);
        AppUtils.setupUIForHideKeyboard(this);

        resourceLink = getIntent().getStringExtra("RESOURCE_LINK");

        if (resourceLink == null) {
            finish();
            return;
        }

        Log.d(tag, "link---- " + resourceLink);

        getBinding().wvResource.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(ResourceWebViewActivity.this.getTag(), "onPageFinished: ");
                ResourceWebViewActivity.this.getBinding().avLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(ResourceWebViewActivity.this.getTag(), "onPageStarted: ");
                // Shown on each page start and hidden in onPageFinished, so redirects and link
                // taps briefly show the indicator again.
                ResourceWebViewActivity.this.getBinding().avLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(ResourceWebViewActivity.this.getTag(), "shouldOverrideUrlLoading: ");
                ResourceWebViewActivity.this.getBinding().avLoading.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNull(url);
                // Every link loads in this same view, and returning true keeps the system from
                // handling it elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
        getBinding().wvResource.getSettings().setJavaScriptEnabled(true);

        AdvancedWebView webView;
        String url;
        // Matches on the file type string; ignoreCase is false, so the match is case-sensitive.
        if (StringsKt.contains(MediaTypes.INSTANCE.getFileType(resourceLink), "pdf", false)) {

            Log.d(tag, "Loading PDF: ");
            getBinding().wvResource.setMixedContentAllowed(false);
            getBinding().wvResource.getSettings().setUserAgentString(userAgent);
            getBinding().wvResource.setVerticalScrollBarEnabled(true);
            webView = getBinding().wvResource;
            String link = resourceLink;
            Intrinsics.checkNotNull(link);
            // Only spaces are encoded, so a link ending in a b.pdf is passed on as a%20b.pdf;
            // other characters go into the query unchanged.
            url = "https://docs.google.com/gview?embedded=true&url=" + StringsKt.replace(link, " ", "%20", false);
        } else {

            String link = resourceLink;
            Intrinsics.checkNotNull(link);
            if (!StringsKt.startsWith(link, "http", false)) {
                resourceLink = "https://" + resourceLink;
            }

            webView = getBinding().wvResource;
            url = resourceLink;
            Intrinsics.checkNotNull(url);
        }
        webView.loadUrl(url);

        getBinding().ivBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        getBinding().wvResource.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.d(tag, "onPause: ");
        getBinding().wvResource.onPause();
        // pauseTimers stops JavaScript timers for all WebViews in the process, so onResume must
        // call resumeTimers to undo it.
        getBinding().wvResource.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume: ");
        // Resumes in the reverse order of onPause, after super.onResume.
        getBinding().wvResource.resumeTimers();
        getBinding().wvResource.onResume();
    }

    public final ActivityResourceWebViewBinding getBinding() {
        ActivityResourceWebViewBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Exposed so the anonymous WebViewClient can tag its log lines with the activity's tag.
     */
    public final String getTag() {
        return tag;
    }

    public final void setBinding(ActivityResourceWebViewBinding binding) {
        this.binding = binding;
    }
}
