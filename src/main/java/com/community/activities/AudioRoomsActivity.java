package com.community.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapters.ParticipantAdapter;
import app.binding.ActivityAudioRoomsBinding;
import app.room.Participant;
import app.room.Room;
import com.sudarshanclasses.courses.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.ChannelModel;
import models.CylaRaEnded;
import models.Mention;

/**
 * A channel's audio room: who is in it, each row with its mic state (ParticipantAdapter). Opened
 * with the channel ("CHANNEL") and, for an invite, the invited member ("USER"); closes when
 * the socket reports that the room ended (AUDIO_ROOM_ENDED).
 */
public class AudioRoomsActivity extends AppCompatActivity implements Room.Listener {
    private ActivityAudioRoomsBinding binding;
    private ParticipantAdapter participantAdapter;
    // each bound row's callback by its position (ParticipantAdapter puts them here)
    private final Map<Integer, Function1<Participant, Unit>> participantCallbacks = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_rooms);
        binding.rvParticipants.setLayoutManager(new LinearLayoutManager(this));
        EventBus.getDefault().register(this);
        ChannelModel channel = getIntent().getParcelableExtra("CHANNEL");
        Mention user = getIntent().getParcelableExtra("USER");
        Room.join(this, channel.getUuid(), user != null ? user.getId() : null, this);
    }

    public Map<Integer, Function1<Participant, Unit>> getParticipantCallbacks() {
        return participantCallbacks;
    }

    @Override
    public void onJoined(List<Participant> participants) {
        participantAdapter = new ParticipantAdapter(this, participants, true);
        binding.rvParticipants.setAdapter(participantAdapter);
    }

    /** The row showing the participant redraws its mic. */
    @Override
    public void onParticipantUpdated(Participant participant) {
        int position = participantAdapter.getVisibleParticipants().indexOf(participant);
        Function1<Participant, Unit> callback = participantCallbacks.get(position);
        if (callback != null) {
            callback.invoke(participant);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEnded(CylaRaEnded event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        Room.leave(this);
        super.onDestroy();
    }
}
