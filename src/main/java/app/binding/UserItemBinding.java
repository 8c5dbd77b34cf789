/*
 * Binds a LinearLayoutCompat-rooted user row to the ChannelMemberBinding superclass, supplying its
 * image view and name text view. The public constructor gets a three-slot array from mapBindings:
 * slot 0 is the root, and slots 1 and 2 hold the ids below. The private constructor casts them,
 * attaches the binding to the root and calls initBinding to schedule the first rebind. No
 * variables are bound, so executeBindings just resets dirtyFlags to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class UserItemBinding extends ChannelMemberBinding {

    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        // view ids mapped to their slot in the bindings array
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.iv_user, 1);
        viewIdIndex.put(R.id.txt_name, 2);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Non-zero while a rebind is pending; starting at -1 keeps hasPendingBindings true until the
     * first executeBindings.
     */
    private long dirtyFlags = -1L;

    public UserItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdIndex));
    }

    private UserItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root, final Object[] bindings) {
        // Slot 1 (iv_user) and slot 2 (txt_name) are passed in id-table order.
        super(component, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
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
        // Sets the same flag as initBinding, so both lead to a rebind that only clears the flag.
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
        switch (localFieldId) {
        }
        return false;
    }
}
