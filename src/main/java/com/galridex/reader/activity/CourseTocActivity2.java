/*
 * Shows a course's chapter titles as a list under the course title, using JsonScreen to fetch the
 * table of contents for the COURSE_ID extra.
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

/** The contents of a course the user has (extras COURSE_ID, TITLE): its chapters. */
public class CourseTocActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonScreen screen = new JsonScreen(this);
        screen.title.setText(getIntent().getStringExtra("TITLE"));
        screen.load(ApiClient.getClient().create(ApiService.class).getCourseToc(getIntent().getStringExtra("COURSE_ID")),
                getString(R.string.somethingwentwrong), json -> {
                    // The answer must be an object with a chapters array whose items each have a
                    // title. A missing field throws, and JsonScreen then shows the error line
                    // instead of the list.
                    JSONArray chapters = new JSONObject(json).getJSONArray("chapters");
                    ArrayList<String> titles = new ArrayList<>();
                    for (int i = 0; i < chapters.length(); i++) titles.add(chapters.getJSONObject(i).getString("title"));
                    screen.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
                });
    }
}
