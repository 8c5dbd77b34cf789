/*
 * Drives the chat and community screens end to end under Robolectric, against the backend at the
 * app's api_root. A user signs in and opens Home, a data push is fed to the messaging service, and
 * the saved tap intent of the posted notification is started as an activity. With the chat
 * enabled, the tap leads to MessageActivity. With it switched off through a PUT to the backend
 * config, the tap leads to CommunityActivity, and those tests turn it back on in a finally block.
 * The chat controller is kept in a field so tearDown can destroy whichever chat a test opened.
 */
package com.sudarshanclasses.courses.community;

import static com.sudarshanclasses.courses.chat.ChatTestSupport.bytesAt;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.openHome;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.row;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.sendFile;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.signIn;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.community.activities.ChannelDetailsActivity;
import com.community.activities.MessageActivity;
import com.galridex.reader.activity.CommunityActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.adapters.ChannelMembersAdapter;
import app.adapters.RecentFilesAdapter;
import app.binding.MessageFileItemBinding;
import app.binding.MessageItemBinding2;
import app.cylara.MembersFragment;
import app.cylara.MessageFragment;
import app.cylara.RecentFilesFragment;
import app.notifications.AppMessagingService;
import app.utils.AppUtils;
import models.AssetModel;
import models.ChannelModel;
import models.EntityActivityStatus;

