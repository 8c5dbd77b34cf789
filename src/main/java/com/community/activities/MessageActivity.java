package com.community.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import app.binding.HomeDrawerBinding;
import app.cylara.MessageFragment;
import members.MemberPicker;
import com.sudarshanclasses.courses.R;
import models.ChannelModel;
import models.EntityActivityStatus;

/**
 * A channel's chat: the toolbar (channel and course names, the channel's details) over
 * MessageFragment. Opened with the channel ("CHANNEL") and its entity ("ENTITY"), or by a push
 * notification ("IS_NOTIFICATION" and the push data: channelUuid, entityId, rootMessageUuid).
 */
public class MessageActivity extends AppCompatActivity {
    private HomeDrawerBinding binding;
    private MessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the chat's emoji picker draws Google's emoji set
        EmojiManager.install(new GoogleEmojiProvider());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        Intent intent = getIntent();
        ChannelModel channel = intent.getParcelableExtra("CHANNEL");
        EntityActivityStatus entity = intent.getParcelableExtra("ENTITY");
        Bundle notificationExtras = null;
        if (intent.getBooleanExtra("IS_NOTIFICATION", false)) {
            notificationExtras = intent.getExtras();
            if (channel == null) {
                channel = new ChannelModel();
                channel.setUuid(intent.getStringExtra("channelUuid"));
            }
            if (entity == null) {
                entity = new EntityActivityStatus();
                entity.setId(intent.getStringExtra("entityId"));
            }
        }
        binding.txtChannel.setText(channel != null && channel.getName() != null ? "#" + channel.getName() : "");
        binding.txtEntity.setText(intent.getStringExtra("ENTITY_NAME"));
        // the channel as the chat loaded it (a push gives only its uuid)
        binding.ibInfo.setOnClickListener(view -> startActivity(new Intent()
                .setClassName(this, "com.community.activities.ChannelDetailsActivity")
                .putExtra("CHANNEL", messageFragment.getChannel())));
        // the channel's audio room, with the member picked to invite
        binding.ibCylaRa.setOnClickListener(view -> MemberPicker.newInstance(messageFragment.getChannel(),
                new MessageFragment.InviteMemberListener(messageFragment)).show(getSupportFragmentManager(), "tag_member_picker"));
        binding.ibBack.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // a back press first leaves a reply thread, then the chat
                if (messageFragment != null && messageFragment.isInReplyMode()) {
                    messageFragment.exitReplyMode();
                } else {
                    finish();
                }
            }
        });
        if (savedInstanceState == null) {
            messageFragment = MessageFragment.Companion.newInstance(entity, channel, notificationExtras);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, messageFragment).commitNow();
        } else {
            messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        }
    }

    /** The channel's name once the chat has loaded it. */
    public void showChannel(ChannelModel channel) {
        binding.txtChannel.setText("#" + channel.getName());
        binding.txtChannel.setVisibility(View.VISIBLE);
    }
}
