/*
 * Searches from a guest's home. The test types into the search field and waits for the suggestion
 * adapter to fill. It then picks a suggestion through the field's click listener and reads the
 * results fragment that Home puts in its own child container. Finally it presses close and waits
 * for that fragment to be removed.
 */
package com.sudarshanclasses.courses.home;

import static com.sudarshanclasses.courses.home.HomeFeedTest.feed;
import static com.sudarshanclasses.courses.home.HomeFeedTest.openHomeAsGuest;
import static com.sudarshanclasses.courses.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.entities.BookEntity;

import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.torvobex.ui.CourseItemAdapter;
import store.HomeCallback;

/** Searching courses from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @After
    public void finishLoads() {
        HomeTestSupport.finishLoads();
    }

    /** The courses that the search results list holds. */
    static List<String> results(HomeCallback home) {
        List<String> titles = new ArrayList<>();
        // This looks in the home fragment's child manager, so it finds the results fragment and
        // not the home fragment that holds the same id at activity level.
        Fragment results = home.getChildFragmentManager().findFragmentById(R.id.frame_container);
        // Returns an empty list until the fragment and its view exist, so waitUntil keeps polling
        // instead of failing.
        if (results == null || results.getView() == null) return titles;
        // The results fragment's root view is cast straight to a RecyclerView.
        RecyclerView list = (RecyclerView) results.getView();
        for (BookEntity book : ((CourseItemAdapter) list.getAdapter()).getCourses()) titles.add(book.getTitle());
        return titles;
    }

    /** The search is of courses: the package "English Starter" is not suggested. */
    @Test
    public void typingSuggestsCoursesPickingOneShowsItsResultsAndClosingShowsTheFeed() {
        HomeCallback home = feed(openHomeAsGuest());
        home.binding.actvSearch.setText("english");
        ListAdapter suggestions = home.binding.actvSearch.getAdapter();
        // Suggestions fill in asynchronously after the text is set, so the count is polled.
        waitUntil("the suggestions", () -> suggestions.getCount() > 0);
        List<Object> suggested = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) suggested.add(suggestions.getItem(i));
        assertEquals(List.of("Spoken English in 30 Days", "English Grammar Complete"), suggested);

        // The listener is called directly with a null parent and view, position 1 and id 1, which
        // picks the second suggestion.
        home.binding.actvSearch.getOnItemClickListener().onItemClick(null, null, 1, 1);
        waitUntil("the results", () -> results(home).equals(List.of("English Grammar Complete")), () -> results(home));

        home.binding.ibCloseNew.performClick();
        // Closing counts as done once no fragment is left in the child container.
        waitUntil("the results to close", () -> home.getChildFragmentManager().findFragmentById(R.id.frame_container) == null);
    }
}
