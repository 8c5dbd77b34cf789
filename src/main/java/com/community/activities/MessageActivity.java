package com.community.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A channel's chat (smallest form: the screen a push notification opens).
 */
public class MessageActivity extends AppCompatActivity {
}
