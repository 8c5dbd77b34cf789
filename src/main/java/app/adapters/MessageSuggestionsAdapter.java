/*
 * Shows suggested messages inside a MessageSuggestionsFragment dialog, one text row per string.
 * Tapping a row closes the dialog, writes the text into the chat input of the MessageFragment and
 * hides its tag strip. The handler reaches both views through the fragment's ChatScreenBinding.
 */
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

public final class MessageSuggestionsAdapter extends RecyclerView.Adapter<MessageSuggestionsAdapter.SuggestionViewHolder> {

    private final AppCompatActivity activity;
    private final MessageFragment messageFragment;
    private final MessageSuggestionsFragment dialog;
    /**
     * Stored as given and read by position on each bind; its size is the row count.
     */
    private final ArrayList<String> suggestions;

    public static final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        private final MessageSuggestionsBinding binding;
        public SuggestionViewHolder(MessageSuggestionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final MessageSuggestionsBinding getBinding() {
            return this.binding;
        }
    }

    public MessageSuggestionsAdapter(AppCompatActivity activity, MessageFragment messageFragment, MessageSuggestionsFragment dialogFragment, ArrayList<String> suggestions) {
        this.activity = activity;
        this.messageFragment = messageFragment;
        this.dialog = dialogFragment;
        this.suggestions = suggestions;
    }

    /**
     * The dialog is dismissed first, then edtChat receives the suggestion through setText, which
     * replaces any draft instead of appending to it. Both views are found through the fragment and
     * its binding, so the handler needs both to be present.
     */
    private static final void onSuggestionSelected(MessageSuggestionsAdapter adapter, String suggestion, View view) {
        adapter.dialog.dismiss();
        EditText edtMessage;
        MessageFragment messageFragment = adapter.messageFragment;
        HorizontalScrollView scrollHorizontal = null;
        ChatScreenBinding binding;
        if (messageFragment != null && (binding = messageFragment.getBinding()) != null) {
            edtMessage = binding.edtChat;
        } else {
            edtMessage = null;
        }
        edtMessage.setText(suggestion);
        MessageFragment messageFragment2 = adapter.messageFragment;
        if (messageFragment2 != null) {
            ChatScreenBinding binding2 = messageFragment2.getBinding();
            if (binding2 != null) {
                scrollHorizontal = binding2.layoutTags;
            }
        }
        // Hides the layoutTags strip of the chat screen once a suggestion has been placed in the
        // input.
        scrollHorizontal.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        String suggestion = this.suggestions.get(position);
        // The text view carries both the text and the click listener, so only taps on the text
        // select a suggestion. The listener is replaced on every bind, which keeps a reused row
        // tied to its current string.
        holder.getBinding().txtMessage.setText(suggestion);
        holder.getBinding().txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageSuggestionsAdapter.onSuggestionSelected(MessageSuggestionsAdapter.this, suggestion, view);
            }
        });
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        MessageSuggestionsBinding messageSuggestionsBinding = MessageSuggestionsBinding.inflate(LayoutInflater.from(this.activity), parent, false);
        return new SuggestionViewHolder(messageSuggestionsBinding);
    }

    @Override
    public int getItemCount() {
        return this.suggestions.size();
    }
}
