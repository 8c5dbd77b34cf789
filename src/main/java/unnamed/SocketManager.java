/*
 * Keeps one app-wide Socket.IO connection to the chat backend, sends chat actions over it and
 * turns server events into objects posted on the default EventBus. connect() creates the socket if
 * none exists, using the session's bearer token, then replaces its listeners and opens it. A
 * connect event posts CONNECTED and requests a channel join, and a status reply marked joined
 * posts CHANNEL_JOINED. Incoming handlers read the JSON payload from the third event argument, map
 * it with Gson and post it. Sends go through emit, which drops them while no socket exists, either
 * before connect() or after disconnect().
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.socket.client.IO;
import io.socket.client.Socket;


import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import events.SocketEvent;

import app.utils.AppUtils;
import network.ApiClient;
import utils.UserSession;

import models.AssetModel;
import models.CylaRaEnded;
import models.ChannelEvent;
import models.EntityActivityStatus;
import models.LinkPreview;
import models.LinksPreviewUpdated;
import models.Mention;
import models.MessageModel;
import models.ReactionEvent;

public final class SocketManager {
    /**
     * Static and shared by every caller. It is null until connect() first runs and again after
     * disconnect(); while it is null, every send is silently dropped.
     */
    private static Socket socket;
    /**
     * The sole instance, because the constructor is private; onConnect reaches joinChannel through
     * it.
     */
    public static final SocketManager instance = new SocketManager();
    private static final String tag = "SocketManager";

    private SocketManager() {
    }

    /**
     * Sends the event name, then the app's socket context, then the payload as separate arguments.
     * Reading the field into a local first means a disconnect() that nulls it after the check
     * cannot cause a null dereference here.
     */
    private final void emit(SocketEvent event, JSONObject args) {
        Socket socketWrapper = socket;
        if (socketWrapper != null) {
            socketWrapper.emit(event.getEventName(), AppUtils.getSocketContext(), args);
        }
    }

    /**
     * Runs on the socket's connect event. It announces CONNECTED on the bus and then requests a
     * channel join; the join is confirmed later through onEventStatus, not here.
     */
    private static final void onConnect(Object[] args) {
        EventBus.getDefault().post(SocketEvent.CONNECTED);
        Log.d(tag, "initSocket: EVENT_CONNECT");
        instance.joinChannel();
    }

    private static final void onEventStatus(Object[] args) {
        try {
            String text = Arrays.toString(args);
            Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
            Log.d(tag, "EVENT_STATUS: " + text);
            // The status payload is the third argument, so shorter events are only logged. Only a
            // payload whose joined field is true posts CHANNEL_JOINED; {"joined": false} or a
            // missing key posts nothing.
            if (args.length >= 3) {
                JSONObject jSONObject = new JSONObject(args[2].toString());
                if (jSONObject.has("joined") && jSONObject.getBoolean("joined")) {
                    Log.d(tag, "CHANNEL_JOINED: " + args[0]);
                    EventBus.getDefault().post(SocketEvent.CHANNEL_JOINED);
                }
            }
        } catch (Throwable th) {
            // Unlike the other incoming handlers, this one does not swallow a payload that is not
            // valid JSON: the JSONException is thrown on, unchecked, out of the listener.
            throw rethrow(th);
        }
    }

    /**
     * Posts DISCONNECTED without inspecting the arguments, so whatever error or reason the library
     * passes is neither logged nor forwarded.
     */
    private static final void onConnectError(Object[] args) {
        Log.d(tag, "initSocket: EVENT_CONNECT_ERROR");
        EventBus.getDefault().post(SocketEvent.DISCONNECTED);
    }

    /**
     * Every incoming-event handler expects the payload JSON at index 2. This one logs any
     * non-empty argument list but parses only when at least three arguments arrive.
     */
    private static final void handleMessageSent(Object[] args) {
        if (args.length > 0) {
            String text = Arrays.toString(args);
            Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
            Log.d(tag, "MESSAGE_SENT: " + text);
            if (args.length >= 3) {
                try {
                    // If Gson throws on the payload, the stack trace is printed and nothing is
                    // posted.
                    MessageModel messageModel = new com.google.gson.Gson().fromJson(args[2].toString(), MessageModel.class);
                    EventBus.getDefault().post(messageModel);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the same ReactionEvent type as deletions do. Setting added to true is what lets
     * subscribers tell an added reaction from a removed one.
     */
    private static final void handleReactionSent(Object[] args) {
        if (args.length >= 3) {
            String text = Arrays.toString(args);
            Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
            Log.d(tag, "REACTION_SENT: " + text);
            try {
                ReactionEvent reactionEvent = new com.google.gson.Gson().fromJson(args[2].toString(), ReactionEvent.class);
                reactionEvent.setAdded(true);
                EventBus.getDefault().post(reactionEvent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private static final void handleReactionDeleted(Object[] args) {
        if (args.length >= 3) {
            String text = Arrays.toString(args);
            Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
            Log.d(tag, "REACTION_DELETED: " + text);
            try {
                ReactionEvent reactionEvent = new com.google.gson.Gson().fromJson(args[2].toString(), ReactionEvent.class);
                // When the raw JSON has reactionUuid, it is copied over whatever Gson mapped into
                // that field; when the key is absent, the Gson value stands.
                if (new JSONObject(args[2].toString()).has("reactionUuid")) {
                    reactionEvent.setReactionUuid(new JSONObject(args[2].toString()).getString("reactionUuid"));
                }
                // Marks the event as a removal so it can share subscribers with
                // handleReactionSent.
                reactionEvent.setAdded(false);
                EventBus.getDefault().post(reactionEvent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private static final void handleLinksPreviewUpdated(Object[] args) {
        if (args.length >= 3) {
            try {
                String text = Arrays.toString(args);
                Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                Log.d(tag, "LINKS_PREVIEW_UPDATED: " + text);
                LinksPreviewUpdated linksPreviewUpdated = new com.google.gson.Gson().fromJson(args[2].toString(), LinksPreviewUpdated.class);
                EventBus.getDefault().post(linksPreviewUpdated);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Handles the audio-room-ended server event. After mapping, ended is set to true whatever the
     * payload held.
     */
    private static final void handleCylaRaEnded(Object[] args) {
        if (args.length >= 3) {
            try {
                String text = Arrays.toString(args);
                Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                Log.d(tag, "AUDIO_ROOM_ENDED: " + text);
                CylaRaEnded cylaRaEnded = new com.google.gson.Gson().fromJson(args[2].toString(), CylaRaEnded.class);
                cylaRaEnded.setEnded(true);
                EventBus.getDefault().post(cylaRaEnded);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private static final void handleEntityActivitiesStatus(Object[] args) {
        if (args.length >= 3) {
            try {
                String text = Arrays.toString(args);
                Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                Log.d(tag, "ENTITY_ACTIVITIES_STATUS: " + text);
                EntityActivityStatus entityActivityStatus = new com.google.gson.Gson().fromJson(args[2].toString(), EntityActivityStatus.class);
                JSONObject jSONObject = new JSONObject(args[2].toString());
                // When present, entityUuid is copied from the raw JSON after Gson mapping and
                // takes precedence over the mapped value.
                if (jSONObject.has("entityUuid")) {
                    entityActivityStatus.setEntityUuid(jSONObject.getString("entityUuid"));
                }
                EventBus.getDefault().post(entityActivityStatus);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The three channel handlers and handleEntityUpdated all map into ChannelEvent. They differ
     * only in the event type stamped on it, which is how subscribers tell creation, deletion,
     * channel update and entity update apart.
     */
    private static final void handleChannelCreated(Object[] args) {
        if (args.length >= 3) {
            try {
                String text = Arrays.toString(args);
                Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                Log.d(tag, "CHANNEL_CREATED: " + text);
                ChannelEvent channelEvent = new com.google.gson.Gson().fromJson(args[2].toString(), ChannelEvent.class);
                channelEvent.setEventType(SocketEvent.CHANNEL_CREATED);
                EventBus.getDefault().post(channelEvent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private static final void handleChannelDeleted(Object[] args) {
        if (args.length >= 3) {
            try {
                String text = Arrays.toString(args);
                Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                Log.d(tag, "CHANNEL_DELETED: " + text);
                ChannelEvent channelEvent = new com.google.gson.Gson().fromJson(args[2].toString(), ChannelEvent.class);
                channelEvent.setEventType(SocketEvent.CHANNEL_DELETED);
                EventBus.getDefault().post(channelEvent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private static final void handleChannelUpdated(Object[] args) {
        if (args.length >= 3) {
            try {
                String text = Arrays.toString(args);
                Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                Log.d(tag, "CHANNEL_UPDATED: " + text);
                ChannelEvent channelEvent = new com.google.gson.Gson().fromJson(args[2].toString(), ChannelEvent.class);
                channelEvent.setEventType(SocketEvent.CHANNEL_UPDATED);
                EventBus.getDefault().post(channelEvent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private static final void handleEntityUpdated(Object[] args) {
        if (args.length >= 3) {
            try {
                String text = Arrays.toString(args);
                Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                Log.d(tag, "ENTITY_UPDATED: " + text);
                ChannelEvent channelEvent = new com.google.gson.Gson().fromJson(args[2].toString(), ChannelEvent.class);
                channelEvent.setEventType(SocketEvent.ENTITY_UPDATED);
                EventBus.getDefault().post(channelEvent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Emits an empty object, so the join carries only the socket context that emit adds. onConnect
     * calls this on every connect event.
     */
    public final void joinChannel() {
        JSONObject args = new JSONObject();
        Log.d(tag, "joinChannel: " + args);
        emit(SocketEvent.JOIN_CHANNEL, args);
    }

    /**
     * Builds a payload of message, channelUuid, rootMessageUuid, metadata and optional mentions,
     * then emits SEND_MESSAGE. filesURLSList must be non-null, though it may be empty; links and
     * mentions may be null. org.json drops keys whose value is null, so a null rootMessageUuid
     * leaves that key out.
     */
    public final void sendMessage(String message, String channelUuid, String rootMessageUuid, ArrayList<AssetModel> filesURLSList, ArrayList<Mention> mentions, ArrayList<LinkPreview> links) {
        try {
            String format;
            boolean noMentions;
            Intrinsics.checkNotNullParameter(filesURLSList, "filesURLSList");
            JSONObject payload = new JSONObject();
            payload.put("message", message);
            payload.put("channelUuid", channelUuid);
            payload.put("rootMessageUuid", rootMessageUuid);
            // metadata is always sent, even as an empty object when there are no files or links.
            JSONObject metadata = new JSONObject();
            // files is included only for a non-empty list. Each entry always has bucketKey, type,
            // title and size, with thumbnail and duration added only when present.
            if (!filesURLSList.isEmpty()) {
                JSONArray files = new JSONArray();
                for (AssetModel assetModel : filesURLSList) {
                    JSONObject file = new JSONObject();
                    file.put("bucketKey", assetModel.getBucketKey());
                    file.put("type", assetModel.getType());
                    file.put("title", assetModel.getTitle());
                    file.put("size", assetModel.getSize());
                    CharSequence thumbnail = assetModel.getThumbnail();
                    // A null or empty thumbnail is omitted rather than sent as an empty string.
                    boolean noThumbnail = thumbnail == null || thumbnail.length() == 0;
                    if (!noThumbnail) {
                        file.put("thumbnail", assetModel.getThumbnail());
                    }
                    if (assetModel.getDuration() != null) {
                        file.put("duration", assetModel.getDuration());
                    }
                    files.put(file);
                }
                metadata.put("files", files);
            }
            if (links != null) {
                // Links are serialized with Gson through LinkListType so the element type is
                // known. They are then reparsed into a JSONArray so they nest as JSON rather than
                // as a quoted string.
                String jsonString = new com.google.gson.Gson().toJson(links, new LinkListType().getType());
                Intrinsics.checkNotNullExpressionValue(jsonString, "jsonString.toString()");
                // Removes every pair of consecutive backslashes from the Gson text before
                // reparsing; for example, the characters a, backslash, backslash, b become ab. If
                // the result is no longer valid JSON, the JSONException is rethrown to the caller.
                format = StringsKt.replace(jsonString, "\\\\", "", false);
                Log.d(tag, "format: " + format);
                metadata.put("links", new JSONArray(format));
            }
            payload.put("metadata", metadata);
            // mentions is added only when the list is non-empty, but it can still be an empty
            // array when no entry qualifies.
            noMentions = mentions == null || mentions.isEmpty();
            if (!noMentions) {
                JSONArray mentionIds = new JSONArray();
                if (mentions != null) {
                    // Each mention contributes its user UUID when that is non-empty. Otherwise, a
                    // display name starting with "@channel" (case-sensitive) contributes itself
                    // with every @ removed, so "@channel" becomes "channel". Null entries and
                    // mentions with neither are skipped.
                    for (Mention mention : mentions) {
                        if (mention != null) {
                            CharSequence userUuid = mention.getUserUuid();
                            if (userUuid != null && userUuid.length() != 0) {
                                mentionIds.put(mention.getUserUuid());
                                continue;
                            }
                        }
                        String displayName = mention != null ? mention.getDisplayName() : null;
                        if (displayName != null && StringsKt.startsWith(displayName, "@channel", false)) {
                            String channelName = mention.getDisplayName();
                            mentionIds.put(channelName != null ? StringsKt.replace(channelName, "@", "", false) : null);
                        }
                    }
                }
                payload.put("mentions", mentionIds);
            }
            Log.d(tag, "sendMessage: " + payload);
            emit(SocketEvent.SEND_MESSAGE, payload);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * emojiName, channelUuid and messageUuid are sent as given, and org.json omits any of them
     * that is null. Failures while building the payload are rethrown unchecked.
     */
    public final void sendReaction(String emojiName, String channelUuid, String messageUuid, String unicode) {
        try {
            String withoutPrefix;
            String cleaned;
            // Strips the HTML hex entity wrapper, e.g. "&#x1F600;" becomes "1F600". A null unicode
            // leaves the key out of the payload.
            if (unicode == null) {
                cleaned = null;
            } else {
                withoutPrefix = StringsKt.replace(unicode, "&#x", "", false);
                cleaned = StringsKt.replace(withoutPrefix, ";", "", false);
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("emojiName", emojiName);
            jSONObject.put("channelUuid", channelUuid);
            jSONObject.put("messageUuid", messageUuid);
            jSONObject.put("unicode", cleaned);
            Log.d(tag, "sendReaction: " + jSONObject);
            emit(SocketEvent.SEND_REACTION, jSONObject);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Identifies the reaction only by its UUID and channel and emits DELETE_REACTION. JSON errors
     * while building the payload are rethrown unchecked.
     */
    public final void deleteReaction(String reactionUuid, String channelUuid) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("reactionUuid", reactionUuid);
            jSONObject.put("channelUuid", channelUuid);
            Log.d(tag, "deleteReaction: " + jSONObject);
            emit(SocketEvent.DELETE_REACTION, jSONObject);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Closing and clearing the shared socket is what makes the next connect() build a new one.
     * Without it, connect() reuses the old socket with the token and options it was created with.
     */
    public final void disconnect() {
        Socket socketWrapper = socket;
        if (socketWrapper != null) {
            socketWrapper.close();
        }
        // Cleared even when it was already null, so after this call every send is a no-op until
        // connect() runs again.
        socket = null;
    }

    public final void connect() {
        boolean isDebug;
        isDebug = Intrinsics.areEqual("release", "debug");
        // The chat server is the app's backend (api_root), never a fixed address.
        URI create = URI.create(ApiClient.getBaseUrl());
        // Options carry the session token as a Bearer header and restrict the transport to
        // websocket only. They are built on every call but are used only when no socket exists
        // yet.
        IO.Options options = IO.Options.builder().setExtraHeaders(Collections.singletonMap("token", Collections.singletonList("Bearer " + UserSession.instance.getAccessToken()))).setTransports(new String[]{"websocket"}).build();
        Intrinsics.checkNotNullExpressionValue(options, "builder()\n            .s…ME))\n            .build()");
        // Created only once; later calls keep the existing socket and ignore the new options.
        if (socket == null) {
            socket = IO.socket(create, options);
        }
        // Removes every listener this class may have attached before adding them again. This stops
        // repeated connect() calls from stacking duplicate handlers that would post each event
        // several times.
        if (socket != null) {
            socket.off("connect");
        }
        if (socket != null) {
            socket.off("disconnect");
        }
        if (socket != null) {
            socket.off("connect_error");
        }
        if (socket != null) {
            socket.off(SocketEvent.MESSAGE_SENT.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.CHANNEL_JOINED.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.REACTION_SENT.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.REACTION_DELETED.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.EVENT_STATUS.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.LINKS_PREVIEW_UPDATED.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.AUDIO_ROOM_ENDED.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.ENTITY_ACTIVITIES_STATUS.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.CHANNEL_CREATED.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.CHANNEL_DELETED.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.CHANNEL_UPDATED.getEventName());
        }
        if (socket != null) {
            socket.off(SocketEvent.ENTITY_UPDATED.getEventName());
        }
        if (socket != null) {
            socket.connect();
        }
        Intrinsics.checkNotNull(socket);
        // Each lambda forwards the raw argument array to a static handler, which posts its result
        // on the EventBus.
        socket.on("connect", objArr -> onConnect(objArr));
        if (socket != null) {
            // Channel join confirmations arrive through EVENT_STATUS. No listener is registered
            // for a CHANNEL_JOINED server event; onEventStatus posts CHANNEL_JOINED on the bus.
            socket.on(SocketEvent.EVENT_STATUS.getEventName(), objArr -> onEventStatus(objArr));
        }
        Intrinsics.checkNotNull(socket);
        socket.on("connect_error", objArr -> onConnectError(objArr));
        // A dropped live connection is reported like a failed attempt.
        socket.on("disconnect", objArr -> onConnectError(objArr));
        if (socket != null) {
            socket.on(SocketEvent.MESSAGE_SENT.getEventName(), objArr -> handleMessageSent(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.REACTION_SENT.getEventName(), objArr -> handleReactionSent(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.REACTION_DELETED.getEventName(), objArr -> handleReactionDeleted(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.LINKS_PREVIEW_UPDATED.getEventName(), objArr -> handleLinksPreviewUpdated(objArr));
        }
        if (socket != null) {
            // The audio-room-ended server event maps to handleCylaRaEnded.
            socket.on(SocketEvent.AUDIO_ROOM_ENDED.getEventName(), objArr -> handleCylaRaEnded(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.ENTITY_ACTIVITIES_STATUS.getEventName(), objArr -> handleEntityActivitiesStatus(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.CHANNEL_CREATED.getEventName(), objArr -> handleChannelCreated(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.CHANNEL_DELETED.getEventName(), objArr -> handleChannelDeleted(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.CHANNEL_UPDATED.getEventName(), objArr -> handleChannelUpdated(objArr));
        }
        if (socket != null) {
            socket.on(SocketEvent.ENTITY_UPDATED.getEventName(), objArr -> handleEntityUpdated(objArr));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics erase T, so the cast is never checked and the original exception, checked or
        // not, propagates unchanged. Callers write throw rethrow(th) so the compiler sees the
        // branch end, though this method never actually returns.
        throw (T) thrown;
    }
}
