/*
 * Data binding for a user row whose LinearLayoutCompat root holds iv_user, txt_name and
 * txt_unblock, mapped to slots 1 to 3. mapBindings fills a four-slot array; the base gets slots 1
 * to 3, and slot 0 stays here as mboundView0. The dirty-flag word starts at -1, becomes 0x1 from
 * the constructor's invalidateAll, and returns to 0 when executeBindings runs.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class UserRowBinding extends UserRowBaseBinding {

    private static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.iv_user, 1);
        idToIndex.put(R.id.txt_name, 2);
        idToIndex.put(R.id.txt_unblock, 3);
    }

    private long mDirtyFlags = -1L;
    /**
     * Root of the row, taken from slot 0. The constructor clears its tag before setRootTag records
     * this binding on root.
     */
    private final LinearLayoutCompat mboundView0;

    public UserRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndex));
    }

    private UserRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, under the lock that hasPendingBindings() and executeBindings() also use. requestRebind() is called outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variable id and discards the value; nothing in this class stores a
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: the local field count passed to the base is 0, so no field change is ever
        // reported.
        switch (localFieldId) {
        }
        return false;
    }
}
