/*
 * Data binding for a dialog with a top icon, a title, a description, a submit button and a cancel
 * text under a RelativeLayout root. mapBindings fills a six-slot array. The private constructor
 * passes slots 1 to 5 to DialogBaseBinding and keeps slot 0 itself. A lock-guarded dirty-flag word
 * marks pending rebinds; nothing is bound, so executeBindings only clears it.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class SubmitDialogBinding extends DialogBaseBinding {

    private static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.ic_icon_top, 1);
        idToIndex.put(R.id.txt_title, 2);
        idToIndex.put(R.id.txt_description, 3);
        idToIndex.put(R.id.btn_submit, 4);
        idToIndex.put(R.id.txt_cancel, 5);
    }

    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the root. DialogBaseBinding has no field for it, so it is kept
     * here.
     */
    private final RelativeLayout mboundView0;

    public SubmitDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToIndex));
    }

    private SubmitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in DialogBaseBinding's parameter order (button, icon, cancel,
        // description, title), so bindings[4] comes first.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 0x1. Any nonzero value keeps hasPendingBindings true
            // until executeBindings sets it to zero.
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
