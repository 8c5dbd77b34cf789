package app.binding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class ReactionItemBinding extends RecentReactionsBase {

  /**
   * Maps each child view id to its slot in the bindings array. Slot 0 is the root layout, so
   * children start at 1.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txt_reaction, 1);
    sViewsWithIds.put(R.id.ib_add_reaction, 2);
  }

  // views
  private final RelativeLayout rootLayout;

  public ReactionItemBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the array length: root, txt_reaction and ib_add_reaction.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ReactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, image button before text view, not slot
    // order.
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
