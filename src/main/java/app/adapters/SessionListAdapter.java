package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.cylara.MessageFragment;
import app.cylara.MessageSuggestionsFragment;
import app.binding.ChatScreenBinding;
import app.binding.MessageSuggestionsBinding;

/**
 * Lists suggested message texts inside a suggestions dialog. Picking one fills the chat input.
 */
public final class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.SessionViewHolder> {

    private final AppCompatActivity activity;
    private final MessageFragment messageFragment;
    private final MessageSuggestionsFragment dialog;
    /**
     * The caller's list, stored by reference.
     */
    private final ArrayList<String> freeSessionList;
    private final String tag;

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        private final MessageSuggestionsBinding binding;
        public SessionViewHolder(MessageSuggestionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final MessageSuggestionsBinding getBinding() {
            return this.binding;
        }
    }

    public SessionListAdapter(AppCompatActivity activity, MessageFragment messageFragment, MessageSuggestionsFragment dialogFragment, ArrayList<String> freeSessionList) {
        this.activity = activity;
        this.messageFragment = messageFragment;
        this.dialog = dialogFragment;
        this.freeSessionList = freeSessionList;
        this.tag = "TorvoBexLiveUpcomingAdapter";
    }

    /**
     * The dialog is dismissed first. Then the suggestion text replaces the current content of the
     * chat input, and the horizontal scroller is hidden. The chat input and scroller are used
     * without null checks, so this expects messageFragment and its binding to be present.
     */
    private static final void onSessionSelected(SessionListAdapter sessionListAdapter, String session, View view) {
        sessionListAdapter.dialog.dismiss();
        EditText edtMessage;
        MessageFragment messageFragment = sessionListAdapter.messageFragment;
        HorizontalScrollView scrollHorizontal = null;
        ChatScreenBinding binding;
        if (messageFragment != null && (binding = messageFragment.getBinding()) != null) {
            edtMessage = binding.edtMessage;
        } else {
            edtMessage = null;
        }
        edtMessage.setText(session);
        MessageFragment messageFragment2 = sessionListAdapter.messageFragment;
        if (messageFragment2 != null) {
            ChatScreenBinding binding2 = messageFragment2.getBinding();
            if (binding2 != null) {
                scrollHorizontal = binding2.scrollHorizontal;
            }
        }
        scrollHorizontal.setVisibility(8);
    }

    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        String str = this.freeSessionList.get(position);
        String str2 = str;
        holder.getBinding().txtMessage.setText(str2);
        // Only the text view reacts to taps, not the whole row. The listener is set on every bind
        // so it captures this row's string.
        holder.getBinding().txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SessionListAdapter.onSessionSelected(SessionListAdapter.this, str2, view);
            }
        });
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageSuggestionsBinding messageSuggestionsBinding = MessageSuggestionsBinding.inflate(LayoutInflater.from(this.activity), parent, false);
        return new SessionViewHolder(messageSuggestionsBinding);
    }

    @Override
    public int getItemCount() {
        return this.freeSessionList.size();
    }
}