/** A signed-in user reaches the chat from a push and from the community screen, with the app's own session and config. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Set by openChat or directly by a test, and null when a test never opened a chat, which
     * tearDown checks before winding it down.
     */
    private ActivityController<MessageActivity> chat;

    @After
    public void tearDown() throws Exception {
        // Pause, stop and destroy, in that order, walk the activity back down the lifecycle that
        // setup() took it up.
        if (chat != null) chat.pause().stop().destroy();
        // The chat-open flag is set through a static call, so resetting it here keeps a value set
        // in one test from reaching the next.
        AppUtils.setChatOpen(false);
    }

    /** The tap of a push for the channel, handed to the app's messaging service. */
    private static Intent tapOfPush(String channelUuid) {
        Context context = ApplicationProvider.getApplicationContext();
        // The notification is read straight after this call, so the test relies on the service
        // posting before onMessageReceived returns.
        Robolectric.setupService(AppMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New message in #general").addData("channelUuid", channelUuid).addData("entityId", "e1").build());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, so no other push may have been received earlier in
        // the same test; the PendingIntent's saved intent is what a tap would start.
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    /**
     * Asserts the intent targets MessageActivity, builds it through setup(), then blocks until the
     * hosted fragment's adapter holds at least 15 messages.
     */
    private MessageFragment openChat(Intent intent) {
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        chat = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        // The chat fragment sits in frame_content; the cast fails if anything else is there.
        MessageFragment fragment = (MessageFragment) chat.get().getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The adapter may still be null while the first page loads, so it is checked before its
        // messages are read.
        waitFor("the first page of messages", () -> fragment.getMessageAdapter() != null && fragment.getMessageAdapter().getMessages().size() >= 15);
        return fragment;
    }

    /** Switches the backend's config (as its admin would). */
    private static void setChatEnabled(boolean enabled) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The URL is built from the same api_root string resource the app uses, so the change
        // reaches the backend the app talks to.
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.api_root) + "stub/app/config").openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // The body is a one-field JSON object, e.g. false gives {"isChatEnabled":false}.
            out.write(("{\"isChatEnabled\":" + enabled + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status other than 200 fails the test
        // before the config is assumed changed.
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void pushTapOpensTheChatOfTheLoggedInUserWhichSendsAMessage() {
        // Home is opened first because it loads the config that decides where the push leads.
        openHome(signIn());
        MessageFragment fragment = openChat(tapOfPush("ch-general"));
        // nanoTime makes the text unique per run, so an older message with the same words cannot
        // satisfy the wait.
        String text = "From the push " + System.nanoTime();
        fragment.binding.edtChat.getText().append(text);
        fragment.binding.ibSend.performClick();   // ib_send
        // The newest message sits at index 0; the wait passes once the sent text comes back, and
        // the next line checks it is credited to the signed-in user u1.
        waitFor("the message back from the socket", () -> text.equals(fragment.getMessageAdapter().getMessages().get(0).getText()));
        assertEquals("u1", fragment.getMessageAdapter().getMessages().get(0).getCreatedBy().getId());
    }

    @Test
    public void withTheChatDisabledThePushOpensTheCommunityScreenWhichListsTheUsersChannels() throws Exception {
        // Switched off before signing in so Home picks up the disabled config; the finally block
        // restores it even when an assertion fails.
        setChatEnabled(false);
        try {
            openHome(signIn());
            Intent tap = tapOfPush("ch-general");
            assertEquals(CommunityActivity.class.getName(), tap.getComponent().getClassName());
            Activity community = Robolectric.buildActivity(CommunityActivity.class, tap).setup().get();
            // Robolectric records the started activity instead of running it, so the intent for
            // the pushed channel's chat is read here.
            Intent pushed = shadowOf(community).getNextStartedActivity();   // the push's channel opens at once
            assertEquals(MessageActivity.class.getName(), pushed.getComponent().getClassName());
            assertEquals("ch-general", pushed.getStringExtra("channelUuid"));

            RecyclerView entities = community.findViewById(R.id.rv_entities);
            // One entity row at first; clicking it expands its channels below it, so the count
            // becomes 3: the entity plus two channels.
            waitFor("the user's entities", () -> entities.getAdapter().getItemCount() == 1);
            row(entities, 0).performClick();   // the entity's channels
            assertEquals(3, entities.getAdapter().getItemCount());
            assertEquals("Mathematics 101", ((TextView) row(entities, 0).findViewById(R.id.txt_entity)).getText().toString());
            View general = row(entities, 1);
            assertEquals("#general", ((TextView) general.findViewById(R.id.txt_channel)).getText().toString());
            assertEquals("#announcements", ((TextView) row(entities, 2).findViewById(R.id.txt_channel)).getText().toString());
            general.performClick();
            Intent opened = shadowOf(community).getNextStartedActivity();
            // A channel row hands over the channel, its entity and the entity's name as extras.
            assertEquals("ch-general", ((ChannelModel) opened.getParcelableExtra("CHANNEL")).getUuid());
            assertEquals("e1", ((EntityActivityStatus) opened.getParcelableExtra("ENTITY")).getId());
            assertEquals("Mathematics 101", opened.getStringExtra("ENTITY_NAME"));
            // Going through openChat stores the controller in the chat field, so tearDown cleans
            // it up.
            openChat(opened);
        } finally {
            setChatEnabled(true);
        }
    }

    /** The address that a viewer opened by a file row shows. */
    private static String addressOf(Intent viewer) {
        // Image viewers get a list of assets plus a position (defaulting to 0), so the address is
        // that asset's URL; other viewers carry a plain resource link.
        ArrayList<AssetModel> images = viewer.getParcelableArrayListExtra("ASSETS");
        return images != null ? images.get(viewer.getIntExtra("POSITION", 0)).getUrl() : viewer.getStringExtra("RESOURCE_LINK");
    }

    @Test
    public void rohansCommunityListsPhysics101AndEveryFileOfItsChatOpensAtAnAddressThatAnswers() throws Exception {
        setChatEnabled(false);
        try {
            // Signs in as a second seeded user, whose only entity is expected to be Physics 101.
            openHome(signIn("rohan.mehta@example.com", "Rohan@chat4"));
            Activity community = Robolectric.buildActivity(CommunityActivity.class, tapOfPush("ch-physics")).setup().get();
            // Drains the intent of the push's own chat, so the next read returns the one started
            // by the channel row.
            shadowOf(community).getNextStartedActivity();   // the push's own chat
            RecyclerView entities = community.findViewById(R.id.rv_entities);
            waitFor("Rohan's entities", () -> entities.getAdapter().getItemCount() == 1);
            row(entities, 0).performClick();
            assertEquals("Physics 101", ((TextView) row(entities, 0).findViewById(R.id.txt_entity)).getText().toString());
            assertEquals("#physics-doubts", ((TextView) row(entities, 1).findViewById(R.id.txt_channel)).getText().toString());
            row(entities, 1).performClick();
            // The chat is built inside the try, so the config is restored as soon as the chat has
            // opened, before the file checks.
            chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(community).getNextStartedActivity()).setup();
        } finally {
            setChatEnabled(true);
        }
        MessageFragment fragment = (MessageFragment) chat.get().getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // Unlike openChat, which waits for 15 messages, this channel is only waited on for 3.
        waitFor("the channel's messages", () -> fragment.getMessageAdapter() != null && fragment.getMessageAdapter().getMessages().size() >= 3);
        // The bytes start with a PDF header, and the same array is later compared with what the
        // listed file downloads.
        byte[] notes = "%PDF-1.4 pendulum".getBytes(StandardCharsets.UTF_8);
        sendFile(fragment, "pendulum notes.pdf", notes);

        // Counts every file row tapped across all messages; it later becomes the expected size of
        // the recent files list.
        int opened = 0;
        for (int i = 0; i < fragment.getMessageAdapter().getMessages().size(); i++) {
            // Each message row's binding holds a nested list of its attachments, whose adapter is
            // null for a message without files.
            RecyclerView files = ((MessageItemBinding2) DataBindingUtil.getBinding(row(fragment.binding.rvMessages, i))).filesList;
            // The null check in the loop condition skips messages without files, and opened is
            // bumped together with j so every tapped row is counted.
            for (int j = 0; files.getAdapter() != null && j < files.getAdapter().getItemCount(); j++, opened++) {
                MessageFileItemBinding file = DataBindingUtil.getBinding(row(files, j));   // its image, its video's thumbnail or its card
                (file.cardImage.getVisibility() == View.VISIBLE ? file.imageView
                        : file.cardVideo.getVisibility() == View.VISIBLE ? file.thumbnailView : file.cardOtherAttachments).performClick();
                // Each tap must start a viewer whose address downloads at least one byte.
                assertTrue(bytesAt(addressOf(shadowOf(chat.get()).getNextStartedActivity())).length > 0);
            }
        }
        assertTrue(opened >= 5);   // the four seeded files and the one sent

        chat.get().findViewById(R.id.ib_info).performClick();
        ChannelDetailsActivity details = Robolectric.buildActivity(ChannelDetailsActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup().get();
        RecyclerView files = ChannelDetailsTest.fragment(details, RecentFilesFragment.class).binding.recentFilesList;
        // Copied into an effectively final local so the lambda below can read it.
        int shared = opened;
        waitFor("the channel's files", () -> files.getAdapter() != null && files.getAdapter().getItemCount() == shared);
        // Newest files come first, so index 0 is the PDF just sent, and its download must match
        // the uploaded bytes exactly.
        assertEquals("pendulum notes.pdf", ((RecentFilesAdapter) files.getAdapter()).getItems().get(0).getFileName());
        assertArrayEquals(notes, bytesAt(((RecentFilesAdapter) files.getAdapter()).getItems().get(0).getUrl()));
        // Every listed file must open at an address that answers, as it did from the chat.
        for (int i = 0; i < shared; i++) {
            row(files, i).performClick();
            assertTrue(bytesAt(addressOf(shadowOf(details).getNextStartedActivity())).length > 0);
        }
    }

    @Test
    public void channelDetailsOpenFromAPushOpenedChat() {
        openHome(signIn());
        openChat(tapOfPush("ch-general"));
        chat.get().findViewById(R.id.ib_info).performClick();
        Intent details = shadowOf(chat.get()).getNextStartedActivity();
        // The chat opened by uuid ch-general must pass the full channel model, with id c1, to the
        // details screen.
        assertEquals("c1", ((ChannelModel) details.getParcelableExtra("CHANNEL")).getId());
        ChannelDetailsActivity activity = Robolectric.buildActivity(ChannelDetailsActivity.class, details).setup().get();
        ChannelMembersAdapter members = (ChannelMembersAdapter) ChannelDetailsTest.fragment(activity, MembersFragment.class).getBinding().recyclerView.getAdapter();
        // The members tab is expected to load three members.
        waitFor("the channel's members", () -> members.getMemberCount() == 3);
        // Only the ending is checked, so any prefix before general is accepted.
        assertTrue(activity.getBinding().tvChannelName.getText().toString().endsWith("general"));
    }
}
