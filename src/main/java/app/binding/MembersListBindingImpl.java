/*
 * Resolves the members list views from a three-slot array. The map sends R.id.rv_members to slot 1
 * and R.id.divider to slot 2, and the root card fills slot 0 through its tag. The constructor
 * casts each slot, clears the root's tag, tags the root with this binding and schedules one rebind
 * that only clears the dirty flag.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.sudarshanclasses.courses.R;

public class MembersListBindingImpl extends MembersListBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_members, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }
    private long mDirtyFlags = -1;

    public MembersListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MembersListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order: slot 2 comes first as
        // divider, then slot 0 as cardView and slot 1 as membersList.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.cardView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
