/*
 * Lists the signed-in user's entities as expandable groups, with each entity's channels as its
 * children, and opens a tapped channel's chat in MessageActivity. The view model's state drives
 * the loading. When the entity list arrives, render requests the first entity's channels. Each
 * channel list that arrives is appended and triggers the request for the next entity, so channels
 * are fetched one entity at a time. The adapter reads the two lists by position, with entity i
 * matching channel list i.
 */
package com.galridex.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.community.activities.MessageActivity;
import com.sudarshanclasses.courses.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ExpandableItemViewHolder;
import app.binding.ChannelEntityBinding;
import app.binding.DrawerBinding;
import app.binding.MultiChannelBinding;
import channels.ChannelListState;
import channels.ChannelsEvent;
import channels.ChannelsState;
import channels.ChannelsViewModel;
import channels.EntitiesState;
import models.ChannelModel;
import models.EntityActivityStatus;
import pokercc.android.expandablerecyclerview.ExpandableAdapter;

/**
 * The community screen: the signed-in user's entities, each with its channels; a channel opens its
 * chat. A push notification opens it when the chat is not enabled (NotificationUtils.buildIntent):
 * the push data in its extras (channelUuid, entityId, rootMessageUuid) open that channel's chat.
 */
public class CommunityActivity extends AppCompatActivity {
    private final List<EntityActivityStatus> entities = new ArrayList<>();
    // the channels of each entity, in the entities' order, fetched one entity after the other
    private final List<List<ChannelModel>> channels = new ArrayList<>();
    private ChannelsViewModel viewModel;
    private EntityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawerBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_community_drawer);
        binding.closeButton.setOnClickListener(view -> finish());
        binding.entitiesList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EntityAdapter();
        binding.entitiesList.setAdapter(adapter);
        // This runs only on a fresh start, because savedInstanceState is null only then, so a
        // recreated activity does not open the chat again. The whole launching intent is
        // forwarded, so the push extras reach MessageActivity as they arrived.
        if (savedInstanceState == null && getIntent().getBooleanExtra("IS_NOTIFICATION", false)) {
            startActivity(new Intent(this, MessageActivity.class).putExtras(getIntent()));
        }
        viewModel = new ViewModelProvider(this).get(ChannelsViewModel.class);
        viewModel.getState().observe(this, this::render);
        viewModel.handleViewEvent(ChannelsEvent.GetEntities.INSTANCE);
    }

    /**
     * The two parts of the state are checked separately, and both can succeed on the same state.
     * An entity result fills the list and starts the channel chain. A channel result adds one
     * group and asks for the next.
     */
    private void render(ChannelsState state) {
        if (state.getEntities() instanceof EntitiesState.Success) {
            entities.addAll(((EntitiesState.Success) state.getEntities()).getData());
            fetchNextChannels();
        }
        if (state.getChannels() instanceof ChannelListState.Success) {
            channels.add(((ChannelListState.Success) state.getChannels()).getData());
            adapter.notifyDataSetChanged();
            fetchNextChannels();
        }
    }

    private void fetchNextChannels() {
        // The next entity to fetch is the one at index channels.size(). For example, with three
        // entities, entity 0 is requested first, and each result moves the index on by one. After
        // the third result the sizes are equal and the chain stops. With no entities, nothing is
        // requested.
        if (channels.size() < entities.size()) {
            viewModel.handleViewEvent(new ChannelsEvent.FetchChannelList(entities.get(channels.size()).getId()));
        }
    }

    /**
     * The channel and entity objects themselves go in as extras, so both types must be storable in
     * an Intent.
     */
    private void openChannel(EntityActivityStatus entity, ChannelModel channel) {
        startActivity(new Intent(this, MessageActivity.class).putExtra("CHANNEL", channel)
                .putExtra("ENTITY", entity).putExtra("ENTITY_NAME", entity.getName()));
    }

    /** An entity's row (its name) over its channels' rows (ExpandableItemViewHolder). */
    private static final class EntityHolder extends ExpandableAdapter.ViewHolder {
        final ChannelEntityBinding binding;

        EntityHolder(ChannelEntityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final class EntityAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {
        @Override
        public int getGroupCount() {
            // Groups are counted by loaded channel lists, not by entities, so an entity shows only
            // once its channels have arrived. This also keeps entities.get(groupPosition) in
            // range.
            return channels.size();
        }

        @Override
        public int getChildCount(int groupPosition) {
            return channels.get(groupPosition).size();
        }

        @Override
        public ExpandableAdapter.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
            return new EntityHolder(ChannelEntityBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }

        @Override
        public ExpandableAdapter.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
            return new ExpandableItemViewHolder(MultiChannelBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }

        @Override
        public void onBindGroupViewHolder(ExpandableAdapter.ViewHolder holder, int groupPosition, boolean expand, List<Object> payloads) {
            ChannelEntityBinding binding = ((EntityHolder) holder).binding;
            binding.txtEntity.setText(entities.get(groupPosition).getName());
            binding.icUnread.setVisibility(View.GONE);
            // The arrow is rotated 180 degrees while the group is expanded.
            // onGroupViewHolderExpandChange applies the same rule when the user toggles a group.
            binding.ivArrow.setRotation(expand ? 180 : 0);
        }

        @Override
        public void onBindChildViewHolder(ExpandableAdapter.ViewHolder holder, int groupPosition, int childPosition, List<Object> payloads) {
            MultiChannelBinding binding = ((ExpandableItemViewHolder) holder).getBinding();
            ChannelModel channel = channels.get(groupPosition).get(childPosition);
            binding.txtChannel.setText("#" + channel.getName());
            binding.txtUnreadCount.setVisibility(View.GONE);
            // The listener captures the group position and the channel as they were bound, so a
            // tap opens that row's channel.
            binding.root.setOnClickListener(view -> openChannel(entities.get(groupPosition), channel));
        }

        @Override
        public void onGroupViewHolderExpandChange(ExpandableAdapter.ViewHolder holder, int groupPosition, long animDuration, boolean expand) {
            ((EntityHolder) holder).binding.ivArrow.setRotation(expand ? 180 : 0);
        }
    }
}
