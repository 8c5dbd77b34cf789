/*
 * Binds the blocked-users layout to typed fields. mapBindings fills a five-slot array from the
 * root view, and sViewsWithIds places the list at slot 3 and the no-data message at slot 4. The
 * private constructor casts each slot into a superclass field or one of its own. The layout has no
 * variables, so the remaining overrides only manage dirtyFlags: invalidateAll sets it,
 * executeBindings clears it under the instance lock, and hasPendingBindings reports it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

public class BlockedUsersBindingImpl extends BlockedUsersBinding {

    /**
     * Maps a view id to its slot in the bindings array; ids not listed here are not placed by this
     * table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_blocked_users, 3);
        sViewsWithIds.put(R.id.no_data_message, 4);
    }
    // views
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final LinearLayoutCompat container;
    @Nullable
    private final ToolbarBinding includedLayout;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public BlockedUsersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the array size: slots 0 to 2 are read as root, container and include, and slots
        // 3 and 4 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (RecyclerView) bindings[3]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.container = (LinearLayoutCompat) bindings[1];
        this.container.setTag(null);
        // When the include slot is empty, includedLayout stays null instead of being bound as a
        // ToolbarBinding.
        this.includedLayout = bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the lock so that hasPendingBindings and executeBindings on other
        // threads see the same value.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the pending flag.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id, ignores the value and reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported.
        switch (localFieldId) {
        }
        return false;
    }
}
