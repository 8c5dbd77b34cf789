/*
 * Concrete binding for a layout whose root is a RelativeLayout holding a recent-files RecyclerView
 * and an empty-state container. A two-entry id table plus slot 0 gives mapBindings three slots to
 * fill. The private constructor passes slots 2 and 1 to RecentFilesBinding, clears the root's tag,
 * registers the binding and marks it dirty, and the empty binding pass just resets that flag.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class RecentFilesBindingImpl extends RecentFilesBinding {
  /**
   * rv_recent_files maps to slot 1 and ll_empty_state to slot 2; slot 0 is read below as the root.
   */
  private static final SparseIntArray viewIndexes;
  static {
    final SparseIntArray viewIntArray = new SparseIntArray();
    viewIndexes = viewIntArray;
    viewIntArray.put(R.id.rv_recent_files, 1);
    viewIntArray.put(R.id.ll_empty_state, 2);
  }
  private long dirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public RecentFilesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 3 slots in total: the two listed ids plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
  }
  private RecentFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass expects emptyStateLayout first, so slot 2 precedes slot 1 here even though
    // the table numbers them the other way.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // The root is a RelativeLayout here, unlike the LinearLayoutCompat roots of the message item
    // bindings.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, after which hasPendingBindings stays true until
    // executeBindings runs.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no bound expressions, resetting the flag is all the pass does.
        dirtyFlags = 0;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }

    return false;
  }

  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The local field count is 0, so no observable can reach this method with a change that
        // needs a rebind.
        return false;
    }
}
