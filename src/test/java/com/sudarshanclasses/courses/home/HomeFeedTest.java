/*
 * Robolectric tests of the home feed a guest reaches. openHomeAsGuest starts HomeActivity and runs
 * the main looper until the fragment in frame_container has a feed adapter with more than eight
 * rows. The helpers then read that feed: feed finds the fragment, section finds a section row by
 * its shown title, and courses lists the titles that a section's adapter holds. The tall screen
 * qualifier lets more rows be laid out as children at the same time, which matters because section
 * only scans attached children. After each test, finishLoads waits for the API client's calls to
 * drain.
 */
package com.sudarshanclasses.courses.home;

import static com.sudarshanclasses.courses.home.HomeTestSupport.texts;
import static com.sudarshanclasses.courses.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.home.activities.HomeActivity;
import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.binding2.StoreOffersBinding;
import app.binding2.TorvobexCourseBinding;
import app.torvobex.ui.CardType;
import app.torvobex.ui.CourseItemAdapter;
import store.HomeCallback;

/** The home feed, as a guest reaches it with Skip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class HomeFeedTest {

    @After
    public void finishLoads() {
        // Waits until the shared client's dispatcher has no running or queued calls, so a response
        // to this test's loads cannot reach the next test's activity.
        HomeTestSupport.finishLoads();
    }

    static HomeActivity openHomeAsGuest() {
        // EmailLoginTest checks that a finished login puts this same extra on the Home intent.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)
                .putExtra("IS_FROM_LOGIN_REGISTER", true);
        // setup() takes the activity through create, start and resume, but the feed loads
        // asynchronously, so the wait below is still needed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = controller.get();
        // On a time-out, the message names the missing step: "no feed" if no fragment is attached,
        // "offline" if it has no adapter, and otherwise the row count reached.
        waitUntil("the home feed", () -> feed(activity) != null && feed(activity).getFeedAdapter() != null
                && feed(activity).getFeedAdapter().getItemCount() > 8,
                () -> feed(activity) == null ? "no feed" : feed(activity).getFeedAdapter() == null ? "offline"
                        : feed(activity).getFeedAdapter().getItemCount() + " rows");
        return activity;
    }

    static HomeCallback feed(HomeActivity activity) {
        // Returns null until the fragment is added, which the readiness check allows for; a
        // fragment of another class in that container would throw ClassCastException.
        return (HomeCallback) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The feed row (a course, package or category section) whose title is the given one. */
    static TorvobexCourseBinding section(RecyclerView feed, String title) {
        // Only rows that are currently attached are scanned, so a section scrolled out of the
        // viewport fails here even if the adapter holds it.
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            // Rows whose view type code is at most CardType.CATEGORY's count as sections.
            // texts(row) takes every visible nested text, so the first section row where the title
            // appears anywhere, course cards included, is returned.
            if (feed.getChildViewHolder(row).getItemViewType() <= CardType.CATEGORY.getCode() && texts(row).contains(title)) {
                return TorvobexCourseBinding.bind(row);
            }
        }
        // The failure message lists every visible text in the feed, to show what was on screen.
        throw new AssertionError("no section " + title + " in " + texts(feed));
    }

    @Test
    public void theFeedShowsTheSeededOffersCategoriesAndSections() {
        HomeActivity activity = openHomeAsGuest();
        HomeCallback home = feed(activity);
        RecyclerView list = home.binding.list;
        // Waiting for a course title means the sections' inner lists are filled, not only their
        // headers.
        waitUntil("the sections' courses", () -> texts(list).contains("Human Physiology"));

        // Position 0 is taken to be the offers row; binding another layout there would fail.
        StoreOffersBinding offers = StoreOffersBinding.bind(list.getChildAt(0));
        assertEquals(3, offers.offersPager.getAdapter().getCount());

        RecyclerView categories = section(list, "All categories").list;
        assertEquals(3, categories.getAdapter().getItemCount());
        assertTrue(texts(categories).contains("Science"));
        // Index 2 is the third and last category; the wait lets the scroll lay it out before its
        // text is read.
        categories.scrollToPosition(2);
        waitUntil("the last category", () -> texts(categories).contains("Languages"));

        List<String> sections = List.of("All categories", "Exam season picks", "Available for free",
                "Popular courses", "Newly added", "Top rated", "Packages", "All courses", "JEE Physics Complete",
                "Sudarshan Plus", "Starting at ₹ 199.92/month");
        // containsAll checks only that each title is present, not the order of the sections.
        waitUntil("every section", () -> texts(list).containsAll(sections), () -> texts(list));

        // each section asks the server for its sort: the free ones only, the most taken, the newest,
        // the best rated first
        assertEquals(List.of("Organic Chemistry Reactions", "Genetics and Evolution", "Integral Calculus"),
                courses(section(list, "Available for free").list));
        // Only the first three are compared, because these sections page in more courses as they
        // scroll.
        assertEquals(List.of("Human Physiology", "Hindi Vyakaran", "Cell Biology Essentials"),
                courses(section(list, "Popular courses").list).subList(0, 3));
        assertEquals(List.of("Thermodynamics for Chemists", "Spoken English in 30 Days", "Differential Equations"),
                courses(section(list, "Newly added").list).subList(0, 3));
        assertEquals(List.of("Human Physiology", "Hindi Vyakaran", "Wave Optics and Interference"),
                courses(section(list, "Top rated").list).subList(0, 3));
    }

    /** The courses a section's list holds, in order. */
    static List<String> courses(RecyclerView sectionList) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's whole course list, including rows that are not laid out.
        for (BookEntity book : ((CourseItemAdapter) sectionList.getAdapter()).getCourses()) titles.add(book.getTitle());
        return titles;
    }

    @Test
    public void scrollingASectionToTheRightPagesInMoreCourses() {
        RecyclerView feed = feed(openHomeAsGuest()).binding.list;
        waitUntil("the popular section", () -> texts(feed).contains("Popular courses"));
        RecyclerView popular = section(feed, "Popular courses").list;
        // The first page holds ten courses.
        waitUntil("the first page", () -> popular.getAdapter().getItemCount() == 10);

        // Each 300 px scroll to the right loads another page: the count goes 10, then 20, then 26,
        // when the last page adds six.
        popular.scrollBy(300, 0);
        waitUntil("the second page", () -> popular.getAdapter().getItemCount() == 20);
        popular.scrollBy(300, 0);
        waitUntil("the last page", () -> popular.getAdapter().getItemCount() == 26,
                () -> popular.getAdapter().getItemCount() + " courses");

        // the server's total is reached: scrolling on asks for no more
        popular.scrollBy(300, 0);
        // The looper runs for a fixed two seconds, so a request sent by the last scroll would have
        // time to land before the count is checked.
        long until = System.currentTimeMillis() + 2000;
        waitUntil("a while", () -> System.currentTimeMillis() > until);
        assertEquals(26, popular.getAdapter().getItemCount());
    }
}
