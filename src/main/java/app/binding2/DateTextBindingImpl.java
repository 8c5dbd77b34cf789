/*
 * Concrete binding for the date text layout. The constructor maps the root and two children into
 * slots, hands the text views to DateTextBinding and requests an initial bind. There are no
 * variables or binding expressions, so the dirty flag only tracks whether a rebind is pending, and
 * executeBindings clears it.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class DateTextBindingImpl extends DateTextBinding {
    /**
     * The title goes to slot 1 and the date to slot 2. Slot 0 is the root, which gives the size of
     * 3 passed to mapBindings.
     */
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final LinearLayoutCompat mRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.txt_title_date, 1);
        sparseIntArray.put(R.id.txt_date, 2);
    }

    public DateTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    private DateTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 is passed first because the superclass takes the date view before the title view.
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1]);
        this.mDirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[0];
        this.mRoot = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 in place of the -1 start value, so hasPendingBindings reports true
        // until the first executeBindings runs.
        markDirty();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
