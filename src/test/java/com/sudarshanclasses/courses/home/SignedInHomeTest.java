/*
 * Robolectric tests of Home as seen by signed-in users. openHomeAs takes the intent that
 * ChatTestSupport.signIn returns, builds HomeActivity with it, and waits for the same feed
 * readiness as the guest path. Each test then polls the feed's visible texts for what that user's
 * account should show, or checks that membership texts are absent. The first test also follows a
 * continue card into the course contents screen.
 */
package com.sudarshanclasses.courses.home;

import static com.sudarshanclasses.courses.home.HomeFeedTest.feed;
import static com.sudarshanclasses.courses.home.HomeFeedTest.section;
import static com.sudarshanclasses.courses.home.HomeTestSupport.texts;
import static com.sudarshanclasses.courses.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.activity.CourseTocActivity2;
import com.galridex.reader.home.activities.HomeActivity;
import com.sudarshanclasses.courses.chat.ChatTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.binding2.TorvobexContinueItemBinding;

/** The home feed of a signed-in user: continue watching, and the membership card's gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class SignedInHomeTest {

    @After
    public void finishLoads() {
        HomeTestSupport.finishLoads();
    }

    /** Logs in from the launcher (LoginActivity, email) and opens the Home that the login starts. */
    static RecyclerView openHomeAs(String email, String password) {
        // The intent that signIn returns becomes Home's start intent, so Home opens with the
        // session the login saved.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, ChatTestSupport.signIn(email, password)).setup().get();
        // The condition is the same as in openHomeAsGuest, but there is no state supplier, so a
        // time-out names only what was awaited.
        waitUntil("the home feed", () -> feed(home) != null && feed(home).getFeedAdapter() != null
                && feed(home).getFeedAdapter().getItemCount() > 8);
        return feed(home).binding.list;
    }

    @Test
    public void aLearnersCoursesContinueWhereTheyLeftOffAndOpenTheirContents() {
        RecyclerView feed = openHomeAs("asha.rao@example.com", "Asha#2024");
        // A progress label appearing means the continue cards are bound; a time-out prints the
        // feed's texts.
        waitUntil("the learner's courses", () -> texts(feed).contains("45% completed"), () -> texts(feed));
        RecyclerView yourCourses = section(feed, "Your courses").list;
        assertEquals(3, yourCourses.getAdapter().getItemCount());

        // The click goes to the content layout of the first continue card.
        TorvobexContinueItemBinding.bind(yourCourses.getChildAt(0)).contentLayout.performClick();
        // The feed's context is the hosting activity, and the started intent is read from its
        // shadow.
        Intent next = shadowOf((android.app.Activity) feed.getContext()).getNextStartedActivity();
        assertEquals(CourseTocActivity2.class.getName(), next.getComponent().getClassName());
        // The contents screen is built from the exact intent the card started, so it gets the
        // card's extras.
        CourseTocActivity2 toc = Robolectric.buildActivity(CourseTocActivity2.class, next).setup().get();
        waitUntil("the chapters", () -> texts(toc.getWindow().getDecorView()).contains("Chapter 1: Introduction"));
    }

    @Test
    public void aLapsedMemberIsAskedToRenew() {
        RecyclerView lapsed = openHomeAs("meera.iyer@example.com", "Meera!2023");
        waitUntil("the renew card", () -> texts(lapsed).contains("Renew at ₹ 199.92/month"), () -> texts(lapsed));
        assertTrue(texts(lapsed).contains("Your membership has expired"));
    }

    @Test
    public void aPremiumMemberSeesNoMembershipCard() {
        RecyclerView feed = openHomeAs("vikram.shah@example.com", "vikram-pass-7");
        // Absence is checked only after a section title shows, so a feed that is still loading
        // cannot pass the assertions.
        waitUntil("the sections", () -> texts(feed).contains("Popular courses"));
        List<String> shown = texts(feed);
        assertFalse(shown.contains("Sudarshan Plus"));
        assertFalse(shown.contains("Renew at ₹ 199.92/month"));
    }
}
