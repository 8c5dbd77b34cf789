/*
 * Base binding that exposes two views, an empty-state container and a recent-files list, as final
 * fields that a subclass sets once through the protected constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentFilesBinding extends ViewDataBinding {
  public final LinearLayoutCompat emptyStateLayout;

  public final RecyclerView recentFilesList;

  protected RecentFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat emptyStateLayout, RecyclerView recentFilesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateLayout = emptyStateLayout;
    this.recentFilesList = recentFilesList;
  }
}
