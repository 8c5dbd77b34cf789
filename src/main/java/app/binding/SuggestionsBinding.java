/*
 * Holds the suggestions RecyclerView as a public final field set once in the constructor.
 * DialogMessageSuggestionsBinding supplies the view after mapping it by id.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of dialog_message_suggestions (generated shape): the list of suggested messages (MessageSuggestionsFragment).
 */
public abstract class SuggestionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView suggestionsList;

  /**
   * The list arrives already found, and the local field count passes through to ViewDataBinding
   * unchanged.
   */
  protected SuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView suggestionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionsList = suggestionsList;
  }
}
