/*
 * Concrete binding for a layout with no exposed views. mapBindings fills one slot from the root's
 * tag, the constructor keeps that RelativeLayout privately, and the rebind it schedules only
 * clears the dirty flag.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class LoaderItemBindingImpl extends LoaderItemBinding  {


    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    /**
     * Starts at -1 so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public LoaderItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private LoaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // The field shares its name with the constructor parameter: the this prefix selects the
        // field, while setRootTag below receives the parameter.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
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
