package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class ImageCardBinding extends FilesItemBinding {

  /**
   * Maps each child view id to its slot in the bindings array. Slot 0 is the root layout, so
   * children start at 1.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.txt_time, 4);
  }
  // views
  private final LinearLayoutCompat rootLayout;

  public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the array length: the root plus four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. Slot 2, iv_icon, becomes
    // iconView, and slot 1, iv_image, becomes thumbnailView.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        );
    this.rootLayout = (LinearLayoutCompat) bindings[0];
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
}
