/*
 * Data-binding class for a radio question layout with no variables. The public constructor maps
 * the inflated tree into a three-slot array, where slot 0 is the root and slots 1 and 2 are the
 * title and the radio group listed in sViewsWithIds. It then hands those views to the base.
 * Rebinding only clears a dirty flag, so no view content is set here.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class RadioQuestionBinding extends RadioGroupBindingBase {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The size 3 passed to
     * mapBindings covers slot 0 plus these two entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title_radio, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
    }

    private final LinearLayoutCompat rootView;
    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor. executeBindings resets it
     * to 0, which is the only state in which hasPendingBindings reports false.
     */
    private long mDirtyFlags = -1L;

    public RadioQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, sViewsWithIds));
    }

    private RadioQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RadioGroup) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootView = (LinearLayoutCompat) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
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
