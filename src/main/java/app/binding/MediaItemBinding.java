/*
 * Binds a LinearLayoutCompat-rooted row to MediaItemBase, supplying its image view and two text
 * views. The public constructor asks ViewDataBinding.mapBindings for a four-slot array. The
 * private constructor casts each slot, attaches the binding to the root and calls initBinding.
 * Because no variables are bound, executeBindings only resets dirtyFlags to zero, the value
 * hasPendingBindings checks.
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

public class MediaItemBinding extends MediaItemBase {

    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        // view ids mapped to their slot in the bindings array
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.iv_image, 1);
        viewIdIndex.put(R.id.txt_title, 2);
        viewIdIndex.put(R.id.txt_sub_title, 3);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    private long dirtyFlags = -1L;

    public MediaItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // Four slots: 0 for the root layout and 1 to 3 for iv_image, txt_title and txt_sub_title.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdIndex));
    }

    private MediaItemBinding(@NonNull final DataBindingComponent component, @NonNull final View root, final Object[] bindings) {
        // Slots map straight onto the superclass order: 1 icon, 2 title, 3 subtitle.
        super(component, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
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

    /**
     * Setting flag 1 before requestRebind keeps hasPendingBindings true until the scheduled
     * executeBindings clears it.
     */
    public void initBinding() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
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
