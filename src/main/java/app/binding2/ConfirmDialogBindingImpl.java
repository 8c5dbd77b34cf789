/*
 * Data-binding implementation for the confirm dialog layout. It maps the root and four id-tagged
 * children into slots and passes the two buttons and two text views up to BindingBase. The layout
 * has no variables or binding expressions, so the dirty flag only records whether a rebind was
 * requested, and executeBindings just clears it.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sudarshanclasses.courses.R;

public class ConfirmDialogBindingImpl extends BindingBase {
    /**
     * Maps each child view id to its slot in the array returned by mapBindings. Slot 0 is the
     * root, which is why the count passed there is 5.
     */
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final LinearLayoutCompat mRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.txt_title, 1);
        sparseIntArray.put(R.id.txt_description, 2);
        sparseIntArray.put(R.id.btn_cancel, 3);
        sparseIntArray.put(R.id.btn_continue, 4);
    }

    public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are reordered to fit the superclass parameters: 3 and 4 are cancel and continue, 2
        // is the description and 1 is the title.
        super(bindingComponent, view, 0, (MaterialButton) objArr[3], (MaterialButton) objArr[4], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1]);
        this.mDirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[0];
        this.mRoot = linearLayoutCompat;
        // Clears the tag on the root view, then setRootTag attaches this binding to the view so it
        // can be retrieved from it later.
        linearLayoutCompat.setTag(null);
        setRootTag(view);
        // Replaces the -1 start value with 1 and schedules the first, empty binding pass.
        markDirty();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
        // Accepts any variable id without storing it, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
