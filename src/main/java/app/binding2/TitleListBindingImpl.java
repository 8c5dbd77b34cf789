/*
 * Concrete binding for the title-and-dropdown layout. mapBindings fills a four-slot array: slot 0
 * is the root LinearLayoutCompat, and sViewsWithIds places the title at 1, the input layout at 2
 * and the auto-complete view at 3. The constructor passes those slots to TitleListBinding in
 * reverse order, 3, 2, 1, to match its parameters. With no variables to bind, the other overrides
 * only manage the dirtyFlags pending marker.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.sudarshanclasses.courses.R;

public class TitleListBindingImpl extends TitleListBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title_list, 1);
        sViewsWithIds.put(R.id.textInputLayout, 2);
        sViewsWithIds.put(R.id.actv, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat root;

    /**
     * Starts at -1L so that hasPendingBindings is true before invalidateAll narrows the value to
     * 0x1.
     */
    private long dirtyFlags = -1L;

    public TitleListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TitleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatAutoCompleteTextView) bindings[3]
            , (TextInputLayout) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Slot 0 is the root; its tag is cleared before setRootTag associates this binding with
        // it.
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Called last, once all fields exist; it marks the binding pending and requests a rebind.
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
            // Any nonzero value, including the initial -1L, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so this only resets the flag under the lock.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }
}
