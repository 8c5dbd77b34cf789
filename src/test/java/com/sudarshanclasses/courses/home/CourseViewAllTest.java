/*
 * Drives the view-all screen of a home category. openCategory finds the category card in the guest
 * home feed, clicks it and builds the activity from the started intent. The test then checks that
 * courses page in by twelve when the list is scrolled to its bottom. It also checks both chip
 * rows: picking a category refills the sub-category chips and the course list. chip() binds a
 * fresh holder instead of reading laid-out children, so chips off screen can still be read and
 * clicked, and drawnSelected tells the highlighted chip by its white text.
 */
package com.sudarshanclasses.courses.home;

import static com.sudarshanclasses.courses.home.HomeFeedTest.feed;
import static com.sudarshanclasses.courses.home.HomeFeedTest.openHomeAsGuest;
import static com.sudarshanclasses.courses.home.HomeFeedTest.section;
import static com.sudarshanclasses.courses.home.HomeTestSupport.texts;
import static com.sudarshanclasses.courses.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.home.activities.HomeActivity;
import com.galridex.reader.home.torvobex.TorvoBexCourseViewAllActivity;
import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.binding2.CategoryItemBinding2;
import app.binding2.TorvobexCategoryItemBinding;

/** A category of the home feed opens its view-all screen, which pages and filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CourseViewAllTest {

    @After
    public void finishLoads() {
        HomeTestSupport.finishLoads();
    }

    static List<String> titles(TorvoBexCourseViewAllActivity activity) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data, not its views, so courses off screen are counted too.
        for (BookEntity book : activity.getBookAdapter().getCourses()) titles.add(book.getTitle());
        return titles;
    }

    static TorvoBexCourseViewAllActivity openCategory(String name) {
        HomeActivity home = openHomeAsGuest();
        RecyclerView feed = feed(home).binding.list;
        waitUntil("the categories", () -> {
            // Each poll scrolls the feed another 200 pixels so lower sections get bound; the
            // section is looked up only once its title has appeared.
            feed.scrollBy(0, 200);
            return texts(feed).contains("All categories");
        });
        RecyclerView categories = section(feed, "All categories").list;
        // Clicks every laid-out card whose texts include the name; if none matches, nothing starts
        // and the assertion below fails.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View card = categories.getChildAt(i);
            if (texts(card).contains(name)) TorvobexCategoryItemBinding.bind(card).rootCard.performClick();
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TorvoBexCourseViewAllActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TorvoBexCourseViewAllActivity.class, next).setup().get();
    }

    /** The chip at a position of a chip row (scrolled to). */
    static View chip(RecyclerView chips, int position) {
        RecyclerView.Adapter adapter = chips.getAdapter();
        // The holder is created and bound outside the list's layout, so any position can be read
        // even when it is not on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(chips, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> chipTitles(RecyclerView chips) {
        List<String> titles = new ArrayList<>();
        // A chip may hold more than one text, and all of them are appended.
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) titles.addAll(texts(chip(chips, i)));
        return titles;
    }

    /** Whether a chip's title is drawn as the selected chip's (white on the selected background). */
    static boolean drawnSelected(TextView title) {
        // Compares against the resolved color int of R.color.white, not a literal value.
        return title.getCurrentTextColor() == ContextCompat.getColor(title.getContext(), R.color.white);
    }

    /** Scrolls the list to its end, and tells the scroll listeners as the next frame would. */
    static void scrollToBottom(TorvoBexCourseViewAllActivity activity) {
        // Scrolls by the child's full height, which the scroll view clamps to its real end.
        activity.binding.scrollView.scrollTo(0, activity.binding.scrollView.getChildAt(0).getHeight());
        try {
            // dispatchOnScrollChanged is not public, so it is reached by reflection to notify the
            // listeners that load the next page.
            Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            dispatch.setAccessible(true);
            dispatch.invoke(activity.binding.scrollView.getViewTreeObserver());
        } catch (ReflectiveOperationException e) {
            // A missing method fails the test instead of silently skipping the page load.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCategoryPagesByTwelveAndItsChipsFilterTheCourses() {
        TorvoBexCourseViewAllActivity activity = openCategory("Science");
        assertEquals("Science", activity.binding.txtTitle.getText().toString());
        // The first page holds 12 courses.
        waitUntil("the first page", () -> titles(activity).size() == 12);

        scrollToBottom(activity);
        // The second page adds the remaining 2, making 14.
        waitUntil("the second page", () -> titles(activity).size() == 14);

        RecyclerView chips = activity.binding.categoryList;
        // Four chips: All plus three categories.
        waitUntil("the category chips", () -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 4);
        assertEquals(List.of("All", "Physics", "Chemistry", "Biology"), chipTitles(chips));
        // Position 1 is Physics, which narrows the list to 6 courses.
        CategoryItemBinding2.bind(chip(chips, 1)).chipLayout.performClick();
        waitUntil("the physics courses", () -> titles(activity).size() == 6, () -> titles(activity));
        assertTrue(titles(activity).contains("Ray Optics Crash Course"));
        // scrolled back to, the chosen chip is still the highlighted one
        assertTrue(drawnSelected(CategoryItemBinding2.bind(chip(chips, 1)).title));
        assertFalse(drawnSelected(CategoryItemBinding2.bind(chip(chips, 0)).title));

        RecyclerView subChips = activity.binding.subCategoryList;
        // The sub-category row is waited on until it is visible with its three chips for Physics.
        waitUntil("the sub-category chips", () -> subChips.getVisibility() == View.VISIBLE
                && subChips.getAdapter() != null && subChips.getAdapter().getItemCount() == 3);
        assertEquals(List.of("All", "Mechanics", "Optics"), chipTitles(subChips));
        // Position 2 is Optics, narrowing the 6 Physics courses to 2.
        CategoryItemBinding2.bind(chip(subChips, 2)).chipLayout.performClick();
        waitUntil("the optics courses", () -> titles(activity).size() == 2, () -> titles(activity));
        assertEquals(List.of("Ray Optics Crash Course", "Wave Optics and Interference"), titles(activity));
        assertTrue(drawnSelected(CategoryItemBinding2.bind(chip(subChips, 2)).title));
        assertFalse(drawnSelected(CategoryItemBinding2.bind(chip(subChips, 0)).title));
        // Picking a sub-category leaves the category chips unchanged.
        assertEquals(List.of("All", "Physics", "Chemistry", "Biology"), chipTitles(chips));

        // Switching to Chemistry filters to its 5 courses and refills the sub-category chips.
        CategoryItemBinding2.bind(chip(chips, 2)).chipLayout.performClick();
        waitUntil("the chemistry courses", () -> titles(activity).size() == 5, () -> titles(activity));
        assertEquals(List.of("All", "Organic", "Physical"), chipTitles(subChips));
        // Position 2 of the new row is Physical.
        CategoryItemBinding2.bind(chip(subChips, 2)).chipLayout.performClick();
        waitUntil("the physical chemistry courses", () -> titles(activity)
                .equals(List.of("Chemical Kinetics", "Thermodynamics for Chemists")), () -> titles(activity));
    }
}
