package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of activity_blocked_users (generated shape): the blocked users list and the text
 * shown when it is empty. BlockedUsersBindingImpl maps the views.
 */
public abstract class BlockedUsersBinding extends ViewDataBinding {
  @NonNull
  public final TextView noDataMessage;

  @NonNull
  public final RecyclerView rvBlockedUsers;

  protected BlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noDataMessage, RecyclerView rvBlockedUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataMessage = noDataMessage;
    this.rvBlockedUsers = rvBlockedUsers;
  }
}
