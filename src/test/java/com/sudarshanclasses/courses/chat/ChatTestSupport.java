package com.sudarshanclasses.courses.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.community.activities.MessageActivity;
import com.galridex.reader.home.activities.HomeActivity;
import com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity;
import com.galridex.reader.onboarding.activities.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sudarshanclasses.courses.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.cylara.MessageFragment;
import app.notifications.AppConfig;
import models.AssetModel;
import models.ChannelModel;
import models.EntityActivityStatus;
import models.MessageModel;
import models.UploadStatus;
import network.ApiClient;
import okhttp3.OkHttpClient;
import onboarding.AuthRepository;
import utils.SessionUtility;

/** Signs in from the app's login screen, opens a channel's chat as the app does (MessageActivity with the channel) and waits on it. */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /**
     * Logs in from the launcher (LoginActivity, email) as Asha Verma (u1 of stubs/server/data/onboarding.json,
     * a member of the chat's channels); the app keeps the session. Returns the screen that the login opens (Home).
     */
    public static Intent signIn() {
        return signIn("asha.verma@example.com", "Asha@chat1");
    }

    public static Intent signIn(String email, String password) {
        Application app = ApplicationProvider.getApplicationContext();
        waitFor("the app's settings", () -> AuthRepository.INSTANCE.getAppSettingsJob() != null && AuthRepository.INSTANCE.getAppSettingsJob().isCompleted());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_email_small).performClick();
        EmailPhoneLoginActivity screen = Robolectric.buildActivity(EmailPhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((TextView) screen.findViewById(R.id.edt_email)).setText(email);
        ((TextView) screen.findViewById(R.id.edt_password)).setText(password);
        screen.findViewById(R.id.btn_submit).performClick();
        Intent[] next = new Intent[1];
        waitFor("the screen after login", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens Home as the login does: it loads the app's config (isChatEnabled); then Home is closed. */
    public static void openHome(Intent home) {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        waitFor("the app's config", () -> AppConfig.getInstance(context).isLoggedIn());
        controller.pause().stop().destroy();
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitFor("Home's loads to end", () -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
    }

    static ActivityController<MessageActivity> openChannel(String channelUuid) {
        signIn();
        ChannelModel channel = new ChannelModel();
        channel.setUuid(channelUuid);
        EntityActivityStatus entity = new EntityActivityStatus();
        entity.setId("e1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MessageActivity.class)
                .putExtra("CHANNEL", channel).putExtra("ENTITY", entity);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup();
    }

    static MessageFragment chat(ActivityController<MessageActivity> controller) {
        return (MessageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** The chat of ch-general, once its first page of messages shows. */
    static MessageFragment openGeneral(ActivityController<MessageActivity> controller) {
        MessageFragment chat = chat(controller);
        waitFor("the first page of messages", () -> chat.getMessageAdapter() != null && chat.getMessageAdapter().getMessages().size() >= 15);
        return chat;
    }

    /** Lays the view out on a phone-sized screen. */
    public static void layout(View view) {
        layout(view, 4000);
    }

    /** Lays the view out on a phone-wide screen of the given height. */
    static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** A list's row at the position, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Runs the main looper (where the app's network and socket answers land) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // the app's own delays (Handler, coroutine delay) run on the looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Uploads the file as the chooser's Done does and sends it; the file as the sent message shows it. */
    public static AssetModel sendFile(MessageFragment chat, String name, byte[] bytes) throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        chat.addAndUploadAttachment(file.getPath(), null);
        waitFor("the upload", () -> chat.getAttachments().size() == 1
                && chat.getAttachmentAdapter().getItems().get(0).getUploadStatus() == UploadStatus.FINISHED);
        chat.binding.ibSend.performClick();
        Supplier<MessageModel> newest = () -> chat.getMessageAdapter().getMessages().get(0);
        waitFor("the message with the file", () -> newest.get().getPreview() != null && newest.get().getPreview().getAssets() != null
                && !newest.get().getPreview().getAssets().isEmpty() && name.equals(newest.get().getPreview().getAssets().get(0).getTitle()));
        return newest.get().getPreview().getAssets().get(0);
    }

    /** What the stand-in answers at a file's address (as a viewer would fetch it): the file's bytes. */
    public static byte[] bytesAt(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address.replace(" ", "%20")).openConnection();
        assertEquals(address, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The stand-in's answer to a GET (what the server now holds). */
    static JsonElement get(String path) throws Exception {
        return request("GET", path);
    }

    /** The stand-in's answer to a request with the signed-in user's token. */
    static JsonElement request(String method, String path) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.api_root) + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("token", "Bearer " + SessionUtility.get(context).getLoginToken());
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
