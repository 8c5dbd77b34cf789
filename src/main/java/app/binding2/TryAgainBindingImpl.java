/*
 * Concrete binding for the retry layout. mapBindings fills four slots: slot 0 is the root
 * LinearLayoutCompat, and sViewsWithIds places title, description and button at 1, 2 and 3. The
 * constructor passes slots 3, 2 and 1 to TryAgainBinding as button, description and title. No
 * variables exist, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear dirtyFlags under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.sudarshanclasses.courses.R;

public class TryAgainBindingImpl extends TryAgainBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot indexes are the ones the constructor reads; for example, btn_try_again at 3
        // becomes tryAgainButton.
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_description, 2);
        sViewsWithIds.put(R.id.btn_try_again, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat root;

    /**
     * -1L marks the binding pending from construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public TryAgainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TryAgainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Slot 0 is the root; its tag is cleared before setRootTag associates this binding with
        // it.
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, whose executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no field is observed, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }
}
