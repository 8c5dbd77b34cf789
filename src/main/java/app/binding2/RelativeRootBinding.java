/*
 * Data binding for a layout with a single RelativeLayout and no ids to map. The public constructor
 * asks mapBindings for one slot, the root, and the private constructor hands it to the base as
 * root. A lock-guarded dirty-flag word tracks pending rebinds. With no variables or observed
 * fields, executeBindings just clears that word.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeRootBinding extends RelativeRootBaseBinding {

    private static final SparseIntArray idToIndex;

    static {
        // null because no view other than the root needs a slot.
        idToIndex = null;
    }

    private long mDirtyFlags = -1L;

    public RelativeRootBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, idToIndex));
    }

    private RelativeRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
        );
        // this.root is the inherited field filled from bindings[0], not the parameter. Its tag is
        // cleared before setRootTag records this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
