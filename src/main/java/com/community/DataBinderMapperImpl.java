/*
 * Maps Android layout resource ids to generated data-binding classes for the androidx data binding
 * runtime, following the DataBinderMapper contract. A static SparseIntArray first turns a layout
 * resource id into a dense local number from 1 to 40. getDataBinder switches on that number,
 * checks the root view's tag string against the expected layout, and constructs the matching
 * binding class with the component and view. getLayoutId goes the other way, from a tag string to
 * a resource id, through a map held in a nested class. convertBrIdToString resolves
 * binding-variable ids, and collectDependencies adds the base adapters mapper alongside this one.
 */
package com.community;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import com.sudarshanclasses.courses.R;

import app.binding.ActivityAudioRoomsBinding;
import app.binding.ActivityChannelDetailsBinding;
import app.binding.ActivityImagesBinding;
import app.binding.ActivityResourceWebViewBinding;
import app.binding.ActivityVideoBinding;
import app.binding.DialogAllReactionsBinding;
import app.binding.DialogChannelMemberBinding;
import app.binding.DialogChooseAttachmentBinding;
import app.binding.DialogMessageSuggestionsBinding;
import app.binding.DialogPlayAudioBindingImpl;
import app.binding.ChannelsBinding;
import app.binding.ChannelOnboardingBinding;
import app.binding.DrawerBinding;
import app.binding.MembersBinding;
import app.binding.ThreadBindingImpl;
import app.binding.ReportBindingImpl;
import app.binding.ChannelHeaderBindingImpl;
import app.binding.ChannelEntityBindingImpl;
import app.binding.UserItemBinding;
import app.binding.OnboardingMessageBinding;
import app.binding.MessageItemBinding;
import app.binding.ImageCardBinding;
import app.binding.ZoomImageBindingImpl;
import app.binding.ReactionMemberBindingImpl;
import app.binding.ReactionItemBinding2;
import app.binding.MediaItemBinding;
import app.binding.ReactionItemBinding;
import app.binding.ItemRootBinding;

