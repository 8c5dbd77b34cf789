/*
 * Opens Home as a guest, taps a course card in the Popular courses section and an offer banner,
 * and checks the intent each tap starts. The course intent is then built into the detail screen to
 * see its content load. The very tall screen qualifier lets the feed lay out its sections at once,
 * so the cards are real child views to click.
 */
package com.sudarshanclasses.courses.home;

import static com.sudarshanclasses.courses.home.HomeFeedTest.feed;
import static com.sudarshanclasses.courses.home.HomeFeedTest.openHomeAsGuest;
import static com.sudarshanclasses.courses.home.HomeFeedTest.section;
import static com.sudarshanclasses.courses.home.HomeTestSupport.texts;
import static com.sudarshanclasses.courses.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.activity.StoreCourseDetailActivity;
import com.galridex.reader.home.activities.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.torvobex.ui.StoreOfferFragment;
import binding.CourseItemBinding;

/** A tap on a course card opens the course's detail; a tap on an offer opens its link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class CourseTapTest {

    /**
     * Runs the shared helper after every test, whether it passed or failed.
     */
    @After
    public void finishLoads() {
        HomeTestSupport.finishLoads();
    }

    @Test
    public void tappingACourseOpensItsDetail() {
        HomeActivity home = openHomeAsGuest();
        RecyclerView feed = feed(home).binding.list;
        // The section is looked up only after its course title has shown up somewhere in the feed.
        waitUntil("the popular courses", () -> texts(feed).contains("Human Physiology"));
        RecyclerView popular = section(feed, "Popular courses").list;

        // bind attaches to the existing card view, so the click goes to the first popular course.
        CourseItemBinding.bind(popular.getChildAt(0)).rootCard.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The course is identified by its slug in the COURSE_WEB_URL extra.
        assertEquals("human-physiology", next.getCharSequenceExtra("COURSE_WEB_URL").toString());

        StoreCourseDetailActivity detail = Robolectric.buildActivity(StoreCourseDetailActivity.class, next).setup().get();
        waitUntil("the course detail", () -> texts(detail.getWindow().getDecorView()).contains("Human Physiology"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("by Anita Desai"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("₹2249"));
    }

    @Test
    public void tappingAnOfferOpensItsLink() {
        HomeActivity home = openHomeAsGuest();
        // Three offer fragments with views are expected.
        waitUntil("the offers", () -> offers(home).size() == 3);
        offers(home).get(0).getBinding().offerImage.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // An offer opens as an ACTION_VIEW intent to a web address on the course site.
        assertTrue(next.getDataString().startsWith("https://sudarshan.courses.example/"));
    }

    /**
     * Keeps only offer fragments that have a view, skipping any whose view is gone or not yet
     * created.
     */
    static List<StoreOfferFragment> offers(HomeActivity home) {
        List<StoreOfferFragment> offers = new ArrayList<>();
        for (Fragment fragment : feed(home).getChildFragmentManager().getFragments()) {
            if (fragment instanceof StoreOfferFragment && fragment.getView() != null) offers.add((StoreOfferFragment) fragment);
        }
        return offers;
    }
}
