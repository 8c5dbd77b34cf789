/*
 * Finds the play button, seek bar and time text of the audio dialog by id and passes them to
 * DialogPlayAudioBinding. The root is then tagged with this binding and a rebind requested.
 * executeBindings only resets the dirty flag, since no expressions are bound, so the views change
 * only through code that uses the fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.sudarshanclasses.courses.R;

/**
 * Binding of dialog_play_audio (generated shape) that the mapper creates; its views are in DialogPlayAudioBinding.
 */
public class DialogPlayAudioBindingImpl extends DialogPlayAudioBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 2 and 3 must line up with the three casts in the private constructor's super
        // call.
        sViewsWithIds.put(R.id.play_button, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.time_text, 3);
    }

    /**
     * -1 sets every bit, so the binding reads as pending from the start.
     */
    private long mDirtyFlags = -1;

    public DialogPlayAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: slot 0 for the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogPlayAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means no observable fields, and the three views are cast in the same order as
        // the superclass parameters.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatSeekBar) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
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
        // Reports success for any id and stores nothing.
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
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
