/*
 * Concrete binding for item_message_suggestions. mapBindings fills a two-slot array, with slot 0
 * the LinearLayoutCompat root and slot 1 the txt_message view from the static table, and the
 * private constructor casts them into place. No variables are bound, so the dirty flag only marks
 * a requested rebind: markDirty or invalidateAll set it to 1 and call requestRebind, and
 * executeBindings clears it.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class MessageSuggestionsBindingImpl extends MessageSuggestionsBinding {
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayoutCompat container;
    // Non-zero while a rebind is pending.
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_message, 1);
    }

    public MessageSuggestionsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 2 slots: the root plus txt_message.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no view values are computed.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or the last markDirty until executeBindings runs.
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private MessageSuggestionsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 1 is txt_message, per the table.
        super(bindingComponent, view, 0, (AppCompatTextView) views[1]);
        // Replaced with 1 by markDirty at the end of this constructor.
        this.mDirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) views[0];
        this.container = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        // After the root's plain tag is cleared, stores this binding on the root view.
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
        // Accepts any variable and returns true without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
