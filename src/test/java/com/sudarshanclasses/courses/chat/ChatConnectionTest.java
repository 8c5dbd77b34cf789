/*
 * Opens the general channel, has the server drop this user's socket, and waits for the disconnect
 * and reconnect toasts. It then sends a message that must come back through the restored socket.
 */
package com.sudarshanclasses.courses.chat;

import static com.sudarshanclasses.courses.chat.ChatTestSupport.openChannel;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.openGeneral;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.request;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertFalse;

import com.community.activities.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.cylara.MessageFragment;

/** The chat tells of a dropped socket connection and of its return, and sends again after it. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {
    private ActivityController<MessageActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void droppedConnectionIsShownAndItsReturnToo() throws Exception {
        controller = openChannel("ch-general");
        MessageFragment chat = openGeneral(controller);
        // Checked first so that no toast left from opening can satisfy the wait below.
        assertFalse(ShadowToast.showedToast("Trying to connect"));
        // the stand-in drops this user's socket once it is connected
        waitFor("the socket to drop", () -> {
            try {
                // The answer counts the sockets the server dropped, and 0 means none was connected
                // yet, so the POST repeats until it is above 0. The lambda cannot throw checked
                // exceptions, hence the RuntimeException wrap.
                return request("POST", "community/test/drop-connection").getAsJsonObject().get("dropped").getAsInt() > 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor("the disconnect shown", () -> ShadowToast.showedToast("Trying to connect"));
        waitFor("the reconnect shown", () -> ShadowToast.showedToast("Connected"));

        // nanoTime makes the text unique, so no earlier message can match the wait.
        String text = "Back online " + System.nanoTime();
        chat.binding.edtChat.getText().append(text);
        chat.binding.ibSend.performClick();   // ib_send
        // Index 0 is the newest message, where the echo of the send lands.
        waitFor("the message back from the socket", () -> text.equals(chat.getMessageAdapter().getMessages().get(0).getText()));
    }
}

