/*
 * Covers attachments and link previews in the general channel. Uploads go through
 * ChatTestSupport.sendFile, which returns the stored asset. newest() and newestRow() read position
 * 0 of the adapter and of the list, where the latest message sits, so each check follows a send.
 * Audio playback runs on Robolectric's ShadowMediaPlayer, which is told beforehand the duration
 * and preparation delay of the uploaded file's URL.
 */
package com.sudarshanclasses.courses.chat;

import static com.sudarshanclasses.courses.chat.ChatTestSupport.get;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.openChannel;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.openGeneral;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.row;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.sendFile;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.community.activities.MessageActivity;
import com.google.gson.JsonObject;
import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.binding.MessageItemBinding2;
import app.cylara.MessageFragment;
import app.cylara.PlayAudioDialogFragment;
import models.AssetModel;
import models.MessageModel;

/** A link's preview while typing and on the sent message; a sent audio file played in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    private ActivityController<MessageActivity> controller;
    private MessageFragment chat;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private MessageModel newest() {
        return chat.getMessageAdapter().getMessages().get(0);
    }

    private MessageItemBinding2 newestRow() {
        // Casts the row's binding to MessageItemBinding2, so position 0 must be a message row.
        return (MessageItemBinding2) DataBindingUtil.getBinding(row(chat.binding.rvMessages, 0));
    }

    @Test
    public void typedLinkIsPreviewedAndTheSentMessageGetsItsPreview() throws Exception {
        controller = openChannel("ch-general");
        chat = openGeneral(controller);
        // a page the stand-in serves: uploaded through the chat
        String page = sendFile(chat, "notes.html", ("<html><head><title>Notes</title><meta property=\"og:title\" content=\"Chapter 3 notes\">"
                + "<meta property=\"og:site_name\" content=\"Example Notes\"><meta property=\"og:image\" content=\"cover.png\"></head><body>Integration</body></html>").getBytes()).getUrl();
        // The uploaded page is the first file row of the newest message, and its audio card stays
        // hidden.
        assertEquals(View.GONE, row(newestRow().filesList, 0).findViewById(R.id.card_audio).getVisibility());   // a page: no audio player
        // The page's URL comes last in the text, so the link must be found after other words.
        String text = "Notes for today " + System.nanoTime() + " " + page;
        assertEquals(View.GONE, chat.binding.cardLinkPreview.getVisibility());   // no link yet, no card
        chat.binding.edtChat.getText().append(text);
        // The preview's title comes from the og:title meta tag, not from the page's title element.
        waitFor("the link's preview", () -> "Chapter 3 notes".equals(chat.binding.txtLinkTitle.getText().toString()));   // txt_site_title
        assertEquals(View.VISIBLE, chat.binding.cardLinkPreview.getVisibility());   // card_link
        // The site name comes from og:site_name.
        assertEquals("Example Notes", chat.binding.txtLinkSite.getText().toString());   // txt_site_name

        chat.binding.ibSend.performClick();   // ib_send
        // The wait runs on the model, not the view, until the message from the socket carries at
        // least one preview link.
        waitFor("the message's preview from the socket", () -> text.equals(newest().getText()) && newest().getPreview() != null
                && newest().getPreview().getLinks() != null && !newest().getPreview().getLinks().isEmpty());
        assertEquals(View.VISIBLE, newestRow().cardLink.getVisibility());
        assertEquals("Chapter 3 notes", newestRow().siteTitleText.getText().toString());
        // The server also lists messages newest first, so index 0 is the one just sent.
        JsonObject stored = get("community/channels/ch-general/messages").getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject();
        // The stored preview's first link must be the page's URL.
        assertEquals(page, stored.getAsJsonObject("preview").getAsJsonArray("links").get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void sentImageShowsAsAnImageInItsMessage() throws Exception {
        controller = openChannel("ch-general");
        chat = openGeneral(controller);
        // A short byte array saved under a .png name. Only the card the file row shows is checked.
        sendFile(chat, "board.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        View file = row(newestRow().filesList, 0);
        assertEquals(View.VISIBLE, file.findViewById(R.id.card_image).getVisibility());
        assertEquals(View.GONE, file.findViewById(R.id.card_other_attachments).getVisibility());
    }

    @Test
    public void sentAudioFileOpensItsPlayerThatPlaysAndPauses() throws Exception {
        controller = openChannel("ch-general");
        chat = openGeneral(controller);
        AssetModel audio = sendFile(chat, "lecture.m4a", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // the device's decoder: the shadow player knows this file's length; on a slow network it is ready 3 s after it is asked
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getUrl()), new ShadowMediaPlayer.MediaInfo(90000, 3000));

        // Under Robolectric, uptimeMillis follows the main looper's clock, so the bound below
        // shows that opening the player did not idle through the 3000 ms preparation delay.
        long opened = SystemClock.uptimeMillis();
        row(newestRow().filesList, 0).findViewById(R.id.card_other_attachments).performClick();
        // Runs only the tasks already due, so the dialog shows while the audio is still preparing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen answers while the audio loads", SystemClock.uptimeMillis() - opened < 3000);
        PlayAudioDialogFragment player = (PlayAudioDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tag_play_audio");
        assertNotNull("the audio player", player);
        assertTrue(player.getDialog().isShowing());
        // The player is taken before the clock advances, so isPlaying is checked on the same
        // instance.
        MediaPlayer media = PlayAudioDialogFragment.getMediaPlayer(player);
        // Advances the clock by the 3 s delay, so preparation completes and playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("plays once loaded", media.isPlaying());
        // The seek bar's maximum equals the 90000 ms duration, so the bar counts in milliseconds.
        assertEquals(90000, player.getBinding().seekBar.getMax());
        // getCreatedFromResId names the drawable resource, which is pause while playing.
        assertEquals(R.drawable.ic_n_pause_big, shadowOf(player.getBinding().playButton.getDrawable()).getCreatedFromResId());

        // Each tap toggles playback: pause first, then play again.
        player.getBinding().playButton.performClick();
        assertFalse(media.isPlaying());
        assertEquals(R.drawable.ic_n_play_big, shadowOf(player.getBinding().playButton.getDrawable()).getCreatedFromResId());
        player.getBinding().playButton.performClick();
        assertTrue(media.isPlaying());
    }
}
