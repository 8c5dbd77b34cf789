/*
 * Concrete binding for item_channel_entity. The static table gives each child id a slot in the
 * array mapBindings fills, with slot 0 the root, and the private constructor casts those slots
 * into the base class fields. No variables or expressions exist, so the dirty flag only records a
 * requested rebind: markDirty and invalidateAll set it and schedule a rebind, and executeBindings
 * just clears it.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class ChannelEntityBindingImpl extends ChannelEntityBinding {
    /**
     * Maps ic_unread, txt_entity and iv_arrow to slots 1, 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    // Non-zero while a rebind is pending.
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ic_unread, 1);
        sparseIntArray.put(R.id.txt_entity, 2);
        sparseIntArray.put(R.id.iv_arrow, 3);
    }

    public ChannelEntityBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 is the array size: the root plus three mapped children.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into views, so a rebind only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized (this) {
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

    private ChannelEntityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot order differs from parameter order: slot 1 is icUnread, slot 3 ivArrow and slot 2
        // txtEntity, matching the table above.
        super(bindingComponent, view, 0, (AppCompatImageView) views[1], (AppCompatImageView) views[3], (AppCompatTextView) views[2]);
        // -1 marks everything dirty, but markDirty below sets it to 1 before the constructor
        // returns.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.rootLayout = relativeLayout;
        // Clears the root's plain tag; setRootTag then stores this binding on the view so
        // DataBindingUtil.getBinding can return it.
        relativeLayout.setTag(null);
        setRootTag(view);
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
        // Accepts any variable id and reports success without storing anything, since this binding
        // holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count passed to super is 0), so no change is ever
        // handled.
        switch (localFieldId) {
        }
        return false;
    }
}
