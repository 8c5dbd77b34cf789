package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

public class DrawerBinding extends EntityListBinding {
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root layout, so
     * children start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final LinearLayoutCompat rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ib_close_drawer, 1);
        sViewsWithIds.put(R.id.rv_entities, 2);
    }

    public DrawerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length: root, ib_close_drawer and rv_entities.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes closeButton and slot 2 entitiesList, in the base constructor's order.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[1]
                , (ExpandableRecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Checks if any variable or rebindable binding expression within the {@link ViewDataBinding}
     * was marked dirty.
     *
     * @return {@code true} if any variable or rebindable binding expression is dirty in the data
     * binding object.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * dirtyFlags starts at -1, so hasPendingBindings() reports dirty even before this runs. Afterwards it holds 1
     * until executeBindings() clears it.
     */
    public void markDirty() {
        synchronized (this) {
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
        return false;
    }
}
