/*
 * Shows a paged list of channel members in a RecyclerView, backed by a list the caller passes in
 * and the adapter changes in place. A null entry stands for the loader row: addPlaceholder appends
 * one, removePlaceholder takes it out, and addMembers appends a page at the end, so members added
 * while the placeholder is present land after it. getItemViewType maps null to the loader layout
 * and any member to the member layout, and onBindViewHolder skips nulls.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.binding.ChannelMemberBinding;
import app.binding.LoaderItemBinding;
import app.utils.AppUtils;
import models.Mention;

/**
 * The members of a channel (MembersFragment), page after page; while a page loads, a loader row
 * (a null item) ends the list.
 */
public final class ChannelMembersAdapter extends RecyclerView.Adapter<ChannelMembersAdapter.ViewHolder> {

    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_LOADER = 1;

    private final AppCompatActivity activity;
    /**
     * Held by reference, so the caller's list and this adapter change together; entries may be
     * null.
     */
    private final ArrayList<Mention> members;

    public ChannelMembersAdapter(AppCompatActivity activity, ArrayList<Mention> members) {
        this.activity = activity;
        this.members = members;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void addPlaceholder() {
        members.add(null);
        notifyItemInserted(members.size() - 1);
    }

    public void removePlaceholder() {
        // indexOf finds only the first null; with no placeholder the index is -1 and nothing
        // changes.
        int index = members.indexOf(null);
        if (index >= 0) {
            members.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addMembers(List<Mention> page) {
        int start = members.size();
        members.addAll(page);
        // Example: with 20 rows and a page of 10, rows 20 to 29 are announced as inserted.
        notifyItemRangeInserted(start, page.size());
    }

    /** The members shown, without the loader row. */
    public int getMemberCount() {
        // Subtracts one when any null is present, so it counts a single placeholder; 21 rows with
        // the loader give 20.
        return members.contains(null) ? members.size() - 1 : members.size();
    }

    @Override
    public int getItemViewType(int position) {
        return members.get(position) == null ? TYPE_LOADER : TYPE_MEMBER;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_LOADER) {
            return new ViewHolder(LoaderItemBinding.inflate(inflater, parent, false));
        }
        return new ViewHolder(ChannelMemberBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Mention member = members.get(position);
        if (member == null) {
            return;
        }
        // The cast holds because null rows returned above, and only null rows were given the
        // loader binding.
        ChannelMemberBinding binding = (ChannelMemberBinding) holder.binding;
        binding.txtName.setText(AppUtils.getDisplayName(member));
        Glide.with(activity).load(member.getAvatarUrl()).into(binding.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
