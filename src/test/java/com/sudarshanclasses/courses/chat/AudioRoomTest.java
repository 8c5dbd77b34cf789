/*
 * Opens a channel's audio room in two ways, from the chat's member picker and from a hand-built
 * intent, and checks how participant rows react to Room.update. In the first test the class
 * registers itself on EventBus, and the CHANNEL_JOINED event from the chat's socket sets a flag.
 * That lets the test wait until the chat hears the channel before it ends the room with a DELETE
 * to the server. tearDown unregisters the subscriber and destroys the room's controller, then the
 * chat's.
 */
package com.sudarshanclasses.courses.chat;

import static com.sudarshanclasses.courses.chat.ChatTestSupport.openChannel;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.request;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.signIn;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.community.activities.AudioRoomsActivity;
import com.community.activities.MessageActivity;
import com.sudarshanclasses.courses.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.room.Room;
import events.SocketEvent;
import members.MemberPicker;
import models.ChannelModel;
import models.Mention;

/** A channel's audio room, opened from its chat, against the backend stand-in (REST and socket.io). */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomTest {
    /**
     * Read inside waitFor polls while the posting thread writes it, so it is volatile so that each
     * poll sees the latest write.
     */
    private volatile boolean channelJoined;
    private ActivityController<MessageActivity> chat;
    private ActivityController<AudioRoomsActivity> room;

    @Subscribe
    public void onSocketEvent(SocketEvent event) {
        // Only CHANNEL_JOINED sets the flag, and nothing resets it during a test.
        if (event == SocketEvent.CHANNEL_JOINED) channelJoined = true;
    }

    @After
    public void tearDown() {
        // Also runs after the second test, which never registers.
        EventBus.getDefault().unregister(this);
        // Each controller is null if its test failed or never built that activity, hence the
        // checks.
        if (room != null) room.pause().stop().destroy();
        if (chat != null) chat.pause().stop().destroy();
    }

    /**
     * Builds the room activity into the room field so tearDown can close it. It waits until the
     * list has an adapter and every adapter item has a child view, so row() can search all
     * participants.
     */
    private RecyclerView participants(Intent intent) {
        room = Robolectric.buildActivity(AudioRoomsActivity.class, intent).setup();
        RecyclerView list = room.get().findViewById(R.id.rv_participants);
        // childCount equal to itemCount holds only while every participant row fits on screen at
        // once.
        waitFor("the room's participants", () -> list.getAdapter() != null && list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Matches txt_name exactly and throws an AssertionError instead of returning null when no row
     * matches.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void chatOpensTheChannelsRoomWithThePickedMemberWhichShowsWhoSpeaksAndClosesWhenTheRoomEnds() throws Exception {
        EventBus.getDefault().register(this);
        chat = openChannel("ch-general");
        ChatTestSupport.openGeneral(chat);
        chat.get().findViewById(R.id.ib_audio_room).performClick();
        // Idles the main looper so the click's posted work shows the picker before it is looked up
        // by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MemberPicker picker = (MemberPicker) chat.get().getSupportFragmentManager().findFragmentByTag("tag_member_picker");
        ListView members = ((AlertDialog) picker.getDialog()).getListView();
        // The picker's entries load asynchronously, and exactly two must arrive.
        waitFor("the channel's other members", () -> members.getAdapter().getCount() == 2);
        assertEquals("Ravi Kumar", members.getAdapter().getItem(0));
        // A null view with position 0 and id 0 picks the first entry, member u2, who becomes the
        // USER extra.
        members.performItemClick(null, 0, 0);
        // The shadow records the started intent without starting it, and the test then replays it
        // into participants().
        Intent started = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(AudioRoomsActivity.class.getName(), started.getComponent().getClassName());
        // CHANNEL and USER arrive as parcelables, and only their ids are compared.
        assertEquals("ch-general", ((ChannelModel) started.getParcelableExtra("CHANNEL")).getUuid());
        assertEquals("u2", ((Mention) started.getParcelableExtra("USER")).getId());

        RecyclerView list = participants(started);
        assertNotNull(row(list, "Ravi Kumar"));
        View me = row(list, "Asha Verma");   // the signed-in user (u1)
        // Before any update the signed-in user's row hides the mic animation.
        assertEquals(View.GONE, me.findViewById(R.id.mic_anim).getVisibility());
        // With true and false for u1, the animation shows and the static mic icon hides, both
        // immediately on this thread.
        Room.update("u1", true, false);
        assertEquals(View.VISIBLE, me.findViewById(R.id.mic_anim).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.iv_mic).getVisibility());

        // the room ends on the server: the chat's socket hears AUDIO_ROOM_ENDED and the room closes
        waitFor("the chat's socket in the channel", () -> channelJoined);
        // The wait above ensures that the end reaches a socket already in the channel. The
        // DELETE's JSON answer must report ended as true.
        assertTrue(request("DELETE", "community/channels/ch-general/room").getAsJsonObject().get("ended").getAsBoolean());
        // isFinishing turns true once finish() has been called on the room, and waitFor polls
        // until then.
        waitFor("the room to close", () -> room.get().isFinishing());
    }

    @Test
    public void invitedMemberIsInTheRoomAndOneWhoLeftShowsNoMic() {
        // Only signs in, with no chat open, and then starts the room straight from an intent
        // carrying the same two extras the chat puts.
        signIn();
        // Only the ids are set, so the names in the rows come from the room's own lookup.
        Mention ravi = new Mention();
        ravi.setId("u2");
        ChannelModel general = new ChannelModel();
        general.setUuid("ch-general");
        RecyclerView list = participants(new Intent(ApplicationProvider.getApplicationContext(), AudioRoomsActivity.class)
                .putExtra("CHANNEL", general).putExtra("USER", ravi));
        View invited = row(list, "Ravi Kumar");
        assertNotNull(row(list, "Asha Verma"));
        // The invited member's mic card shows at first.
        assertEquals(View.VISIBLE, invited.findViewById(R.id.card_mic).getVisibility());
        // With false and true for u2, the whole mic card hides.
        Room.update("u2", false, true);
        assertEquals(View.GONE, invited.findViewById(R.id.card_mic).getVisibility());
    }
}
