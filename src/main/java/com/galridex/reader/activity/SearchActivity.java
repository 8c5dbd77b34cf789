/*
 * Builds a search box above a results area in code. An editor action on the box, such as the
 * keyboard's search key, puts a new SearchResultsFragment for the typed query into the results
 * area. The new fragment replaces the previous one.
 */
package com.galridex.reader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galridex.reader.home.activities.BaseActivity;
import com.sudarshanclasses.courses.R;

import fragments.SearchResultsFragment;

/** Search of the store: type a query, the matching courses show below. */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText searchBox = new EditText(this);
        searchBox.setHint(R.string.search_courses_hint);
        searchBox.setSingleLine(true);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        root.addView(searchBox);
        FrameLayout results = new FrameLayout(this);
        // The container needs an id for the fragment transaction to target, and generateViewId
        // gives a unique one without a layout resource.
        results.setId(View.generateViewId());
        root.addView(results, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The listener returns true for every action, which consumes it. An empty query is still
        // sent as a search.
        searchBox.setOnEditorActionListener((view, actionId, event) -> {
            Bundle arguments = new Bundle();
            arguments.putString("ITEM_TYPE", "courses");
            arguments.putBoolean("IS_SEARCH", true);
            arguments.putString("SEARCH_QUERY", view.getText().toString());
            SearchResultsFragment fragment = new SearchResultsFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(results.getId(), fragment).commit();
            return true;
        });
    }
}
