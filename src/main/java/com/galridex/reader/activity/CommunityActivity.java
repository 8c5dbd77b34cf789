package com.galridex.reader.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The community screen that a push notification opens when the chat is not enabled
 * (NotificationUtils.buildIntent); the notification's data come in its extras.
 */
public class CommunityActivity extends AppCompatActivity {
}
