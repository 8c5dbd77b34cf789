/*
 * Lists mention candidates for the chat composer. Handles starting with "@channel" or "@here" are
 * drawn as a broadcast card with a hint line; every other entry is drawn as a user row with an
 * avatar and a display name. The list is filled and emptied through addAll and clear, each of
 * which refreshes every row. A tap on a row goes to the MentionsFragment held by the
 * MessageFragment.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cylara.MessageFragment;
import app.cylara.MentionsFragment;
import app.binding.MentionItemBinding;
import models.Mention;
import kotlin.text.StringsKt;
import app.utils.AppUtils;
import utils.ImageCropper;

public final class MentionsAdapter extends RecyclerView.Adapter<MentionsAdapter.MemberViewHolder> {

    private final AppCompatActivity activity;
    private final MessageFragment messageFragment;

    /**
     * Shared by reference with the caller and returned as is by getMembersList; changes made
     * through that reference reach the screen only once the adapter is notified.
     */
    private final ArrayList<Mention> membersList;

    public static final class MemberViewHolder extends RecyclerView.ViewHolder {

        private final MentionItemBinding binding;

        public MemberViewHolder(MentionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final MentionItemBinding getBinding() {
            return this.binding;
        }
    }

    public MentionsAdapter(AppCompatActivity activity, MessageFragment messageFragment, ArrayList<Mention> membersList) {
        this.activity = activity;
        this.messageFragment = messageFragment;
        this.membersList = membersList;
    }

    /**
     * Looks up the MentionsFragment through the MessageFragment, checking each for null; if either
     * is missing the tap is dropped.
     */
    private static final void onMemberClick(MentionsAdapter adapter, Mention mention, View view) {
        MessageFragment messageFragment = adapter.messageFragment;
        if (messageFragment != null) {
            MentionsFragment mentionsFragment = messageFragment.getMentionsFragment();
            if (mentionsFragment != null) {
                mentionsFragment.onMentionSelected(mention);
            }
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        MentionItemBinding mentionItemBinding = MentionItemBinding.inflate(LayoutInflater.from(this.activity), parent, false);
        return new MemberViewHolder(mentionItemBinding);
    }

    /**
     * Appends after the current entries without removing duplicates; notifyDataSetChanged rebinds
     * every visible row, not only the new ones.
     */
    public final void addAll(List<Mention> members) {
        this.membersList.addAll(members);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so the caller's reference becomes empty as well.
     */
    public final void clear() {
        this.membersList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.membersList.size();
    }

    public final ArrayList<Mention> getMembersList() {
        return this.membersList;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // Holders are recycled, so any view a branch does not set keeps whatever a previous bind
        // left. Visibility is therefore reset in every branch.
        Mention mention = this.membersList.get(position);
        // Prefix matching is case-sensitive (ignoreCase is false). "@channel" and "@channelAll"
        // take this branch, while "@Channel" falls through to the user row. A null handle skips
        // both broadcast branches.
        if (mention.getHandle() != null && StringsKt.startsWith(mention.getHandle(), "@channel", false)) {
            holder.getBinding().cardChannelHere.setVisibility(View.VISIBLE);
            holder.getBinding().txtSubText.setVisibility(View.VISIBLE);
            holder.getBinding().cardUser.setVisibility(View.GONE);
            holder.getBinding().txtSubText.setText("notify everyone on this channel");
            holder.getBinding().txtName.setText(mention.getHandle());
        } else if (mention.getHandle() != null && StringsKt.startsWith(mention.getHandle(), "@here", false)) {
            holder.getBinding().cardChannelHere.setVisibility(View.VISIBLE);
            holder.getBinding().txtSubText.setVisibility(View.VISIBLE);
            holder.getBinding().cardUser.setVisibility(View.GONE);
            holder.getBinding().txtSubText.setText("notify everyone who is online");
            holder.getBinding().txtName.setText(mention.getHandle());
        } else {
            // txtInitials is hidden before loadAvatar runs, so the avatar view starts from a known
            // state on a reused row.
            holder.getBinding().cardChannelHere.setVisibility(View.GONE);
            holder.getBinding().txtSubText.setVisibility(View.GONE);
            holder.getBinding().ivUser.setVisibility(View.VISIBLE);
            holder.getBinding().cardUser.setVisibility(View.VISIBLE);
            // The same display name is computed again below for loadAvatar, which also receives
            // the txtInitials view and the mention's avatar colour.
            holder.getBinding().txtName.setText(AppUtils.getDisplayName(mention));
            holder.getBinding().ivUser.setVisibility(View.VISIBLE);
            holder.getBinding().txtInitials.setVisibility(View.GONE);
            ImageCropper.INSTANCE.loadAvatar(holder.getBinding().ivUser, mention.getAvatarUrl(), holder.getBinding().txtInitials, AppUtils.getDisplayName(mention), mention.getAvatarColor());
        }
        // Set for broadcast and user rows alike and replaced on each bind, so a reused row reports
        // its current mention.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MentionsAdapter.onMemberClick(MentionsAdapter.this, mention, view);
            }
        });
    }
}