/**
 * Holds no instance fields, only the static lookup tables, so every instance answers lookups
 * identically and none of its methods changes shared state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id and valued by a local case number from 1 to 40; capacity 40 matches the
     * 40 entries put below. SparseIntArray.get returns 0 for a missing key, which is why numbering
     * starts at 1: zero is kept to mean the layout is not handled here.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(40);

    static {
        // Each local number must equal the case label in getDataBinder that builds that layout's
        // binding, and each layout also needs a tag entry in InnerLayoutIdLookup. If a layout is
        // added here without a case, getDataBinder returns null for it; without a tag entry,
        // getLayoutId returns 0 for it.
        layoutIds.put(R.layout.activity_audio_rooms, 1);
        layoutIds.put(R.layout.activity_channel_details, 2);
        layoutIds.put(R.layout.activity_images, 3);
        layoutIds.put(R.layout.activity_message, 4);
        layoutIds.put(R.layout.activity_resource_web_view, 5);
        layoutIds.put(R.layout.activity_video, 6);
        layoutIds.put(R.layout.dialog_all_reactions, 7);
        layoutIds.put(R.layout.dialog_channel_member, 8);
        layoutIds.put(R.layout.dialog_choose_attachment, 9);
        layoutIds.put(R.layout.dialog_message_suggestions, 10);
        layoutIds.put(R.layout.dialog_play_audio, 11);
        layoutIds.put(R.layout.fragment_channels_list, 12);
        layoutIds.put(R.layout.fragment_channels_onboarding, 13);
        layoutIds.put(R.layout.fragment_community_drawer, 14);
        layoutIds.put(R.layout.fragment_members, 15);
        layoutIds.put(R.layout.fragment_mentions, 16);
        layoutIds.put(R.layout.fragment_message, 17);
        layoutIds.put(R.layout.fragment_message_actions, 18);
        layoutIds.put(R.layout.fragment_recent_files, 19);
        layoutIds.put(R.layout.fragment_report_and_block, 20);
        layoutIds.put(R.layout.item_audio_room_user, 21);
        layoutIds.put(R.layout.item_channel, 22);
        layoutIds.put(R.layout.item_channel_entity, 23);
        layoutIds.put(R.layout.item_channel_member, 24);
        layoutIds.put(R.layout.item_channels_onboarding_main, 25);
        layoutIds.put(R.layout.item_channels_onboarding_message, 26);
        layoutIds.put(R.layout.item_files, 27);
        layoutIds.put(R.layout.item_image, 28);
        layoutIds.put(R.layout.item_loader, 29);
        layoutIds.put(R.layout.item_mentions, 30);
        layoutIds.put(R.layout.item_message, 31);
        layoutIds.put(R.layout.item_message_file, 32);
        layoutIds.put(R.layout.item_message_suggestions, 33);
        layoutIds.put(R.layout.item_multi_channel, 34);
        layoutIds.put(R.layout.item_reaction_member, 35);
        layoutIds.put(R.layout.item_reactions_flow, 36);
        layoutIds.put(R.layout.item_recent_files, 37);
        layoutIds.put(R.layout.item_recent_reactions, 38);
        // The last two layouts take 39 and 40; a new layout would take 41 and need a case 41 in
        // getDataBinder.
        layoutIds.put(R.layout.layout_progress_light, 39);
        layoutIds.put(R.layout.layout_toolbar, 40);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one dependency is added. The base adapters mapper from
        // androidx data binding is returned so its mappings are collected together with these.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves the binding for a single inflated root view. It returns null when layoutId is not
     * in layoutIds, and it throws when the layout is known but the view has no tag or the wrong
     * tag. Example: R.layout.item_image maps to 28, the tag must equal "layout/item_image_0", and
     * a ZoomImageBindingImpl is returned. A tag of "layout/item_image_1" would instead throw
     * IllegalArgumentException naming item_image.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown id yields 0 here, so any layout outside the table skips the switch and
        // reaches the null return at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Without this check, a null tag would still fail each equals below because the
            // literal is the receiver. It would then be reported as an invalid tag rather than as
            // a missing one.
            if (tag == null) {
                // One message serves all 40 layouts, since the check runs before the
                // layout-specific branches.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag: the layout name with a "layout/" prefix and an
            // "_0" suffix. No case falls through to the next, because every branch either returns
            // or throws.
            switch (localizedLayoutId) {
                case 1:
                    // The literal is the receiver of equals, so a tag that is not a String fails
                    // the match and reaches the IllegalArgumentException below instead of a
                    // ClassCastException.
                    if ("layout/activity_audio_rooms_0".equals(tag)) {
                        return new ActivityAudioRoomsBinding(bindingComponent, view);
                    }
                    // The message names the expected layout and echoes the received tag, so a view
                    // inflated from a different layout shows which tag it actually carried.
                    throw new IllegalArgumentException("The tag for activity_audio_rooms is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_channel_details_0".equals(tag)) {
                        return new ActivityChannelDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_channel_details is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_images_0".equals(tag)) {
                        return new ActivityImagesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_images is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_message_0".equals(tag)) {
                        // Layout activity_message is bound by app.binding.HomeDrawerBindingImpl,
                        // written with its full name because it is not among the imports.
                        return new app.binding.HomeDrawerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_resource_web_view_0".equals(tag)) {
                        return new ActivityResourceWebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_resource_web_view is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_video_0".equals(tag)) {
                        return new ActivityVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
                case 7:
                    if ("layout/dialog_all_reactions_0".equals(tag)) {
                        return new DialogAllReactionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_all_reactions is invalid. Received: " + tag);
                case 8:
                    if ("layout/dialog_channel_member_0".equals(tag)) {
                        return new DialogChannelMemberBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_channel_member is invalid. Received: " + tag);
                case 9:
                    if ("layout/dialog_choose_attachment_0".equals(tag)) {
                        return new DialogChooseAttachmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_choose_attachment is invalid. Received: " + tag);
                case 10:
                    if ("layout/dialog_message_suggestions_0".equals(tag)) {
                        return new DialogMessageSuggestionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_message_suggestions is invalid. Received: " + tag);
                case 11:
                    if ("layout/dialog_play_audio_0".equals(tag)) {
                        return new DialogPlayAudioBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_play_audio is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_channels_list_0".equals(tag)) {
                        return new ChannelsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_channels_list is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_channels_onboarding_0".equals(tag)) {
                        return new ChannelOnboardingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_channels_onboarding is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_community_drawer_0".equals(tag)) {
                        return new DrawerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_community_drawer is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_members_0".equals(tag)) {
                        return new MembersBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_members is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_mentions_0".equals(tag)) {
                        // fragment_mentions is bound by app.binding.MembersListBindingImpl, which
                        // is a different class from MembersBinding used for fragment_members in
                        // case 15.
                        return new app.binding.MembersListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mentions is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new ThreadBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_message_actions_0".equals(tag)) {
                        return new app.binding.ChatOptionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_actions is invalid. Received: " + tag);
                case 19:
                    if ("layout/fragment_recent_files_0".equals(tag)) {
                        return new app.binding.RecentFilesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recent_files is invalid. Received: " + tag);
                case 20:
                    if ("layout/fragment_report_and_block_0".equals(tag)) {
                        return new ReportBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report_and_block is invalid. Received: " + tag);
                case 21:
                    if ("layout/item_audio_room_user_0".equals(tag)) {
                        return new app.binding.CylaRaUserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_audio_room_user is invalid. Received: " + tag);
                case 22:
                    if ("layout/item_channel_0".equals(tag)) {
                        return new ChannelHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
                case 23:
                    if ("layout/item_channel_entity_0".equals(tag)) {
                        return new ChannelEntityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_channel_entity is invalid. Received: " + tag);
                case 24:
                    if ("layout/item_channel_member_0".equals(tag)) {
                        return new UserItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_channel_member is invalid. Received: " + tag);
                case 25:
                    if ("layout/item_channels_onboarding_main_0".equals(tag)) {
                        return new OnboardingMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_channels_onboarding_main is invalid. Received: " + tag);
                case 26:
                    if ("layout/item_channels_onboarding_message_0".equals(tag)) {
                        return new MessageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_channels_onboarding_message is invalid. Received: " + tag);
                case 27:
                    if ("layout/item_files_0".equals(tag)) {
                        return new ImageCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_files is invalid. Received: " + tag);
                case 28:
                    if ("layout/item_image_0".equals(tag)) {
                        return new ZoomImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                case 29:
                    if ("layout/item_loader_0".equals(tag)) {
                        return new app.binding.LoaderItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loader is invalid. Received: " + tag);
                case 30:
                    if ("layout/item_mentions_0".equals(tag)) {
                        // Not to be confused with UserItemBinding in case 24. item_mentions is
                        // bound by the separate class app.binding.UserItemBindingImpl, so a change
                        // to one does not affect the other.
                        return new app.binding.UserItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mentions is invalid. Received: " + tag);
                case 31:
                    if ("layout/item_message_0".equals(tag)) {
                        // item_message uses app.binding.MessageItemBindingImpl, while
                        // item_channels_onboarding_message in case 26 uses the imported
                        // MessageItemBinding. These are two distinct classes.
                        return new app.binding.MessageItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
                case 32:
                    if ("layout/item_message_file_0".equals(tag)) {
                        return new app.binding.MessageFileItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_file is invalid. Received: " + tag);
                case 33:
                    if ("layout/item_message_suggestions_0".equals(tag)) {
                        return new app.binding.MessageSuggestionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_suggestions is invalid. Received: " + tag);
                case 34:
                    if ("layout/item_multi_channel_0".equals(tag)) {
                        return new app.binding.MultiChannelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_multi_channel is invalid. Received: " + tag);
                case 35:
                    if ("layout/item_reaction_member_0".equals(tag)) {
                        return new ReactionMemberBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reaction_member is invalid. Received: " + tag);
                case 36:
                    if ("layout/item_reactions_flow_0".equals(tag)) {
                        // item_reactions_flow is bound by ReactionItemBinding2, and
                        // item_recent_reactions in case 38 by ReactionItemBinding. Swapping them
                        // would give each layout a binding built for the other.
                        return new ReactionItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reactions_flow is invalid. Received: " + tag);
                case 37:
                    if ("layout/item_recent_files_0".equals(tag)) {
                        return new MediaItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recent_files is invalid. Received: " + tag);
                case 38:
                    if ("layout/item_recent_reactions_0".equals(tag)) {
                        return new ReactionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recent_reactions is invalid. Received: " + tag);
                case 39:
                    if ("layout/layout_progress_light_0".equals(tag)) {
                        return new ItemRootBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_progress_light is invalid. Received: " + tag);
                case 40:
                    if ("layout/layout_toolbar_0".equals(tag)) {
                        return new app.binding.ToolbarTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from layoutIds, since every case returns or throws.
        // Under the DataBinderMapper contract, null means this mapper has no binding for the id.
        return null;
    }

    /**
     * Multi-root variant. It checks that the first view has a tag when the layout is known here,
     * then returns null in every case, so none of the layouts in this table is bound from a view
     * array. A null or empty array skips the check entirely.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            // Only views[0] is examined; the tags of later views are not checked.
            if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Inverse of the tag test in getDataBinder: it turns a tag such as "layout/item_loader_0" into
     * R.layout.item_loader. Null and unrecognised tags both give 0, matching the rule that 0 means
     * absent, as in layoutIds.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer.
        // As a result, the 40-entry map is built only when a tag is first resolved, not when
        // DataBinderMapperImpl loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test guards the unboxing, since HashMap.get returns null for a missing key and
        // unboxing null would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up a binding-variable name by id. Only id 0, mapped to "_all", is registered, and
     * SparseArray.get returns null for every other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class for the variable-name table; capacity 1 covers its single entry.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder for the tag-to-layout map. Being a nested class, it is initialised on first use by
     * getLayoutId. Capacity 40 gives a 64-slot table with a resize threshold of 48 at the default
     * load factor, so loading all 40 entries never resizes it.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(40);

        static {
            // Every key here must match, character for character, the string compared in the
            // corresponding getDataBinder case, so that a tag accepted there maps back to the same
            // layout here.
            sKeys.put("layout/activity_audio_rooms_0", R.layout.activity_audio_rooms);
            sKeys.put("layout/activity_channel_details_0", R.layout.activity_channel_details);
            sKeys.put("layout/activity_images_0", R.layout.activity_images);
            sKeys.put("layout/activity_message_0", R.layout.activity_message);
            sKeys.put("layout/activity_resource_web_view_0", R.layout.activity_resource_web_view);
            sKeys.put("layout/activity_video_0", R.layout.activity_video);
            sKeys.put("layout/dialog_all_reactions_0", R.layout.dialog_all_reactions);
            sKeys.put("layout/dialog_channel_member_0", R.layout.dialog_channel_member);
            sKeys.put("layout/dialog_choose_attachment_0", R.layout.dialog_choose_attachment);
            sKeys.put("layout/dialog_message_suggestions_0", R.layout.dialog_message_suggestions);
            sKeys.put("layout/dialog_play_audio_0", R.layout.dialog_play_audio);
            sKeys.put("layout/fragment_channels_list_0", R.layout.fragment_channels_list);
            sKeys.put("layout/fragment_channels_onboarding_0", R.layout.fragment_channels_onboarding);
            sKeys.put("layout/fragment_community_drawer_0", R.layout.fragment_community_drawer);
            sKeys.put("layout/fragment_members_0", R.layout.fragment_members);
            sKeys.put("layout/fragment_mentions_0", R.layout.fragment_mentions);
            sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
            sKeys.put("layout/fragment_message_actions_0", R.layout.fragment_message_actions);
            sKeys.put("layout/fragment_recent_files_0", R.layout.fragment_recent_files);
            sKeys.put("layout/fragment_report_and_block_0", R.layout.fragment_report_and_block);
            sKeys.put("layout/item_audio_room_user_0", R.layout.item_audio_room_user);
            sKeys.put("layout/item_channel_0", R.layout.item_channel);
            sKeys.put("layout/item_channel_entity_0", R.layout.item_channel_entity);
            sKeys.put("layout/item_channel_member_0", R.layout.item_channel_member);
            sKeys.put("layout/item_channels_onboarding_main_0", R.layout.item_channels_onboarding_main);
            sKeys.put("layout/item_channels_onboarding_message_0", R.layout.item_channels_onboarding_message);
            sKeys.put("layout/item_files_0", R.layout.item_files);
            sKeys.put("layout/item_image_0", R.layout.item_image);
            sKeys.put("layout/item_loader_0", R.layout.item_loader);
            sKeys.put("layout/item_mentions_0", R.layout.item_mentions);
            sKeys.put("layout/item_message_0", R.layout.item_message);
            sKeys.put("layout/item_message_file_0", R.layout.item_message_file);
            sKeys.put("layout/item_message_suggestions_0", R.layout.item_message_suggestions);
            sKeys.put("layout/item_multi_channel_0", R.layout.item_multi_channel);
            sKeys.put("layout/item_reaction_member_0", R.layout.item_reaction_member);
            sKeys.put("layout/item_reactions_flow_0", R.layout.item_reactions_flow);
            sKeys.put("layout/item_recent_files_0", R.layout.item_recent_files);
            sKeys.put("layout/item_recent_reactions_0", R.layout.item_recent_reactions);
            sKeys.put("layout/layout_progress_light_0", R.layout.layout_progress_light);
            sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
        }
    }
}
