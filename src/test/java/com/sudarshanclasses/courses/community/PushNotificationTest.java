/*
 * Feeds data-only push messages straight into AppMessagingService and inspects what Robolectric's
 * notification manager recorded. The tests cover the title, text, channel and group of a
 * notification, and the extras of the intent its tap starts. They also cover the pictures of two
 * overlapping image pushes and the cases where nothing, or no group, is posted. context and
 * notificationManager are fetched again before each test, and tearDown clears the chat-open flag
 * that one test sets.
 */
package com.sudarshanclasses.courses.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;

import com.community.activities.MessageActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sudarshanclasses.courses.chat.ChatTestSupport;

import app.notifications.AppMessagingService;
import app.utils.AppUtils;

/** A push message handed to the app's messaging service becomes a notification that opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private Context context;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        AppUtils.setChatOpen(false);
    }

    private void receive(RemoteMessage message) {
        // setupService builds and starts a new service instance for every push, as the system
        // would.
        Robolectric.setupService(AppMessagingService.class).onMessageReceived(message);
    }

    /**
     * Returns a builder rather than a message, so a test can add keys or replace one, as the
     * second image push does with body, before build().
     */
    private RemoteMessage.Builder channelMessage() {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New message in #physics")
                .addData("body", "Asha: the notes are up")
                .addData("course_name", "Physics 101")
                .addData("channelUuid", "ch-physics")
                .addData("rootMessageUuid", "msg-7");
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapOpensTheChannelChat() {
        ChatTestSupport.openHome(ChatTestSupport.signIn());   // Home loads the config: the chat is enabled
        receive(channelMessage().build());

        // A group summary may be posted next to the message, so the loop keeps the last
        // notification that is not a summary.
        Notification notification = null;
        for (Notification posted : shadowOf(notificationManager).getAllNotifications()) {
            if (!NotificationCompat.isGroupSummary(posted)) {
                notification = posted;
            }
        }
        assertEquals("New message in #physics", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Asha: the notes are up", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("GraphyID", notification.getChannelId());
        // The course name becomes the group, so pushes of one course bundle together.
        assertEquals("Physics 101", notification.getGroup());
        // The channel must be registered with the manager, not merely named on the notification.
        assertTrue(notificationManager.getNotificationChannel("GraphyID") != null);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("ch-physics", tap.getStringExtra("channelUuid"));
        assertEquals("msg-7", tap.getStringExtra("rootMessageUuid"));
        // IS_NOTIFICATION marks the launch as coming from a notification tap.
        assertTrue(tap.getBooleanExtra("IS_NOTIFICATION", false));
    }

    @Test
    public void twoPushesWithImagesEachGetTheirOwnPicture() {
        // Both images live under the backend's community files folder.
        String files = context.getString(R.string.api_root) + "community/files/";
        // the second arrives before the first one's image has loaded
        receive(channelMessage().addData("image", files + "lecture-3.jpg").build());
        receive(channelMessage().addData("body", "Ravi: the circuit is up").addData("image", files + "circuit-diagram.png").build());

        // Pictures load after posting, so the test polls until both notifications carry the
        // big-picture template, each with its own text; sorting removes any dependence on which
        // finishes first.
        ChatTestSupport.waitFor("both notifications with their pictures", () -> {
            List<String> pictured = new ArrayList<>();
            for (Notification posted : shadowOf(notificationManager).getAllNotifications()) {
                // EXTRA_TEMPLATE holds the style's class name, so only notifications that got
                // their picture match.
                if ("android.app.Notification$BigPictureStyle".equals(posted.extras.getString(Notification.EXTRA_TEMPLATE))) {
                    pictured.add(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
                }
            }
            Collections.sort(pictured);
            return pictured.equals(List.of("Asha: the notes are up", "Ravi: the circuit is up"));
        });
    }

    @Test
    public void aPushWithoutTitleOrBodyShowsNeitherAsText() {
        // Only a channel uuid: no title, no body, no course.
        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("channelUuid", "ch-physics").build());

        Notification posted = shadowOf(notificationManager).getAllNotifications().get(0);
        // String.valueOf turns a null title into "null", so this asserts the title is present but
        // empty.
        assertEquals("", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The text, by contrast, must be absent altogether.
        assertNull(posted.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void aChannelMentionWhileTheChatIsOpenPostsNothing() {
        // Stands for the chat being on screen; tearDown resets it.
        AppUtils.setChatOpen(true);

        receive(channelMessage().addData("category", "channelMention").build());

        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        // A channel mention while the chat is open is dropped entirely, with no group summary
        // either.
        assertEquals(0, posted.size());
    }

    @Test
    public void aMessageWithoutACourseIsPostedAloneWithoutAGroup() {
        // Carries no course_name and no channelUuid.
        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Welcome")
                .addData("body", "Say hello in #general")
                .build());

        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        // Exactly one notification: no group summary accompanies an ungrouped message.
        assertEquals(1, posted.size());
        assertEquals(null, posted.get(0).getGroup());
        assertEquals("Welcome", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
