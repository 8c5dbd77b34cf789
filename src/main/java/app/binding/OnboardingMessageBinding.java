/*
 * Binds a LinearLayoutCompat-rooted layout with a single message text view to
 * OnboardingMessageBase. mapBindings returns two slots, the root layout in slot 0 and txt_message
 * in slot 1. The private constructor casts both, attaches the binding to the root and calls
 * initBinding to queue a first rebind. executeBindings has nothing to bind and just clears
 * dirtyFlags, the value hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public class OnboardingMessageBinding extends OnboardingMessageBase {

    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        // view ids mapped to their slot in the bindings array
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.txt_message, 1);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Any non-zero value means pending; the -1 start covers the span before the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public OnboardingMessageBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIdIndex));
    }

    private OnboardingMessageBinding(@NonNull final DataBindingComponent component, @NonNull final View root, final Object[] bindings) {
        super(component, root, 0
                , (AppCompatTextView) bindings[1]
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
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and discards the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field ids are handled, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
