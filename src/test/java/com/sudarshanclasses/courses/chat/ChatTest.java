/*
 * Drives MessageFragment inside MessageActivity and checks both what reaches the server, read with
 * ChatTestSupport.get, and what the adapter and rows show. Private helpers wrap the shared steps.
 * openGeneral fills the controller and chat fields, type appends text and idles the main looper,
 * send taps the send button, and sendReply and sendAttachmentAndWait wait for the socket's echo.
 * The adapter and the server's answers list messages newest first, so index 0 is the latest.
 * tearDown destroys whichever activity the test opened.
 */
package com.sudarshanclasses.courses.chat;

import static com.sudarshanclasses.courses.chat.ChatTestSupport.chat;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.get;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.layout;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.openChannel;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.row;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.community.activities.MessageActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.binding.AttachmentItemBinding;
import app.binding.MentionItemBinding;
import app.binding.ReactionMemberBinding;
import app.cylara.AllReactionsDialogFragment;
import app.cylara.MentionsFragment;
import app.cylara.MessageActionsFragment;
import app.cylara.MessageFragment;
import app.cylara.ReactionsFragment;
import app.notifications.AppMessagingService;
import community.messages.MessageAdapter;
import models.AssetModel;
import models.MessageModel;
import models.ReactionsModel;
import models.UploadStatus;

