/*
 * Plays the video at the RESOURCE_LINK extra in a VideoView with standard media controls. It hides
 * the loading indicator once the video is prepared, and logs a video viewer event when the screen
 * is destroyed.
 */
package com.community.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import com.sudarshanclasses.courses.R;

import app.binding.ActivityVideoBinding;

import app.notifications.Analytics2;
import app.utils.AppUtils;

public final class VideoActivity extends AppCompatActivity {

    public ActivityVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        setBinding((ActivityVideoBinding) binding);
        AppUtils.setupUIForHideKeyboard(this);

        // The controller attaches to the VideoView and shows play, pause and seek controls when
        // the video is touched.
        getBinding().vvContent.setMediaController(new MediaController(this));

        getBinding().vvContent.setVideoURI(Uri.parse(getIntent().getStringExtra("RESOURCE_LINK")));
        getBinding().vvContent.requestFocus();
        // start only records that playback should begin; the VideoView starts playing once
        // asynchronous preparation completes.
        getBinding().vvContent.start();

        // Set after start yet still in time, because the prepared callback arrives on the main
        // thread after onCreate returns.
        getBinding().vvContent.setOnPreparedListener(mediaPlayer -> getBinding().avLoading.setVisibility(View.GONE));

        getBinding().ivBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Analytics2.INSTANCE.logViewerClosed("video");
    }

    public final ActivityVideoBinding getBinding() {
        ActivityVideoBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityVideoBinding binding) {
        this.binding = binding;
    }
}
