package com.sudarshanclasses.courses.community;

import static com.sudarshanclasses.courses.chat.ChatTestSupport.openHome;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.signIn;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.community.activities.ChannelDetailsActivity;
import com.community.activities.MessageActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sudarshanclasses.courses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.adapters.PastSessionAdapter;
import app.cylara.MembersFragment;
import app.cylara.MessageFragment;
import app.notifications.AppMessagingService;
import app.utils.AppUtils;
import models.ChannelModel;

/** C11: a signed-in user reaches the chat from a push, with the app's own session and config. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private ActivityController<MessageActivity> chat;

    @After
    public void tearDown() throws Exception {
        if (chat != null) chat.pause().stop().destroy();
        AppUtils.setChatOpen(false);
    }

    /** The tap of a push for the channel, handed to the app's messaging service. */
    private static Intent tapOfPush(String channelUuid) {
        Context context = ApplicationProvider.getApplicationContext();
        Robolectric.setupService(AppMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New message in #general").addData("channelUuid", channelUuid).addData("entityId", "e1").build());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    private MessageFragment openChat(Intent intent) {
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        chat = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        MessageFragment fragment = (MessageFragment) chat.get().getSupportFragmentManager().findFragmentById(R.id.frame_content);
        waitFor("the first page of messages", () -> fragment.getMessageAdapter() != null && fragment.getMessageAdapter().getMessages().size() >= 15);
        return fragment;
    }

    @Test
    public void pushTapOpensTheChatOfTheLoggedInUserWhichSendsAMessage() {
        openHome(signIn());
        MessageFragment fragment = openChat(tapOfPush("ch-general"));
        String text = "From the push " + System.nanoTime();
        fragment.binding.edtMessage.getText().append(text);
        fragment.binding.imageButtonSecond.performClick();   // ib_send
        waitFor("the message back from the socket", () -> text.equals(fragment.getMessageAdapter().getMessages().get(0).getText()));
        assertEquals("u1", fragment.getMessageAdapter().getMessages().get(0).getCreatedBy().getId());
    }

    @Test
    public void channelDetailsOpenFromAPushOpenedChat() {
        openHome(signIn());
        openChat(tapOfPush("ch-general"));
        chat.get().findViewById(R.id.ib_info).performClick();
        Intent details = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals("c1", ((ChannelModel) details.getParcelableExtra("CHANNEL")).getId());
        ChannelDetailsActivity activity = Robolectric.buildActivity(ChannelDetailsActivity.class, details).setup().get();
        PastSessionAdapter members = (PastSessionAdapter) ChannelDetailsTest.fragment(activity, MembersFragment.class).getBinding().recyclerView.getAdapter();
        waitFor("the channel's members", () -> members.getMemberCount() == 3);
        assertTrue(activity.getBinding().tvChannelName.getText().toString().endsWith("general"));
    }
}