/** The community chat of a channel, against the backend stand-in (REST and socket.io). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private ActivityController<MessageActivity> controller;
    private MessageFragment chat;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Sets the controller and chat fields as a side effect. Tests that open another channel or a
     * pushed intent set them themselves.
     */
    private MessageAdapter openGeneral() {
        controller = openChannel("ch-general");
        chat = ChatTestSupport.openGeneral(controller);
        return chat.getMessageAdapter();
    }

    private void type(String text) {
        chat.binding.edtChat.getText().append(text);
        // Idling lets the work that text watchers post, such as mention lookups, run before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types "@" and waits for its answer (every member): each letter asks again, and the last answer wins. */
    private void startMention() {
        type("@");
        RecyclerView suggestions = chat.getMentionsFragment().binding.membersList;
        waitFor("the members for a bare @", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 1);
    }

    private void send() {
        // Taps the button whatever the input holds, so the empty-message test can send nothing.
        chat.binding.ibSend.performClick();   // ib_send
    }

    /** Sends the text in the open thread and waits until it shows there, newest first. */
    private void sendReply(String text) {
        type(text);
        send();
        // The replies list may have no adapter, or one of another type, until the thread opens,
        // hence the instanceof check before reading index 0.
        waitFor("the reply in the thread", () -> {
            RecyclerView.Adapter<?> replies = chat.binding.rvReplies.getAdapter();
            return replies instanceof MessageAdapter && !((MessageAdapter) replies).getMessages().isEmpty()
                    && text.equals(((MessageAdapter) replies).getMessages().get(0).getText());
        });
    }

    private JsonArray serverMessages() throws Exception {
        // A limit of 100 keeps every index the tests read, up to 29 in the paging test, inside one
        // page.
        return get("community/channels/ch-general/messages?limit=100").getAsJsonObject().getAsJsonArray("messages");
    }

    @Test
    public void channelOpensAndPagesItsHistory() throws Exception {
        MessageAdapter adapter = openGeneral();
        JsonObject firstPage = get("community/channels/ch-general/messages").getAsJsonObject();
        int total = firstPage.get("total").getAsInt();
        // The adapter's first row must be the first message of the server's first page.
        assertEquals(firstPage.getAsJsonArray("messages").get(0).getAsJsonObject().get("uuid").getAsString(), adapter.getMessages().get(0).getUuid());
        // The first page holds 15 messages.
        assertEquals(15, adapter.getMessages().size());

        // scrolled to the oldest loaded message, the list asks for the page before it
        RecyclerView list = chat.binding.rvMessages;
        // The last adapter position is the oldest loaded message.
        list.scrollToPosition(adapter.getItemCount() - 1);
        layout(list);
        // Reads RecyclerView's private listener list by reflection and reports the IDLE state to
        // each listener directly, so the list counts as settled at the oldest item without a real
        // fling.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        for (Object listener : (List<?>) listeners.get(list)) {
            ((RecyclerView.OnScrollListener) listener).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
        // Loading rows are not counted. Two pages of 15 make 30, or fewer for a short channel:
        // with total 22 the wait is for 22.
        waitFor("the older page", () -> adapter.getMessages().stream().filter(m -> !m.isLoading()).count() == Math.min(total, 30));
        List<MessageModel> shown = adapter.getMessages().stream().filter(m -> !m.isLoading()).collect(Collectors.toList());
        // The last shown message must be the server's message at the same index, so the older page
        // was added in order after the first.
        assertEquals(serverMessages().get(shown.size() - 1).getAsJsonObject().get("uuid").getAsString(), shown.get(shown.size() - 1).getUuid());
    }

    @Test
    public void emptyReadOnlyChannelOpensOnItsWelcomeRowWithoutTheInput() {
        controller = openChannel("ch-announcements");
        chat = chat(controller);
        // An empty channel still gives the adapter exactly one row, the placeholder.
        waitFor("the welcome row", () -> chat.getMessageAdapter() != null && chat.getMessageAdapter().getMessages().size() == 1);
        assertTrue(chat.getMessageAdapter().getMessages().get(0).isPlaceholder());
        // The placeholder row uses the same row binding with the welcome layout on and the message
        // layout off.
        app.binding.MessageItemBinding2 welcome = androidx.databinding.DataBindingUtil.getBinding(row(chat.binding.rvMessages, 0));
        assertEquals(View.VISIBLE, welcome.welcomeMessageLayout.getVisibility());
        assertEquals(View.GONE, welcome.messageLayout.getVisibility());
        assertEquals(View.VISIBLE, chat.binding.layoutCannotSend.getVisibility());   // rl_no_permission: members only read here
    }

    @Test
    public void typedMessageIsSentOverTheSocketAndShows() throws Exception {
        MessageAdapter adapter = openGeneral();
        // The text carries brackets, an ampersand and a trailing @here$, so escaping and broadcast
        // parsing are exercised. nanoTime keeps it unique.
        String text = "Sent from the chat: graphs, titration [" + System.nanoTime() + "] Q&A fees due @here$";
        type(text);
        send();
        waitFor("the message back from the socket", () -> text.equals(adapter.getMessages().get(0).getText()));
        // The echoed message is authored by the signed-in user u1.
        assertEquals("u1", adapter.getMessages().get(0).getCreatedBy().getId());
        assertEquals(text, serverMessages().get(0).getAsJsonObject().get("text").getAsString());
        // The input is emptied once the message is sent.
        assertEquals("", chat.binding.edtChat.getText().toString());
        app.binding.MessageItemBinding2 shown = androidx.databinding.DataBindingUtil.getBinding(row(chat.binding.rvMessages, 0));
        // Only the beginning is compared. In the shown text @here$ has a space added on each side.
        assertTrue(shown.messageText.getText().toString().startsWith(text.replace("@here$", " @here$ ")));   // the broadcast as a mention
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        MessageAdapter adapter = openGeneral();
        // Both counts are taken first, so nothing sent by the taps below can go unnoticed.
        int onServer = serverMessages().size();
        int shown = adapter.getMessages().size();
        // The first tap sends an empty input. The second sends "   ".trim(), which is empty too.
        send();
        type("   ".trim());
        send();
        // Idles for 1.5 s of wall-clock time so that any send would have reached the server and
        // come back before the counts are compared.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(onServer, serverMessages().size());
        assertEquals(shown, adapter.getMessages().size());
    }

    @Test
    public void mentionPickedFromTheSuggestionsIsSentAsTheMembersId() throws Exception {
        MessageAdapter adapter = openGeneral();
        RecyclerView suggestions = chat.getMentionsFragment().binding.membersList;
        type("please check");
        android.text.Editable input = chat.binding.edtChat.getText();
        input.insert(0, "@");   // the mention typed at the start, before the text
        waitFor("the members for a bare @", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 1);
        // Both letters go right after the @, before the space and the earlier text, and narrow the
        // suggestions to one member.
        input.insert(1, "r");
        input.insert(2, "a");
        waitFor("the member suggestions", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() == 1
                && chat.binding.mentionsContainer.getVisibility() == View.VISIBLE);
        row(suggestions, 0).performClick();
        assertEquals("@ravi\u00a0Ravi\u00a0Kumar please check", chat.binding.edtChat.getText().toString());
        send();
        // On the wire the mention becomes <@u2>, the member's id, and the message's mentions map
        // uses the same id as its key.
        waitFor("the mention back from the socket", () -> "<@u2> please check".equals(adapter.getMessages().get(0).getText()));
        assertEquals("Ravi Kumar", adapter.getMessages().get(0).getMentions().get("u2").getDisplayName());
        JsonObject stored = serverMessages().get(0).getAsJsonObject();
        assertTrue(stored.getAsJsonObject("mentions").has("u2"));
    }

    @Test
    public void broadcastMentionIsOfferedByItsNameAndAnEditedMemberMentionGoesOutAsPlainText() throws Exception {
        MessageAdapter adapter = openGeneral();
        RecyclerView suggestions = chat.getMentionsFragment().binding.membersList;
        startMention();
        type("c");   // no member's name starts with "c": only the broadcast row
        // Only @channel remains, and the container must be visible before the row is clicked.
        waitFor("the @channel row", () -> suggestions.getAdapter().getItemCount() == 1 && chat.binding.mentionsContainer.getVisibility() == View.VISIBLE);
        MentionItemBinding broadcast = androidx.databinding.DataBindingUtil.getBinding(row(suggestions, 0));
        assertEquals("@channel", broadcast.txtName.getText().toString());
        broadcast.getRoot().performClick();
        // The next @ is typed only once MentionsFragment's isSuppressTextChange reads false.
        waitFor("the picked mention to settle", () -> !MentionsFragment.Companion.isSuppressTextChange());
        startMention();
        type("r");
        waitFor("the member suggestions", () -> suggestions.getAdapter().getItemCount() == 1 && chat.binding.mentionsContainer.getVisibility() == View.VISIBLE);
        row(suggestions, 0).performClick();
        // a letter deleted inside the picked member's mention leaves plain text
        android.text.Editable input = chat.binding.edtChat.getText();
        // indexOf gives the word's first letter.
        int kumar = input.toString().indexOf("Kumar");
        // Deleting from +4 to +5 removes the word's fifth letter, its last, inside the picked
        // mention.
        input.delete(kumar + 4, kumar + 5);
        send();
        // The broadcast stays as @channel, while the edited member mention goes out as the text
        // left in the input.
        waitFor("the message back from the socket", () -> adapter.getMessages().get(0).getText().startsWith("@channel @ravi\u00a0Ravi\u00a0Kuma"));
        JsonObject stored = serverMessages().get(0).getAsJsonObject();
        // No <@ id form may reach the server.
        assertFalse(stored.get("text").getAsString().contains("<@"));
        assertEquals(0, stored.getAsJsonObject("mentions").size());   // nobody is notified of the plain name
    }

    @Test
    public void replyIsSentInTheThreadOfTheTappedMessage() throws Exception {
        MessageAdapter adapter = openGeneral();
        MessageModel parent = adapter.getMessages().get(0);
        // A plain tap on a row opens that message's thread and switches the chat into reply mode.
        row(chat.binding.rvMessages, 0).performClick();
        assertTrue(chat.isInReplyMode());
        assertEquals(parent.getUuid(), chat.getParentMessage().getUuid());
        String text = "A reply " + System.nanoTime();
        sendReply(text);
        // The thread's replies are read from the server newest first, so index 0 is the one just
        // sent.
        JsonArray stored = get("community/channels/ch-general/messages/" + parent.getUuid() + "/replies").getAsJsonObject().getAsJsonArray("messages");
        assertEquals(text, stored.get(0).getAsJsonObject().get("text").getAsString());
        // The stored reply names the tapped message as its parent.
        assertEquals(parent.getUuid(), stored.get(0).getAsJsonObject().get("parentUuid").getAsString());
    }

    @Test
    public void mentionBeginningALineOfAReplyShowsAsTheMember() {
        MessageAdapter adapter = openGeneral();
        // msg-019 is found by its uuid, since messages added by earlier tests change its position.
        int doubt = adapter.getMessages().stream().map(MessageModel::getUuid).collect(Collectors.toList()).indexOf("msg-019");
        row(chat.binding.rvMessages, doubt).performClick();
        waitFor("its reply", () -> chat.binding.rvReplies.getAdapter() instanceof MessageAdapter
                && !((MessageAdapter) chat.binding.rvReplies.getAdapter()).getMessages().isEmpty());
        app.binding.MessageItemBinding2 reply = androidx.databinding.DataBindingUtil.getBinding(row(chat.binding.rvReplies, 0));
        String shown = reply.messageText.getText().toString();   // Meena's "Thanks, that helps\n<@u2> could you post one more example?"
        // The <@u2> that starts the reply's second line must show as the handle and name with
        // spaces around them, and the escaped form must not show. The shown text is the failure
        // message.
        assertTrue(shown, shown.contains(" @ravi Ravi Kumar ") && !shown.contains("&lt;@u2&gt;"));
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")   // every row stays shown: none is rebound after the insert
    public void tapAfterALiveMessageOpensTheTappedMessagesThread() {
        MessageAdapter adapter = openGeneral();
        // Captured before the insert, while it is still at position 0.
        MessageModel tapped = adapter.getMessages().get(0);
        chat.binding.rvMessages.scrollToPosition(0);   // the newest message, whatever the earlier tests left above it
        row(chat.binding.rvMessages, 0);
        String text = "Live " + System.nanoTime();
        type(text);
        send();
        waitFor("the live message on top", () -> text.equals(adapter.getMessages().get(0).getText()));
        // After the insert the tapped message sits at position 1. The parent must be that message,
        // not the new one at 0.
        row(chat.binding.rvMessages, 1).performClick();
        assertEquals(tapped.getUuid(), chat.getParentMessage().getUuid());
        // Waits until the latest dialog has closed before the test ends.
        waitFor("its replies", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replyLabelCountsTheRepliesOfTheOpenThreadOnly() {
        MessageAdapter adapter = openGeneral();
        // Each round makes a new message and one reply to it. The label must read 1 reply in both
        // rounds, so a count carried over from the first thread would fail the second.
        for (int thread = 0; thread < 2; thread++) {   // two new threads, one reply each
            String text = "A thread " + System.nanoTime();
            type(text);
            send();
            waitFor("the new message", () -> text.equals(adapter.getMessages().get(0).getText()));
            chat.binding.rvMessages.scrollToPosition(0);   // the newest message
            row(chat.binding.rvMessages, 0).performClick();
            String reply = "Its reply " + System.nanoTime();
            sendReply(reply);
            assertEquals("1 reply", chat.binding.txtViewReplies.getText().toString());   // txt_replies_count
            // Back leaves the thread, and reply mode must be off before the next round starts.
            controller.get().getOnBackPressedDispatcher().onBackPressed();
            assertFalse(chat.isInReplyMode());
        }
    }

    @Test
    public void tappedPushOfAThreadOpensTheThread() {
        Application app = ApplicationProvider.getApplicationContext();
        ChatTestSupport.openHome(ChatTestSupport.signIn());   // Home loads the config: the chat is enabled
        // Feeds a data message straight into the messaging service. channelUuid and
        // rootMessageUuid name the channel and thread that a tap must open.
        Robolectric.setupService(AppMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "New reply")
                        .addData("channelUuid", "ch-general").addData("entityId", "e1").addData("rootMessageUuid", "msg-004").build());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification's PendingIntent and pulls out the Intent it wraps.
        // That intent then starts the activity as a tap would.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        controller = Robolectric.buildActivity(MessageActivity.class, tap).setup();
        chat = chat(controller);
        waitFor("the thread's replies", () -> chat.binding.rvReplies.getAdapter() instanceof MessageAdapter
                && ((MessageAdapter) chat.binding.rvReplies.getAdapter()).getMessages().size() >= 2);
        long settled = System.currentTimeMillis() + 1500;
        // Waits 1.5 s of wall-clock time so that any later page would have arrived before the list
        // is compared.
        waitFor("any later page", () -> System.currentTimeMillis() > settled);   // each reply shows once
        // Exactly these two replies, newest first.
        assertEquals(List.of("msg-102", "msg-101"), ((MessageAdapter) chat.binding.rvReplies.getAdapter()).getMessages().stream().map(MessageModel::getUuid).collect(Collectors.toList()));
        assertTrue(chat.isInReplyMode());
        assertEquals("msg-004", chat.getParentMessage().getUuid());
    }

    /**
     * Returns u1's reaction with unicode 1f44d, or null when the message has no reactions list or
     * no such entry.
     */
    private ReactionsModel ownReaction(MessageModel message) {
        if (message.getReactions() == null) return null;
        for (ReactionsModel reaction : message.getReactions()) {
            if (reaction.getUser() != null && "u1".equals(reaction.getUser().getId()) && "1f44d".equals(reaction.getUnicode())) return reaction;
        }
        return null;
    }

    @Test
    public void reactionIsAddedFromTheActionsSheetAndRemovedFromItsChip() throws Exception {
        MessageAdapter adapter = openGeneral();
        MessageModel message = adapter.getMessages().get(1);
        row(chat.binding.rvMessages, 1).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MessageActionsFragment actions = (MessageActionsFragment) chat.getChildFragmentManager().findFragmentByTag("tag_sheet_transaction_fragment");
        assertNotNull(actions);
        row(actions.binding.recentReactions, 0).performClick();   // the first quick reaction: thumbs up
        // Polls the adapter's model at index 1 until the socket's update brings the own reaction.
        waitFor("the reaction back from the socket", () -> ownReaction(adapter.getMessages().get(1)) != null);
        JsonObject stored = serverMessages().get(1).getAsJsonObject();
        // The server's copy holds exactly one own reaction, so the tap did not add it twice.
        assertEquals(1, countOwn(stored));

        // the sheet's "See reactions" lists who reacted with what
        row(chat.binding.rvMessages, 1).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((MessageActionsFragment) chat.getChildFragmentManager().findFragmentByTag("tag_sheet_transaction_fragment")).binding.txtSeeReactions.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AllReactionsDialogFragment all = (AllReactionsDialogFragment) chat.getChildFragmentManager().findFragmentByTag("tag_all_reactions");
        // The list of reactors is a child fragment of the dialog, placed in frame_reactions.
        ReactionsFragment list = (ReactionsFragment) all.getChildFragmentManager().findFragmentById(R.id.frame_reactions);
        ReactionMemberBinding who = androidx.databinding.DataBindingUtil.getBinding(row(list.getBinding().recyclerView, 0));
        // The escaped surrogate pair is the same 1f44d code point that ownReaction checks.
        assertEquals("\uD83D\uDC4D", who.emojiText.getText().toString());
        assertEquals("Asha Verma", who.txtName.getText().toString());
        all.dismiss();

        // its chip under the message: a tap takes the own reaction back
        ViewGroup chips = ((app.binding.MessageItemBinding2) androidx.databinding.DataBindingUtil.getBinding(row(chat.binding.rvMessages, 1))).flowReactions;
        View ownChip = null;
        // Scans every chip and keeps the last one whose count text holds the emoji. No match fails
        // the assertNotNull below.
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            if (((android.widget.TextView) chip.findViewById(R.id.txt_reactions_count)).getText().toString().contains("\uD83D\uDC4D")) ownChip = chip;
        }
        assertNotNull("the thumbs up chip", ownChip);
        ownChip.findViewById(R.id.card_reaction).performClick();
        waitFor("the reaction removed", () -> ownReaction(adapter.getMessages().get(1)) == null);
        // Index 1 on the server is still the same message, so the count below reads the right
        // reactions.
        assertEquals(message.getUuid(), serverMessages().get(1).getAsJsonObject().get("uuid").getAsString());
        assertEquals(0, countOwn(serverMessages().get(1).getAsJsonObject()));
    }

    /**
     * Counts u1's reactions on a message's JSON, of any emoji. A missing reactions array or user
     * object ends in an exception.
     */
    private static int countOwn(JsonObject message) {
        int own = 0;
        for (var reaction : message.getAsJsonArray("reactions")) {
            if ("u1".equals(reaction.getAsJsonObject().getAsJsonObject("user").get("id").getAsString())) own++;
        }
        return own;
    }

    /**
     * Expects exactly one pending attachment with a finished upload. It then sends and waits until
     * the newest message's first asset has the given title.
     */
    private void sendAttachmentAndWait(String name, MessageAdapter adapter) {
        waitFor("the upload", () -> chat.getAttachments().size() == 1
                && chat.getAttachmentAdapter().getItems().get(0).getUploadStatus() == UploadStatus.FINISHED);
        send();
        waitFor("the message with the file", () -> {
            MessageModel newest = adapter.getMessages().get(0);
            return newest.getPreview() != null && newest.getPreview().getAssets() != null && !newest.getPreview().getAssets().isEmpty()
                    && name.equals(newest.getPreview().getAssets().get(0).getTitle());
        });
    }

    @Test
    public void uploadedFileIsSentWithTheMessage() throws Exception {
        MessageAdapter adapter = openGeneral();
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getCacheDir(), "notes.pdf");
        Files.write(file.toPath(), "%PDF-1.4 notes".getBytes());
        chat.addAndUploadAttachment(file.getPath(), null);   // as the chooser's Done does
        sendAttachmentAndWait("notes.pdf", adapter);
        AssetModel asset = adapter.getMessages().get(0).getPreview().getAssets().get(0);
        assertEquals("file", asset.getType());
        // The size is the byte count as a string: "%PDF-1.4 notes" is 14 bytes, so "14".
        assertEquals(String.valueOf(file.length()), asset.getSize());
        // Downloads the asset's URL and compares its content with what was written.
        try (var in = new java.net.URL(asset.getUrl()).openStream()) {
            assertEquals("%PDF-1.4 notes", new String(in.readAllBytes()));
        }
    }

    @Test
    public void imageGridStaysWithItsMessageWhileTheListScrolls() throws Exception {
        MessageAdapter adapter = openGeneral();
        Application app = ApplicationProvider.getApplicationContext();
        // Read relative to the working directory, so the test must run from the directory that
        // holds stubs.
        byte[] png = Files.readAllBytes(new File("stubs/server/data/files/circuit-diagram.png").toPath());
        // Four copies under distinct names give four separate uploads.
        for (int i = 1; i <= 4; i++) {
            File board = new File(app.getCacheDir(), "board-" + i + ".png");
            Files.write(board.toPath(), png);
            chat.addAndUploadAttachment(board.getPath(), null);
        }
        // Waits until all four uploads have finished, so the sent message carries all four assets.
        waitFor("the uploads", () -> chat.getAttachments().size() == 4
                && chat.getAttachmentAdapter().getItems().stream().allMatch(a -> a.getUploadStatus() == UploadStatus.FINISHED));
        send();
        waitFor("the message with the images", () -> adapter.getMessages().get(0).getPreview() != null
                && adapter.getMessages().get(0).getPreview().getAssets() != null && adapter.getMessages().get(0).getPreview().getAssets().size() == 4);
        // a short screen: scrolled up to older messages, the rows that leave are reused for the ones that come
        RecyclerView list = chat.binding.rvMessages;
        // Each of up to 30 rounds lays the list out with 600 passed to layout, checks every
        // message row on screen, and scrolls by -150 px.
        for (int step = 0; step < 30; step++) {
            layout(list, 600);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                // Holders of other types are skipped.
                if (!(holder instanceof MessageAdapter.MessageViewHolder)) continue;
                // The model is read at the holder's own adapter position, so a recycled row is
                // checked against the message it now shows.
                MessageModel message = adapter.getMessages().get(holder.getBindingAdapterPosition());
                boolean grid = message.getPreview() != null && message.getPreview().getAssets() != null && message.getPreview().getAssets().size() == 4;
                // Only the message with four assets may show the image grid. A grid left over from
                // an earlier binding fails, with the row's text as the failure message.
                assertEquals(message.getText(), grid ? View.VISIBLE : View.GONE,
                        ((MessageAdapter.MessageViewHolder) holder).getBinding().cardImageAttachments.getVisibility());
            }
            list.scrollBy(0, -150);
        }
        // Position 0 has no attached holder any more, so the rows really were recycled during the
        // scroll.
        assertTrue(list.findViewHolderForAdapterPosition(0) == null);   // the grid's message has left the screen
    }

    @Test
    public void recordedVoiceNoteIsUploadedAndSent() throws Exception {
        MessageAdapter adapter = openGeneral();
        Application app = ApplicationProvider.getApplicationContext();
        // Granted first, so the mic tap below starts recording at once.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(View.GONE, chat.binding.layoutRecording.getVisibility());   // no recording bar before recording
        chat.binding.ibMic.performClick();   // ib_record
        assertEquals(View.VISIBLE, chat.binding.layoutRecording.getVisibility());   // the recording bar
        // the microphone (a device) writes the note where the recorder was pointed
        Field path = MessageFragment.class.getDeclaredField("recordingPath");
        path.setAccessible(true);
        // recordingPath is private and read by reflection. The test then writes the note's bytes
        // at that path itself.
        File note = new File((String) path.get(chat));
        Files.write(note.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // A tap on the recording bar stops the recording, and the note becomes a pending
        // attachment.
        chat.binding.layoutRecording.performClick();   // stop

        // the note plays back before it is sent (the device's decoder knows its length)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The pending attachment's row, bound by hand from the first child of rv_attachments.
        AttachmentItemBinding pending = AttachmentItemBinding.bind(row(chat.requireView().findViewById(R.id.rv_attachments), 0));
        pending.ibPlayPause.performClick();
        // Shows pause while playing, and play again after the second tap.
        assertEquals(R.drawable.ic_n_pause, shadowOf(pending.ibPlayPause.getDrawable()).getCreatedFromResId());
        pending.ibPlayPause.performClick();
        assertEquals(R.drawable.ic_n_play, shadowOf(pending.ibPlayPause.getDrawable()).getCreatedFromResId());
        // The file's own name is the asset title to wait for.
        sendAttachmentAndWait(note.getName(), adapter);
        assertEquals("audio", adapter.getMessages().get(0).getPreview().getAssets().get(0).getType());
    }

    @Test
    public void suggestedMessagePickedFromTheSheetFillsTheInput() {
        openGeneral();
        // The suggested messages arrive after the channel opens, and the tag row shows once they
        // do.
        waitFor("the channel's suggested messages", () -> chat.binding.layoutTags.getVisibility() == View.VISIBLE);
        assertEquals("Hello everyone!", chat.binding.txtTag.getText().toString());   // txt_message_suggestion
        chat.binding.btnMoreTags.performClick();   // card_more_suggestions
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.cylara.MessageSuggestionsFragment sheet = (app.cylara.MessageSuggestionsFragment) chat.getChildFragmentManager().findFragmentByTag("tag_sheet_transaction_fragment");
        assertNotNull(sheet);
        // The sheet lists three suggestions. Picking the third puts its text in the input and
        // hides the tag row.
        assertEquals(3, sheet.binding.suggestionsList.getAdapter().getItemCount());
        // The click goes to txt_message inside the row, not to the row itself.
        row(sheet.binding.suggestionsList, 2).findViewById(R.id.txt_message).performClick();
        assertEquals("Thank you!", chat.binding.edtChat.getText().toString());
        assertEquals(View.GONE, chat.binding.layoutTags.getVisibility());
    }
}
