/*
 * Loads one store course or package by its COURSE_WEB_URL id and shows its title, publisher, price
 * and description. For a package it also shows the titles of its courses, all through JsonScreen.
 */
package com.galridex.reader.activity;

import android.os.Bundle;

import com.galridex.reader.home.activities.BaseActivity;
import com.sudarshanclasses.courses.R;

import org.json.JSONArray;
import org.json.JSONObject;

import network.ApiClient;
import network.ApiService;

/** A course or package of the store (extra COURSE_WEB_URL): title, author, price, description. */
public class StoreCourseDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonScreen screen = new JsonScreen(this);
        // The id is read as a CharSequence and converted with String.valueOf for the request.
        CharSequence webUrlId = getIntent().getCharSequenceExtra("COURSE_WEB_URL");
        screen.load(ApiClient.getClient().create(ApiService.class).getCourseDetail(String.valueOf(webUrlId)),
                getString(R.string.somethingwentwrong), json -> {
                    JSONObject course = new JSONObject(json);
                    screen.title.setText(course.getString("title"));
                    screen.addLine(getString(R.string.by_text) + " " + course.optString("publisher"));
                    String price = course.optString("price");
                    // A price of exactly "0" shows the free label. Any other value, including the
                    // empty string from a missing field, is shown after the currency symbol; for
                    // example, "499" becomes the symbol followed by 499.
                    screen.addLine("0".equals(price) ? getString(R.string.free) : getString(R.string.currency_symbol) + price);
                    screen.addLine(course.optString("description"));
                    JSONArray courses = course.optJSONArray("coursesPackage");
                    // A missing coursesPackage gives null, which the loop condition checks first,
                    // so a plain course adds no lines.
                    for (int i = 0; courses != null && i < courses.length(); i++) {
                        screen.addLine("• " + courses.getJSONObject(i).optString("title"));
                    }
                });
    }
}
