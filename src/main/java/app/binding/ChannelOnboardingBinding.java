/*
 * Binds a LinearLayoutCompat-rooted layout to the OnboardingBase fields, passing its RecyclerView
 * and title text view up to the superclass. The public constructor collects the views with
 * ViewDataBinding.mapBindings into a three-slot array. The private constructor casts the slots,
 * attaches the binding to the root and calls initBinding to schedule the first rebind. With no
 * bindable variables, executeBindings only clears dirtyFlags, so hasPendingBindings is true until
 * that pass runs.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sudarshanclasses.courses.R;

public class ChannelOnboardingBinding extends OnboardingBase {

    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        // view ids mapped to their slot in the bindings array
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.txt_channel_title, 1);
        viewIdIndex.put(R.id.rv_onboarding, 2);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Any non-zero value means a rebind is pending; starting at -1 makes that hold from
     * construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ChannelOnboardingBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdIndex));
    }

    private ChannelOnboardingBinding(@NonNull final DataBindingComponent component, @NonNull final View root, final Object[] bindings) {
        // Slot 2 (rv_onboarding) goes in as the list view and slot 1 (txt_channel_title) as the
        // text view; 0 local fields because nothing observable is tracked.
        super(component, root, 0
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the tag on the root layout; setRootTag then attaches this binding to root.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
