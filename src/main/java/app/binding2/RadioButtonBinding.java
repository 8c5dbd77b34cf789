/*
 * Binds a layout whose root is itself a radio button. mapBindings fills a one-slot array, slot 0
 * becomes the private radioButton field, and the dirty flag is set and cleared as in the other
 * bindings here, with no values to bind.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public class RadioButtonBinding extends RadioBindingBase {
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;

  static {
    // There is no id table: only the root is needed, so mapBindings gets null for the ids and 1
    // for the slot count.
    sViewsWithIds = null;
  }


  // views
  private final AppCompatRadioButton radioButton;

    @Override
    protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
 if (mDirtyFlags != 0) {
 return true;
 }
        }
    return false;
      }

  public RadioButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private RadioButtonBinding(androidx.databinding.DataBindingComponent bindingComponent,View root,Object[] bindingss) {
    // The base takes no views, so the root at slot 0 is kept only in this class. Its tag is
    // cleared before setRootTag stores the binding on the root.
    super(bindingComponent, root, 0);this.radioButton = (AppCompatRadioButton)bindingss[0];
    this.radioButton.setTag(null);
    setRootTag(root);
    markDirty();
  }

  public void markDirty() {
        synchronized(this) {
    mDirtyFlags = 1;;
}    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
