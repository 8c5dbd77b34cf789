/*
 * Builds the suggestions dialog binding and hands its list to SuggestionsBinding, whose field is
 * what callers use. mapBindings finds the RecyclerView by id and passes it straight to the
 * superclass constructor. The root is then tagged with this binding and marked dirty.
 * executeBindings only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

/**
 * Binding of dialog_message_suggestions (generated shape) that the mapper creates; its views are in SuggestionsBinding.
 */
public class DialogMessageSuggestionsBinding extends SuggestionsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.suggestions_list takes slot 1, the slot the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.suggestions_list, 1);
    }

    private long mDirtyFlags = -1;

    public DialogMessageSuggestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the root plus the one listed id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private DialogMessageSuggestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list is cast and passed to the superclass here because its final field must be set
        // before this constructor's body runs.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
