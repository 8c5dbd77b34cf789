package com.galridex.reader.home.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding2.HomeActivityBinding;

/**
 * Home: where login, sign-up and Skip lead. First form: lays out HomeActivityBinding's screen;
 * what it hosts is the Home area's work.
 */
public class HomeActivity extends AppCompatActivity {

    private HomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
