/*
 * Lists the course titles of the package named by PACKAGE_ID, under the PACKAGE_TITLE heading,
 * through JsonScreen.
 */
package com.galridex.reader.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.galridex.reader.home.activities.BaseActivity;
import com.sudarshanclasses.courses.R;

import org.json.JSONArray;

import java.util.ArrayList;

import network.ApiClient;
import network.ApiService;

/** The courses of a package the user has (extras PACKAGE_ID, PACKAGE_TITLE). */
public class MyPackageCoursesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonScreen screen = new JsonScreen(this);
        screen.title.setText(getIntent().getStringExtra("PACKAGE_TITLE"));
        screen.load(ApiClient.getClient().create(ApiService.class).getPackageCourses(getIntent().getStringExtra("PACKAGE_ID")),
                getString(R.string.somethingwentwrong), json -> {
                    // The answer must be a top-level array of objects that each have a title.
                    // Otherwise parsing throws and JsonScreen shows the error text. An empty array
                    // gives an empty list with no message.
                    JSONArray courses = new JSONArray(json);
                    ArrayList<String> titles = new ArrayList<>();
                    for (int i = 0; i < courses.length(); i++) titles.add(courses.getJSONObject(i).getString("title"));
                    screen.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
                });
    }
}
