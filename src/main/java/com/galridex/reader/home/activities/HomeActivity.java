package com.galridex.reader.home.activities;

import android.os.Bundle;

import com.sudarshanclasses.courses.R;

import app.binding2.HomeActivityBinding;
import app.notifications.AppConfig;
import store.HomeCallback;

/**
 * The home screen: it loads the app's settings and then shows the store's home feed
 * (HomeCallback) in its frame_container.
 */
public class HomeActivity extends BaseActivity {

    private HomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            AppConfig.getInstance(this).refresh(() -> {
                if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, HomeCallback.Companion.newInstance())
                            .commit();
                }
            });
        }
    }

    /** A user who came back to the app signed in, not straight from login or sign-up. */
    public boolean isReturningUser() {
        return !getIntent().getBooleanExtra("IS_FROM_LOGIN_REGISTER", false);
    }
}
