/*
 * Long-presses a loaded message to open its actions sheet, checks the entries' labels in order,
 * copies the text to the clipboard, and files a message report and a user report. report() counts
 * the server's stored reports before and after the submission, so each test proves exactly one new
 * record and reads its fields from the last one. The controller and chat fields are set by each
 * test and destroyed in tearDown.
 */
package com.sudarshanclasses.courses.chat;

import static com.sudarshanclasses.courses.chat.ChatTestSupport.get;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.openChannel;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.openGeneral;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.row;
import static com.sudarshanclasses.courses.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.community.activities.MessageActivity;
import com.community.fragments.ReportBlockBottomSheetFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.cylara.MessageActionsFragment;
import app.cylara.MessageFragment;
import models.MessageModel;

/** The actions sheet of a long-pressed message (its labelled entries; copy, report message, report user), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {
    private ActivityController<MessageActivity> controller;
    private MessageFragment chat;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Long-clicks the row and idles the main looper so the sheet's fragment transaction commits
     * before the lookup.
     */
    private MessageActionsFragment longPress(int position) {
        row(chat.binding.rvMessages, position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The actions sheet lives in the chat fragment's child manager. The report sheet uses the
        // same tag but is looked up in the activity's manager, so the two lookups stay apart.
        MessageActionsFragment actions = (MessageActionsFragment) chat.getChildFragmentManager().findFragmentByTag("tag_sheet_transaction_fragment");
        assertNotNull("the actions sheet", actions);
        return actions;
    }

    /** From the actions sheet to the report sheet: picks the first reason the stand-in gives and submits it. */
    private JsonObject report(MessageActionsFragment actions, android.view.View entry, int reasons) throws Exception {
        // The count comes first, so the size check below proves one new record whatever earlier
        // tests left on the server.
        int before = get("community/reports").getAsJsonArray().size();
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report sheet is opened in the activity's fragment manager, not the chat fragment's.
        ReportBlockBottomSheetFragment sheet = (ReportBlockBottomSheetFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tag_sheet_transaction_fragment");
        assertNotNull("the report sheet", sheet);
        // reasons is the exact count the server offers for that report kind. The wait also makes
        // sure row 0 exists before it is clicked.
        waitFor("the reasons", () -> sheet.binding.reportBlocksList.getAdapter().getItemCount() == reasons);
        row(sheet.binding.reportBlocksList, 0).performClick();
        sheet.binding.submitButton.performClick();
        // The toast shows once the server has answered, and only then are the reports read back.
        waitFor("the report's answer", () -> ShadowToast.showedToast("Thanks, we received your report"));
        JsonArray stored = get("community/reports").getAsJsonArray();
        assertEquals(before + 1, stored.size());
        // The newest report is taken as the last element, so the server must append new reports at
        // the end.
        return stored.get(stored.size() - 1).getAsJsonObject();
    }

    @Test
    public void messageIsCopiedAndReportedFromItsActionsSheet() throws Exception {
        controller = openChannel("ch-general");
        chat = openGeneral(controller);
        // Index 1 matches the row pressed below, and the model is captured first so its text and
        // ids can be compared afterwards.
        MessageModel message = chat.getMessageAdapter().getMessages().get(1);
        MessageActionsFragment actions = longPress(1);
        // Both the labels and their order are compared, read in the binding's field order.
        assertEquals(List.of("Reply in thread", "Copy text", "See reactions", "Report message", "Report user", "Block user"),
                Stream.of(actions.binding.txtReplyInThread, actions.binding.txtCopyText, actions.binding.txtSeeReactions, actions.binding.txtReportMessage,
                        actions.binding.txtReportUser, actions.binding.txtBlockUser).map(entry -> entry.getText().toString()).collect(Collectors.toList()));

        actions.binding.txtCopyText.performClick();
        ClipboardManager clipboard = (ClipboardManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the message's text.
        assertEquals(message.getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JsonObject stored = report(actions, actions.binding.txtReportMessage, 2);   // the "message" reasons
        assertEquals("message", stored.get("kind").getAsString());
        assertEquals(message.getUuid(), stored.get("messageId").getAsString());
        assertEquals("ch-general", stored.get("channelId").getAsString());
        // spam is the first message reason, which report() picks by clicking row 0.
        assertEquals("spam", stored.get("reason").getAsString());
        // After submitting, the actions sheet is either being removed or already detached, and
        // either state passes.
        assertTrue(actions.isRemoving() || !actions.isAdded());
    }

    @Test
    public void authorIsReportedFromTheActionsSheet() throws Exception {
        controller = openChannel("ch-general");
        chat = openGeneral(controller);
        MessageModel message = chat.getMessageAdapter().getMessages().get(1);
        MessageActionsFragment actions = longPress(1);
        JsonObject stored = report(actions, actions.binding.txtReportUser, 2);   // the "user" reasons
        assertEquals("user", stored.get("kind").getAsString());
        // A user report carries the message author's id from getCreatedBy.
        assertEquals(message.getCreatedBy().getId(), stored.get("userId").getAsString());
        // fake is the first of the user reasons.
        assertEquals("fake", stored.get("reason").getAsString());
    }
}
