package app.binding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

public class MembersBinding extends RecyclerLayoutBinding {

  /**
   * Maps each child view id to its slot in the bindings array. Slot 0 is the root layout, so
   * children start at 1.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ll_empty_state, 1);
    sViewsWithIds.put(R.id.rv_members, 2);
  }
  // views
  private final RelativeLayout rootLayout2;

  public MembersBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the array length: root, ll_empty_state and rv_members.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private MembersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base rootLayout receives slot 1, ll_empty_state. The actual root is kept in rootLayout2.
    super(bindingComponent, root, 0
        , (LinearLayoutCompat) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.rootLayout2 = (RelativeLayout) bindings[0];
    this.rootLayout2.setTag(null);
        setRootTag(root);

        markDirty();
  }

  @Override
  protected void executeBindings() {
  	synchronized(this) {
          dirtyFlags = 0;
    	}
  }

  /**
   * Checks if any variable or rebindable binding expression within the {@link ViewDataBinding}
   * was marked dirty.
   *
   * @return {@code true} if any variable or rebindable binding expression is dirty in the data
   * binding object.
   */

  @Override
  public boolean hasPendingBindings() {
  	synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
       return false;
 }

  /**
   * dirtyFlags starts at -1, so hasPendingBindings() reports dirty even before this runs. Afterwards it holds 1
   * until executeBindings() clears it.
   */
  public void markDirty() {
  	synchronized(this) {
          dirtyFlags = 1;
    	}
        requestRebind();
  }

  // dirty flag
  private long dirtyFlags = -1;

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
        return false;
    }
}
