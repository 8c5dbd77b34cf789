/*
 * Concrete binding for a channel header. The static table assigns four text view ids to slots 1 to
 * 4 of the array mapBindings fills, with slot 0 the RelativeLayout root, and the private
 * constructor casts those slots into the base fields. No variables exist, so the dirty flag only
 * records a requested rebind: markDirty and invalidateAll set it to 1 and call requestRebind, and
 * executeBindings resets it to 0.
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

public class ChannelHeaderBindingImpl extends ChannelHeaderBinding {
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    // Non-zero while a rebind is pending.
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_emoji, 1);
        sparseIntArray.put(R.id.txt_channel_title, 2);
        sparseIntArray.put(R.id.txt_channel_description, 3);
        sparseIntArray.put(R.id.txt_unread_count, 4);
    }

    public ChannelHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 slots: the root plus four mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, running the pending rebind only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled executeBindings runs, and again after
            // each markDirty or invalidateAll until the next run.
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ChannelHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots go 3, 2, 1, 4 because the base constructor wants description, title, emoji, unread
        // count, while the table numbers them emoji 1, title 2, description 3, unread count 4.
        super(bindingComponent, view, 0, (AppCompatTextView) views[3], (AppCompatTextView) views[2], (AppCompatTextView) views[1], (AppCompatTextView) views[4]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        // Schedules the first rebind; the -1 set above is replaced by 1 here.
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
        // Ignores both the id and the value, and always returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
