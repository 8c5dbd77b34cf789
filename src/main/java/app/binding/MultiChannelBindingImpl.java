/*
 * Concrete binding for item_multi_channel. mapBindings fills three slots, with slot 0 the root and
 * slots 1 and 2 the txt_channel and txt_unread_count views from the static table. The private
 * constructor hands all three to the base fields, root included, so this class keeps no separate
 * root field. With no variables, the dirty flag only tracks a requested rebind: markDirty and
 * invalidateAll set it and call requestRebind, and executeBindings clears it.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class MultiChannelBindingImpl extends MultiChannelBinding {
    private static final SparseIntArray sViewsWithIds;
    // Non-zero while a rebind is pending.
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_channel, 1);
        sparseIntArray.put(R.id.txt_unread_count, 2);
    }

    public MultiChannelBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flag ends the pending rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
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

    private MultiChannelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 0 is cast to RelativeLayout, so a root of any other type fails here.
        super(bindingComponent, view, 0, (RelativeLayout) views[0], (AppCompatTextView) views[1], (AppCompatTextView) views[2]);
        this.mDirtyFlags = -1L;
        // Uses the base field, which already holds the root because super has run.
        this.root.setTag(null);
        setRootTag(view);
        // Moves the flag from -1 to 1 and schedules the first rebind.
        markDirty();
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
        // Always true; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
