/*
 * Concrete binding for the report layout. Five view ids map to slots 1 to 5, and mapBindings fills
 * a six-slot array with the root in slot 0. The private constructor hands every slot, including
 * the root, to ReportBinding, then clears the root's tag through the inherited field, attaches
 * itself to the root and marks itself dirty. The binding pass has nothing to evaluate and only
 * resets the dirty flag.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class ReportBindingImpl extends ReportBinding {
  /**
   * txt_title maps to slot 1 through btn_submit at slot 5; the root RelativeLayout takes slot 0.
   */
  private static final SparseIntArray viewIndexes;
  static {
    final SparseIntArray viewIntArray = new SparseIntArray();
    viewIndexes = viewIntArray;
    viewIntArray.put(R.id.txt_title, 1);
    viewIntArray.put(R.id.txt_description, 2);
    viewIntArray.put(R.id.progress_bar, 3);
    viewIntArray.put(R.id.rv_report_block, 4);
    viewIntArray.put(R.id.btn_submit, 5);
  }
  /**
   * Starts at -1, so a new binding reports pending work until executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  public ReportBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 6 slots: five listed ids plus slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
  }
  private ReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows ReportBinding's constructor: slot 5 (btn_submit) becomes submitButton, slot 0
    // becomes rootLayout, and slot 1 (txt_title) becomes titleText last.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // rootLayout here is the superclass field, already set from bindings[0] by super(...), so the
    // root's tag can be cleared without a local field.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the requested rebind only runs against a fully built binding.
    markDirty();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // This reset is what makes hasPendingBindings return false.
        dirtyFlags = 0;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the lock shared with markDirty, invalidateAll and executeBindings.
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
        // With a local field count of 0, nothing is observed, so the result is always false.
        return false;
    }
}
