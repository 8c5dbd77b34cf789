// Stand-in for the audio-room service's client (served by no registry here): joins rooms on the backend stand-in; no audio.
package app.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sudarshanclasses.courses.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import utils.UserSession;

/**
 * Stand-in for the audio-room service's client (served by no registry here). The room's audio is a
 * device, and there is none: nobody is heard. join() enters a channel's room on the backend stand-in
 * (POST community/channels/{uuid}/room with the signed-in user's token from utils.UserSession, and
 * the invited member's id), which answers who is in the room. What the microphone and the service
 * would report later, a participant speaking or leaving, is driven through update().
 */
public final class Room {
    /** What the room reports to its screen (on the main thread). */
    public interface Listener {
        void onJoined(List<Participant> participants);

        void onParticipantUpdated(Participant participant);
    }

    private static final List<Participant> participants = new ArrayList<>();
    private static Listener listener;

    private Room() {
    }

    public static void join(Context context, String channelUuid, String invitedUserId, Listener roomListener) {
        listener = roomListener;
        JsonObject body = new JsonObject();
        body.addProperty("userId", invitedUserId);
        Request request = new Request.Builder()
                .url(context.getString(R.string.api_root) + "community/channels/" + channelUuid + "/room")
                .header("token", "Bearer " + UserSession.instance.getAccessToken())
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) return;
                Participant[] joined = new Gson().fromJson(response.body().string(), Participant[].class);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != roomListener) return;
                    participants.clear();
                    participants.addAll(Arrays.asList(joined));
                    roomListener.onJoined(participants);
                });
            }
        });
    }

    /** A participant starts or stops speaking (the microphone's voice activity) or leaves the room. */
    public static void update(String participantId, boolean speaking, boolean left) {
        for (Participant participant : participants) {
            if (participant.getId().equals(participantId)) {
                participant.speaking = speaking;
                participant.left = left;
                listener.onParticipantUpdated(participant);
            }
        }
    }

    /** The screen leaves the room: it hears no more of it. */
    public static void leave(Listener roomListener) {
        if (listener == roomListener) {
            listener = null;
            participants.clear();
        }
    }
}
