/*
 * Holds a view binding for a layout whose one id-carrying child is a RecyclerView of participants.
 * mapBindings fills an array of two slots, the root at 0 and rv_participants at 1, and the private
 * constructor picks the fields out of it. No variables or observed fields exist, so rebinding only
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

/**
 * Binding of activity_audio_rooms (generated shape): the room's participants list (AudioRoomsActivity).
 */
public class ActivityAudioRoomsBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in the bindings array, which is why the constructor reads index 1.
        sViewsWithIds.put(R.id.rv_participants, 1);
    }

    @NonNull
    public final RecyclerView rvParticipants;

    /**
     * Starts non-zero, so the binding counts as pending even before invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityAudioRoomsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityAudioRoomsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        this.rvParticipants = (RecyclerView) bindings[1];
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
            // Clearing the flag is the whole batch, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
