/*
 * Signs in as a channel member, opens the channel details screen with a channel and a course
 * passed as intent extras, and checks the header text, the paging of the members list and the
 * files tab. The helpers run in order: open signs in and then builds the activity, fragment picks
 * a tab's fragment out of the activity's fragment manager, and waitFor runs the main looper until
 * backend answers reach the adapters. The members list first shows 20 members, and scrolling to
 * its end loads the remaining 6 of 26.
 */
package com.sudarshanclasses.courses.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.community.activities.ChannelDetailsActivity;
import com.sudarshanclasses.courses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import com.sudarshanclasses.courses.chat.ChatTestSupport;

import app.adapters.ChannelMembersAdapter;
import app.adapters.RecentFilesAdapter;
import app.cylara.MembersFragment;
import app.cylara.RecentFilesFragment;
import models.AssetModel;
import models.ChannelModel;
import models.CourseDetailModel;

/** A channel's details: its info, its members page by page from the backend, its files. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsTest {

    /**
     * The last argument is the creation time that the header shows as "Created on 01 Dec 2026".
     */
    static ChannelModel physicsChannel() {
        return new ChannelModel("c7", "ch-physics", "c7", "inv-physics", true, "physics-doubts", "Physics 101", null, "2026-12-01T10:00:00.000Z");
    }

    /** Opens the details of #physics-doubts as Rohan (a member), logged in from the app's login screen. */
    static ChannelDetailsActivity open() {
        // Signing in comes first, so the session is already stored when the activity's setup
        // starts its backend loads.
        ChatTestSupport.signIn("rohan.mehta@example.com", "Rohan@chat4");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChannelDetailsActivity.class)
                .putExtra("CHANNEL", physicsChannel())
                .putExtra("COURSE_DETAIL", new CourseDetailModel("course-7", "Dr. Meera Iyer", "<b>Mechanics</b> and waves"));
        return Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any waiting, so a condition that already holds returns
        // at once; after 10 seconds the loop fails with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks already posted to the main looper, where network answers are
            // delivered, and then sleeps 20 ms so OkHttp's threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns the first attached fragment of the given type and fails if none is attached, so a
     * tab's fragment must already be added when this is called.
     */
    static <T extends Fragment> T fragment(ChannelDetailsActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void showsTheChannelPagesItsMembersAndListsItsFiles() {
        ChannelDetailsActivity activity = open();

        assertEquals("#physics-doubts", activity.getBinding().tvChannelName.getText().toString());
        assertEquals("Physics 101", activity.getBinding().tvCourseTitle.getText().toString());
        assertEquals("Dr. Meera Iyer", activity.getBinding().tvLeaderName.getText().toString());
        assertEquals("Created on 01 Dec 2026", activity.getBinding().tvChannelDateCreated.getText().toString());
        assertEquals("Mechanics and waves", activity.getBinding().tvCourseContent.getText().toString());
        // Tab titles carry three spaces of padding on each side, so the comparison has to include
        // them.
        assertEquals("   Members   ", activity.getBinding().tabLayout.getTabAt(0).getText().toString());
        assertEquals("   Files   ", activity.getBinding().tabLayout.getTabAt(1).getText().toString());

        RecyclerView members = fragment(activity, MembersFragment.class).getBinding().recyclerView;
        ChannelMembersAdapter memberAdapter = (ChannelMembersAdapter) members.getAdapter();
        // The first page holds 20 members.
        waitFor(() -> memberAdapter.getMemberCount() == 20);

        // the end of the list asks for the next page, which holds the other 6 of the 26
        members.scrollToPosition(memberAdapter.getItemCount() - 1);
        members.smoothScrollBy(0, 200);
        waitFor(() -> memberAdapter.getMemberCount() == 26);
        // The item count equals the member count, so no extra row is left in the list once the
        // last page has loaded.
        assertEquals(26, memberAdapter.getItemCount());

        RecyclerView files = fragment(activity, RecentFilesFragment.class).binding.recentFilesList;
        // The adapter is set only once the files have arrived, so its presence shows that the load
        // has finished.
        waitFor(() -> files.getAdapter() != null);
        RecentFilesAdapter fileAdapter = (RecentFilesAdapter) files.getAdapter();
        // newest first: the seeded files are the last four (after any that a test sent since)
        AssetModel labSetup = fileAdapter.getItems().get(fileAdapter.getItems().size() - 4);
        assertEquals("lab-setup.jpg", labSetup.getFileName());
        assertTrue(labSetup.getUrl().endsWith("/community/files/lab-setup.jpg"));
        // its row shows the name as its title and the type below it
        activity.getBinding().tabLayout.getTabAt(1).select();
        files.scrollToPosition(fileAdapter.getItemCount() - 4);
        // A view holder exists only after the list has laid out that position, so the test waits
        // for it.
        waitFor(() -> files.findViewHolderForAdapterPosition(fileAdapter.getItemCount() - 4) != null);
        View row = files.findViewHolderForAdapterPosition(fileAdapter.getItemCount() - 4).itemView;
        assertEquals("lab-setup.jpg", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        // The subtitle shows the extension "jpg" from the name "lab-setup.jpg".
        assertEquals("jpg", ((TextView) row.findViewById(R.id.txt_sub_title)).getText().toString());
    }
}
