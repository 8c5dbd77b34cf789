/*
 * Fetches the user's notifications and shows each one as a list entry, with a message line when
 * there are none. Loading and error display come from JsonScreen.
 */
package com.galridex.reader.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.galridex.reader.home.activities.BaseActivity;
import com.sudarshanclasses.courses.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import network.ApiClient;
import network.ApiService;

/** The signed-in user's notifications. */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonScreen screen = new JsonScreen(this);
        screen.title.setText(R.string.notifications_title);
        screen.load(ApiClient.getClient().create(ApiService.class).getNotifications(),
                getString(R.string.somethingwentwrong), json -> {
                    JSONArray notifications = new JSONArray(json);
                    // The no-notifications message goes in the text lines above the list, and the
                    // empty list below is still set.
                    if (notifications.length() == 0) screen.addLine(getString(R.string.no_notifications));
                    ArrayList<String> lines = new ArrayList<>();
                    for (int i = 0; i < notifications.length(); i++) {
                        JSONObject notification = notifications.getJSONObject(i);
                        // The title is required, and a missing title throws and fails the whole
                        // render. The body is optional and becomes an empty string, so such an
                        // entry ends in a blank line.
                        lines.add(notification.getString("title") + "\n" + notification.optString("body"));
                    }
                    screen.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
                });
    }
}
