/*
 * Binds a LinearLayoutCompat-rooted layout to the ChannelsBase fields, handing its channel
 * RecyclerView and FrameLayout container to the superclass. mapBindings fills a three-slot array
 * from the id table below, with slot 0 read as the root layout. The private constructor casts each
 * slot, attaches the binding to the root view and schedules the first rebind through initBinding.
 * No variables or observable fields exist, so each rebind just zeroes dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

public class ChannelsBinding extends ChannelsBase {

    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        // view ids mapped to their slot in the bindings array
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.rv_channels, 1);
        viewIdIndex.put(R.id.frame_container, 2);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Starts at -1 so hasPendingBindings reports pending work before initBinding or
     * executeBindings has run.
     */
    private long dirtyFlags = -1L;

    public ChannelsBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdIndex));
    }

    private ChannelsBinding(@NonNull final DataBindingComponent component, @NonNull final View root, final Object[] bindings) {
        // Argument order follows ChannelsBase: slot 2 (frame_container) is the container and slot
        // 1 (rv_channels) the list, the reverse of the id table's numbering.
        super(component, root, 0
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        initBinding();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void initBinding() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // The switch has no cases, so a change to any observed field reports false and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
